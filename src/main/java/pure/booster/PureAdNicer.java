/*
 * Receives system broadcasts and forwards the relevant ones to the ad engine as messages with id
 * msg_ad_engine_outer_ad. On each broadcast the engine is looked up from SdkContext under
 * "ad_module", and nothing happens if either one is missing. Package installs and removals become
 * PackageEvent objects. Data-cleared, user-present, daemon-alarm and connectivity broadcasts are
 * passed on as their bare action string. Screen-off is not forwarded; it may flush the logger
 * module instead.
 */
package pure.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Message;
import android.text.TextUtils;

public class PureAdNicer extends BroadcastReceiver{
    @Override public void onReceive(Context context, Intent intent) {
        // Null intents and empty actions carry nothing to route.
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        // Any exception from the lookups or handlers is caught and dropped, so onReceive returns
        // normally.
        try {
            SdkContext sdkContext = SdkContext.getInstance();
            if (sdkContext == null) return;
            // The cast expects the "ad_module" entry to be an AdEngine. Any other type throws
            // ClassCastException, which the catch below absorbs.
            AdEngine adModule = (AdEngine) sdkContext.getModule("ad_module");
            if (adModule == null) return;
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    onPackageAdded(adModule, intent);
                    break;

                case Intent.ACTION_PACKAGE_REMOVED:
                    onPackageRemoved(adModule, intent);
                    break;

                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                    sendActionMessage(adModule, action);
                    break;

                case Intent.ACTION_SCREEN_OFF:{
                    // At most once every two hours while connected: mark the time and flush the logger.
                    long now = System.currentTimeMillis();
                    if(NetworkUtils.isConnected()
                        && now - AppSettings.getInstance().getLastFlushTime()
                            > 7200000L
                        ){
                        AppSettings.getInstance().markFlushTime();
                        ((LoggerModule) sdkContext.getModule("logger_module")).flush();
                    }
                    break;
                }

                case Intent.ACTION_SCREEN_ON:
                    break;

                case Intent.ACTION_USER_PRESENT:
                    sendActionMessage(adModule, action);
                    break;

                case AdEngine.ACTION_DAEMON_ALARM:
                    sendActionMessage(adModule, action);
                    break;

                case ConnectivityManager.CONNECTIVITY_ACTION:
                    sendActionMessage(adModule, action);
                    break;
            }
        } catch (Exception e) {

        }
    }

    private void onPackageRemoved(AdEngine adModule,
        Intent intent){
        if(intent.getData() == null)
            return;
        // Package broadcasts carry a package:<name> data URI, so the scheme-specific part is the
        // package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        // Events about this app's own package are ignored.
        if (packageName != null
            && !SdkContext.getInstance().getPackageName().equals(packageName)) {
            // Removals send only the name and the action. Label, icon and install time are
            // gathered only when a package is added.
            PackageEvent event = new PackageEvent(packageName, intent.getAction());
            // obj holds a PackageEvent here, but a plain action String in sendActionMessage, both
            // under the same what id.
            Message msg = Message.obtain();
            msg.what = AdRes.id.msg_ad_engine_outer_ad;
            msg.obj = event;
            adModule.sendMessage(msg);
        }
    }

    private void onPackageAdded(AdEngine adModule,
        Intent intent){
        if(intent.getData() == null)
            return;
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null
            && !SdkContext.getInstance().getPackageName().equals(packageName)) {
            String label = PackageUtils.getAppLabel(SdkContext.getInstance(), packageName);
            Drawable icon = PackageUtils.getAppIcon(SdkContext.getInstance(), packageName);
            long installTime = PackageUtils.getInstallTime(SdkContext.getInstance(), packageName);
            PackageEvent event = new PackageEvent(packageName, label, icon, installTime, intent.getAction());
            Message msg = Message.obtain();
            msg.what = AdRes.id.msg_ad_engine_outer_ad;
            msg.obj = event;
            adModule.sendMessage(msg);
        }
    }

    /**
     * Shared route for broadcasts with no extra data: only the action string goes to the engine.
     */
    private void sendActionMessage(AdEngine adModule, String action) {
        Message msg = Message.obtain();
        msg.what = AdRes.id.msg_ad_engine_outer_ad;
        msg.obj = action;
        adModule.sendMessage(msg);
    }
}
