// Stand-in for the Google Mobile Ads SDK (play-services-ads): the ad request AdMobNativeAd builds.
package com.google.android.gms.ads;

/**
 * Carries no keywords, targeting or extras, unlike the SDK's AdRequest.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
