/*
 * A forced request starts loading at once and shows only the next ad that loads, as a banner
 * marked shown in the ad engine. After that the flag is cleared, so later loads get only the base
 * handling.
 */
package pure.booster;

/**
 * The outer-ad requester: a forced request shows its ad in PureBannerView2 as soon as it loads.
 */
public class OuterAdRequester extends AdRequester {
    private boolean forceRequest;

    public OuterAdRequester(AdEntrance entrance) {
        super(entrance);
    }

    public void setForceRequest(boolean force) {
        forceRequest = force;
        if (force)
            request();
    }

    @Override
    public void onAdLoaded(NativeAdBase ad) {
        super.onAdLoaded(ad);
        if (!forceRequest)
            return;
        // Cleared before the banner starts, so a second load reaching here opens no second banner.
        forceRequest = false;
        PureBannerView2.start(SdkContext.getAppContext(), entrance.getName());
        ((AdEngine) SdkContext.getInstance().getModule("ad_module")).markShown(entrance);
    }
}
