/*
 * Wraps the private "ad_store" preferences in a Store that AdEngine uses for per-entrance show
 * times and the ad switch; missing keys read as 0 or false.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad engine's settings, kept in SharedPreferences ("ad_store").
 */
public class AdConfig {
    private final Store store;

    AdConfig(Context context) {
        store = new Store(context.getSharedPreferences("ad_store", Context.MODE_PRIVATE));
    }

    public Store getStore() {
        return store;
    }

    public static class Store {
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public long getLong(String key) {
            return prefs.getLong(key, 0L);
        }

        public void putLong(String key, long value) {
            // apply() updates the in-memory copy at once and writes to disk later, so a read right
            // after already sees the new value.
            prefs.edit().putLong(key, value).apply();
        }

        /**
         * Package-private; AdEngine reads "ad_disabled" through it, and this Store writes no
         * booleans itself.
         */
        boolean getBoolean(String key) {
            return prefs.getBoolean(key, false);
        }
    }
}
