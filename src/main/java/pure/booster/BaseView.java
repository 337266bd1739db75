/*
 * Base for page views. It is the FrameLayout the activity shows, it casts its context to the host
 * Activity and its application to AppController, and it passes strings, intents and finish through
 * to the activity. attach links it to its presenter and then runs createView, bindViews,
 * setupViews and updateStatus(0, null) in that order. Its Handler hands queued messages to the
 * presenter's handleMessage on the main thread.
 */
package pure.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Page view; its Handler hands messages to the presenter.
 */
public abstract class BaseView<P extends BasePresenter> extends BaseController {
    protected Activity context;
    protected AppController app;
    protected P presenter;

    /**
     * Messages are handed to presenter, so they must be sent only after attach has set it.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            presenter.handleMessage(msg);
            return true;
        }
    });

    public BaseView(Context context) {
        super(context);
        // The context must be an Activity and its application an AppController, or construction
        // throws ClassCastException.
        this.context = (Activity) context;
        this.app = (AppController) context.getApplicationContext();
    }

    /**
     * Joins the presenter, then runs the hooks in order.
     */
    @SuppressWarnings("unchecked")
    void attach(P presenter) {
        this.presenter = presenter;
        // Setting view first lets presenter calls made from the hooks below reach this view.
        presenter.view = this;
        View view = createView(context);
        // A view that is this one or already has a parent is not added, so addView never meets a
        // view with a second parent.
        if (view != null && view != this && view.getParent() == null) {
            addView(view);
        }
        // bindViews still runs when createView returned null, so overrides must accept a null
        // argument.
        bindViews(view);
        setupViews();
        // Starts every page at status 0 with no value.
        updateStatus(0, null);
    }

    public View createView(Context context) {
        return null;
    }

    public void bindViews(View view) {
    }

    public void setupViews() {
    }

    public void updateStatus(int type, Object value) {
    }

    public Activity getHostContext() {
        return context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    public Intent getIntent() {
        return context.getIntent();
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void onExit() {
        presenter.onExit();
    }

    public void hideWindows() {
        // GONE hides the view without finishing the activity.
        setVisibility(GONE);
    }

    public void exit() {
        context.finish();
    }

    /**
     * Reads every card and icon again.
     */
    public void refresh() {
        // Hiding and then showing runs the presenter's own reload path.
        presenter.onHide();
        presenter.onShow();
    }
}
