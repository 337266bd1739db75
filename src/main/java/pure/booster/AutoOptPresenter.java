/*
 * Keeps the feature number from the intent and maps it to the matching Settings getter and setter.
 * handleIntent must run before toggle, because until then feature is 0, which falls to smart
 * clean.
 */
package pure.booster;

import android.content.Intent;

/**
 * Turns the intent's "feature" on and off: 1 smart clean, 2 smart charge, 3 easy swipe, 4 location
 * trigger.
 */
public class AutoOptPresenter extends BasePresenter<AutoOptController> {
    private int feature;

    public AutoOptPresenter(BasePageActivity activity) {
        super(activity.application);
    }

    public void handleIntent(Intent intent) {
        // A missing extra means 1, smart clean, and any number outside 2 to 4 also reaches smart
        // clean through the default branches.
        feature = intent.getIntExtra("feature", 1);
        view.showFeature(feature, isEnabled());
    }

    /**
     * isEnabled and toggle must keep the same case numbers, or a toggle would read one feature and
     * write another.
     */
    private boolean isEnabled() {
        Settings settings = app.getSession().getSettings();
        switch (feature) {
            case 2:
                return settings.isSmartChargeEnabled();
            case 3:
                return settings.isEasySwipeEnabled();
            case 4:
                return settings.isLocationTriggerEnabled();
            default:
                return settings.isSmartCleanEnabled();
        }
    }

    public void toggle() {
        Settings settings = app.getSession().getSettings();
        // Reads the stored state rather than a cached flag, so the toggle follows changes made
        // elsewhere.
        boolean on = !isEnabled();
        switch (feature) {
            case 2:
                settings.setSmartChargeEnabled(on);
                break;
            case 3:
                settings.setEasySwipeEnabled(on);
                break;
            case 4:
                settings.setLocationTriggerEnabled(on);
                break;
            default:
                settings.setSmartCleanEnabled(on);
        }
        // Shows the value just written instead of reading it back from Settings.
        view.showFeature(feature, on);
    }
}
