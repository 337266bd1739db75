/*
 * Ties a route to the visible field in the session's Navigator. show() marks the route visible
 * before running the optional action, and isVisible() compares against that same shared field.
 * getTitle gives a text only for the exit route and null for all others.
 */
package pure.booster;

import com.amisasaki.pure.booster2.R;

/**
 * The part of the app a route shows. One module is visible at a time: the last one shown.
 */
public class Module {
    private final Route route;
    private Runnable action;

    Module(Route route) {
        this.route = route;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void show() {
        navigator().visible = route;
        if (action != null) {
            action.run();
        }
    }

    public boolean isVisible() {
        return navigator().isVisible(route);
    }

    private static Navigator navigator() {
        return PureBoosterApplication.getInstance().getSession().getNavigator();
    }

    public Feature getFeature() {
        return new Feature(route);
    }

    public String getTitle() {
        return route == Route.EXIT_APP ? PureBoosterApplication.getInstance().getString(R.string.exit_title) : null;
    }
}
