/*
 * Holds which route is visible, the field that Module.show() writes and Module.isVisible() reads,
 * and starts the app's activities. navigate() first shows the route's module; for the left-swipe
 * web route it also opens the weather address in a viewer. The static helpers pass the target in
 * extras: "type" picks the boost tool and "feature" picks a PureAutoOptActivity page.
 */
package pure.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amisasaki.pure.booster2.R;

/**
 * Shows routes and opens the app's pages.
 */
public class Navigator {
    private final Context context;
    /**
     * Package-private, so Module and PureMainActivity set it directly; null means no route is
     * visible.
     */
    Route visible;

    public Navigator(Context context) {
        this.context = context;
    }

    public void navigate(Route route) {
        route.getModule().show();
        if (route == Route.LEFT_SWIPE_WEB) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.weather_url)));
            // NEW_TASK lets the start work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public boolean isVisible(Route route) {
        return visible == route;
    }

    public static void openMemoryBooster(Activity activity, int requestCode) {
        openBoost(activity, 1, requestCode);
    }

    public static void openJunkCleaner(Activity activity, int requestCode) {
        openBoost(activity, 2, requestCode);
    }

    public static void openCpuCooler(Activity activity, int requestCode) {
        openBoost(activity, 3, requestCode);
    }

    /**
     * Type 1 is the memory booster, 2 the junk cleaner and 3 the CPU cooler; PureBatteryReceiver
     * uses the same codes. The result comes back to the activity with requestCode.
     */
    private static void openBoost(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PureBoostActivity.class).putExtra("type", type), requestCode);
    }

    public static void openBatterySaver(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PureBatteryActivity.class), requestCode);
    }

    public static void openTrigger(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PureAutoOptActivity.class).putExtra("feature", 4), requestCode);
    }

    public static void openFeature(Context context, int feature) {
        context.startActivity(new Intent(context, PureAutoOptActivity.class).putExtra("feature", feature));
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, PureAboutUsActivity.class));
    }
}
