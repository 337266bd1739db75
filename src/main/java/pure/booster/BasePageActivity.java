/*
 * Builds each page in onCreate. The subclass supplies a presenter and a controller, attach links
 * them and runs the view hooks, and the controller then becomes the content. Later life-cycle
 * calls, back presses, activity results and handler messages all go on to the presenter. When a
 * page finishes with ads on, onPause may open the interstitial result ad.
 */
package pure.booster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * A page: joins the presenter and the controller it is given and forwards the life cycle to them.
 */
public abstract class BasePageActivity extends BaseActivity<PureBoosterApplication> {
    protected BasePresenter presenter;
    protected BaseController controller;

    protected abstract BasePresenter providePresenter();

    protected abstract BaseController provideController();

    protected boolean isAdEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
        controller = provideController();
        ((BaseView) controller).attach(presenter);
        setContentView(controller);
        // Runs after attach, so tracking can already read the view.
        presenter.trackNavState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set again on every resume, so the page resumed last is the one that sets the
        // exit action. The isFinishing check skips a page that is already closing.
        Route.EXIT_APP.getModule().setAction(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    presenter.onExit();
                }
            }
        });
        presenter.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onHide();
        // isFinishing tells a closing page from one that is merely covered, so the result ad
        // follows only a finished page; subclasses can turn it off through isAdEnabled.
        if (isFinishing() && isAdEnabled()) {
            showResultAd();
        }
    }

    private void showResultAd() {
        AdEngine engine = application.getAdEngine();
        AdEntrance entrance = AdEntrance.INTERSTITIAL_RESULT_AD;
        // Both the hourly interval and a loaded ViewAd are required; a null or non-view ad fails
        // instanceof.
        if (engine.isIntervalPassed(entrance)
                && engine.getRequesterManager().getRequester(entrance).getAd() instanceof ViewAd) {
            // The entrance is marked before the start, so a second page finishing within the hour
            // does not show the ad again.
            engine.markShown(entrance);
            PureBannerView2.start(this, entrance.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // This replaces the system back action; the presenter's default handleBack finishes the
        // activity through the view.
        presenter.handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.handleMessage(msg);
    }
}
