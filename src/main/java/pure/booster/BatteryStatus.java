/*
 * Immutable snapshot of whether the device is charging and its battery level as a fraction.
 */
package pure.booster;

import android.support.annotation.RestrictTo;

import static android.support.annotation.RestrictTo.Scope.LIBRARY;

@RestrictTo(LIBRARY)
public final class BatteryStatus {
    /**
     * Fallback when no battery broadcast is available: not charging, full level.
     */
    public static final BatteryStatus UNKNOWN_STATUS = new BatteryStatus(false, 1f);

    private final boolean charging;
    private final float batteryLevel;

    BatteryStatus(boolean charging, float batteryLevel) {
        this.charging = charging;
        this.batteryLevel = batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * E.g. 0.10 unplugged is low power; 0.10 while charging, or exactly 0.15, is not.
     */
    public boolean isLowPower() {
        return batteryLevel < 0.15f && !charging;
    }
}
