/*
 * Page assembled by BasePageActivity from a BatteryOverPresenter and a BatteryOverController, each
 * built with this activity. Both come from protected factory methods that a subclass can override.
 */
package pure.booster;

public class PureBatteryOverActivity extends BasePageActivity{
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }

    protected BatteryOverPresenter createPresenter() {
        return new BatteryOverPresenter(this);
    }

    protected BatteryOverController createController() {
        return new BatteryOverController(this);
    }
}
