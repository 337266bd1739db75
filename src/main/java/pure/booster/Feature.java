/*
 * Answers whether a route's switchable function is on and which items it carries. It reads the
 * flags from the session's settings on every call, so a change shows at once. Only the charging,
 * swipe and trigger routes map to a flag; any other route counts as off.
 */
package pure.booster;

import java.util.ArrayList;
import java.util.List;

/**
 * A route's switchable feature, read from the settings.
 */
public class Feature {
    private final Route route;

    Feature(Route route) {
        this.route = route;
    }

    private Settings settings() {
        return PureBoosterApplication.getInstance().getSession().getSettings();
    }

    public boolean isEnabled() {
        switch (route) {
            case FUNCTION_CHARGING:
                return settings().isSmartChargeEnabled();
            case FUNCTION_SWIPE:
                return settings().isEasySwipeEnabled();
            case TRIGGER:
                return settings().isLocationTriggerEnabled();
            default:
                return false;
        }
    }

    /**
     * Returns a new list on each call: one LocationTrigger for an enabled TRIGGER route, otherwise
     * empty, never null.
     */
    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        if (route == Route.TRIGGER && settings().isLocationTriggerEnabled()) {
            items.add(new LocationTrigger());
        }
        return items;
    }
}
