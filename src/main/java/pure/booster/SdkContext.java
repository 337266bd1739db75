/*
 * A process-wide singleton that wraps the application context. init builds it and then registers
 * the ad and logger modules, which other code later fetches by name through getModule. It also
 * carries the SdkConfig and a random id for each instance.
 */
package pure.booster;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's view of the application: holds its modules ("ad_module", "logger_module"), its
 * config and the id of this run.
 */
public class SdkContext extends ContextWrapper {
    private static SdkContext instance;

    private final Map<String, Object> modules = new HashMap<>();
    private final SdkConfig config;
    /**
     * Each SdkContext gets its own random id, so every init that creates an instance also starts a
     * new session id.
     */
    private final String sessionId = UUID.randomUUID().toString();

    private SdkContext(Context base) {
        super(base);
        config = new SdkConfig(base);
    }

    /**
     * Creates the instance and its modules once for the given application.
     */
    public static synchronized void init(Context app) {
        // The application context is preferred so that a passed-in activity is not kept; the given
        // context is used when getApplicationContext returns null.
        Context base = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        // Calling init again with the same application does nothing. A different base context
        // replaces the singleton and builds fresh modules.
        if (instance != null && instance.getBaseContext() == base)
            return;
        SdkContext sdkContext = new SdkContext(base);
        // The instance is published before the modules are built, so any getInstance call made
        // while they are being constructed sees the new context.
        instance = sdkContext;
        sdkContext.modules.put("ad_module", new AdEngine(sdkContext));
        sdkContext.modules.put("logger_module", new LoggerModule(sdkContext));
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Returns null before init has run.
        return instance == null ? null : instance.getBaseContext();
    }

    public Object getModule(String name) {
        return modules.get(name);
    }

    /**
     * Builds a new DeviceInfo on every call; nothing is cached.
     */
    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(this);
    }

    public SdkConfig getConfig() {
        return config;
    }

    public String getSessionId() {
        return sessionId;
    }
}
