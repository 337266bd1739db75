/*
 * Reads the current battery, power and network state from Android system services and maps it onto
 * the library's own types. getBatteryStatus turns the sticky battery broadcast into a
 * BatteryStatus, isDeviceIdle picks a check by API level, and getNetworkType reduces the active
 * network to a Constraints.NetworkType, using isNetworkRoaming to split metered networks.
 */
package pure.booster;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.net.ConnectivityManagerCompat;

import static android.os.BatteryManager.EXTRA_LEVEL;
import static android.os.BatteryManager.EXTRA_PLUGGED;
import static android.os.BatteryManager.EXTRA_SCALE;
import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
import static android.os.Build.VERSION_CODES.KITKAT_WATCH;
import static android.os.Build.VERSION_CODES.M;
import static android.support.annotation.RestrictTo.Scope.LIBRARY;

/**
 * Utility methods related to the current device state.
 */
@RestrictTo(LIBRARY)
public final class DeviceState {

    @TargetApi(JELLY_BEAN_MR1)
    public static BatteryStatus getBatteryStatus(Context context) {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without keeping a registration, so nothing has to be unregistered.
        Intent batteryStatus = context.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        if (batteryStatus == null) {
            return BatteryStatus.UNKNOWN_STATUS;
        }

        // Level is a fraction, e.g. level 45 with scale 100 gives 0.45; with both extras missing,
        // the -1 defaults give 1.0.
        float batteryLevel = ((float) batteryStatus.getIntExtra(EXTRA_LEVEL, -1)) / batteryStatus.getIntExtra(EXTRA_SCALE, -1);
        int plugged = batteryStatus.getIntExtra(EXTRA_PLUGGED, 0);
        // Any plug type other than AC, USB or, from API 17, wireless counts as not charging.
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || (SDK_INT >= JELLY_BEAN_MR1 && plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);

        return new BatteryStatus(isCharging, batteryLevel);
    }

    public static boolean isDeviceIdle(Context context) {
        final PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));

        // From API 23 Doze mode also counts as idle; API 20 to 22 use isInteractive, and older
        // versions the screen state.
        if (SDK_INT >= M) {
            return powerManager.isDeviceIdleMode() || !powerManager.isInteractive();
        } else if (SDK_INT >= KITKAT_WATCH) {
            return !powerManager.isInteractive();
        } else
            return !powerManager.isScreenOn();
    }

    @NonNull
    public static Constraints.NetworkType getNetworkType(@NonNull Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable t) {
            // If the active network cannot be read, ANY is returned, the same result as having no
            // connection.
            return Constraints.NetworkType.ANY;
        }

        // Checked in order: no connection gives ANY, an unmetered network UNMETERED, a metered
        // roaming one CONNECTED, and a metered non-roaming one NOT_ROAMING.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            if (!ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager)) {
                return Constraints.NetworkType.UNMETERED;
            }
            if (isNetworkRoaming(connectivityManager, networkInfo)) {
                return Constraints.NetworkType.CONNECTED;
            }
            return Constraints.NetworkType.NOT_ROAMING;
        }
        return Constraints.NetworkType.ANY;
    }

    // From Android P on, roaming is read from NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING.
    private static boolean isNetworkRoaming(ConnectivityManager connectivityManager, NetworkInfo activeNetwork) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return activeNetwork.isRoaming();
        }

        // Any failure here, including capabilities being unavailable for the network, falls back
        // to the NetworkInfo flag.
        try {
            final android.net.Network network = connectivityManager.getActiveNetwork();
            final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            // Roaming is reported when the NOT_ROAMING capability is absent.
            return !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);

        } catch (Exception e) {
            // fall back
            return activeNetwork.isRoaming();
        }
    }

    public static boolean isSimulator() {
        return false;
    }
}
