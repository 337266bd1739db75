/*
 * Reports the active network through the system ConnectivityManager as a name, as a numeric code,
 * or as a plain connected check.
 */
package pure.booster;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * "wifi", "mobile" (any other connected network) or "none".
     */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static int getNetCode(Context context) {
        // The code is chosen by the enum value's ordinal, so the map's entries must follow the
        // declaration order of the network-type enum.
        return NetworkTypeMapping.NETWORK_TYPE_SWITCH_MAP[DeviceState.getNetworkType(context).ordinal()];
    }

    public static boolean isConnected() {
        // Uses SdkContext's app context, so callers need no context of their own.
        NetworkInfo info = getActiveNetwork(SdkContext.getAppContext());
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
