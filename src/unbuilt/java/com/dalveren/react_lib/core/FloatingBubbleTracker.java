/*
 * Reports floating-bubble analytics events. Each public report method builds a small JSON payload
 * and passes it to reportAsync, which runs track on a Bolts background thread. track takes the
 * event's operation, page section, page type and target type from UploadEventConfig. It then
 * either sends a full TrackEvent to the runtime tracking service or, when a TrackListener is set,
 * passes only the payload JSON to it. init must run before any report, because track reads the
 * tracker created there.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.chatbot.entity.UpLoadEventEntity;

import java.util.concurrent.Callable;

public class FloatingBubbleTracker {
   public static final String TAG = "jq1";
   public static final String EVENT_GET_FLOATING_ACCESS = "shopee_assistant_action_get_floating_access";
   public static final String EVENT_BUBBLE_IMPRESSION = "shopee_assistant_floating_bubble_impression";
   public static final String EVENT_BUBBLE_CLICK = "shopee_assistant_floating_bubble_click";
   public static final String EVENT_BUBBLE_CLOSE_CLICK = "shopee_assistant_floating_bubble_close_click";
   /**
    * Volatile so that the double-checked locking in getInstance publishes a fully constructed
    * object to other threads.
    */
   public static volatile FloatingBubbleTracker instance;
   public UploadEventConfig tracker;
   /**
    * When set, replaces the tracking service for every event.
    */
   public FloatingBubbleTracker.TrackListener trackerProvider;

   public static FloatingBubbleTracker getInstance() {
      if (instance == null) {
         synchronized(FloatingBubbleTracker.class) {
            if (instance == null) {
               instance = new FloatingBubbleTracker();
            }
         }
      }

      return instance;
   }

   public void init(Context context) {
      this.tracker = new UploadEventConfig(context);
   }

   public void setTrackerProvider(FloatingBubbleTracker.TrackListener trackerProvider) {
      this.trackerProvider = trackerProvider;
   }

   public void reportGetFloatingAccess(boolean hasAccess) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("has_access", hasAccess);
      this.report(EVENT_GET_FLOATING_ACCESS, jsonObject);
   }

   /**
    * Impression payloads wrap the session object in a one-element viewed_objects array, while
    * click and close send the object directly.
    */
   public void reportBubbleImpression(String sessionId, String status) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("live_chat_session_id", sessionId);
      jsonObject.addProperty("status", status);
      JsonArray jsonArray = new JsonArray();
      jsonArray.add(jsonObject);
      JsonObject callImpressionData = new JsonObject();
      callImpressionData.add("viewed_objects", jsonArray);
      this.report(EVENT_BUBBLE_IMPRESSION, callImpressionData);
   }

   public void reportBubbleClick(String sessionId, String status) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("live_chat_session_id", sessionId);
      jsonObject.addProperty("status", status);
      this.report(EVENT_BUBBLE_CLICK, jsonObject);
   }

   public void reportBubbleClose(String sessionId, String status) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("live_chat_session_id", sessionId);
      jsonObject.addProperty("status", status);
      this.report(EVENT_BUBBLE_CLOSE_CLICK, jsonObject);
   }

   /**
    * usageId is always 0 on this path.
    */
   public final void report(String key, JsonObject jsonData) {
      this.reportAsync(key, 0, jsonData);
   }

   /**
    * The Task returned by callInBackground is not kept, so an exception thrown by track stays
    * inside that Task and reaches no caller.
    */
   public final void reportAsync(final String key, final int usageId, final JsonObject jsonData) {
      Task.callInBackground(new Callable<Object>() {
         @Override
         public Object call() throws Exception {
            return FloatingBubbleTracker.this.track(key, jsonData, usageId);
         }
      });
   }

   private Object track(String key, JsonObject jsonData, int usageId) throws Exception {
      UpLoadEventEntity upLoadEventEntity = this.tracker.getEventEntity(key);
      TrackEvent.TrackEventPayload trackEventPayload = new TrackEvent.TrackEventPayload.TrackEventPayloadBuilder().operation(upLoadEventEntity.getOperation()).data(jsonData).pageSection(upLoadEventEntity.getPage_section()).pageType(upLoadEventEntity.getPage_type()).targetType(upLoadEventEntity.getTarget_type()).usageId(usageId).build();
      // Each event is tagged with version v3, platform android and the current wall-clock time in
      // milliseconds.
      TrackEvent trackEvent = new TrackEvent.TrackEventBuilder().payload(trackEventPayload).version("v3").platform("android").timestamp(System.currentTimeMillis()).build();
      if (this.trackerProvider == null) {
         RuntimeRegistry.getInstance().getTrackingService().track(trackEvent);
      } else {
         // Only jsonData reaches the listener; the operation and page fields gathered above are
         // left out.
         this.trackerProvider.onTrack(JsonDefaults.gson.toJson(jsonData));
      }

      return null;
   }

   public interface TrackListener {
      void onTrack(String json);
   }
}
