/*
 * Page assembled by BasePageActivity from a BoostPresenter and a BoostController. Ads are on only
 * while the application's ad engine does not report ads as disabled, and this is checked each time
 * isAdEnabled is called.
 */
package pure.booster;

public class PureBoostActivity extends BasePageActivity{
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }

    protected BoostPresenter createPresenter() {
        return new BoostPresenter(this);
    }

    protected BoostController createController() {
        return new BoostController(this);
    }

    @Override
    protected boolean isAdEnabled() {
        return !application.getAdEngine().isAdDisabled();
    }
}
