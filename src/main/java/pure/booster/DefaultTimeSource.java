/*
 * Wall time can jump when the clock is changed, while elapsed time counts steadily from boot,
 * sleep included.
 */
package pure.booster;

import android.os.SystemClock;

/**
 * The device clocks: wall time and the time since boot.
 */
class DefaultTimeSource implements TimeSource {
    @Override
    public long getWallClockMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long getElapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
