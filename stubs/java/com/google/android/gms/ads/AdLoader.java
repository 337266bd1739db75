// Stand-in for the Google Mobile Ads SDK (play-services-ads): the native ad loader. Its ad service
// answers every request with one test ad made from the ad unit id, delivered on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;
import java.util.Locale;

public class AdLoader {
    private final String adUnitId;
    private final NativeAdOptions options;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        options = builder.options;
        listener = builder.listener;
    }

    /**
     * Never contacts the ad service, unlike the SDK: it builds a test ad from the ad unit id and
     * posts it to the main looper, and does nothing if no unified listener was set.
     */
    public void loadAd(AdRequest request) {
        if (listener == null)
            return;
        final UnifiedNativeAd ad = buildTestAd();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnifiedNativeAdLoaded(ad);
            }
        });
    }

    /**
     * "app_outer_ad" gives the headline "App Outer Ad", and so on.
     */
    private UnifiedNativeAd buildTestAd() {
        StringBuilder headline = new StringBuilder();
        for (String word : adUnitId.split("[_\\W]+")) {
            if (word.isEmpty())
                continue;
            if (headline.length() > 0)
                headline.append(' ');
            headline.append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1));
        }
        String body = "Test ad for ad unit " + adUnitId;
        String callToAction = "Open " + headline;
        Uri base = new Uri.Builder().scheme("test-ad").authority(adUnitId).build();
        Uri icon = base.buildUpon().appendPath("icon").build();
        Uri.Builder image = base.buildUpon().appendPath("image");
        if (options != null)
            image.appendQueryParameter("orientation", String.valueOf(options.getImageOrientation()));
        return new UnifiedNativeAd(headline.toString(), body, callToAction, new UnifiedNativeAd.Image(icon),
            Collections.singletonList(new UnifiedNativeAd.Image(image.build())));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAdOptions options;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Drops the listener, so it never hears of loads or failures, unlike the SDK.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
