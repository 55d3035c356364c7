/*
 * Sends tracking events through one lazily built, process-wide tracker client. A context must be
 * stored first, through setContext or createTrackingModule. Until then, every report call only
 * logs a message and drops its input. The report methods build the tracker on first use and catch
 * any exception from sending, logging it instead of throwing. reportNow and reportWithTimestamp
 * build an Event from a header filled by buildHeader plus the event string's bytes.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.sz.ssztracking.rn.SSZRNTrackingEventModule;
import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Message;

import java.util.List;

import okio.ByteString;

public class SSZTrackerUtil {

    /**
     * Shared by all calls. The report methods check it as their "initialised" flag, and
     * buildHeader uses it to read the network status.
     */
    public static Context appContext;
    /**
     * Volatile so the unsynchronized first check in initTracker sees a fully built client
     * published by another thread.
     */
    public static volatile SzTrackerClient tracker;

    /**
     * Stores the application context rather than the one passed in. A null argument leaves any
     * earlier value in place.
     */
    public static void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Registers the React context as the tracking context before creating the module, so reports
     * from the module can go out immediately.
     */
    public static SSZRNTrackingEventModule createTrackingModule(@NonNull ReactApplicationContext context) {
        setContext(context);
        return new SSZRNTrackingEventModule(context);
    }

    /**
     * A failure while sending is logged and not rethrown, so callers never see tracking errors.
     */
    public static void report(Message build) {
        if (appContext != null && build != null) {
            initTracker();
            try {
                tracker.send(build);
            } catch (Exception e) {
                Logger9.logException(e, "report sz tracking failed.");
            }
        } else {
            Logger9.logMessage("SSZTracker has not been init yet or message is null!");
        }
    }

    public static void reportList(List<Message> messageList) {
        if (appContext != null && messageList != null) {
            initTracker();
            try {
                tracker.sendAll(messageList);
            } catch (Exception e) {
                Logger9.logException(e, "report sz tracking messageList failed.");
            }
        } else {
            Logger9.logMessage("SSZTracker has not been init yet or messageList is null!");
        }
    }

    /**
     * Passes a timestamp of 0, which buildHeader replaces with the current time.
     */
    public static void reportNow(int sceneId, int id, String event) {
        SSZTrackerUtil.reportWithTimestamp(sceneId, id, 0, event);
    }

    public static void reportWithTimestamp(int sceneId, int id, long timestamp, String event) {
        if (appContext == null) {
            Logger9.logMessage("SSZTracker has not been init yet!");
            return;
        }

        initTracker();

        try {
            // A fresh header config with defaults is built for every event, so header values
            // reflect the state at send time.
            Header header = SSZTrackerUtil.buildHeader(new TrackerHeaderConfig.Builder().loadDefaults().build(), id, sceneId, timestamp);

            // A null event makes getBytes throw NullPointerException, and the catch below logs it.
            Event eventBody = new Event.Builder()
                    .header(header)
                    .body(ByteString.of(event.getBytes()))
                    .build();
            tracker.send(eventBody);
        } catch (Exception e) {
            Logger9.logException(e, "report sz tracking failed.");
        }
    }

    /**
     * A timestamp of 0 or -5 becomes System.currentTimeMillis(), while 1700 is kept as given.
     * Every other field comes from the config, except the network status, which is read from the
     * stored context.
     */
    public static Header buildHeader(@NonNull TrackerHeaderConfig configInfoInterface, int id, int sceneId, long timestamp) {
        // a non-positive timestamp means "now"
        long curTime = timestamp <= 0 ? System.currentTimeMillis() : timestamp;
        return new Header.Builder()
                .id(id)
                .scene_id(sceneId)
                .uid(configInfoInterface.getUid())
                .client_ip(configInfoInterface.getClientIp())
                .client_version(configInfoInterface.getClientVersion())
                .country(configInfoInterface.getCountry())
                .device_id(configInfoInterface.getDeviceId())
                .device_model(configInfoInterface.getDeviceModel())
                .os(configInfoInterface.getOs())
                .os_version(configInfoInterface.getOsVersion())
                .network(com.dalveren.shopeetracker.utils.NetworkUtils.getNetWorkStatus(appContext))
                .sdk_version(configInfoInterface.getSdkVersion())
                .ua(configInfoInterface.getUserAgent())
                .timestamp(curTime)
                .build();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the client exists, and the inner
     * check stops two racing threads from both building one.
     */
    public static void initTracker() {
        if (tracker == null) {
            synchronized (SSZTrackerUtil.class) {
                if (tracker == null) {
                    tracker = new TrackingReporter().buildRequest(appContext);
                }
            }
        }
    }
}
