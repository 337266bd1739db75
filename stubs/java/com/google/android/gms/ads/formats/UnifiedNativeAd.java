// Stand-in for the Google Mobile Ads SDK (play-services-ads): a loaded native ad.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.List;

/**
 * Concrete here with a public constructor; the SDK's class is abstract.
 */
public class UnifiedNativeAd {
    private CharSequence headline;
    private CharSequence body;
    private CharSequence callToAction;
    private Image icon;
    private List<Image> images;

    public UnifiedNativeAd(CharSequence headline, CharSequence body, CharSequence callToAction, Image icon,
            List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    /** Drops the ad's content. */
    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        icon = null;
        images = null;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /**
     * Holds only a URI; the SDK's Image also gives a drawable and a scale.
     */
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
