/*
 * Robolectric tests of the main screen. They cover the live RAM, ROM and CPU figures on the cards
 * and when they refresh, the drawer rows, the rate dialog, feature switches that hide rows, the
 * tool buttons and their results, the exit dialog's offers, and exits driven by messages. Device
 * figures are faked through shadows: ActivityManager memory info, a sticky battery broadcast for
 * temperature, and StatFs blocks for the data directory. start keeps its controller, so a test can
 * pause and resume the same activity.
 */
package pure.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amisasaki.pure.booster2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start so that tests can pause and resume the last screen started.
     */
    private ActivityController<PureMainActivity> controller;

    private PureMainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(PureMainActivity.class, intent).setup();
        // Idles 100 ms so that work posted during setup, including the first figures, has run.
        idle(100);
        return controller.get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Temperature is given in tenths of a degree, as BatteryManager reports it. Because the
     * broadcast is sticky, a receiver that registers later still gets it.
     */
    private void device(long total, long avail, int temperature) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = avail;
        shadowOf((ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE)).setMemoryInfo(info);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTitlePagerCardsAndLiveFigures() {
        // Used RAM is (1000 − 280) / 1000 = 72%, and 455 tenths shows as 45℃. StatFs with 100
        // blocks of which 40 are available gives 60% used.
        device(1000, 280, 455);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
        PureMainActivity main = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String shown = Screens.texts(main.findViewById(R.id.d0));
        assertTrue(shown, shown.startsWith("Menu\nPure Booster\nWeather\n"));
        assertTrue(shown, shown.contains("72%\nRAM\n") && shown.contains("60%\nROM\n") && shown.contains("45℃\nCPU\n"));
        // The pager holds two pages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.ox)).getAdapter().getCount());

        // The readings change to 50% RAM and 30℃, and 4,800 ms of idle is enough for the repeating
        // read to show them.
        device(1000, 500, 300);
        idle(4800);
        shown = Screens.texts(main.findViewById(R.id.kv));
        assertTrue(shown, shown.contains("50%\nRAM") && shown.contains("30℃"));

        // While the screen is paused, a reading of 90% must not reach the cards even after ten
        // seconds, so reading stops on pause.
        controller.pause();
        device(1000, 100, 300);
        idle(10000);
        assertTrue(Screens.texts(main.findViewById(R.id.kv)).contains("50%\nRAM"));

        // With both marks set, the raw 90% and 30℃ read after resume appear as 84% and 27℃, so the
        // marks lower the figures shown.
        Config.get().mark("MEMORY_BOOSTER_INTERVAL");
        Config.get().mark("CPU_COOLER_INTERVAL");
        controller.resume();
        idle(100);
        shown = Screens.texts(main.findViewById(R.id.kv));
        assertTrue(shown, shown.contains("84%\nRAM") && shown.contains("27℃"));

        ViewPager pager = (ViewPager) main.findViewById(R.id.ox);
        // Destroying page 1 removes its view from the pager.
        pager.getAdapter().destroyItem(pager, 1, pager.getChildAt(1));
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void failedReadLeavesCardsEmpty() {
        // Without faked device figures the read fails and no card shows a percent.
        String shown = Screens.texts(start(null).findViewById(R.id.kv));
        assertFalse(shown, shown.contains("%"));
    }

    @Test
    public void drawerRowsOpenTheirPages() {
        PureMainActivity main = start(null);
        main.findViewById(R.id.bg).performClick();
        // A second of idle lets the drawer animate, and computeScroll then settles it so
        // isDrawerOpen sees the final state.
        idle(1000);
        main.findViewById(R.id.d0).computeScroll();
        idle(100);
        assertTrue(((DrawerLayout) main.findViewById(R.id.d0)).isDrawerOpen(main.findViewById(R.id.j7)));
        // The rows open pages with feature extras 1 to 3, a feedback mail, and the about-us page,
        // and the feedback click is also logged under the AppController tag.
        assertEquals(1, clicked(main, R.id.j3).getIntExtra("feature", 0));
        assertEquals(2, clicked(main, R.id.ix).getIntExtra("feature", 0));
        assertEquals(3, clicked(main, R.id.j5).getIntExtra("feature", 0));
        assertEquals("Feedback", clicked(main, R.id.iz).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(PureAboutUsActivity.class.getName(), clicked(main, R.id.iu).getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("AppController").toString().contains("fun click main_nav_feedback"));
    }

    @Test
    public void rateDialogPreselectsThreeStarsAndOpensStore() {
        PureMainActivity main = start(null);
        main.findViewById(R.id.j1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(5, list.getCount());
        // Position 2 is the third of five rows, so three stars are preselected.
        assertEquals(2, list.getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The positive button opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void enabledFeaturesHideRowsAndSetTriggerIcon() {
        Settings settings = PureBoosterApplication.getInstance().getSession().getSettings();
        // Smart charge and easy swipe each hide one row, while the location switch picks between
        // two icons for one view, and that icon is refreshed on resume.
        settings.setSmartChargeEnabled(true);
        settings.setEasySwipeEnabled(true);
        settings.setLocationTriggerEnabled(true);
        PureMainActivity main = start(null);
        assertEquals(View.GONE, main.findViewById(R.id.ix).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.j5).getVisibility());
        ImageView trigger = main.findViewById(R.id.nc);
        assertEquals(R.drawable.gk, shadowOf(trigger.getDrawable()).getCreatedFromResId());
        settings.setLocationTriggerEnabled(false);
        controller.pause().resume();
        assertEquals(R.drawable.gl, shadowOf(trigger.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toolButtonsAndCardsOpenToolsForResult() {
        PureMainActivity main = start(null);
        // Pairs of a view id and the type it must start: two views for each tool type from 1 to 3.
        // All of them are started for result with request code 1000, and BACK_MAIN must be visible
        // after each one.
        int[][] cases = {{R.id.oa, 1}, {R.id.du, 1}, {R.id.fx, 2}, {R.id.dv, 2}, {R.id.ft, 3}, {R.id.dt, 3}};
        for (int[] c : cases) {
            main.findViewById(c[0]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(c[1], started.intent.getIntExtra("type", 0));
            assertEquals(1000, started.requestCode);
            assertTrue(Route.BACK_MAIN.getModule().isVisible());
        }
        main.findViewById(R.id.fo).performClick();
        assertEquals(PureBatteryActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // These two starts are plain starts, not starts for result.
        assertEquals(4, clicked(main, R.id.nc).getIntExtra("feature", 0));
        assertEquals(app.getString(R.string.weather_url), clicked(main, R.id.ng).getDataString());

        // Even after SPLASH is shown, a result from the boost page must leave BACK_MAIN visible.
        Route.SPLASH.getModule().show();
        shadowOf(main).receiveResult(new Intent(main, PureBoostActivity.class), Activity.RESULT_OK, null);
        assertTrue(Route.BACK_MAIN.getModule().isVisible());
    }

    private ExitDialog back(PureMainActivity main) {
        main.onBackPressed();
        return (ExitDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOffersFirstToolWhoseFlagIsOff() {
        PureMainActivity main = start(null);
        // With no marks set, the exit dialog offers action 1, and accepting it opens tool type 1
        // for result while the screen stays open.
        ExitDialog dialog = back(main);
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Before you go"));
        assertEquals(1, dialog.getParams().action);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
        assertFalse(main.isFinishing());

        // Each mark moves the offer on: the memory, junk and CPU marks give actions 2, 3 and 4.
        // Declining the last offer closes the screen.
        Config.get().mark("MEMORY_BOOSTER_INTERVAL");
        assertEquals(2, back(main).getParams().action);
        Config.get().mark("JUNK_SAVER_INTERVAL");
        assertEquals(3, back(main).getParams().action);
        Config.get().mark("CPU_COOLER_INTERVAL");
        dialog = back(main);
        assertEquals(4, dialog.getParams().action);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithAllFlagsRatesOrClosesBySmartClean() {
        for (String key : new String[]{"MEMORY_BOOSTER_INTERVAL", "JUNK_SAVER_INTERVAL", "CPU_COOLER_INTERVAL", "BATTERY_SAVER_INTERVAL"}) {
            Config.get().mark(key);
        }
        PureMainActivity main = start(null);
        ExitDialog dialog = back(main);
        // With all four marks set the offer is action 0, whose positive button opens the store and
        // closes the screen.
        assertEquals(0, dialog.getParams().action);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://"));
        assertTrue(main.isFinishing());

        // With smart clean on, back finishes the screen directly.
        PureBoosterApplication.getInstance().getSession().getSettings().setSmartCleanEnabled(true);
        main = start(null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitsAtOnceWithoutInterstitialOrOnSplashMessage() {
        PureMainActivity main = start(null);
        Message msg = Message.obtain();
        msg.what = R.id.h3;
        msg.obj = Route.SPLASH.getKey();
        // The handler closes the screen for a message carrying the SPLASH key and rewrites the
        // message's what to another id.
        main.handleMessage(msg);
        assertTrue(main.isFinishing());
        assertEquals(R.id.hy, msg.what);

        // With With_Interstitial set to false, back closes the screen without showing any dialog.
        main = start(new Intent().putExtra("With_Interstitial", false));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        main = start(null);
        // The same message is reused, so what is reset because the previous call changed it, while
        // obj still holds the SPLASH key.
        msg.what = R.id.h3;
        main.handleMessage(msg);
        assertTrue(main.isFinishing());
    }
}
