/*
 * Publishes itself for getInstance() and initializes SdkContext. It then registers one PureAdNicer
 * for package changes, screen and unlock events, connectivity changes and the ad engine's alarm.
 */
package pure.booster;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class PureBoosterApplication extends AppController {
    private static PureBoosterApplication instance;
    private DebugConfig debugConfig;

    public static PureBoosterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate(), so getInstance() already works for anything that runs from
        // there on.
        instance = this;
        super.onCreate();
        SdkContext.init(this);
        PureAdNicer nicer = new PureAdNicer();
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        packages.addDataScheme("package");
        registerReceiver(nicer, packages);
        // A filter with a data scheme only matches intents that carry such data, so the screen,
        // connectivity and alarm actions need this second filter without one.
        IntentFilter events = new IntentFilter();
        events.addAction(Intent.ACTION_SCREEN_ON);
        events.addAction(Intent.ACTION_SCREEN_OFF);
        events.addAction(Intent.ACTION_USER_PRESENT);
        events.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        events.addAction(AdEngine.ACTION_DAEMON_ALARM);
        registerReceiver(nicer, events);
    }

    public AdEngine getAdEngine() {
        return (AdEngine) SdkContext.getInstance().getModule("ad_module");
    }

    public DebugConfig getDebugConfig() {
        if (debugConfig == null) {
            debugConfig = new DebugConfig(this);
        }
        return debugConfig;
    }

    public void logEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }
}
