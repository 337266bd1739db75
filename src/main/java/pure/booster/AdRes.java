/*
 * Repeats the app's generated R ids, layouts and strings under AdRes, so ad code names them in one
 * place; each constant equals its R value.
 */
package pure.booster;

import com.amisasaki.pure.booster2.R;

/**
 * The ad layer's resources, as the ad classes name them.
 */
public class AdRes {
    public static class id {
        /**
         * AdEngine compares incoming message what codes against this id, so senders must use this
         * same value.
         */
        public static final int msg_ad_engine_outer_ad = R.id.msg_ad_engine_outer_ad;
        public static final int tv_recommend_title = R.id.tv_recommend_title;
        public static final int tv_close = R.id.tv_close;
        public static final int root = R.id.root;
        public static final int layout_ad_container = R.id.layout_ad_container;
        public static final int tv_ad_headline = R.id.tv_ad_headline;
        public static final int tv_ad_body = R.id.tv_ad_body;
        public static final int tv_ad_call_to_action = R.id.tv_ad_call_to_action;
    }

    public static class layout {
        /**
         * Layout of the screen that PureBannerView2 may show for the interstitial result ad.
         */
        public static final int adv_banner_to_interstitial = R.layout.adv_banner_to_interstitial;
        public static final int adv_native_ad = R.layout.adv_native_ad;
    }

    public static class string {
        public static final int ad_user_recommend = R.string.ad_user_recommend;
        public static final int ad_close = R.string.ad_close;
    }
}
