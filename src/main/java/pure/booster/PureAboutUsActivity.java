/*
 * Wires the about-us page into BasePageActivity by supplying an AboutUsPresenter and an
 * AboutUsController, each built with this activity, and turns ads off for the page.
 */
package pure.booster;

public class PureAboutUsActivity extends BasePageActivity{
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    protected AboutUsController createController() {
        return new AboutUsController(this);
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }
}
