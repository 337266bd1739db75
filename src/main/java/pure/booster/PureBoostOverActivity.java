/*
 * Page assembled by BasePageActivity from a BoostOverPresenter and a BoostOverController. Ads are
 * on only while the application's ad engine does not report ads as disabled, and this is checked
 * on every call to isAdEnabled.
 */
package pure.booster;

public class PureBoostOverActivity extends BasePageActivity{
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }

    protected BoostOverPresenter createPresenter() {
        return new BoostOverPresenter(this);
    }

    protected BoostOverController createController() {
        return new BoostOverController(this);
    }

    @Override
    protected boolean isAdEnabled() {
        return !application.getAdEngine().isAdDisabled();
    }
}
