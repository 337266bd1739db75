/*
 * Battery page assembled by BasePageActivity from a BatteryPresenter and a BatteryController, each
 * built with this activity. Both come from protected factory methods that a subclass can override.
 */
package pure.booster;

public class PureBatteryActivity extends BasePageActivity{

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }

    protected BatteryPresenter createPresenter() {
        return new BatteryPresenter(this);
    }

    protected BatteryController createController() {
        return new BatteryController(this);
    }
}
