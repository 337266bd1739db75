/*
 * Static string helpers: resource lookups through a Context or through a View's context, and an
 * emptiness check that treats null as empty.
 */
package pure.booster;

import android.content.Context;
import android.view.View;

public class StringUtils {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getString(View view, int id) {
        return view.getContext().getString(id);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
