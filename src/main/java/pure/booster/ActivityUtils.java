/*
 * Gives an activity's window a transparent background with no dimming, so whatever lies behind the
 * window shows through at full brightness.
 */
package pure.booster;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public class ActivityUtils {
    /** Makes the activity's window transparent and undimmed. */
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_DIM_BEHIND is a separate step because a transparent background alone does
        // not remove the dim layer.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
