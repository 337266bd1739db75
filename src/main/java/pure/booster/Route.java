/*
 * Each constant owns one Module, which is built from that constant when the enum loads.
 */
package pure.booster;

import java.util.Locale;

public enum Route {
    EXIT_APP, SPLASH, BACK_MAIN, FUNCTION_CHARGING, FUNCTION_SWIPE, TRIGGER, LEFT_SWIPE_WEB;

    private final Module module = new Module(this);

    public String getKey() {
        // Locale.US keeps keys the same on every device, e.g. BACK_MAIN gives back_main.
        return name().toLowerCase(Locale.US);
    }

    public Module getModule() {
        return module;
    }
}
