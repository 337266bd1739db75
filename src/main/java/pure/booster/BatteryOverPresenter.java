/*
 * Holds no logic; the result page reads everything from its intent.
 */
package pure.booster;

public class BatteryOverPresenter extends BasePresenter<BatteryOverController> {

    public BatteryOverPresenter(BasePageActivity activity) {
        super(activity.application);
    }
}
