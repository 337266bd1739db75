package pure.booster;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Receives log entries written through Logger.
 */
public interface LogSink {
    /**
     * Called for each entry a Logger writes. t is null when no throwable accompanies the entry.
     */
    void println(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable t);
}
