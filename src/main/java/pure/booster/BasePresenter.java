/*
 * Base for page presenters. It holds the application and the view, which BaseView.attach sets, and
 * offers empty hooks that BasePageActivity and BaseView call.
 */
package pure.booster;

import android.content.Intent;
import android.os.Message;

/**
 * Page logic; its view is joined by BasePageActivity.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected AppController app;
    /**
     * Null until BaseView.attach runs.
     */
    protected V view;

    public BasePresenter(AppController app) {
        this.app = app;
    }

    public V getView() {
        return view;
    }

    public void handleBack() {
        // Default back handling finishes the host activity.
        view.exit();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void trackNavState() {
    }

    public void handleMessage(Message msg) {
    }

    public void onDataUpdate(TaskMark task, RequestException e, Object data) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onExit() {
    }
}
