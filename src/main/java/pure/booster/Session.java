/*
 * Bundles a Navigator and the Settings for one context; both are created together in the
 * constructor and kept for the life of the session.
 */
package pure.booster;

import android.content.Context;

public class Session {
    private final Navigator navigator;
    private final Settings settings;

    public Session(Context context) {
        navigator = new Navigator(context);
        settings = new Settings(context);
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public Settings getSettings() {
        return settings;
    }
}
