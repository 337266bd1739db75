/*
 * Tests the rows of the debug list page: a channel row that switches the channel, an ad row that
 * moves stored show times back, and notification rows whose posts are checked by title, target
 * page and type. JUnit creates a new instance for each test, so every test gets a freshly set-up
 * PureAboutActivity and its list.
 */
package pure.booster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugListTest {
    private final ListView list = Robolectric.buildActivity(PureAboutActivity.class).setup().get().getListView();
    private final NotificationManager nm = list.getContext().getSystemService(NotificationManager.class);

    @Test public void settingRows() {
        PureBoosterApplication app = PureBoosterApplication.getInstance();
        assertTrue(app.getDebugConfig().isEnabled());
        // Row 0's label ends with the current channel in parentheses, and clicking that row sets
        // the channel to tt.
        assertTrue(list.getItemAtPosition(0).toString().contains(":" + AppSettings.getInstance().getChannel() + ")"));
        list.performItemClick(null, 0, 0);
        assertEquals("tt", AppSettings.getInstance().getChannel());
        AdEngine ads = app.getAdEngine();
        // Row 4 moves stored show times back by 3,600,000 ms. home_aid_ad goes from 10,000,000 to
        // 6,400,000, and JIRI_PAHA_AD, which was just marked shown, passes its interval again.
        ads.getConfig().getStore().putLong("home_aid_ad_show_time", 10000000L);
        ads.markShown(AdEntrance.JIRI_PAHA_AD);
        assertFalse(ads.isIntervalPassed(AdEntrance.JIRI_PAHA_AD));
        list.performItemClick(null, 4, 4);
        assertTrue(ads.isIntervalPassed(AdEntrance.JIRI_PAHA_AD));
        assertEquals(6400000L, ads.getConfig().getStore().getLong("home_aid_ad_show_time"));
    }

    @Test public void notificationRowsPostOnePerAction() {
        // Clicks rows 5 through 11, seven clicks in all, yet six notifications are expected, so
        // not every row leaves its own notification.
        for (int row = 5; row < 12; row++) {
            list.performItemClick(null, row, row);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, shadowOf(nm).size());
        String got = "";
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Builds one token per notification from its title, its target class and its type
            // extra, so the checks below do not depend on the order of the notifications.
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            got += n.extras.getCharSequence(Notification.EXTRA_TITLE) + open.getComponent().getClassName()
                    + open.getIntExtra("type", 0) + ";";
            // Each notification's channel must already exist, because newer Android versions drop
            // posts to channels that were never created.
            assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        }
        // The type extra is 0 for the battery page and 3 or 1 for the CPU or RAM boost, matching
        // the tool types used elsewhere.
        for (String s : new String[] {"Battery is lowpure.booster.PureBatteryActivity0;",
                "CPU usage is highpure.booster.PureBoostActivity3;", "RAM usage is highpure.booster.PureBoostActivity1;"}) {
            assertTrue(got, got.contains(s));
        }
    }

    @Test public void unknownActionPostsNothing() {
        // An explicit broadcast with an unrecognized action must post nothing.
        list.getContext().sendBroadcast(new Intent("x").setClass(list.getContext(), PureBatteryReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
    }
}
