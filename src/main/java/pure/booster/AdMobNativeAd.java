/*
 * Wraps a native ad from the com.google.android.gms.ads classes entirely through reflection, so
 * those classes are looked up by name only at run time. load() builds an ad request and an ad
 * loader, and registers a dynamic proxy whose handler stores the loaded ad in nativeAd, sets
 * status and calls the AdLoadCallback. The getters then read the headline, body, icon, image and
 * call to action from that stored object by method name, and registerView hands it to the ad view.
 * Every reflection failure is rethrown as AdException carrying the unit id and the "am_new"
 * platform.
 */
package pure.booster;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * For Reflect UnifiedNativeAd
 * */
public class AdMobNativeAd extends NativeAdBase {

    /**
     * Loaded ad object as the SDK delivered it; null until the load handler runs, and null again
     * after destroy().
     */
    private Object nativeAd;
    private String adUnitId;
    /**
     * Called by the load handler once an ad arrives; may be null, in which case the ad is only
     * stored.
     */
    private AdLoadCallback listener;
    /**
     * Optional SDK AdListener passed to withAdListener inside load(); it must be set before load()
     * is called or it is not attached.
     */
    private Object adListener;

    public AdMobNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getHeadline() throws AdException {
        try {
            // Before an ad has loaded, nativeAd is null, and the resulting exception is rethrown
            // as AdException like any other reflection failure.
            Method method = nativeAd.getClass().getMethod("getHeadline");
            CharSequence result = (CharSequence) method.invoke(nativeAd);
            return result.toString();
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getIcon");
            Object iconObj = method.invoke(nativeAd);
            // A missing icon gives null, while a missing image list in getImageUrl gives an empty
            // string.
            if (iconObj == null) {
                return null;
            }
            Method uriMethod = iconObj.getClass().getMethod("getUri");
            return ((Uri) uriMethod.invoke(iconObj)).toString();
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getImages");
            List<?> resultList = (List<?>) method.invoke(nativeAd);
            // A null list and an empty list both fall through to the empty string.
            if (resultList != null && resultList.size() > 0) {
                // Only the first image is used.
                Object image = resultList.get(0);
                Method uriMethod = image.getClass().getMethod("getUri");
                return ((Uri) uriMethod.invoke(image)).toString();
            }
            return "";
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public String getBody() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getBody");
            CharSequence result = (CharSequence) method.invoke(nativeAd);
            return result.toString();
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public int getStarRating() throws AdException {
        return 0;
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method method = nativeAd.getClass().getMethod("getCallToAction");
            CharSequence result = (CharSequence) method.invoke(nativeAd);
            return result.toString();
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public View getAdChoicesView(Context context) throws AdException {
        return null;
    }

    @Override
    public void destroy() throws AdException {
        // Calling destroy() before any load, or a second time, does nothing.
        if (nativeAd == null) {
            return;
        }
        try {
            Method method = nativeAd.getClass().getMethod("destroy");
            method.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        } finally {
            // The references are cleared even when the SDK destroy call throws, but in that case
            // the exception skips the status update below.
            nativeAd = null;
            listener = null;
            adListener = null;
        }
        // destroyed
        status = 9006;
    }

    @Override
    public void setAdLoadCallback(AdLoadCallback listener) throws AdException {
        this.listener = listener;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    @Override
    public void registerView(View view) throws AdException {
        try {
            Class<?> adClass = Class.forName("com.google.android.gms.ads.formats.UnifiedNativeAd");
            // The view must expose a setNativeAd method whose parameter type is exactly the SDK's
            // UnifiedNativeAd class, since getMethod matches by that class.
            Method method = view.getClass().getMethod("setNativeAd", adClass);
            method.invoke(view, nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public void registerView(View view, List<View> clickableViews) throws AdException {
        // The clickable views are not passed on, so this registers exactly as the single-argument
        // form does.
        registerView(view);
    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
            Class<?> adRequestBuilderClass = Class.forName("com.google.android.gms.ads.AdRequest$Builder");
            Object adRequestBuilder = adRequestBuilderClass.getConstructor().newInstance();
            // The request is built first and then handed to loadAd as the final step.
            Object adRequest = adRequestBuilder.getClass().getMethod("build").invoke(adRequestBuilder);

            Class<?> adLoaderBuilderClass = Class.forName("com.google.android.gms.ads.AdLoader$Builder");
            // The loader gets the application context from SdkContext, not a caller's context,
            // together with this ad unit id.
            Object adLoaderBuilder = adLoaderBuilderClass.getConstructor(Context.class, String.class)
                    .newInstance(SdkContext.getAppContext(), adUnitId);

            Class<?> optionBuilderClass = Class.forName("com.google.android.gms.ads.formats.NativeAdOptions$Builder");
            Object optionBuilder = optionBuilderClass.getConstructor().newInstance();
            Method setMethod = optionBuilderClass.getMethod("setImageOrientation", int.class);
            setMethod.invoke(optionBuilder, 2);
            Object options = optionBuilderClass.getMethod("build").invoke(optionBuilder);

            // getMethod is matched against the runtime class of the built options object.
            Method withNativeAdOptionsMethod = adLoaderBuilderClass.getMethod("withNativeAdOptions", options.getClass());
            Object tempAdLoader = withNativeAdOptionsMethod.invoke(adLoaderBuilder, options);

            Class<?> listenerInterfaceClass = Class.forName("com.google.android.gms.ads.formats.UnifiedNativeAd$OnUnifiedNativeAdLoadedListener");
            // The proxy implements the SDK's loaded-ad listener interface; every call on it goes
            // to NativeAdLoadHandler, which acts only on onUnifiedNativeAdLoaded.
            Object listener = Proxy.newProxyInstance(listenerInterfaceClass.getClassLoader(),
                    new Class[] {listenerInterfaceClass},
                    new NativeAdLoadHandler());
            // getDeclaredMethod finds only methods declared by the runtime class of the builder
            // returned by the previous step, not inherited ones.
            tempAdLoader = tempAdLoader.getClass().getDeclaredMethod("forUnifiedNativeAd", listenerInterfaceClass)
                    .invoke(tempAdLoader, listener);

            if (adListener != null) {
                Class<?> adListenerClass = Class.forName("com.google.android.gms.ads.AdListener");
                tempAdLoader = tempAdLoader.getClass().getDeclaredMethod("withAdListener", adListenerClass)
                        .invoke(tempAdLoader, adListener);
            }
            Object adLoader = tempAdLoader.getClass().getMethod("build").invoke(tempAdLoader);
            // The loaded ad reaches this object only through the proxy listener's callback, not
            // through any return value here.
            adLoader.getClass().getMethod("loadAd", adRequest.getClass()).invoke(adLoader, adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(adUnitId, getPlatform(), e.getMessage());
        }
    }

    @Override
    public String getPlatform() {
        return "am_new";
    }

    /**
     * Handler behind the listener proxy; as an inner class it writes nativeAd and status on the
     * enclosing AdMobNativeAd.
     */
    class NativeAdLoadHandler implements InvocationHandler {

        private NativeAdLoadHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("onUnifiedNativeAdLoaded")) {
                // loaded
                status = 9004;
                // args[0] is the loaded ad; it is stored after the status change and before the
                // callback, so onAdLoaded already sees a usable ad.
                nativeAd = args[0];
                if (listener != null) {
                    listener.onAdLoaded(AdMobNativeAd.this);
                }
            }
            // Null is returned for every method, matching the void loaded callback.
            return null;
        }
    }
}
