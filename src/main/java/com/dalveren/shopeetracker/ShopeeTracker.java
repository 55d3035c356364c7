package com.dalveren.shopeetracker;

import android.content.Context;

import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.manager.ExecutorsManager;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.utils.ExceptionHandler;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.TrackLogger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/** The tracker: settings from its Builder, meta, HTTP client, and the timer that sends waiting events. */
public class ShopeeTracker {
    private static final long SEND_PERIOD_SECONDS = 10;
    private static volatile ShopeeTracker instance;

    private final Context context;
    private final String trackingUrlV2;
    private final boolean enabled;
    private final int validateDuration;
    private final ExceptionHandler handler;
    private final long startTime = System.currentTimeMillis();
    private TrackLogger trackLogger;
    private Supplier<TrackingMeta> trackingMetaFunction;
    private ShopeeTrackerConfigInterface configInstance;
    private OkHttpClient httpClient;
    private ScheduledFuture<?> sendTask;
    private volatile boolean foreground;

    private ShopeeTracker(Builder b) {
        context = b.context.getApplicationContext() != null ? b.context.getApplicationContext() : b.context;
        trackingUrlV2 = b.trackingUrlV2;
        enabled = b.enabled;
        validateDuration = b.validateDuration;
        handler = b.handler;
    }

    public static synchronized void initialize(Builder builder) {
        instance = new ShopeeTracker(builder);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static ShopeeTracker getInstance() {
        return instance;
    }

    public Context getContext() { return context; }
    public String getTrackingUrlV2() { return trackingUrlV2; }
    public boolean isEnabled() { return enabled; }
    public ExceptionHandler getHandler() { return handler; }
    public TrackLogger getTrackLogger() { return trackLogger; }
    public void setTrackLogger(TrackLogger trackLogger) { this.trackLogger = trackLogger; }
    public void setTrackingMetaFunction(Supplier<TrackingMeta> f) { trackingMetaFunction = f; }
    public TrackingMeta getTrackingMeta() { return trackingMetaFunction == null ? null : trackingMetaFunction.get(); }
    public ShopeeTrackerConfigInterface getConfigInstance() { return configInstance; }
    public void setConfigInstance(ShopeeTrackerConfigInterface c) { configInstance = c; }
    public OkHttpClient getHttpClient() { return httpClient; }
    public void setHttpClient(OkHttpClient httpClient) { this.httpClient = httpClient; }

    /** v3 events are read back for checking during the first validateDuration minutes after start. */
    public boolean isEnableReadValidateData() {
        return System.currentTimeMillis() - startTime < TimeUnit.MINUTES.toMillis(validateDuration);
    }

    public void readValidateData(UserAction action) {
        Logger.debug("Validate", action.getActionData());
    }

    /** True while the app is in the foreground (the app schedules sending on foreground, stops it on background). */
    public boolean isForeground() { return foreground; }

    /** Starts (or stops) sending waiting events every 10 s. */
    public synchronized void schedule(boolean enable) {
        foreground = enable;
        if (sendTask != null) {
            sendTask.cancel(false);
            sendTask = null;
        }
        if (enable && enabled) {
            sendTask = ExecutorsManager.INSTANCE.getNetworkService().scheduleWithFixedDelay(() -> Injection.provideEventSender().sendEvents(),
                    SEND_PERIOD_SECONDS, SEND_PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public static class Builder {
        private final Context context;
        private String trackingUrlV2;
        private boolean enabled;
        private boolean monitorEnabled;
        private int validateDuration;
        private ExceptionHandler handler;

        public Builder(Context context) { this.context = context; }
        public Builder setTrackingUrlV2(String url) { trackingUrlV2 = url; return this; }
        public Builder setEnabled(boolean v) { enabled = v; return this; }
        public Builder setMonitorEnabled(boolean v) { monitorEnabled = v; return this; }
        public Builder setValidateDuration(int minutes) { validateDuration = minutes; return this; }
        public Builder setHandler(ExceptionHandler h) { handler = h; return this; }
    }
}
