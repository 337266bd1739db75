// Stand-in for the Google Mobile Ads SDK (play-services-ads): the native ad options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private final int imageOrientation;

    private NativeAdOptions(int imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    /**
     * Only image orientation is kept; the SDK's builder also sets options such as AdChoices
     * placement.
     */
    public static class Builder {
        private int imageOrientation;

        public Builder() {
        }

        public Builder setImageOrientation(int orientation) {
            imageOrientation = orientation;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(imageOrientation);
        }
    }
}
