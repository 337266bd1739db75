/*
 * Robolectric tests that drive each feature page as a user would. A fresh main activity is clicked
 * to get the intent it starts, that intent is launched as the activity it names, and the page's
 * button is pressed. Results are read from the intent the page then starts, whose "type" extra
 * names the feature and whose "count" extra holds its tally. They are also read from the shadowed
 * managers, the cache folder, Config and the session settings.
 */
package pure.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import com.amisasaki.pure.booster2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a bare package with the shadow package manager, so pages that list installed apps
     * find it.
     */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds a fresh main activity on each call, clicks the given view and returns the intent that
     * click started, or null if it started none.
     */
    private Intent fromMain(int id) {
        Activity main = Robolectric.buildActivity(PureMainActivity.class).setup().get();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Activity press(Activity page) {
        page.findViewById(R.id.page_button).performClick();
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Launches the class the intent names with that same intent, so the page sees the intent's
     * extras.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The shadow keeps only the package from the latest killBackgroundProcesses call, so this
     * names the last app stopped, not all of them.
     */
    private String stopped() {
        return shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void memoryBoosterStopsOtherAppsAndReturnsOk() throws Exception {
        install("x.one");
        install("x.two");
        Activity page = press(open(fromMain(R.id.oa)));
        Intent over = shadowOf(page).getNextStartedActivity();
        assertEquals(PureBoostOverActivity.class.getName(), over.getComponent().getClassName());
        assertEquals(1, over.getIntExtra("type", 0));
        assertEquals(2L, over.getLongExtra("count", 0));
        // Which of the two packages is stopped last is left open, so only their shared prefix is
        // checked.
        assertTrue(stopped().startsWith("x."));
        assertTrue(Config.get().isEnabled("MEMORY_BOOSTER_INTERVAL"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    private static void write(File file, int size) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    @Test
    public void junkCleanerFreesCacheBytes() throws Exception {
        // A 10-byte nested file plus a 5-byte top-level file give the expected 15, so the cleaner
        // must descend into folders; the empty listing afterwards shows the folder itself is
        // removed too.
        File sub = new File(app.getCacheDir(), "sub");
        sub.mkdirs();
        write(new File(sub, "a"), 10);
        write(new File(app.getCacheDir(), "b"), 5);
        Activity page = press(open(fromMain(R.id.fx)));
        Intent over = shadowOf(page).getNextStartedActivity();
        assertEquals(2, over.getIntExtra("type", 0));
        assertEquals(15L, over.getLongExtra("count", 0));
        assertEquals(0, app.getCacheDir().list().length);
        assertTrue(Config.get().isEnabled("JUNK_SAVER_INTERVAL"));
    }

    @Test
    public void emptyCacheShowsZeroAndDoneCloses() throws Exception {
        Activity page = press(open(fromMain(R.id.fx)));
        Activity over = open(shadowOf(page).getNextStartedActivity());
        assertEquals("0 bytes freed", text(over, R.id.page_text));
        assertTrue(press(over).isFinishing());
    }

    @Test
    public void cpuCoolerSkipsOwnPackage() throws Exception {
        install("x.other");
        Activity page = press(open(fromMain(R.id.ft)));
        Intent over = shadowOf(page).getNextStartedActivity();
        assertEquals(3, over.getIntExtra("type", 0));
        // Count 1 shows that only x.other was counted, not the app's own package.
        assertEquals(1L, over.getLongExtra("count", 0));
        assertEquals("x.other", stopped());
        assertTrue(Config.get().isEnabled("CPU_COOLER_INTERVAL"));
    }

    @Test
    public void batterySaverShowsLevelAndStopsApps() throws Exception {
        install("x.other");
        // The sticky broadcast stays with the system, so the page can read it later: level 45 of
        // scale 100 gives 45%, and USB power counts as charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        Activity page = open(fromMain(R.id.fo));
        assertTrue(text(page, R.id.page_text).startsWith("Battery at 45%, charging."));
        Activity over = open(shadowOf(press(page)).getNextStartedActivity());
        assertEquals("1 background apps stopped", text(over, R.id.page_text));
        assertTrue(Config.get().isEnabled("BATTERY_SAVER_INTERVAL"));
    }

    @Test
    public void autoOptTogglesFeatureOfEachIntent() throws Exception {
        Intent intent = fromMain(R.id.ix);
        // The controller is kept so that newIntent reaches this same page instead of a new one.
        ActivityController<PureAutoOptActivity> page = Robolectric.buildActivity(PureAutoOptActivity.class, intent).setup();
        assertEquals("Smart charge", text(page.get(), R.id.page_title));
        press(page.get());
        Settings settings = PureBoosterApplication.getInstance().getSession().getSettings();
        assertTrue(settings.isSmartChargeEnabled());
        assertEquals("On", text(page.get(), R.id.page_text));
        // Copies the main screen's intent with feature set to 4, the Location trigger, which
        // starts off.
        page.newIntent(new Intent(intent).putExtra("feature", 4));
        assertEquals("Location trigger", text(page.get(), R.id.page_title));
        assertEquals("Off", text(page.get(), R.id.page_text));
        // The first press turns the trigger on and puts a LocationTrigger first in the TRIGGER
        // route's items; the second press turns it off again.
        press(page.get());
        assertTrue(Route.TRIGGER.getModule().getFeature().getItems().get(0) instanceof LocationTrigger);
        press(page.get());
        assertFalse(settings.isLocationTriggerEnabled());
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        // Edits the app's own stored package info in place, so the about page reads version 2.5.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5";
        Activity page = open(fromMain(R.id.iu));
        assertEquals(app.getString(R.string.bb), text(page, R.id.page_title));
        assertEquals("Version 2.5", text(page, R.id.page_text));
    }
}
