package pure.booster;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.util.Log;

import static android.support.annotation.RestrictTo.Scope.LIBRARY;
import static android.util.Log.DEBUG;
import static android.util.Log.ERROR;
import static android.util.Log.INFO;
import static android.util.Log.WARN;

/**
 * Writes log messages to the Android Log system and forwards them to every LogSink listener.
 */
@RestrictTo(LIBRARY)
public class Logger implements LogSink {
    /**
     * Read once per call into a local, so a concurrent reassignment cannot change the array during
     * the loop.
     */
    private static volatile LogSink[] listeners = new LogSink[0];
    /**
     * Turning this off stops only the Android log output; listeners still receive entries.
     */
    private static volatile boolean logcatEnabled = true;

    protected final String tag;
    protected final boolean loggable;

    public Logger(String tag) {
        this(tag, true);
    }

    /**
     * @see #Logger(String)
     */
    public Logger(String tag, boolean loggable) {
        this.tag = tag;
        // false silences both the Android log and every listener for this instance.
        this.loggable = loggable;
    }

    /**
     * Logs {@code msg} at level {@link Log#INFO}.
     *
     * @param msg the string to log.
     */
    public void info(@NonNull String msg) {
        println(INFO, tag, msg, null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#INFO}.
     *
     * @param format the format string
     * @see java.util.Formatter
     */
    public void infof(@NonNull String format, Object... args) {
        // String.format runs before the loggable check, so a disabled logger still formats, and a
        // bad format still throws.
        println(INFO, tag, String.format(format, args), null);
    }

    /**
     * Logs {@code msg} at level {@link Log#DEBUG}.
     *
     * @param msg the string to log.
     */
    public void debug(@NonNull String msg) {
        println(DEBUG, tag, msg, null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#DEBUG}.
     *
     * @see java.util.Formatter
     */
    public void debugf(@NonNull String format, Object... args) {
        println(DEBUG, tag, String.format(format, args), null);
    }

    /**
     * Logs {@code msg} at level {@link Log#WARN}.
     *
     * @param msg the string to log.
     */
    public void warn(@NonNull String msg) {
        println(WARN, tag, msg, null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#WARN}.
     *
     * @param format the format string
     * @see java.util.Formatter
     */
    public void warnf(@NonNull String format, Object... args) {
        println(WARN, tag, String.format(format, args), null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#WARN}.
     *
     * @param t      an throwable to log.
     * @param format the format string.
     * @param args   the formatted args.
     */
    public void warnWithCause(@NonNull Throwable t, @NonNull String format, Object... args) {
        println(WARN, tag, String.format(format, args), t);
    }

    /**
     * Logs {@code t} at level {@link Log#ERROR}.
     *
     * @param t an throwable to log.
     */
    public void error(@NonNull Throwable t) {
        String message = t.getMessage();
        if (message == null) {
            // A throwable without a message logs the fixed text "empty message".
            message = "empty message";
        }
        println(ERROR, tag, message, t);
    }

    /**
     * Variant shortcut of {@link #error(Throwable)} to output a message instead Throwable.
     *
     * @param msg the string to log.
     * @see #error(Throwable)
     */
    public void logError(@NonNull String msg) {
        println(ERROR, tag, msg, null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#ERROR}.
     *
     * @param format the format string
     * @see java.util.Formatter
     */
    public void logErrorf(@NonNull String format, Object... args) {
        println(ERROR, tag, String.format(format, args), null);
    }

    /**
     * Logs {@code format, args} at level {@link Log#ERROR}.
     *
     * @param t      an throwable to log.
     * @param format the format string.
     * @param args   the formatted args.
     */
    public void logErrorWithCause(@NonNull Throwable t, @NonNull String format, Object... args) {
        println(ERROR, tag, String.format(format, args), t);
    }

    @Override
    public void println(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable t) {
        if (!loggable)
            return;

        if (logcatEnabled) {
            // The stack trace is appended only to the Android log text. Listeners get the message
            // and the throwable separately.
            Log.println(level, tag, message + (t == null ? "" : '\n' + Log.getStackTraceString(t)));
        }
        LogSink[] tempListeners = listeners;
        if (tempListeners.length > 0) {
            for (LogSink listener : tempListeners) {
                // Null slots in the array are skipped.
                if (listener == null)
                    continue;
                listener.println(level, tag, message, t);
            }
        }
    }
}
