/*
 * Stores four on/off feature switches as booleans in the private settings preferences file. Each
 * getter returns false when its key has never been written, and each setter writes through apply.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's feature switches, set by the auto-opt page.
 */
public class Settings {
    private final SharedPreferences prefs;

    public Settings(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isSmartCleanEnabled() {
        return prefs.getBoolean("smart_clean", false);
    }

    public void setSmartCleanEnabled(boolean on) {
        // apply updates the in-memory values at once, so a getter called right after a setter
        // already sees the new value while the disk write is still pending.
        prefs.edit().putBoolean("smart_clean", on).apply();
    }

    public boolean isSmartChargeEnabled() {
        return prefs.getBoolean("smart_charge", false);
    }

    public void setSmartChargeEnabled(boolean on) {
        prefs.edit().putBoolean("smart_charge", on).apply();
    }

    public boolean isEasySwipeEnabled() {
        return prefs.getBoolean("easy_swipe", false);
    }

    public void setEasySwipeEnabled(boolean on) {
        prefs.edit().putBoolean("easy_swipe", on).apply();
    }

    public boolean isLocationTriggerEnabled() {
        return prefs.getBoolean("location_trigger", false);
    }

    public void setLocationTriggerEnabled(boolean on) {
        prefs.edit().putBoolean("location_trigger", on).apply();
    }
}
