/*
 * Checks once, when the class is initialised, whether pure.booster.z can be loaded, then returns
 * that cached answer.
 */
package pure.booster;

import android.support.annotation.RestrictTo;

import static android.support.annotation.RestrictTo.Scope.LIBRARY;

@RestrictTo(LIBRARY)
final class ZClassDetector {
    private static final boolean zClassPresent = classPresent("pure.booster.z");

    private static boolean classPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isZClassPresent() {
        return zClassPresent;
    }
}
