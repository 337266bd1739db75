/*
 * Reads and persists the SDK's request settings in the private sdk_config preferences file.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's settings for requests: common parameters are on, and the id is made once and kept.
 */
public class SdkConfig {
    private final SharedPreferences prefs;

    SdkConfig(Context context) {
        prefs = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    public boolean isCommonParamsEnabled() {
        return true;
    }

    /**
     * Synchronized so concurrent first calls share one UUID. apply updates the in-memory
     * preferences at once, so every later call returns the same id even before the disk write
     * finishes.
     */
    public synchronized String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
