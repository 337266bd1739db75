/*
 * Base activity that casts the application to the page's type and owns a Handler.
 * postMessageDelayed queues an empty message that later comes back to handleMessage, and onDestroy
 * clears the queue.
 */
package pure.booster;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Activity holding the typed application and one Handler whose messages reach handleMessage.
 */
public abstract class BaseActivity<A extends Application> extends Activity {
    protected A application;

    /**
     * Built on the thread that constructs the activity, the main thread, so messages run there;
     * returning true marks each message as handled.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
            return true;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that code run from it already sees application. The cast is
        // unchecked, so a wrong type fails only where the field is used.
        application = (A) getApplication();
        super.onCreate(savedInstanceState);
    }

    public void postMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }

    public void handleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops delayed ones from reaching a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
