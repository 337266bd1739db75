/*
 * Names the ad slots. Each slot's lowercase name keys its stored show time and its intent extras,
 * and getRequester reaches the slot's requester through the shared SDK context.
 */
package pure.booster;

import java.util.Locale;

/**
 * The places an ad can be shown; each has its own requester in the ad engine.
 */
public enum AdEntrance {
    APP_OUTER_AD, APP_ALARM_AD, JIRI_PAHA_AD, INTERSTITIAL_RESULT_AD, HOME_AID_AD;

    public String getName() {
        // Locale.US gives the same lowercase form in every locale, e.g. APP_OUTER_AD becomes
        // "app_outer_ad".
        return name().toLowerCase(Locale.US);
    }

    /**
     * Null when no entrance has that name.
     */
    public static AdEntrance fromName(String name) {
        for (AdEntrance entrance : values()) {
            if (entrance.getName().equals(name))
                return entrance;
        }
        return null;
    }

    public AdRequester getRequester() {
        // The cast assumes that "ad_module" is registered as an AdEngine.
        return ((AdEngine) SdkContext.getInstance().getModule("ad_module")).getRequesterManager().getRequester(this);
    }
}
