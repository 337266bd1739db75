/*
 * Runs on the main looper. Building an AdEngine schedules an hourly broadcast alarm, and its
 * handler opens PureBoosterActivity for the outer-ad entrance when a msg_ad_engine_outer_ad
 * message arrives. Each entrance's last-shown time sits in AdConfig's store under
 * "<entrance>_show_time", so isIntervalPassed and markShown together limit an entrance to one show
 * per hour. A caller checks isIntervalPassed and then calls markShown before showing, as
 * BasePageActivity does for the result ad.
 */
package pure.booster;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The ad module ("ad_module"). Messages from PureAdNicer may open the outer-ad screen; a
 * repeating alarm broadcasts the daemon action that brings such messages.
 */
public class AdEngine extends Handler {
    public static final String ACTION_DAEMON_ALARM = "com.as.aiosdk.DeamonAlarm";
    /**
     * One hour in milliseconds, used both as the alarm period and as the minimum gap between two
     * shows of one entrance.
     */
    private static final long SHOW_INTERVAL = 3600000L;

    private final SdkContext context;
    private final AdConfig config;
    private final RequesterManager requesterManager = new RequesterManager();

    public AdEngine(SdkContext context) {
        // Using the main looper makes handleMessage, and so startActivity, run on the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        config = new AdConfig(context);
        startDaemonAlarm();
    }

    private void startDaemonAlarm() {
        Intent intent = new Intent(ACTION_DAEMON_ALARM);
        // Setting the package limits the broadcast to receivers inside this app.
        intent.setPackage(context.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so an alarm due during sleep fires at the
        // next wake. The first fire is one hour after construction, and a matching PendingIntent
        // replaces any earlier alarm.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + SHOW_INTERVAL,
            SHOW_INTERVAL, operation);
    }

    public RequesterManager getRequesterManager() {
        return requesterManager;
    }

    public AdConfig getConfig() {
        return config;
    }

    public boolean isAdDisabled() {
        return config.getStore().getBoolean("ad_disabled");
    }

    /**
     * True when over an hour has passed since the entrance's ad was last shown.
     */
    public boolean isIntervalPassed(AdEntrance entrance) {
        // An entrance never shown reads 0, so the whole epoch time counts as the gap and the check
        // passes. If an entrance was shown at time t, the check passes only once now is greater
        // than t + 3600000 ms; exact equality does not pass.
        return System.currentTimeMillis() - config.getStore().getLong(entrance.getName() + "_show_time") > SHOW_INTERVAL;
    }

    public void markShown(AdEntrance entrance) {
        // This stores wall-clock time, so setting the clock back makes the gap negative and holds
        // the entrance back until the clock catches up.
        config.getStore().putLong(entrance.getName() + "_show_time", System.currentTimeMillis());
    }

    /**
     * Every broadcast PureAdNicer passes on comes as msg_ad_engine_outer_ad; any of them opens the
     * outer-ad screen while ads are on and its interval has passed.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AdRes.id.msg_ad_engine_outer_ad) {
            // This only checks the interval; nothing here calls markShown for APP_OUTER_AD.
            if (isAdDisabled() || !isIntervalPassed(AdEntrance.APP_OUTER_AD))
                return;
            Intent intent = new Intent(context, PureBoosterActivity.class);
            intent.putExtra("entrance_name", AdEntrance.APP_OUTER_AD.getName());
            // NEW_TASK lets the start work from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
