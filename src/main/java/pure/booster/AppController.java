/*
 * Base Application that creates the session and the device monitor in onCreate. It sends each
 * tracked event both to the local log and to the SDK's "logger_module".
 */
package pure.booster;

import android.app.Application;

/**
 * The application's services: session, device monitor, navigation and event tracking.
 */
public abstract class AppController extends Application {
    private static final Logger LOGGER = new Logger("AppController");
    private Session session;
    private Monitor monitor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields stay null until onCreate runs, so getters called earlier return null.
        session = new Session(this);
        monitor = new Monitor(this);
    }

    public Session getSession() {
        return session;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public Navigator getWebNavigator() {
        return session.getNavigator();
    }

    public void trackEvent(String category, String action, String label) {
        LOGGER.infof("%s %s %s", category, action, label);
        ((LoggerModule) SdkContext.getInstance().getModule("logger_module")).trackEvent(category, action, label);
    }
}
