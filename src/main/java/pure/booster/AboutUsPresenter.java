/*
 * Looks up this package's version name through the application's package manager, for the about
 * page.
 */
package pure.booster;

import android.content.pm.PackageManager;

public class AboutUsPresenter extends BasePresenter<AboutUsController> {

    public AboutUsPresenter(BasePageActivity activity) {
        super(activity.application);
    }

    public String getVersionName() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The controller then receives null and passes it into its format string as is.
            return null;
        }
    }
}
