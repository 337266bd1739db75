/*
 * Builds the about page's text when BaseView.attach calls setupViews, taking the version name from
 * AboutUsPresenter.
 */
package pure.booster;

import com.amisasaki.pure.booster2.R;

/**
 * Shows the app name and its version; the button closes the page.
 */
public class AboutUsController extends ToolController<AboutUsPresenter> {

    public AboutUsController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        show(getString(R.string.bb), getString(R.string.page_version, presenter.getVersionName()), R.string.page_close);
    }
}
