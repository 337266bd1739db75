/*
 * Stores one flag, "enabled", in the private "debug_config" preferences, and an unset flag reads
 * false.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the debug list has turned debug mode on. Kept in SharedPreferences, so it outlives the
 * process.
 */
public class DebugConfig {
    private final SharedPreferences prefs;

    public DebugConfig(Context context) {
        prefs = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
    }

    public void setEnabled(boolean on) {
        // apply updates memory at once, so isEnabled sees the change immediately.
        prefs.edit().putBoolean("enabled", on).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }
}
