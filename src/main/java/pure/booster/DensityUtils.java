/*
 * Uses system resources, so it needs no context; for example, 16 dp at density 2.625 gives 42 px.
 */
package pure.booster;

import android.content.res.Resources;

public class DensityUtils {
    /** Converts dp to pixels with the system density, rounded. */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
