/*
 * Robolectric tests of the small device and logging helpers. DeviceState reads battery, idle and
 * network state from sticky broadcasts and shadowed system services. Logger writes to the Android
 * log that ShadowLog records. TimeSource and MediaIconAssets are checked for the values they give.
 */
package pure.booster;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pure.booster.Constraints.NetworkType.*;

import android.content.*;
import android.net.*;
import android.os.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test public void batteryAndIdle() {
        // Before any battery broadcast has been sent, the shared UNKNOWN_STATUS instance comes
        // back.
        assertSame(BatteryStatus.UNKNOWN_STATUS, DeviceState.getBatteryStatus(c));
        // Level 29 of scale 200 is 14.5%. Any plug type counts as charging, and low power holds
        // exactly when the device is not charging.
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 29).putExtra(EXTRA_SCALE, 200);
        for (int p : new int[] {0, BATTERY_PLUGGED_AC, BATTERY_PLUGGED_USB, BATTERY_PLUGGED_WIRELESS}) {
            c.sendStickyBroadcast(i.putExtra(EXTRA_PLUGGED, p));
            BatteryStatus s = DeviceState.getBatteryStatus(c);
            assertEquals(p > 0, s.isCharging());
            assertEquals(!s.isCharging(), s.isLowPower());
        }
        ShadowPowerManager pm = shadowOf(c.getSystemService(PowerManager.class));
        // At k=0 the device is interactive and not dozing, so it is not idle. At k=1 it is
        // interactive but in idle mode, so it is idle. At k=2 the screen is off without idle mode,
        // which is also idle, so either condition is enough.
        for (int k = 0; k < 3; k++) {
            pm.setIsInteractive(k < 2);
            pm.setIsDeviceIdleMode(k == 1);
            assertEquals(k > 0, DeviceState.isDeviceIdle(c));
        }
    }

    @Test public void networkType() {
        ConnectivityManager cm = c.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager s = shadowOf(cm);
        s.setActiveNetworkInfo(null);
        assertEquals(ANY, DeviceState.getNetworkType(c));
        // Type 1 is TYPE_WIFI and gives UNMETERED. Type 0, mobile, gives CONNECTED until its
        // capabilities gain NOT_ROAMING.
        s.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, true));
        assertEquals(UNMETERED, DeviceState.getNetworkType(c));
        s.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 0, 0, true, true));
        NetworkCapabilities caps = new NetworkCapabilities();
        s.setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertEquals(CONNECTED, DeviceState.getNetworkType(c));
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        assertEquals(NOT_ROAMING, DeviceState.getNetworkType(c));
        assertEquals(ANY, DeviceState.getNetworkType(new ContextWrapper(c) { // no readable network
            @Override public Object getSystemService(String name) { return null; }
        }));
    }

    @Test public void loggerTimeAndAssets() {
        Logger log = new Logger("T");
        log.info("i");
        log.debugf("d%d", 1);
        log.warnWithCause(new Exception("x"), "w");
        log.error(new Error());
        // A Logger built with false writes nothing for this call, as the expected string shows.
        new Logger("T", false).logError("no");
        String got = "";
        // Each log entry becomes its priority number plus the text before any stack frame: 4 for
        // info, 3 for debug, 5 for warn and 6 for error.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            got += item.type + item.msg.split("\tat ")[0] + "|";
        }
        assertEquals("4i|3d1|5w\njava.lang.Exception: x\n|6empty message\njava.lang.Error\n|", got);

        assertEquals(System.currentTimeMillis(), TimeSource.DEFAULT_SOURCE.getWallClockMillis(), 5000);
        // The match is exact because Robolectric's clock stands still unless a test advances it.
        assertEquals(SystemClock.elapsedRealtime(), TimeSource.DEFAULT_SOURCE.getElapsedMillis());
        List<String> items = new ArrayList<>();
        AssetCollector collector = new AssetCollector() {
            @Override public void addAsset(AssetItem a) {
                items.add(a.type + a.level + a.url);
            }
        };
        // A null url adds no assets; "u" adds three, one for each icon level.
        MediaIconAssets.addMediaIconLevels(collector, null);
        MediaIconAssets.addMediaIconLevels(collector, "u");
        assertEquals(Arrays.asList("media_iconlevel1u", "media_iconlevel2u", "media_iconlevel3u"), items);
    }
}
