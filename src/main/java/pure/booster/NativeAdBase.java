/*
 * Base for one ad network's native ad: subclasses supply the texts, images and view registration,
 * and getAdView() fills the shared layout from them. load() here only marks the ad as loading. Any
 * AdException while filling the view makes getAdView() log a warning and return null, so callers
 * must expect null.
 */
package pure.booster;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A native ad of one platform. Its view is the native ad layout filled with the ad's texts.
 */
public abstract class NativeAdBase extends ViewAd {
    public static final int STATUS_LOADING = 9003;

    protected int status;

    public abstract String getAdUnitId();

    public abstract String getPlatform();

    public abstract String getHeadline() throws AdException;

    public abstract String getBody() throws AdException;

    public abstract String getCallToAction() throws AdException;

    public abstract String getIconUrl() throws AdException;

    public abstract String getImageUrl() throws AdException;

    public abstract int getStarRating() throws AdException;

    public abstract View getAdChoicesView(Context context) throws AdException;

    public abstract void setAdLoadCallback(AdLoadCallback listener) throws AdException;

    public abstract void registerView(View view) throws AdException;

    public abstract void registerView(View view, List<View> clickableViews) throws AdException;

    public abstract void destroy() throws AdException;

    public void load() throws AdException {
        status = STATUS_LOADING;
    }

    @Override
    public View getAdView() {
        // Inflated without a parent, so root layout attributes that need a parent are dropped.
        View view = LayoutInflater.from(SdkContext.getAppContext()).inflate(AdRes.layout.adv_native_ad, null);
        try {
            ((TextView) view.findViewById(AdRes.id.tv_ad_headline)).setText(getHeadline());
            ((TextView) view.findViewById(AdRes.id.tv_ad_body)).setText(getBody());
            ((TextView) view.findViewById(AdRes.id.tv_ad_call_to_action)).setText(getCallToAction());
            // Registration happens only after all three texts were read without error; a view
            // filled halfway is thrown away.
            registerView(view);
            return view;
        } catch (AdException e) {
            Log.w("NativeAdBase", e.getMessage());
            return null;
        }
    }
}
