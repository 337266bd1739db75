/*
 * No logic of its own; the result page reads its intent directly.
 */
package pure.booster;

public class BoostOverPresenter extends BasePresenter<BoostOverController> {

    public BoostOverPresenter(BasePageActivity activity) {
        super(activity.application);
    }
}
