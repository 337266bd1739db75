/*
 * Each get call builds a fresh wrapper over the "config" preferences, so no state is held between
 * calls.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each tool last ran; its flag stays on for 30 minutes after.
 */
public class Config {
    /**
     * 30 minutes, which is 1800000 ms.
     */
    private static final long INTERVAL = 30 * 60 * 1000L;
    private final SharedPreferences prefs;

    private Config(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static Config get() {
        return new Config(PureBoosterApplication.getInstance());
    }

    public boolean isEnabled(String key) {
        long last = prefs.getLong(key, 0L);
        // A key never marked reads 0 and gives false. A key marked at t is true while now − t <
        // 1800000, so it is already false at exactly t + 1800000.
        return last > 0 && System.currentTimeMillis() - last < INTERVAL;
    }

    public void mark(String key) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
