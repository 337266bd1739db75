/*
 * A smoke run rather than a check: it starts whichever activity the manifest names with its real
 * launch intent, lets five seconds of main-looper time pass so delayed startup work can run, and
 * then prints the screen. It asserts nothing, so it fails only if startup throws.
 */
package pure.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host: launches the manifest's launcher activity and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line would
        // then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name, so the run follows whatever the manifest declares.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Started " + activity.getClass().getSimpleName() + ", showing:\n"
                + Screens.texts(activity.getWindow().getDecorView()));
    }
}
