/*
 * Each entrance's requester creates an AdMobNativeAd named after the entrance and registers itself
 * as that ad's load callback. Pages then check getAd for the delivered ad.
 */
package pure.booster;

import android.util.Log;

/**
 * Loads a native ad for its entrance as soon as it is made and keeps the last one loaded.
 */
public class AdRequester implements AdLoadCallback {
    protected final AdEntrance entrance;
    private BaseAd ad;

    public AdRequester(AdEntrance entrance) {
        this.entrance = entrance;
        // request runs from the constructor, so an override in a subclass runs before that
        // subclass's own fields are set.
        request();
    }

    protected void request() {
        NativeAdBase nativeAd = new AdMobNativeAd(entrance.getName());
        try {
            nativeAd.setAdLoadCallback(this);
            nativeAd.load();
        } catch (AdException e) {
            Log.w("AdRequester", e.getMessage());
        }
    }

    @Override
    public void onAdLoaded(NativeAdBase ad) {
        this.ad = ad;
    }

    /**
     * The loaded ad, or null while none has loaded.
     */
    public BaseAd getAd() {
        return ad;
    }
}
