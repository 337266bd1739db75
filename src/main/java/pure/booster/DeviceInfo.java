/*
 * Answers header fields from Build constants, this package's PackageInfo and the display metrics,
 * reading fresh values on each call. Failures come back as empty strings or 0 rather than null.
 * getMac and getImsi are the exception and always return null.
 */
package pure.booster;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device as the request headers describe it: Build, this package and the display.
 * Mac and IMSI are not read.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getMac() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing package or a null versionName gives an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel size in the current orientation, e.g. "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getDensity() {
        // densityDpi as text, e.g. "420".
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getAbi() {
        // The first entry is the preferred ABI, and an empty array gives an empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks for basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
