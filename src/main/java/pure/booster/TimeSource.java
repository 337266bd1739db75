/*
 * Supplies wall-clock and elapsed milliseconds; DEFAULT_SOURCE is one shared DefaultTimeSource
 * instance.
 */
package pure.booster;

import android.support.annotation.RestrictTo;

import static android.support.annotation.RestrictTo.Scope.LIBRARY;

@RestrictTo(LIBRARY)
public interface TimeSource {
    TimeSource DEFAULT_SOURCE = new DefaultTimeSource();

    long getWallClockMillis();

    long getElapsedMillis();
}
