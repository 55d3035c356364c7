/*
 * Sends analytics events for the floating bubble and its exit confirmation. Each report method
 * builds a small Gson JsonObject payload and passes it, with an event name, to postEventSimple,
 * which queues sendEvent on TaskExecutor. sendEvent looks up the operation, page and target fields
 * for that name in the ChatbotEventLoader and wraps them with the payload into an AnalyticsEvent2.
 * It then passes either the raw payload to a TrackListener or the full event to the ReactEventSink
 * obtained from ServiceLocator. The class is used as a lazily created singleton, and init must run
 * with a Context before events are sent, because init creates the loader that sendEvent reads.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity;

/**
 * 数据埋点
 */
public class FloatingBubbleTracker2 {
    /**
     * Log tag used when a queued event fails.
     */
    public static final String TAG = "kq1";

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    public static volatile FloatingBubbleTracker2 instance;
    public static final String BUBBLE_IMPRESSION = "shopee_assistant_floating_bubble_impression";
    public static final String BUBBLE_CLICK = "shopee_assistant_floating_bubble_click";
    public static final String BUBBLE_CLOSE_CLICK = "shopee_assistant_floating_bubble_close_click";
    public static final String VIEW_EXIT_CONFIRMATION = "shopee_assistant_floating_bubble_exit_confirmation_view";
    public static final String EXIT_CONFIRMATION_EXIT_CLICK = "shopee_assistant_floating_bubble_exit_confirmation_exit_click";
    public static final String EXIT_CONFIRMATION_CONFIRM_CLICK = "shopee_assistant_floating_bubble_exit_confirmation_confirm_click";
    public static final String EXIT_CONFIRMATION_CANCEL_CLICK = "shopee_assistant_floating_bubble_exit_confirmation_cancel_click";
    public static final String ACTION_GET_FLOATING_ACCESS = "shopee_assistant_action_get_floating_access";
    public static final String ACTION_GET_FLOATING_END = "shopee_assistant_action_get_floating_end";

    /**
     * Assigned only by init; until then it is null, and every send fails inside the background
     * task.
     */
    public ChatbotEventLoader entityLoader;
    /**
     * When non-null, sendEvent gives it the payload JSON and skips the ReactEventSink.
     */
    public TrackListener trackerProvider;


    /**
     * The outer null check avoids taking the class lock once the instance exists. The inner check
     * stops two racing threads from each creating an instance.
     */
    public static FloatingBubbleTracker2 getInstance() {
        if (instance == null) {
            synchronized (FloatingBubbleTracker2.class) {
                if (instance == null) {
                    instance = new FloatingBubbleTracker2();
                }
            }
        }
        return instance;
    }


    /**
     * Operation, page and target fields come from the loader entry for eventName, while the
     * payload and usageId come from the caller. It returns null only so it fits the
     * background task of postEvent.
     */
    private Object sendEvent(String eventName, JsonObject data, int usageId) throws Exception {
        // If init has not run, or the loader yields null, this line or the getters below throw;
        // postEvent catches the exception and logs it, so the event is dropped.
        UpLoadEventEntity entity = entityLoader.loadEvent(eventName);

        AnalyticsEvent2.EventInfo eventInfo = new AnalyticsEvent2.EventInfo.EventInfoBuilder()
                .setOperation(entity.getOperation())
                .setData(data)
                .setPageSection(entity.getPage_section())
                .setPageType(entity.getPage_type())
                .setTargetType(entity.getTarget_type())
                .setUsageId(usageId)
                .build();

        // The timestamp is taken when the background task runs, not when the report method was
        // called, so queued events can carry a later time.
        AnalyticsEvent2 event =
                new AnalyticsEvent2.AnalyticsEventBuilder()
                        .setInfo(eventInfo)
                        .setEventType("v3")
                        .setSource("android")
                        .setTimestamp(System.currentTimeMillis())
                        .build();

        // With a provider set, only the raw data JSON goes to it.
        if (trackerProvider != null) {
            trackerProvider.onTrack(JsonDefaults.gson.toJson(data));
            return null;
        }
        // The sink is looked up on every send rather than cached in a field.
        ReactEventSink eventSink = ServiceLocator.INSTANCE.getService(ReactEventSink.class);
        eventSink.onEvent(event);

        return null;
    }


    /**
     * The only report method whose payload holds a boolean instead of session strings.
     */
    public void reportFloatingAccess(final boolean has_access) {
        JsonObject data = new JsonObject();
        data.addProperty("has_access", has_access);

        postEventSimple(ACTION_GET_FLOATING_ACCESS, data);
    }

    public void reportFloatingEnd(String session_id, String end_by) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session_id);
        data.addProperty("end_by", end_by);

        postEventSimple(ACTION_GET_FLOATING_END, data);
    }


    public void reportExitConfirmationCancel(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session_id);
        data.addProperty("session_status", session_status);


        postEventSimple(EXIT_CONFIRMATION_CANCEL_CLICK, data);
    }

    public void reportExitConfirmationExit(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session_id);
        data.addProperty("session_status", session_status);


        postEventSimple(EXIT_CONFIRMATION_EXIT_CLICK, data);
    }

    public void reportExitConfirmationConfirm(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session_id);
        data.addProperty("session_status", session_status);


        postEventSimple(EXIT_CONFIRMATION_CONFIRM_CLICK, data);
    }

    public void reportExitConfirmationView(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session_id);
        data.addProperty("session_status", session_status);


        postEventSimple(VIEW_EXIT_CONFIRMATION, data);
    }

    /**
     * Bubble events key the session as live_chat_session_id and status, while the
     * exit-confirmation events use session_id and session_status.
     */
    public void reportBubbleClick(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("live_chat_session_id", session_id);
        data.addProperty("status", session_status);

        postEventSimple(BUBBLE_CLICK, data);
    }

    public void reportBubbleClose(String session_id, String session_status) {
        JsonObject data = new JsonObject();
        data.addProperty("live_chat_session_id", session_id);
        data.addProperty("status", session_status);

        postEventSimple(BUBBLE_CLOSE_CLICK, data);
    }

    public void reportBubbleImpression(String session_id, String session_status) {
        JsonObject object = new JsonObject();
        object.addProperty("live_chat_session_id", session_id);
        object.addProperty("status", session_status);

        // The impression payload nests the session object in a one-element array, giving
        // {"viewed_objects":[{"live_chat_session_id":...,"status":...}]}.
        JsonArray viewed_objects = new JsonArray();
        viewed_objects.add(object);

        JsonObject data = new JsonObject();
        data.add("viewed_objects", viewed_objects);

        postEventSimple(BUBBLE_IMPRESSION, data);
    }

    /**
     * Returns at once; the send happens later on the TaskExecutor, and the caller never learns
     * whether it succeeded.
     */
    public final void postEvent(final String eventName, final int usageId, final JsonObject data) {
        // sendEvent is deferred to TaskExecutor, and the final parameters are what the lambda
        // captures.
        TaskExecutor.getInstance().execute(() -> {
            try {
                sendEvent(eventName, data, usageId);
            } catch (Exception e) {
                // Any Exception, including a NullPointerException from a missing loader, is logged
                // under TAG and swallowed.
                AdapterCore.getLogHandler().e(TAG, "postEvent: " + e);
            }
        });
    }

    /**
     * Every report method goes through here, so their events always carry usageId 0.
     */
    public final void postEventSimple(String eventName, JsonObject data) {
        postEvent(eventName, 0, data);
    }


    /**
     * Passing null sends later events to the ReactEventSink again.
     */
    public void setTrackerProvider(TrackListener trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public interface TrackListener {
        void onTrack(String json);
    }

    /**
     * Must be called before the first report; a second call replaces the loader.
     */
    public void init(Context context) {
        entityLoader = new ChatbotEventLoader(context);
    }
}
