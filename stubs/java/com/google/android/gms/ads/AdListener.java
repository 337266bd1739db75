// Stand-in for the Google Mobile Ads SDK (play-services-ads): the ad listener type an AdLoader takes.
package com.google.android.gms.ads;

/**
 * This class has no callbacks here, unlike the SDK class, which declares onAdLoaded,
 * onAdFailedToLoad and others.
 */
public abstract class AdListener {
}
