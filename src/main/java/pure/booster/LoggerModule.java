/*
 * Collects tracked events as text lines in memory. Each flush() queues send() on the single flush
 * thread. send() copies the list under its lock, posts the copy to the URL stored by setLogUrl (or
 * the bundled default), and then removes only the posted lines. trackEvent and send share the
 * list, always under that same lock.
 */
package pure.booster;

import android.content.Context;
import android.content.SharedPreferences;

import com.amisasaki.pure.booster2.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps the tracked events and posts them to the log URL, one line per event
 * (time, category, action, label, tab-separated).
 */
public class LoggerModule {
    /**
     * Flushes run one after another off the calling thread, so no two of them post the same events.
     */
    static final ExecutorService FLUSHER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "logger-flush");
            // A daemon thread does not keep the JVM alive, so a flush still queued at exit is
            // dropped rather than waited for.
            thread.setDaemon(true);
            return thread;
        }
    });

    private final SdkContext sdkContext;
    private final SharedPreferences prefs;
    private final List<String> events = new ArrayList<>();

    public LoggerModule(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        this.prefs = sdkContext.getSharedPreferences("logger_module", Context.MODE_PRIVATE);
    }

    public void trackEvent(String category, String action, String label) {
        // A null label becomes an empty last field, so every line has four tab-separated fields.
        String line = System.currentTimeMillis() + "\t" + category + "\t" + action + "\t" + (label == null ? "" : label);
        synchronized (events) {
            events.add(line);
        }
    }

    public void setLogUrl(String url) {
        // apply() writes to disk in the background but updates the stored value at once, so the
        // next send already reads the new URL.
        prefs.edit().putString("log_url", url).apply();
    }

    /**
     * Posts the events kept so far and drops them once the server takes them; on a failure they
     * stay for the next flush.
     */
    public void flush() {
        FLUSHER.execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        List<String> batch;
        synchronized (events) {
            batch = new ArrayList<>(events);
        }
        if (batch.isEmpty()) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (String line : batch) {
            body.append(line).append('\n');
        }
        RequestParams params = new RequestParams();
        params.setBody(body.toString().getBytes(Charset.forName("UTF-8")));
        params.setGzipEnabled(true);
        // The stored URL wins; the string resource is used only until setLogUrl has been called.
        String url = prefs.getString("log_url", sdkContext.getString(R.string.log_url));
        try {
            // Only a non-null result counts as taken; a null result leaves every event in place,
            // just as an exception does.
            if (new LogRequest(sdkContext, url).executeRequest(params) != null) {
                // Clearing the front by count holds because send is the only remover and runs on
                // one thread, so the first batch.size() lines are still the posted ones. With 3
                // posted and 2 tracked meanwhile, the list has 5 and 2 remain.
                synchronized (events) {
                    // Events tracked meanwhile were appended after the batch, so they stay.
                    events.subList(0, batch.size()).clear();
                }
            }
        } catch (RequestException e) {
            // kept for the next flush
        }
    }

    private static class LogRequest extends BaseRequest {
        private final String url;

        LogRequest(SdkContext sdkContext, String url) {
            super(sdkContext, "logger_module");
            this.url = url;
        }

        @Override
        protected String buildUrl() {
            return url;
        }
    }
}
