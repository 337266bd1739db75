/*
 * Base for ad screens: subclasses set the entrance, call initWindow to go full screen, and
 * implement close.
 */
package pure.booster;

import android.app.Activity;
import android.view.WindowManager;

/**
 * A full-screen activity that shows the ad of one entrance.
 */
public abstract class BaseAdActivity extends Activity {
    protected AdEntrance entrance;

    protected void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract void close();
}
