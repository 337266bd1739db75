/*
 * Drives the main screen. On show it starts three message loops that poll memory, ROM and CPU
 * through the app monitor, and on hide it removes their pending messages. Monitor task results
 * come back through onDataUpdate, which passes the matching status to the view with a numeric type
 * code. Exit goes through onExit: the view's boost dialog appears when the exit route module is
 * visible, and otherwise the windows close. A result with request code 1000 shows the back-to-main
 * module again. The presenter also records setting states as tracking events and builds the
 * feedback email intent.
 */
package pure.booster;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.amisasaki.pure.booster2.R;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(AppController app) {
        super(app);
    }

    @Override
    public void handleBack() {
        // The launching intent may be absent. Only an intent whose With_Interstitial extra is
        // false makes the view exit here, because a missing extra defaults to true.
        Intent intent = getView().getIntent();
        if (intent != null) {
            boolean withInterstitial = intent.getBooleanExtra("With_Interstitial", true);
            if (!withInterstitial) {
                getView().onExit();
            }
        }
        // This runs whether or not onExit ran above, so back always requests the exit route.
        app.getSession().getNavigator().navigate(Route.EXIT_APP);
    }


    @Override
    public void onShow() {
		// Sending each code once starts its loop in handleMessage, and the loop then keeps
		// re-posting itself. refreshTrigger updates the trigger icon each time the screen shows.
		getView().sendEmptyMessage(R.id.hm);
        getView().sendEmptyMessage(R.id.hn);
        getView().sendEmptyMessage(R.id.hl);
        view.refreshTrigger();
    }

    @Override
    public void onHide() {
        // Removing all three pending codes stops the polling loops while the screen is hidden;
        // otherwise each case would keep re-posting itself.
        getView().removeMessages(R.id.hn);
        getView().removeMessages(R.id.hm);
        getView().removeMessages(R.id.hl);
        view.release();
    }

    @Override
    public void trackNavState() {
        app.getSession().getNavigator().isVisible(Route.EXIT_APP);
        boolean smartClean = app.getSession().getSettings().isSmartCleanEnabled();
        boolean smartCharge = app.getSession().getSettings().isSmartChargeEnabled();
        boolean easySwipe = app.getSession().getSettings().isEasySwipeEnabled();
        // Each event records open or close for one setting. For example, smart clean enabled
        // yields ("fun", "open", "main_nav_smart_clean").
        app.trackEvent("fun", smartClean ? "open" : "close", "main_nav_smart_clean");
        app.trackEvent("fun", smartCharge ? "open" : "close", "main_nav_smart_charge");
        app.trackEvent("fun", easySwipe ? "open" : "close", "main_nav_easy_swipe");
        app.trackEvent("fun", AlertWindowUtils.hasPermission(app) ? "open" : "close", "main_alert_window");
    }

	@Override
    public void handleMessage(Message msg) {
        // Each monitor refresh re-schedules itself
        switch (msg.what) {
            case R.id.h3:
                // The view exits only when the message's obj equals the splash route key.
                if (Route.SPLASH.getKey().equals(msg.obj)) {
                    getView().onExit();
                    msg.what = R.id.hy;
                }
                break;
            case R.id.hm:
                // The next run is queued before the update is requested. Memory refreshes about
                // every 3.86 s, ROM every 2.96 s and CPU every 4.76 s.
                getView().sendEmptyMessageDelayed(R.id.hm, 3860L);
                app.getMonitor().updateMemory(getView());
                break;
            case R.id.hn:
                getView().sendEmptyMessageDelayed(R.id.hn, 2960L);
                app.getMonitor().updateRom(getView());
                break;
            case R.id.hl:
                getView().sendEmptyMessageDelayed(R.id.hl, 4760L);
                app.getMonitor().updateCpu(getView());
                break;

        }
    }

    @Override
    public void onDataUpdate(TaskMark task, RequestException e, Object data) {
        // Only tasks whose status is 0 reach the view. Type codes 2, 3 and 1 for memory, CPU and
        // ROM must match the cases in MainView.updateStatus.
        if (task instanceof MemoryTask && task.getTaskStatus() == 0) {
            MemoryStatus status = app.getMonitor().getStatuses().getMemoryStatus();
            view.updateStatus(2, status);
        } else if (task instanceof CpuTask && task.getTaskStatus() == 0) {
            CpuStatus status = app.getMonitor().getStatuses().getCpuStatus();
            view.updateStatus(3, status);
        } else if (task instanceof RomTask && task.getTaskStatus() == 0) {
            RomStatus status = app.getMonitor().getStatuses().getRomStatus();
            view.updateStatus(1, status);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MainView passes 1000 when it opens the memory booster, junk cleaner, battery saver, CPU
        // cooler and trigger screens, so a result with this code shows the back-to-main module.
        if (1000 == requestCode) {
            Route.BACK_MAIN.getModule().show();
        }
    }

  
	@Override
    public void onExit() {
        if (Route.EXIT_APP.getModule().isVisible()) {
            view.showBoostDialog();
        } else {
            closeWindows();
        }
    }

    public void closeWindows() {
        getView().hideWindows();
        getView().exit();
    }

    public void refreshWindows() {
        getView().refresh();
    }

    public void refreshWindowsAgain() {
        getView().refresh();
    }


    public void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI targets email apps. The subject comes from a string
        // resource, and a failure to start, such as no handler app, is only logged.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.getString(getView(), R.string.ej));
        try {
            getView().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
