/*
 * Each lookup asks the PackageManager on its own and turns an unknown package into null or 0
 * instead of an exception, so callers test the result instead of catching.
 */
package pure.booster;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Looks up an installed app; an unknown package gives null, or 0 for the install time.
 */
public class PackageUtils {
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // The label is resolved from the app's ApplicationInfo and turned into a String, since
            // the manager returns a CharSequence.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getInstallTime(Context context, String packageName) {
        try {
            // firstInstallTime is in milliseconds since the epoch and stays the same across app
            // updates.
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
