/*
 * Process-wide singleton that opens the "app_settings" preferences on every call. It needs
 * SdkContext.getAppContext() to return a context.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's app-wide settings, kept in the SharedPreferences of SdkContext.getAppContext().
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The preferences are fetched per call rather than cached; the framework keeps one
        // instance per name, so repeated fetches return the same object.
        return SdkContext.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public long getLastFlushTime() {
        // 0 means that no flush has been marked yet.
        return prefs().getLong("last_flush_time", 0L);
    }

    public void markFlushTime() {
        prefs().edit().putLong("last_flush_time", System.currentTimeMillis()).apply();
    }

    public String getChannel() {
        // Reads "default" until setChannel stores a value.
        return prefs().getString("channel", "default");
    }

    public void setChannel(String channel) {
        prefs().edit().putString("channel", channel).apply();
    }
}
