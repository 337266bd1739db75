/*
 * Robolectric tests of the ad flow. They cover the broadcasts that start the outer-ad screen, that
 * screen and the leave-page result ad showing a banner and then respecting the show interval, the
 * banner page itself, the AdMob native ad's load and destroy cycle, and the screen-off flush. Each
 * test drives the main looper by hand so broadcasts, loads and delayed finishes actually run, and
 * then reads the next activity the application started.
 */
package pure.booster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Robolectric's application for the test; its shadow records the activities started through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the activity a receiver started in reply to the broadcast, or null if none was
     * started. Idling the main looper is what lets the receivers run before the check, and package
     * data is attached only when pkg is non-null.
     */
    private Intent send(String action, String pkg) {
        Intent i = new Intent(action);
        if (pkg != null) i.setData(Uri.parse("package:" + pkg));
        app.sendBroadcast(i);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The cast relies on ad_module holding an AdEngine.
     */
    private AdEngine engine() {
        return (AdEngine) SdkContext.getInstance().getModule("ad_module");
    }

    @Test public void broadcastStartsOuterAdScreen() {
        Intent i = send(Intent.ACTION_USER_PRESENT, null);
        assertEquals(PureBoosterActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("app_outer_ad", i.getStringExtra("entrance_name"));
        // The screen must be started in a new task because it is launched from a receiver and not
        // from an activity.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The first start was only recorded and the activity never created, so nothing marked the
        // entrance as shown and a second trigger starts the screen again.
        assertNotNull(send(Intent.ACTION_PACKAGE_ADDED, "com.other.app"));
    }

    @Test public void noStartWithinIntervalOrAdsOffOrOwnPackage() {
        // Events about the app's own package start nothing.
        assertNull(send(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName()));
        engine().markShown(AdEntrance.APP_OUTER_AD);
        // Right after markShown, even a different trigger action starts nothing.
        assertNull(send("com.as.aiosdk.DeamonAlarm", null));
        // Moves the stored show time back by 3,700,000 ms (just over an hour). The null result
        // that follows then rests on the ad_disabled flag written next.
        engine().getConfig().getStore().putLong("app_outer_ad_show_time", System.currentTimeMillis() - 3700000L);
        app.getSharedPreferences("ad_store", 0).edit().putBoolean("ad_disabled", true).commit();
        assertNull(send(Intent.ACTION_USER_PRESENT, null));
    }

    @Test public void outerAdScreenShowsBannerThenFinishes() {
        // Creating the activity with the outer-ad entrance and idling is what starts the banner
        // and marks the entrance as shown.
        ActivityController<PureBoosterActivity> c = Robolectric.buildActivity(PureBoosterActivity.class,
            new Intent().putExtra("entrance_name", "app_outer_ad")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(PureBannerView2.class.getName(), i.getComponent().getClassName());
        assertEquals("app_outer_ad", i.getStringExtra("entranceType"));
        assertFalse(engine().isIntervalPassed(AdEntrance.APP_OUTER_AD));
        // The banner is started exactly once.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(c.get().isFinishing());
        // The screen closes itself on a delay that ends within ten seconds of idle time.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertTrue(c.get().isFinishing());
    }

    private Intent leave(Class<? extends BasePageActivity> page) {
        // Calling finish and then pause is the leave sequence whose handling may start the result
        // banner.
        ActivityController<? extends BasePageActivity> c = Robolectric.buildActivity(page).setup();
        c.get().finish();
        c.pause();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test public void leavingAdPageShowsResultAdOncePerInterval() {
        // The requester is asked for first, and the looper idled, so a result ad is ready before
        // any page is left.
        AdEntrance.INTERSTITIAL_RESULT_AD.getRequester();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the about-us page shows no result ad.
        assertNull(leave(PureAboutUsActivity.class));
        Intent i = leave(PureBatteryOverActivity.class);
        assertEquals(PureBannerView2.class.getName(), i.getComponent().getClassName());
        assertEquals("interstitial_result_ad", i.getStringExtra("entranceType"));
        // A second leave inside the interval shows nothing.
        assertNull(leave(PureBatteryOverActivity.class));
    }

    @Test public void unknownEntranceStaysOpen() {
        PureBoosterActivity a = Robolectric.buildActivity(PureBoosterActivity.class,
            new Intent().putExtra("entrance_name", "nope")).setup().get();
        // Twenty seconds of idle, twice the outer-ad close time checked above, still leaves an
        // unknown entrance open and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test public void bannerShowsAdAndCloses() {
        AdEntrance.HOME_AID_AD.getRequester();
        shadowOf(Looper.getMainLooper()).idle();
        PureBannerView2 a = Robolectric.buildActivity(PureBannerView2.class,
            new Intent().putExtra("entranceType", "home_aid_ad")).setup().get();
        String title = ((TextView) a.findViewById(AdRes.id.tv_recommend_title)).getText().toString();
        // The recommend share must fall between 89 and 98 percent; on failure the message shows
        // the actual title.
        assertTrue(title, title.matches("(89|9[0-8])% of users recommend"));
        ViewGroup box = a.findViewById(AdRes.id.layout_ad_container);
        // The container holds exactly one ad view, and its headline is the entrance's test ad.
        assertEquals(1, box.getChildCount());
        assertEquals("Home Aid Ad", ((TextView) box.findViewById(AdRes.id.tv_ad_headline)).getText().toString());
        a.findViewById(AdRes.id.tv_close).performClick();
        assertTrue(a.isFinishing());
        // no ad loaded yet for this entrance: the banner closes at once
        assertTrue(Robolectric.buildActivity(PureBannerView2.class,
            new Intent().putExtra("entranceType", "jiri_paha_ad")).setup().get().isFinishing());
    }

    @Test public void adMobNativeAdLoads() throws Exception {
        final AdMobNativeAd ad = new AdMobNativeAd("unit_x");
        // Reading any field before load throws AdException.
        try {
            ad.getHeadline();
            fail();
        } catch (AdException expected) {
        }
        final NativeAdBase[] got = new NativeAdBase[1];
        ad.setAdLoadCallback(new AdLoadCallback() {
            @Override public void onAdLoaded(NativeAdBase a) {
                got[0] = a;
            }
        });
        // The callback arrives through the main looper, so it has run only after the idle.
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, got[0]);
        assertEquals("Unit X", ad.getHeadline());
        assertTrue(ad.getBody().contains("unit_x"));
        assertEquals("Open Unit X", ad.getCallToAction());
        // In this mode the URLs are built from the unit id, and the image URL asks for orientation
        // 2.
        assertEquals("test-ad://unit_x/icon", ad.getIconUrl());
        assertEquals("test-ad://unit_x/image?orientation=2", ad.getImageUrl());
        // After destroy, the getters throw again just as they did before load.
        ad.destroy();
        try {
            ad.getBody();
            fail();
        } catch (AdException expected) {
        }
    }

    @Test public void screenOffFlushesAtMostEveryTwoHours() {
        android.content.SharedPreferences p = app.getSharedPreferences("app_settings", 0);
        long before = System.currentTimeMillis();
        // 7,300,000 ms is just over two hours (7,200,000), so screen off flushes and stamps a time
        // at or after before.
        p.edit().putLong("last_flush_time", before - 7300000L).commit();
        send(Intent.ACTION_SCREEN_OFF, null);
        assertTrue(AppSettings.getInstance().getLastFlushTime() >= before);
        // 7,100,000 ms is just under two hours, so the stored time must stay untouched.
        p.edit().putLong("last_flush_time", before - 7100000L).commit();
        send(Intent.ACTION_SCREEN_OFF, null);
        assertEquals(before - 7100000L, AppSettings.getInstance().getLastFlushTime());
    }
}
