/*
 * Wraps the platform's overlay permission check; Settings.canDrawOverlays exists from API 23 on.
 */
package pure.booster;

import android.content.Context;
import android.provider.Settings;

public class AlertWindowUtils {
    /** Whether the app may draw over other apps. */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
