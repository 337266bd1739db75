/*
 * Plain FrameLayout root; BaseView adds the page's own view into it.
 */
package pure.booster;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a page hands back to its activity.
 */
public class BaseController extends FrameLayout {
    public BaseController(Context context) {
        super(context);
    }
}
