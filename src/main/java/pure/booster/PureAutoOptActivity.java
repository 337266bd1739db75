/*
 * Page built on BasePageActivity from an AutoOptPresenter and an AutoOptController, with ads
 * turned off. An intent delivered to the running instance is passed to the presenter's
 * handleIntent.
 */
package pure.booster;

import android.content.Intent;

public class PureAutoOptActivity extends BasePageActivity{
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected BaseController provideController() {
        return createController();
    }

    protected AutoOptPresenter createPresenter() {
        return new AutoOptPresenter(this);
    }

    protected AutoOptController createController() {
        return new AutoOptController(this);
    }


    /**
     * getIntent() keeps returning the intent the activity started with, so the new one reaches the
     * presenter only through this call.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((AutoOptPresenter) presenter).handleIntent(intent);
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

}
