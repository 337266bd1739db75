/*
 * An immutable record of one package broadcast. The two-argument constructor, for events with no
 * app details, leaves label and icon null and the install time 0.
 */
package pure.booster;

import android.graphics.drawable.Drawable;

/**
 * A package added or removed; an added one carries its label, icon and install time.
 */
public class PackageEvent {
    public final String packageName;
    public final String label;
    public final Drawable icon;
    public final long installTime;
    public final String action;

    public PackageEvent(String packageName, String action) {
        this(packageName, null, null, 0L, action);
    }

    public PackageEvent(String packageName, String label, Drawable icon, long installTime, String action) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.installTime = installTime;
        this.action = action;
    }
}
