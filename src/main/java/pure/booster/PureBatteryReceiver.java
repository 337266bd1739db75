/*
 * Turns each recognized broadcast action into a notification. The action's place in ACTIONS picks
 * the title, the text and the page the tap opens. Each action has its own notification id and
 * request code, so the six kinds can show side by side, and a repeat of one action replaces its
 * earlier notification.
 */
package pure.booster;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amisasaki.pure.booster2.R;

import java.util.Arrays;

/**
 * Posts one notification per known action; tapping it opens the tool page that deals with it.
 */
public class PureBatteryReceiver extends BroadcastReceiver {
    public static final String ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW = "pure.booster.action.BATTERY_LOW";
    public static final String ACTION_BATTERY_TEST_BATTERY_DISCHARGING = "pure.booster.action.BATTERY_DISCHARGING";
    public static final String ACTION_BATTERY_TEST_BATTERY_ASSISTANT = "pure.booster.action.BATTERY_ASSISTANT";
    public static final String ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_TEMP = "pure.booster.action.CPU_HIGH_TEMP";
    public static final String ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_USAGE = "pure.booster.action.CPU_HIGH_USAGE";
    public static final String ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_RAM_HIGH_USAGE = "pure.booster.action.RAM_HIGH_USAGE";

    private static final String CHANNEL_ID = "pure_battery";

    // Titles, texts and pages follow the order of ACTIONS. Page 0 is the battery saver; any other
    // value is the PureBoostActivity "type" (3 CPU cooler, 1 memory booster).
    private static final String[] ACTIONS = {
            ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW,
            ACTION_BATTERY_TEST_BATTERY_DISCHARGING,
            ACTION_BATTERY_TEST_BATTERY_ASSISTANT,
            ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_TEMP,
            ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_USAGE,
            ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_RAM_HIGH_USAGE};
    private static final int[] TITLES = {R.string.notify_battery_low_title,
            R.string.notify_discharging_title, R.string.notify_assistant_title,
            R.string.notify_cpu_temp_title, R.string.notify_cpu_usage_title, R.string.notify_ram_title};
    private static final int[] TEXTS = {R.string.notify_battery_low_text,
            R.string.notify_discharging_text, R.string.notify_assistant_text,
            R.string.notify_cpu_temp_text, R.string.notify_cpu_usage_text, R.string.notify_ram_text};
    /**
     * Must match ACTIONS, TITLES and TEXTS in length and order, since one index reads all four.
     */
    private static final int[] PAGES = {0, 0, 0, 3, 3, 1};

    @Override
    public void onReceive(Context context, Intent intent) {
        // An unknown or null action gives -1, and nothing is posted.
        int index = Arrays.asList(ACTIONS).indexOf(intent.getAction());
        if (index < 0) {
            return;
        }
        // For example, CPU_HIGH_TEMP is index 3 and PAGES[3] is 3, so the tap opens
        // PureBoostActivity with type 3 and both ids are 4.
        Intent page = PAGES[index] == 0 ? new Intent(context, PureBatteryActivity.class)
                : new Intent(context, PureBoostActivity.class).putExtra("type", PAGES[index]);
        // The request code keeps the pending intents apart: intents that differ only in extras
        // would otherwise count as one, and FLAG_UPDATE_CURRENT would give them all the latest
        // type. Android 12 and later require an explicit mutability flag.
        PendingIntent tap = PendingIntent.getActivity(context, index + 1, page,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist from API 26; creating one that already exists adds no duplicate, so
            // this can run on every broadcast.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.g1)
                .setContentTitle(context.getString(TITLES[index]))
                .setContentText(context.getString(TEXTS[index]))
                .setContentIntent(tap)
                .setAutoCancel(true);
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(index + 1, builder.build());
    }
}
