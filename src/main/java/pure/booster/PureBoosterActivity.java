/*
 * Short-lived screen that logs a show event. When its intent names an ad entrance whose requester
 * is an OuterAdRequester, it forces that requester to request and logs a request event. It then
 * posts a message that finishes the activity ten seconds later. selfRef holds a weak reference to
 * the live instance and is cleared in onDestroy.
 */
package pure.booster;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.amisasaki.pure.booster2.R;

import java.lang.ref.WeakReference;

public class PureBoosterActivity extends BaseActivity<PureBoosterApplication> {
    public WeakReference<PureBoosterActivity> selfRef;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindSelfReference();

        setContentView(R.layout.activity_booster);

        ActivityUtils.setup(this);

        application.logEvent("fun", "show", "PureBoosterActivity");

        AdEngine adModule = application.getAdEngine();
        if (adModule == null)
            return;
        // A missing ad engine, an empty entrance_name or an unknown name each return before the
        // auto-finish message is posted, so in those cases the screen does not close by itself.
        String entrance = getIntent().getStringExtra("entrance_name");
        if (TextUtils.isEmpty(entrance))
            return;
        AdEntrance adEntrance = AdEntrance.fromName(entrance);
        if (adEntrance == null)
            return;
        AdRequester requester = adModule.getRequesterManager().getRequester(adEntrance);
        // Only an OuterAdRequester gets the force flag. Any other requester type still gets the
        // auto-finish.
        if (requester instanceof OuterAdRequester) {
            ((OuterAdRequester) requester).setForceRequest(true);
            application.logEvent("fun", "request", AdEntrance.APP_OUTER_AD.getName());
        }

        // Finish automatically after ten seconds.
        postMessageDelayed(R.id.msg_auto_finish, 10000L);
    }

    private void bindSelfReference() {
        selfRef = new WeakReference<>(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this instance.
        if (selfRef != null && selfRef.get() == this)
            selfRef = null;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == R.id.msg_auto_finish) {
            finishActivity();
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void finishActivity() {
        // finish is skipped when one is already under way, for example if the timer fires after
        // the screen was closed another way.
        if (!isFinishing())
            finish();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();

    }
}
