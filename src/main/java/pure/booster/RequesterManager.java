/*
 * Keeps exactly one requester per ad entrance and creates it the first time that entrance is asked
 * for; the APP_OUTER_AD entrance gets an OuterAdRequester and every other entrance a plain
 * AdRequester.
 */
package pure.booster;

import java.util.EnumMap;
import java.util.Map;

/**
 * One requester per entrance, made when first asked for.
 */
public class RequesterManager {
    private final Map<AdEntrance, AdRequester> requesters = new EnumMap<>(AdEntrance.class);

    /**
     * The method is synchronized so two first calls for the same entrance cannot both create and
     * store a requester.
     */
    public synchronized AdRequester getRequester(AdEntrance entrance) {
        AdRequester requester = requesters.get(entrance);
        if (requester == null) {
            requester = entrance == AdEntrance.APP_OUTER_AD ? new OuterAdRequester(entrance) : new AdRequester(entrance);
            requesters.put(entrance, requester);
        }
        return requester;
    }
}
