/*
 * Receives a native ad once it loads; AdRequester implements it to keep the ad.
 */
package pure.booster;

public interface AdLoadCallback {
    void onAdLoaded(NativeAdBase ad);
}
