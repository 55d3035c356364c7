/*
 * Turns taps, page views and impressions from the media capture, edit, library, template and music
 * screens into analytics events, and hands them to a tracker on a background thread. Most
 * NativeEventSink methods build a Gson JsonObject, stamp it with business_id and job_id through
 * addCommonParams, and then take one of two paths. Either they fill an SSZMediaTrackEventEntity
 * with page type, section, operation and target and call sendTrackEvent, or they pass an event
 * name to sendTrackEventByName, which looks those four values up in MediaSdkEventRegistry. Many
 * impression events put their fields in a one-element viewed_objects array, while click, view and
 * action events keep them flat. Both send paths wrap the payload in the same AnalyticsEvent2
 * envelope, with event type "v3", source "android" and a timestamp. The only instance state is a
 * Context and an optional global config.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import bolts.Continuation;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.BeautyInfo;
import com.dalveren.sz.mediasdk.external.SSZMediaTrackEventEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class MediaTrackReporter implements NativeEventSink {
   /**
    * Set only by the two-argument constructor; it stays null when an instance is built from a
    * Context alone.
    */
   public SSZMediaGlobalConfig globalConfig;
   /**
    * Passed as the first argument of every send call. The by-name path hands it to
    * MediaSdkEventRegistry.getInstance, so events sent by name depend on it.
    */
   public Context context;

   /**
    * Stores both references exactly as given, with no checks, so a null config or context is kept
    * as null.
    */
   public MediaTrackReporter(SSZMediaGlobalConfig config, Context context) {
      globalConfig = config;
      this.context = context;
   }

   /**
    * Leaves globalConfig null; only the Context is stored.
    */
   public MediaTrackReporter(Context context) {
      this.context = context;
   }

   /**
    * Writes into whatever object it is given, not necessarily the top-level payload. Impression
    * methods call it on the inner viewed_objects entry, so the ids end up inside that entry. Any
    * later addProperty with business_id or job_id on the same object replaces the value instead of
    * adding a second key.
    */
   public final void addCommonParams(JsonObject params, String sessionId) {
      // business_id is whatever AuthorizationRegistry returns for this session id, and job_id is
      // the session id itself. Gson stores a null String as JSON null, so a null sessionId still
      // produces a job_id key.
      params.addProperty(BUSINESS_ID, AuthorizationRegistry.getBusinessId(sessionId));
      params.addProperty(JOB_ID, sessionId);
      onAddCommonParams(params);
   }

   // Hook for extra common parameters; adds nothing.
   public final void onAddCommonParams(JsonObject params) {
   }

   public final boolean isNonEmpty(String param) {
      // Treats null and "" alike and returns true only for a string of at least one character.
      // This is the same test as !TextUtils.isEmpty, and methods below use the two forms side by
      // side.
      return param != null && param.length() != 0;
   }

   // -1 marks an unset value.
   public final boolean isSegmentValid(int number) {
      // Only -1 is filtered out; 0 and other negatives such as -2 pass as valid and are sent. For
      // example, a segment count of -1 drops num_segments from the payload, while 0 makes
      // num_segments appear with value 0.
      return number != -1;
   }

   public final boolean hasElements(Iterable iterable) {
      // Asks only whether a first element exists, so it never walks the whole sequence. A null
      // argument throws NullPointerException when iterator() is called on it.
      return iterable.iterator().hasNext();
   }

   /**
    * Returns at once, and the event is built and delivered later on a Bolts background thread.
    * params is read only when that task runs, so a change the caller makes to it after this call
    * may show up in the sent event.
    */
   public static void sendTrackEvent(Context context, JsonObject params, SSZMediaTrackEventEntity entity) {
      // callInBackground queues the Callable on Bolts' background executor. Nothing here waits for
      // it, and its exceptions never reach the caller.
      Task.callInBackground(new Callable<Object>() {
         @Override
         public Object call() throws Exception {
            // Copies the four classification fields from the entity and attaches params as the
            // event data. Any field the caller never set on the entity goes to the builder as
            // whatever its getter returns.
            AnalyticsEvent2.EventInfo payload1 = new AnalyticsEvent2.EventInfo.EventInfoBuilder()
                    .setOperation(entity.getOperation())
                    .setData(params)
                    .setPageSection(entity.getPage_section())
                    .setPageType(entity.getPage_type())
                    .setTargetType(entity.getTarget_type())
                    .build();
            // The timestamp is taken when the background task runs, not when the caller invoked
            // sendTrackEvent, so a busy executor shifts it later.
            AnalyticsEvent2 trackEvent = new AnalyticsEvent2.AnalyticsEventBuilder()
                    .setInfo(payload1)
                    .setEventType("v3")
                    .setSource("android")
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // Delivery goes through the tracker held by RuntimeRegistry's config, using its
            // onFailure method. An exception thrown here or while building leaves the task
            // faulted.
            RuntimeRegistry.getConfig().getTracker().onFailure(trackEvent);

            // Returning null means the continuation below sees a null result for a normal run.
            return null;
         }
      }).continueWith(new Continuation<Object, Object>() {
         // Runs once the callable has finished or failed. getResult is null both for a faulted
         // task and for the null returned above, so the debug line runs only when the task carries
         // a non-null result.
         @Override
         public Object then(Task<Object> task) throws Exception {
            if (task.getResult() != null) {
                  MessageLog.logDebug("media sdk", task.getResult().toString());
            }

            return null;
         }
      });
   }

   // Looks up the page type, section, operation and target of a named event before sending it.
   public static void sendTrackEventByName(Context context, String eventName, JsonObject params) {
      // Logged on the caller's thread at warn level, before the lookup is scheduled, so the name
      // is recorded even if the lookup later fails.
      MessageLog.logWarn("media sdk", eventName);
      Task.callInBackground(new Callable<Object>() {
         @Override
         public Object call() throws Exception {
            // The registry lookup happens on the background thread, not the caller's. If getEvent
            // yields null, the getter calls below throw, the task faults and no event is sent; the
            // warn line above is then the only trace.
            SSZMediaTrackEventEntity mediaSdkTrackEventEntity = MediaSdkEventRegistry.getInstance(context).getEvent(eventName);
            AnalyticsEvent2.EventInfo payload1 = new AnalyticsEvent2.EventInfo.EventInfoBuilder()
                    .setOperation(mediaSdkTrackEventEntity.getOperation())
                    .setData(params)
                    .setPageSection(mediaSdkTrackEventEntity.getPage_section())
                    .setPageType(mediaSdkTrackEventEntity.getPage_type())
                    .setTargetType(mediaSdkTrackEventEntity.getTarget_type())
                    .build();
            // Wrapped exactly as in sendTrackEvent, so events sent by name and by entity share one
            // envelope shape.
            AnalyticsEvent2 trackEvent = new AnalyticsEvent2.AnalyticsEventBuilder()
                    .setInfo(payload1)
                    .setEventType("v3")
                    .setSource("android")
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // Same tracker call as the entity path. Failures here stay inside the task and do not
            // reach the caller.
            RuntimeRegistry.getConfig().getTracker().onFailure(trackEvent);

            return null;
         }
      }).continueWith(new Continuation<Object, Object>() {
         // Same null-result check as in sendTrackEvent; a faulted lookup or build yields null and
         // logs nothing.
         @Override
         public Object then(Task<Object> task) throws Exception {
            if (task.getResult() != null) {
                  MessageLog.logDebug("media sdk", task.getResult().toString());
            }

            return null;
         }
      });
   }

   /**
    * The strings below serve three roles in the methods that follow: JSON keys inside params (such
    * as job_id or index_number), values for the entity's page type, section, operation and target,
    * and event names for sendTrackEventByName. Several pairs hold the same text under two names,
    * such as FROM_SOURCE and FROM_SOURCE_ALT, TEMPLATE_ID and TEMPLATE_ID_ALT, BACK and
    * BACK_TARGET, or MEDIA_CREATE and MEDIA_CREATE_ALT, so either name yields the same key or
    * value.
    */
   public static final String ACTION_MEDIA_CAPTURED = "action_media_captured";
   public static final String BACK = "back";
   public static final String MEDIA_EDIT_CLICK_BACK = "media_edit_click_back";
   public static final String CANCEL = "cancel";
   public static final String TOOLS_USED = "tools_used";
   public static final String ITEMS = "items";
   public static final String MEDIA_EDIT_IMPRESSION_EDIT_TOOL = "media_edit_impression_edit_tool";
   public static final String MEDIA_EDIT_CLICK_UPLOAD = "media_edit_click_upload";
   public static final String CAPTURE_MODE = "capture_mode";
   /**
    * Event name that setIntValue resolves through MediaSdkEventRegistry, so its page and target
    * come from the registry rather than from this class.
    */
   public static final String MEDIA_EDIT_WITH_TRIM_IMPRESSION_CLOSE = "media_edit_with_trim_impression_close";
   /**
    * Key of the array that impression-style methods wrap their fields in; each such method puts
    * exactly one object in it.
    */
   public static final String VIEWED_OBJECTS = "viewed_objects";
   /**
    * Filled by addCommonParams with the session id each method receives. Some methods write it
    * again with that same id.
    */
   public static final String JOB_ID = "job_id";
   /**
    * Filled by addCommonParams from AuthorizationRegistry for the session id.
    */
   public static final String BUSINESS_ID = "business_id";
   public static final String MEDIA_TYPE = "media_type";
   public static final String IS_SELECTED = "is_selected";
   public static final String MEDIA_EDIT_ACTION_PROCESS_SUCCESS = "media_edit_action_process_success";
   public static final String MEDIA_EDIT_IMPRESSION_AUTO_TRIM_POPUP = "media_edit_impression_auto_trim_popup";
   public static final String IS_FOLDER_CHANGED = "is_folder_changed";
   public static final String VALUE_10 = "10";
   public static final String NUM_SELECTED = "num_selected";
   public static final String NUM_MEDIA = "num_media";
   /**
    * The most widely used payload key in this class. One view event nests a position under the
    * camel-case key indexNumber instead of this one.
    */
   public static final String INDEX_NUMBER = "index_number";
   public static final String FROM_SOURCE = "from_source";
   public static final String IS_BACK = "is_back";
   public static final String IS_INITIAL = "is_initial";
   public static final String CONFIRM = "confirm";
   public static final String MODE = "mode";
   public static final String VALUE_11 = "11";
   public static final String MEDIA_EDIT_CLICK_AUTO_TRIM_POPUP_CANCEL = "media_edit_click_auto_trim_popup_cancel";
   public static final String EDIT_TOOL = "edit_tool";
   public static final String MEDIA_EDIT_CLICK_AUTO_TRIM_POPUP_CONFIRM = "media_edit_click_auto_trim_popup_confirm";
   public static final String VALUE_2 = "2";
   public static final String TAB_NAME = "tab_name";
   public static final String LIBRARY_TYPE = "library_type";
   public static final String IS_HIGHLIGHTED = "is_highlighted";
   public static final String TEXT_COLOR = "text_color";
   public static final String IS_COLOR_CHANGED = "is_color_changed";
   public static final String IS_EDITED = "is_edited";
   public static final String VIDEO_CAPTURE_DURATION = "video_capture_duration";
   public static final String MEDIA_EDIT = "media_edit";
   public static final String MEDIA_EDIT_WITH_TRIM_IMPRESSION_SAVE = "media_edit_with_trim_impression_save";
   public static final String MEDIA_EDIT_WITH_TRIM_VIEW = "media_edit_with_trim_view";
   public static final String VIDEO_MAX_DURATION = "video_max_duration";
   public static final String FROM_SOURCE_ALT = "from_source";
   public static final String TEMPLATE_ID = "template_id";
   public static final String IS_ROTATED = "is_rotated";
   public static final String TOOL_TYPE = "tool_type";
   public static final String NEW_MODE = "new_mode";
   public static final String ACTION_TYPE = "action_type";
   public static final String MEDIA_LIBRARY_VIEW = "media_library_view";
   public static final String MEDIA_CREATE_VIEW = "media_create_view";
   public static final String GIVE_UP_EDIT_POPUP = "give_up_edit_popup";
   public static final String MEDIA_LIBRARY_CLICK_CHOOSE_LIBRARY = "media_library_click_choose_library";
   /**
    * Key of the nested object that carries the is_back and is_initial flags in view events.
    */
   public static final String VIEW_COMMON = "view_common";
   public static final String IS_MEDIA_SELECTED = "is_media_selected";
   public static final String STOPPED_VIDEO = "stopped_video";
   public static final String TEMPLATE_ID_ALT = "template_id";
   /**
    * Event name sent by notifyStringPair through the registry lookup path.
    */
   public static final String MEDIA_CREATE_IMPRESSION_MODE_CHANGE = "media_create_impression_mode_change";
   public static final String PLAYED_VIDEO = "played_video";
   /**
    * Event name sent by sendTextTriple; its fields go inside viewed_objects.
    */
   public static final String MEDIA_LIBRARY_IMPRESSION_TAB = "media_library_impression_tab";
   public static final String TOOL_TOGGLE = "tool_toggle";
   /**
    * Payload key for list positions in the sticker and music events.
    */
   public static final String POSITION = "position";
   public static final String ADJUSTED_TRIMMER = "adjusted_trimmer";
   public static final String TEMPLATE_MEDIA_LOCATION = "template_media_location";
   public static final String IS_MOVED = "is_moved";
   public static final String MOVED_FOCUS_FRAME = "moved_focus_frame";
   public static final String IS_RESIZED = "is_resized";
   public static final String MEDIA_CREATE = "media_create";
   public static final String MEDIA_LIBRARY_CLICK_MEDIA = "media_library_click_media";
   public static final String MEDIA_LIBRARY_CLICK_SELECT_MEDIA = "media_library_click_select_media";
   public static final String MEDIA_CREATE_CLICK_CAPTURE = "media_create_click_capture";
   public static final String STICKER_ID = "sticker_id";
   public static final String MEDIA_TEMPLATE_PREVIEW = "media_template_preview";
   public static final String MEDIA_TEMPLATE_TRIM = "media_template_trim";
   /**
    * Target type of the capture click sent by sendPayloadEvent.
    */
   public static final String CAPTURE = "capture";
   public static final String MEDIA_CREATE_CLICK_SWITCH_CAMERA = "media_create_click_switch_camera";
   public static final String IS_ROTATED_CAPTURE = "is_rotated";
   /**
    * Same text as IS_MOVED, so either name writes the same key.
    */
   public static final String IS_MOVED_ALT = "is_moved";
   public static final String MEDIA_CREATE_CLICK_OPEN_MEDIA_LIBRARY = "media_create_click_open_media_library";
   public static final String MEDIA_CREATE_CLICK_FLASH = "media_create_click_flash";
   public static final String MEDIA_CREATE_CLICK_CLOSE = "media_create_click_close";
   public static final String SWITCH_CAMERA = "switch_camera";
   public static final String MOVED_SLIDER = "moved_slider";
   public static final String MEDIA_CREATE_ACTION_MEDIA_CAPTURED = "media_create_action_media_captured";
   public static final String OPEN_MEDIA_LIBRARY = "open_media_library";
   public static final String MEDIA_CREATE_CLICK_CHANGE_MODE = "media_create_click_change_mode";
   public static final String FLASH = "flash";
   public static final String MEDIA_CREATE_ACTION_SWIPE = "media_create_action_swipe";
   /**
    * Event name for the library's next click; emitArrayName sends it with the selected media
    * array.
    */
   public static final String MEDIA_LIBRARY_CLICK_NEXT = "media_library_click_next";
   public static final String IS_RESIZED_ALT = "is_resized";
   public static final String MEDIA_FULL_SCREEN_VIEW = "media_full_screen_view";
   public static final String PROCESS_CONFIG = "process_config";
   public static final String TEXT_CONTENT = "text_content";
   public static final String MEDIA_SCALE = "media_scale";
   public static final String MEDIA_EDIT_WITH_TRIM = "media_edit_with_trim";
   public static final String MEDIA_FULL_SCREEN_CLICK_BACK = "media_full_screen_click_back";
   /**
    * Operation value for impression events, which mostly carry their fields inside viewed_objects.
    */
   public static final String IMPRESSION = "impression";
   public static final String MEDIA_LIBRARY_CLICK_SELECTED_MEDIA_BAR = "media_library_click_selected_media_bar";
   public static final String PROCESS_MEDIA = "process_media";
   public static final String CLOSE = "close";
   public static final String MEDIA_LIBRARY_CLICK_SELECTED_MEDIA_BAR_UNSELECT = "media_library_click_selected_media_bar_unselect";
   public static final String UPLOAD_CONFIG = "upload_config";
   public static final String NUM_SEGMENTS = "num_segments";
   /**
    * Operation value for click events. Some methods write the literal "click" instead, which gives
    * the same result.
    */
   public static final String CLICK = "click";
   public static final String NEXT = "next";
   public static final String MEDIA_LIBRARY_CLICK_EXIT = "media_library_click_exit";
   public static final String ACTION_EDIT_TEMPLATE_MEDIA = "action_edit_template_media";
   public static final String MEDIA_FULL_SCREEN_CLICK_SELECT_MEDIA = "media_full_screen_click_select_media";
   public static final String UPLOAD_MEDIA = "upload_media";
   public static final String MEDIA_SELECTED = "media_selected";
   /**
    * Same text as BACK; methods here use this name for the target type of back clicks.
    */
   public static final String BACK_TARGET = "back";
   public static final String MEDIA_CREATE_ALT = "media_create";
   public static final String MEDIA_FULL_SCREEN_CLICK_NEXT = "media_full_screen_click_next";
   public static final String PROCESS_SUCCESS = "process_success";
   public static final String KEEP = "keep";
   public static final String DISCARD = "discard";
   public static final String START_OVER = "start_over";
   /**
    * Same text as CANCEL; setNamedAmount uses this name for its target type.
    */
   public static final String CANCEL_TARGET = "cancel";
   public static final String TOAST_VIDEO_FULL = "toast_video_full";
   public static final String DELETE = "delete";
   public static final String TEMPLATE_MEDIA = "template_media";
   public static final String MEDIA_TEMPLATE = "media_template";
   public static final String SAVE = "save";
   /**
    * Page section shared by the delete-popup impression and the cancel and confirm clicks on
    * media_create.
    */
   public static final String CAPTURING_MEDIA_DELETE_POPUP = "capturing_media_delete_popup";
   /**
    * Page section shared by the start-over popup impression and its discard, cancel and start_over
    * clicks.
    */
   public static final String CAPTURING_MEDIA_START_OVER_POPUP = "capturing_media_start_over_popup";
   public static final String MEDIA_EDIT_WITH_TRIM_ACTION_EDIT_MEDIA = "media_edit_with_trim_action_edit_media";
   public static final String EXIT_TYPE = "exit_type";
   public static final String MEDIA_EDIT_VIEW = "media_edit_view";
   public static final String VIDEO_DURATION = "video_duration";
   public static final String MEDIA_EDIT_WITH_TRIM_CLICK_SAVE = "media_edit_with_trim_click_save";
   public static final String MEDIA_EDIT_CLICK_EDIT_TOOL = "media_edit_click_edit_tool";
   public static final String MAGIC_ID = "magic_id";
   public static final String MEDIA_EDIT_WITH_TRIM_CLICK_NEXT = "media_edit_with_trim_click_next";
   public static final String MEDIA_EDIT_WITH_TRIM_IMPRESSION_NEXT = "media_edit_with_trim_impression_next";
   public static final String MEDIA_EDIT_CURRENT_VIEW = "media_edit_current_view";
   public static final String MEDIA_EDIT_WITH_TRIM_IMPRESSION_BACK = "media_edit_with_trim_impression_back";
   public static final String MEDIA_EDIT_WITH_TRIM_CLICK_CLOSE = "media_edit_with_trim_click_close";
   public static final String IS_CAPTURING = "is_capturing";
   public static final String IS_FLASH_ON = "is_flash_on";
   public static final String VIEW = "view";

   /**
    * Reports a confirm click in the give-up-edit popup of media_edit_magic. The int argument is
    * sent as index_number and the JsonArray goes under process_media; a null processConfig becomes
    * JSON null under process_config. emitArrayWithIndex sends this popup's impression, and
    * setLimit its cancel click.
    */
   @Override
   public void emitArrayEvent(String sessionId, String processConfig, JsonArray processMedia, int magicId) {
      JsonObject params = new JsonObject();
      addCommonParams(params, sessionId);
      params.addProperty(INDEX_NUMBER, magicId);
      params.addProperty(PROCESS_CONFIG, processConfig);
      params.add(PROCESS_MEDIA, processMedia);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      entity.setOperation("click");
      entity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, params, entity);
   }
   
   /**
    * Records a view of media_template_trim. view_common always holds opposite booleans: isInitial
    * true gives is_initial true and is_back false, and false gives the reverse. The int is written
    * under template_media_location, not index_number.
    */
   @Override   
   public void emitFlagEvent(String sessionId, String templateId, int indexNumber, boolean isInitial) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      jsonObject.addProperty(TEMPLATE_MEDIA_LOCATION, indexNumber);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !isInitial);
      common.addProperty(IS_INITIAL, isInitial);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_TEMPLATE_TRIM);
      entity.setOperation("view");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Emits action_media_magic_changed on media_edit_magic with media type, magic id, action type
    * and index number, all flat in the payload and all written even when null. sendQuad sends the
    * same operation without the index.
    */
   @Override   
   public void showAlertDialog(String sessionId, String mediaType, String magicId, String actionType, int indexNumber) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, sessionId);
        jsonObject.addProperty(MEDIA_TYPE, mediaType);
        jsonObject.addProperty(MAGIC_ID, magicId);
        jsonObject.addProperty(ACTION_TYPE, actionType);
        jsonObject.addProperty(INDEX_NUMBER, indexNumber);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type("media_edit_magic");
        entity.setOperation("action_media_magic_changed");
        sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a remove_magic click in the magic_panel of media_create. mode and capture_mode are
    * left out when null or empty, and video_segment_number only when it is -1; magic_id is always
    * written, as JSON null if absent. Example: ("s1", "", "photo", -1, "m7") sends business_id,
    * job_id, capture_mode and magic_id only.
    */
   @Override
   public void showStatusMessage(String sessionId, String mode, String captureMode, int segmentCount, String magicId) {
      JsonObject params = new JsonObject();
      addCommonParams(params, sessionId);
      if (this.isNonEmpty(mode)) {
         params.addProperty(MODE, mode);
      }

      if (this.isNonEmpty(captureMode)) {
         params.addProperty(CAPTURE_MODE, captureMode);
      }

      if (this.isSegmentValid(segmentCount)) {
         params.addProperty("video_segment_number", segmentCount);
      }

      params.addProperty(MAGIC_ID, magicId);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section("magic_panel");
      entity.setOperation(CLICK);
      entity.setTarget_type("remove_magic");
      sendTrackEvent(this.context, params, entity);
   }

   /**
    * Sends a sticker_limit_toast impression on media_edit. The payload holds nothing but
    * viewed_objects with one entry carrying the common ids, so the event records only which
    * session saw the toast. setScore sends the same impression with an index added.
    */
   @Override
   public void removeKey(String jobId) {
        JsonObject delta = new JsonObject();
        JsonArray objects = new JsonArray();
        JsonObject entry = new JsonObject();
        addCommonParams(entry, jobId);
        objects.add(entry);
        delta.add(VIEWED_OBJECTS, objects);
        SSZMediaTrackEventEntity descriptor = new SSZMediaTrackEventEntity();
        descriptor.setPage_type(MEDIA_EDIT);
        descriptor.setOperation(IMPRESSION);
        descriptor.setTarget_type("sticker_limit_toast");
        sendTrackEvent(this.context, delta, descriptor);
   }

   /**
    * Emits action_media_trim_changed on media_edit with action type, media count and video
    * duration, all flat. setGridSize sends the same operation with job_id rewritten and
    * index_number added.
    */
   public void reportTrimChanged(String jobId, String actionType, int numMedia, int videoDuration) {
      JsonObject params = new JsonObject();
      addCommonParams(params, jobId);
      params.addProperty(ACTION_TYPE, actionType);
      params.addProperty(NUM_MEDIA, numMedia);
      params.addProperty(VIDEO_DURATION, videoDuration);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation("action_media_trim_changed");
      sendTrackEvent(this.context, params, entity);
   }
   
   /**
    * Reports a cancel click in the give-up-edit popup of media_edit_with_trim, carrying
    * index_number and video_duration from the two int arguments. setSpan sends this popup's
    * confirm click and setRange its impression.
    */
   @Override   
   public void setRangeValue(String mediaId, int indexNumber, int videoDuration) {
        JsonObject params = new JsonObject();
        addCommonParams(params, mediaId);
        params.addProperty(INDEX_NUMBER, videoDuration);
        params.addProperty(VIDEO_DURATION, indexNumber);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_EDIT_WITH_TRIM);
        entity.setOperation(CLICK);
        entity.setPage_section(GIVE_UP_EDIT_POPUP);
        entity.setTarget_type(CANCEL);
        sendTrackEvent(this.context, params, entity);
   }

   /**
    * Sends a trim-page impression by name, MEDIA_EDIT_WITH_TRIM_IMPRESSION_CLOSE, so the registry
    * supplies page and target. index_number is put into the single viewed entry before the common
    * ids; the order changes only key order in the JSON.
    */
   @Override
   public void setIntValue(String mediaSessionId, int indexNumber) {
      JsonObject params = new JsonObject();
      JsonArray viewedObjects = new JsonArray();
      JsonObject viewedObject = new JsonObject();
      // The literal "index_number" is the same text as INDEX_NUMBER, so the key matches the one
      // used elsewhere.
      viewedObject.addProperty("index_number", indexNumber);
      addCommonParams(viewedObject, mediaSessionId);
      viewedObjects.add(viewedObject);
      params.add(VIEWED_OBJECTS, viewedObjects);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_IMPRESSION_CLOSE, params);
   }

   /**
    * Sends an impression of the clear_effects_popup section on media_edit, with the index and the
    * common ids inside the single viewed entry. setStringSize and setNamedColor send this popup's
    * confirm and cancel clicks.
    */
   @Override
   public void setStringIntValue(String mediaSessionId, String str, int indexNumber) {
        JsonObject params = new JsonObject();
        JsonArray viewedObjects = new JsonArray();
        JsonObject viewedObject = new JsonObject();
        addCommonParams(viewedObject, mediaSessionId);
        viewedObject.addProperty(INDEX_NUMBER, indexNumber);
        viewedObjects.add(viewedObject);
        params.add(VIEWED_OBJECTS, viewedObjects);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_section("clear_effects_popup");
        entity.setPage_type(MEDIA_EDIT);
        entity.setOperation(IMPRESSION);
        sendTrackEvent(this.context, params, entity);
   }

   /**
    * Reports a template click on media_create. The String goes to template_id and the int to
    * location, while the template-trim and preview methods use template_media_location for their
    * int. setNamedSize sends the matching impression.
    */
   @Override   
   public void notifyStringInt(String mediaSessionId, String key, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(TEMPLATE_ID, key);
      jsonObject.addProperty("location", indexNumber);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type("template");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Sends the media_create mode-change impression by name, with the mode in the single viewed
    * entry beside the common ids.
    */
   @Override
   public void notifyStringPair(String sessionId, String scaleType) {
      JsonObject params = new JsonObject();
      JsonArray objects = new JsonArray();
      JsonObject entry = new JsonObject();
      addCommonParams(entry, sessionId);
      entry.addProperty(MODE, scaleType);
      objects.add(entry);
      params.add(VIEWED_OBJECTS, objects);
      sendTrackEventByName(this.context, MEDIA_CREATE_IMPRESSION_MODE_CHANGE, params);
   }

   /**
    * Reports a discard click in the capturing-media start-over popup of media_create. The int is
    * written to num_segments unless it is -1. setNamedAmount and setNamedPosition send the cancel
    * and start_over clicks of the same popup, but always write num_segments.
    */
   @Override
   public void updateStringInt(String identifier, String key, int maxDurationMs) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, identifier);
        jsonObject.addProperty(CAPTURE_MODE, key);
        if (isSegmentValid(maxDurationMs)) {
            jsonObject.addProperty(NUM_SEGMENTS, maxDurationMs);
        }
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_CREATE);
        entity.setPage_section(CAPTURING_MEDIA_START_OVER_POPUP);
        entity.setOperation("click");
        entity.setTarget_type(DISCARD);
        sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a music_preview click in the hot tab of the music library, with music id, download
    * flag, position and index number flat in the payload. setRangeFlag and setPairFlag send the
    * same field set for the music_trim and music_use targets.
    */
   @Override
   public void updateStateFlags(String key, String type, boolean result, int num, int num2) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, key);
        jsonObject.addProperty("music_id", type);
        jsonObject.addProperty("is_downloaded", result);
        jsonObject.addProperty("position", num);
        jsonObject.addProperty("index_number", num2);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type("media_music_library");
        entity.setPage_section("hot_tab");
        entity.setOperation(CLICK);
        entity.setTarget_type("music_preview");
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the new_image section on media_full_screen. template_id is added to the viewed
    * entry only when the third argument is non-empty, so a null or "" template leaves the key out
    * instead of sending JSON null.
    */
   @Override   
   public void sendTripleString(String mediaSessionIdentifier, String seekBarName, String targetName) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionIdentifier);
      common.addProperty(MEDIA_TYPE, seekBarName);
      if (!TextUtils.isEmpty(targetName)) {
         common.addProperty(TEMPLATE_ID, targetName);
      }
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_full_screen");
      entity.setOperation(IMPRESSION);
      entity.setPage_section("new_image");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a capture click on media_create. mode is always written; capture_mode and
    * aspect_ratio are dropped when null or empty, and num_segments only when it is -1. Example:
    * ("s", "video", null, 3, "9:16") sends mode, num_segments 3 and aspect_ratio but no
    * capture_mode.
    */
   @Override   
   public void sendPayloadEvent(String sessionId, String action, String mediaSource, int indexNumber, String configRatio) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MODE, action);
      if (isNonEmpty(mediaSource)) {
         jsonObject.addProperty(CAPTURE_MODE, mediaSource);
      }
      if (isSegmentValid(indexNumber)) {
         jsonObject.addProperty(NUM_SEGMENTS, indexNumber);
      }
      if (isNonEmpty(configRatio)) {
         jsonObject.addProperty("aspect_ratio", configRatio);
      }
      // MEDIA_CREATE_ALT holds the same text as MEDIA_CREATE, so this event's page type matches
      // the other media_create events.
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE_ALT);
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type(CAPTURE);
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }
   
   /**
    * Reports a click on the music library with local_tab as the target type and the int as
    * index_number. No page section is set on the entity.
    */
   @Override   
   public void setCounter(String mediaSessionIdentifier, int number) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, number);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setOperation(CLICK);
      entity.setTarget_type("local_tab");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the trim_music_tab section, with entity page type "dynamics_page_type". The
    * payload's own page_type key is separate and is always written, as is music_duration; music
    * id, name and md5 are skipped for null or empty strings. job_id is written again with the same
    * session id, so the payload still holds one job_id. sendDetailEvent and sendExtraDetailEvent
    * build this same payload for the confirm and cancel clicks.
    */
   @Override   
   public void logPageEvent(String mediaSessionId, int indexNumber, String musicId, String str, int videoDuration, String eventType, String pageType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(JOB_ID, mediaSessionId);
      jsonObject.addProperty(INDEX_NUMBER, indexNumber);
      if (!TextUtils.isEmpty(musicId)) {
         jsonObject.addProperty("music_id", musicId);
      }
      if (!TextUtils.isEmpty(str)) {
         jsonObject.addProperty("music_name", str);
      }
      jsonObject.addProperty("music_duration", videoDuration);
      jsonObject.addProperty("page_type", eventType);
      if (!TextUtils.isEmpty(pageType)) {
         jsonObject.addProperty("music_md5", pageType);
      }
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type("dynamics_page_type");
      sszMediaTrackEventEntity.setPage_section("trim_music_tab");
      sszMediaTrackEventEntity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Impression of a sticker in the media_edit sticker panel, with a String sticker id, position
    * and index inside the single viewed entry beside the common ids. setAnchor sends the same
    * impression with an int sticker id and no index.
    */
   @Override   
   public void trackMetric(String str, String str2, int i, int i2) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty("sticker_id", str2);
      common.addProperty("position", i);
      common.addProperty(INDEX_NUMBER, i2);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_panel");
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("sticker");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a switch_camera click on media_create. The first argument feeds addCommonParams, so
    * it becomes job_id. mode and capture_mode are always written, num_segments is skipped for -1,
    * and the two booleans record whether the magic and beauty panels are visible.
    */
   @Override   
   public void openPage(String actionType, String str2, String str3, int i, boolean z, boolean z2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, actionType);
      jsonObject.addProperty(MODE, str2);
      jsonObject.addProperty(CAPTURE_MODE, str3);
      if (isSegmentValid(i)) {
         jsonObject.addProperty(NUM_SEGMENTS, i);
      }
      jsonObject.addProperty("is_magic_panel_visible", z);
      jsonObject.addProperty("is_beauty_panel_visible", z2);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type(SWITCH_CAMERA);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a delete click on the floating card of the music library with the full music
    * description. Every key is written even when its value is null, which Gson stores as JSON
    * null. sendExtendedEvent and sendNamedDetail send the trim and preview clicks with the same
    * keys.
    */
   @Override
   public void openScreenWithParams(String jobId, String musicId, String musicName, int duration, String tab, String musicMd5, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.addProperty("music_id", musicId);
      jsonObject.addProperty("music_name", musicName);
      jsonObject.addProperty("music_duration", duration);
      jsonObject.addProperty("current_tab", tab);
      jsonObject.addProperty(INDEX_NUMBER, index);
      jsonObject.addProperty("music_md5", musicMd5);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("floating_card");
      entity.setOperation(CLICK);
      entity.setTarget_type(DELETE);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Sends the trim-page close click by name. index_number sits flat in the payload, as in the
    * other by-name click events, rather than inside viewed_objects.
    */
   @Override   
   public void setLevel(String str, int i) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(INDEX_NUMBER, i);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_CLICK_CLOSE, jsonObject);
   }
   
   /**
    * Sends the library-tab impression by name. The viewed entry takes the third argument as
    * template_id and the second as tab_name, beside the common ids.
    */
   @Override   
   public void sendTextTriple(String mediaSessionId, String templateId, String mediaSource) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionId);
      common.addProperty(TEMPLATE_ID, mediaSource);
      common.addProperty(TAB_NAME, templateId);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_IMPRESSION_TAB, jsonObject);
   }
   
   /**
    * Emits action_end_download_template on media_create with the template id and the
    * user_navigated_away flag. setNamedIndex emits the matching start event with a location in
    * place of the flag.
    */
   @Override   
   public void setEnabledState(String mediaSessionId, String mediaSource, boolean isManualTrigger) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(TEMPLATE_ID, mediaSource);
      jsonObject.addProperty("user_navigated_away", isManualTrigger);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation("action_end_download_template");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a setting click in the permissions popup of the music library with the int as
    * index_number. setLength sends this popup's cancel click and setOpacity its impression.
    */
   @Override   
   public void setIndex(String actionType, int i) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, actionType);
      jsonObject.addProperty(INDEX_NUMBER, i);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type("media_music_library");
      sszMediaTrackEventEntity.setPage_section("permissions_popup");
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type("setting");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Reports a cancel click in the capturing-media delete popup on media_create, with the capture
    * mode flat. setHint builds an identical event; setStringPair and setUrl send the confirm
    * click, and setTitle the popup impression.
    */
   @Override   
   public void setNameValue(String sessionId, String captureMode) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, sessionId);
        jsonObject.addProperty(CAPTURE_MODE, captureMode);
        SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
        sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE);
        sszMediaTrackEventEntity.setOperation(CLICK);
        sszMediaTrackEventEntity.setTarget_type(CANCEL);
        sszMediaTrackEventEntity.setPage_section(CAPTURING_MEDIA_DELETE_POPUP);
        sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Emits action_media_beauty_changed on media_create with media type, action type, segment_used
    * and a beauty_setting array. Each Integer is unboxed in order, so a null array or a null
    * element throws NullPointerException on the caller's thread before anything is scheduled.
    * Example: {10, 0, 35} becomes beauty_setting [10,0,35].
    */
   @Override
   public void reportArrayResult(String sessionId, String str2, String str3, int i, Integer[] objArr) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MEDIA_TYPE, str2);
      jsonObject.addProperty(ACTION_TYPE, str3);
      jsonObject.addProperty("segment_used", i);
      JsonArray jSONArray = new JsonArray();
      for (Integer value : objArr) {
         jSONArray.add(Integer.valueOf(value.intValue()));
      }
      jsonObject.add("beauty_setting", jSONArray);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE);
      sszMediaTrackEventEntity.setOperation("action_media_beauty_changed");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }
   
   /**
    * Emits action_media_sticker_changed on media_edit, with the caller's JsonObject nested under
    * sticker_properties plus media type, action type and index. sendArrayWithNames sends the same
    * operation with a JsonArray there and no index_number.
    */
   @Override   
   public void emitObjectEvent(String sessionId, JsonObject stickerProperties, String mediaSource, String actionType, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.add("sticker_properties", stickerProperties);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      jsonObject.addProperty(ACTION_TYPE, actionType);
      jsonObject.addProperty(INDEX_NUMBER, indexNumber);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation("action_media_sticker_changed");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of the media_edit sticker panel with no target type, carrying only the index in
    * the viewed entry. notifyDone sends the same impression without an index.
    */
   @Override
   public void setTimeout(String actionType, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, actionType);
      common.addProperty(INDEX_NUMBER, i);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a retry click in magic_loading_failed_panel on media_create. mode and capture_mode
    * are skipped when null or empty, and video_segment_number only for -1; index_number and
    * magic_type are always written. impressionMagicLoadingFailed sends this panel's impression.
    */
   @Override   
   public void updateItemCount(String jobId, String mode, String captureMode, int numSegments, String magicType, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      if (isNonEmpty(mode)) {
         jsonObject.addProperty(MODE, mode);
      }
      jsonObject.addProperty(INDEX_NUMBER, indexNumber);
      if (isNonEmpty(captureMode)) {
         jsonObject.addProperty(CAPTURE_MODE, captureMode);
      }
      if (isSegmentValid(numSegments)) {
         jsonObject.addProperty("video_segment_number", numSegments);
      }
      jsonObject.addProperty("magic_type", magicType);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE);
      sszMediaTrackEventEntity.setPage_section("magic_loading_failed_panel");
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type("retry");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }
   
   /**
    * Sends the trim-page save click by name with index_number flat in the payload. setStep sends
    * the save impression with the index inside viewed_objects.
    */
   @Override   
   public void setProgress(String mediaSessionIdentifier, int videoDuration) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, videoDuration);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_CLICK_SAVE, jsonObject);
   }
   
   /**
    * Records a view of the music library with the source under from_source. The nested view_common
    * holds opposite is_back / is_initial flags and also the position under the camel-case key
    * indexNumber, which is a different key from index_number.
    */
   @Override   
   public void setFlagForName(String sessionId, String mediaSource, int position, boolean isSeek) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(FROM_SOURCE, mediaSource);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !isSeek);
      common.addProperty(IS_INITIAL, isSeek);
      common.addProperty("indexNumber", position);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setOperation(VIEW);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of sticker_loading_failed_panel on media_edit; the viewed entry holds only the
    * common ids. setTop sends the same impression with an index, and notifyInvalid and
    * setCountValue send the panel's retry click.
    */
   @Override   
   public void notifyError(String mediaSessionId) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionId);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_loading_failed_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a close click on media_create. mode and capture_mode are always written; num_segments
    * is skipped for -1, and template_id for a null or empty string.
    */
   @Override
   public void sendActionEvent(String sessionId, String str2, String str3, int i, String str4) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MODE, str2);
      jsonObject.addProperty(CAPTURE_MODE, str3);
      if (isSegmentValid(i)) {
         jsonObject.addProperty(NUM_SEGMENTS, i);
      }
      if (!TextUtils.isEmpty(str4)) {
         jsonObject.addProperty(TEMPLATE_ID, str4);
      }
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE);
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type(CLOSE);
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Reports a delete click on media_create with the capture mode. The inline -1 test is the same
    * rule as isSegmentValid, so num_segments is left out exactly when the count is -1.
    */
   @Override   
   public void setNamedInt(String sessionId, String captureMode, int numSegments) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, sessionId);
        jsonObject.addProperty(CAPTURE_MODE, captureMode);
        if (numSegments != -1) {
            jsonObject.addProperty(NUM_SEGMENTS, numSegments);
        }
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_CREATE);
        entity.setOperation(CLICK);
        entity.setTarget_type(DELETE);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a confirm click in the auto_trim_popup on media_edit. The common ids are added after
    * the two counts, which changes only key order in the JSON because the keys differ. setRadius
    * sends the popup's cancel click by name, and setHeight its impression.
    */
   @Override   
   public void setRangeInts(String mediaSessionId, int numMedia, int totalMedia) {
        JsonObject params = new JsonObject();
        params.addProperty(NUM_MEDIA, numMedia);
        params.addProperty(INDEX_NUMBER, totalMedia);
        addCommonParams(params, mediaSessionId);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_EDIT);
        entity.setPage_section("auto_trim_popup");
        entity.setOperation("click");
        entity.setTarget_type(CONFIRM);
        sendTrackEvent(this.context, params, entity);
   }
   
   /**
    * Sends the trim-page next click by name with index_number flat. setDuration sends the matching
    * next impression.
    */
   @Override   
   public void setVisibility(String videoDurationKey, int videoDurationValue) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, videoDurationKey);
      jsonObject.addProperty(INDEX_NUMBER, videoDurationValue);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_CLICK_NEXT, jsonObject);
   }
   
   /**
    * Sends the library-choice click by name with is_folder_changed and template_id flat in the
    * payload.
    */
   @Override   
   public void setBoolNamed(String mediaSessionIdentifier, boolean isLibraryChange, String templateId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(IS_FOLDER_CHANGED, isLibraryChange);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_CHOOSE_LIBRARY, jsonObject);
   }
   
   /**
    * Reports an upload click on media_edit with process config, the media array under
    * process_media, template id, selected index and media_source, all flat.
    */
   @Override   
   public void emitArrayPayload(String sessionId, String configHash, JsonArray mediaIds, String templateId, int selectedIndex, String mediaSource) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(PROCESS_CONFIG, configHash);
      jsonObject.add(PROCESS_MEDIA, mediaIds);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      jsonObject.addProperty(INDEX_NUMBER, selectedIndex);
      jsonObject.addProperty("media_source", mediaSource);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_EDIT);
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type("upload");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }
   
   /**
    * Reports a music_use click in the music tab of media_edit_music with music id, position and
    * index. job_id is written again with the first argument, the same value addCommonParams
    * stored, so the key is unchanged.
    */
   @Override   
   public void setPairInts(String index, String mediaId, int mediaType, int mediaTypeAlt) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, index);
      jsonObject.addProperty("music_id", mediaId);
      jsonObject.addProperty(POSITION, mediaType);
      jsonObject.addProperty(JOB_ID, index);
      jsonObject.addProperty(INDEX_NUMBER, mediaTypeAlt);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_music");
      entity.setPage_section("music_tab");
      entity.setOperation(CLICK);
      entity.setTarget_type("music_use");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the music library with floating_card as the target type, while the click
    * methods use floating_card as the page section. The seven arguments describe the music inside
    * the single viewed entry; null strings become JSON null rather than missing keys.
    */
   @Override   
   public void sendDetailedEvent(String phoneCodeIndex, String code, String regionName, int regionCode, String currentTab, String phoneCodeValue, int phoneCodeNumber) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, phoneCodeIndex);
      common.addProperty("music_id", code);
      common.addProperty("music_name", regionName);
      common.addProperty("music_duration", Integer.valueOf(regionCode));
      common.addProperty("current_tab", currentTab);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(phoneCodeNumber));
      common.addProperty("music_md5", phoneCodeValue);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type("media_music_library");
      sszMediaTrackEventEntity.setOperation(IMPRESSION);
      sszMediaTrackEventEntity.setTarget_type("floating_card");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Reports a trim click on the floating card of the music library. It uses the same keys as
    * sendDetailedEvent, but flat in the payload instead of inside viewed_objects.
    */
   @Override   
   public void sendExtendedEvent(String phoneCodeValue, String countryName, String imageUrl, int memberCount, String pageType, String avatarUrl, int page) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, phoneCodeValue);
      jsonObject.addProperty("music_id", countryName);
      jsonObject.addProperty("music_name", imageUrl);
      jsonObject.addProperty("music_duration", Integer.valueOf(memberCount));
      jsonObject.addProperty("current_tab", pageType);
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(page));
      jsonObject.addProperty("music_md5", avatarUrl);
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type("media_music_library");
      sszMediaTrackEventEntity.setPage_section("floating_card");
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type("trim");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Emits action_close_sticker_panel on media_edit with the int as index_number. notifyEmpty
    * sends the same operation with only the common ids.
    */
   @Override
   public void setMode(String sessionId, int mode) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty("index_number", mode);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation("action_close_sticker_panel");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the capturing-media delete popup on media_create, with the capture mode inside
    * the single viewed entry.
    */
   @Override   
   public void setTitle(String actionType, String actionMessage) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        addCommonParams(common, actionType);
        common.addProperty(CAPTURE_MODE, actionMessage);
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_CREATE);
        entity.setPage_section(CAPTURING_MEDIA_DELETE_POPUP);
        entity.setOperation(IMPRESSION);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the music tab of media_edit_music with no target type and the index in the
    * viewed entry. setStringRangeInt sends this tab's music_use impression.
    */
   @Override   
   public void setCode(String tabName, int pageIndex) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, tabName);
      common.addProperty(INDEX_NUMBER, pageIndex);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_music");
      entity.setPage_section("music_tab");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the magic_tool target on media_create. mode and capture_mode are always written
    * to the viewed entry, and video_segment_number only when the count is not -1. sendStringInt
    * sends the matching click with the same fields flat.
    */
   @Override   
   public void sendMessageEvent(String mediaSessionIdentifier, String mediaSourceType, String mediaSource, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionIdentifier);
      common.addProperty(MODE, mediaSourceType);
      common.addProperty(CAPTURE_MODE, mediaSource);
      if (isSegmentValid(indexNumber)) {
         common.addProperty("video_segment_number", Integer.valueOf(indexNumber));
      }
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("magic_tool");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a back click on media_template_preview carrying the template id.
    */
   @Override   
   public void setSubtitle(String identifier, String templateId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, identifier);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_TEMPLATE_PREVIEW);
      entity.setOperation(CLICK);
      entity.setTarget_type(BACK_TARGET);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of sticker_limit_toast on media_edit; like removeKey, but with an index inside the
    * viewed entry.
    */
   @Override
   public void setScore(String str, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(i));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("sticker_limit_toast");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Sends the full-screen view by name with media type, template id and the opposite is_back /
    * is_initial pair in view_common. Example: isEdited false gives is_back true and is_initial
    * false.
    */
   @Override
   public void setStringBoolString(String mediaSessionId, String mediaSource, boolean isEdited, String mediaType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !isEdited);
      common.addProperty(IS_INITIAL, isEdited);
      jsonObject.add(VIEW_COMMON, common);
      jsonObject.addProperty(TEMPLATE_ID, mediaType);
      sendTrackEventByName(this.context, MEDIA_FULL_SCREEN_VIEW, jsonObject);
   }
   
   /**
    * Sends the mode-change click by name with the current mode and new_mode. sendTripleStr sends
    * the swipe action with the same two keys.
    */
   @Override   
   public void sendStringTriple(String mediaSessionIdentifier, String key, String param) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(MODE, key);
      jsonObject.addProperty(NEW_MODE, param);
      sendTrackEventByName(this.context, MEDIA_CREATE_CLICK_CHANGE_MODE, jsonObject);
   }
   
   /**
    * Reports a save click on media_edit_magic with the int as index_number.
    */
   @Override   
   public void setAmount(String actionType, int actionIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, actionType);
      jsonObject.addProperty(INDEX_NUMBER, actionIndex);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_magic");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type(SAVE);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Emits action_process_success on media_edit with the process config and the processed media
    * array under process_media.
    */
   @Override   
   public void emitArrayWithText(String mediaSessionIdentifier, String processConfig, JsonArray processedFiles) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, mediaSessionIdentifier);
        jsonObject.addProperty(PROCESS_CONFIG, processConfig);
        jsonObject.add(PROCESS_MEDIA, processedFiles);
        SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
        mediaSdkTrackEventEntity.setPage_type(MEDIA_EDIT);
        mediaSdkTrackEventEntity.setOperation("action_process_success");
        sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Sends the full-screen back click by name with media type and template id.
    */
   @Override   
   public void sendNamedStrings(String mediaSessionId, String mediaSource, String mediaName) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      jsonObject.addProperty(TEMPLATE_ID, mediaName);
      sendTrackEventByName(this.context, MEDIA_FULL_SCREEN_CLICK_BACK, jsonObject);
   }
   
   /**
    * Sends the selected-media-bar click by name, with the boolean under is_media_selected.
    * notifyThreeStrings sends the bar's unselect click without that flag.
    */
   @Override   
   public void sendWithFlag(String mediaSessionId, String mediaSource, String mediaType, boolean success) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      jsonObject.addProperty(TEMPLATE_ID, mediaType);
      jsonObject.addProperty(IS_MEDIA_SELECTED, success);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_SELECTED_MEDIA_BAR, jsonObject);
   }
   
   /**
    * Reports a cancel click in the capturing-media start-over popup. Unlike updateStringInt,
    * num_segments is written even when the value is -1.
    */
   @Override   
   public void setNamedAmount(String phoneCodeValue, String pageType, int imageStorageType) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, phoneCodeValue);
        jsonObject.addProperty(CAPTURE_MODE, pageType);
        jsonObject.addProperty(NUM_SEGMENTS, imageStorageType);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_CREATE);
        entity.setPage_section(CAPTURING_MEDIA_START_OVER_POPUP);
        entity.setOperation("click");
        entity.setTarget_type(CANCEL_TARGET);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a confirm click in the give-up-edit popup of media_template_trim with video duration
    * and location. job_id is rewritten with the same session id. setRangeMax sends the cancel
    * click and setSizeRange the popup impression.
    */
   @Override   
   public void setStartEnd(String sessionId, int videoDuration, int segment) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(VIDEO_DURATION, videoDuration);
      jsonObject.addProperty(JOB_ID, sessionId);
      jsonObject.addProperty("location", segment);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_TEMPLATE_TRIM);
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      entity.setOperation(CLICK);
      entity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the trim-page next impression by name. The index is put into the viewed entry before
    * the common ids, which affects only key order.
    */
   @Override   
   public void setDuration(String mediaSessionIdentifier, int mediaSessionIdentifierInt) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      common.addProperty(INDEX_NUMBER, mediaSessionIdentifierInt);
      addCommonParams(common, mediaSessionIdentifier);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_IMPRESSION_NEXT, jsonObject);
   }
   
   /**
    * Reports an edit_tool click on media_edit with mode, tool type, toggle state, has_music and
    * index. sendTrackedEvent sends the edit_tool impression with similar fields inside
    * viewed_objects.
    */
   @Override   
   public void sendComplexEvent(String mediaSessionId, String sessionName, int sessionType, boolean toolToggle, boolean toolState, int toolIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MODE, sessionName);
      jsonObject.addProperty(TOOL_TYPE, sessionType);
      jsonObject.addProperty(TOOL_TOGGLE, toolToggle);
      jsonObject.addProperty("has_music", toolState);
      jsonObject.addProperty(INDEX_NUMBER, toolIndex);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_EDIT);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type(EDIT_TOOL);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Impression of the give-up-edit popup on media_template_trim. Video duration, job id and
    * location sit in the single viewed entry, and job_id there is rewritten with the same id.
    */
   @Override   
   public void setSizeRange(String jobId, int progress, int trimProgress) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        addCommonParams(common, jobId);
        common.addProperty(VIDEO_DURATION, progress);
        common.addProperty(JOB_ID, jobId);
        common.addProperty("location", trimProgress);
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_TEMPLATE_TRIM);
        entity.setPage_section(GIVE_UP_EDIT_POPUP);
        entity.setOperation(IMPRESSION);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a save click on media_template_trim with template id and template_media_location.
    * setStringValue sends the back click with the same fields.
    */
   @Override   
   public void setStringInt(String sessionId, String mediaType, int segmentIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(TEMPLATE_ID, mediaType);
      jsonObject.addProperty(TEMPLATE_MEDIA_LOCATION, segmentIndex);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_TEMPLATE_TRIM);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type(SAVE);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Impression of the capturing-media start-over popup on media_create, with the capture mode
    * inside the viewed entry.
    */
   @Override   
   public void setMessage(String title, String message) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, title);
      common.addProperty(CAPTURE_MODE, message);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section(CAPTURING_MEDIA_START_OVER_POPUP);
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a magic_tool click on media_create. mode and capture_mode are always written, and
    * video_segment_number is skipped for -1.
    */
   @Override   
   public void sendStringInt(String mediaSessionId, String magicId, String effectName, int videoSegmentNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MODE, magicId);
      jsonObject.addProperty(CAPTURE_MODE, effectName);
      if (isSegmentValid(videoSegmentNumber)) {
         jsonObject.addProperty("video_segment_number", videoSegmentNumber);
      }
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("magic_tool");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }

   /**
    * Sends the media_create swipe action by name with the previous and new mode.
    */
   @Override
   public void sendTripleStr(String mediaSessionId, String mode, String newMode) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MODE, mode);
      jsonObject.addProperty(NEW_MODE, newMode);
      sendTrackEventByName(this.context, MEDIA_CREATE_ACTION_SWIPE, jsonObject);
   }
   
   /**
    * Sends the unselect click of the selected-media bar by name with media type and template id.
    */
   @Override   
   public void notifyThreeStrings(String sessionId, String sessionType, String sessionUrl) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MEDIA_TYPE, sessionType);
      jsonObject.addProperty(TEMPLATE_ID, sessionUrl);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_SELECTED_MEDIA_BAR_UNSELECT, jsonObject);
   }
   
   /**
    * Reports a magic click in the magic_panel of media_edit_magic. Magic id, location, magic type,
    * is_downloaded, is_cancelled and index_number are all written flat. sendMultiEvent sends the
    * same target on media_create with optional mode fields.
    */
   @Override   
   public void sendFullEvent(String sessionId, String sessionUrl, int sessionType, String sessionStatus, boolean isRefreshed, boolean isLoggedIn, int isTraining) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(INDEX_NUMBER, isTraining);
      jsonObject.addProperty(MAGIC_ID, sessionUrl);
      jsonObject.addProperty("location", sessionType);
      jsonObject.addProperty("magic_type", sessionStatus);
      jsonObject.addProperty("is_downloaded", isRefreshed);
      jsonObject.addProperty("is_cancelled", isLoggedIn);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_magic");
      mediaSdkTrackEventEntity.setPage_section("magic_panel");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("magic");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Emits action_apply_magic on media_create. mode and capture_mode are skipped when null or
    * empty, and video_segment_number only for -1, while magic id, magic type and location are
    * always sent. setEventRange emits the same operation for media_edit_magic.
    */
   @Override   
   public void sendLayoutEvent(String mediaSessionId, String displayMode, String mediaType, String mediaSource, String mediaFolder, int mediaType2, int mediaTypeInt) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      if (isNonEmpty(displayMode)) {
         jsonObject.addProperty(MODE, displayMode);
      }
      if (isNonEmpty(mediaType)) {
         jsonObject.addProperty(CAPTURE_MODE, mediaType);
      }
      jsonObject.addProperty(MAGIC_ID, mediaSource);
      jsonObject.addProperty("magic_type", mediaFolder);
      jsonObject.addProperty("location", mediaType2);
      if (isSegmentValid(mediaTypeInt)) {
         jsonObject.addProperty("video_segment_number", mediaTypeInt);
      }
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_CREATE);
      mediaSdkTrackEventEntity.setOperation("action_apply_magic");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a music_trim click in the hot tab of the music library with music id, download flag,
    * index and position.
    */
   @Override   
   public void setRangeFlag(String eventName, String eventType, boolean isPlayed, int eventDuration, int eventIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, eventName);
      jsonObject.addProperty("music_id", eventType);
      jsonObject.addProperty("is_downloaded", isPlayed);
      jsonObject.addProperty(INDEX_NUMBER, eventIndex);
      jsonObject.addProperty(POSITION, eventDuration);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_music_library");
      eventEntity.setPage_section("hot_tab");
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("music_trim");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Impression of magic_loading_failed_panel on media_create. The optional mode, capture mode and
    * segment number follow the same skip rules as updateItemCount, but go into the single viewed
    * entry; magic_type is always written.
    */
   @Override   
   public void impressionMagicLoadingFailed(String mediaSessionIdentifier, String parentTag, String parentId, int parentType, String parentViewId) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionIdentifier);
      if (isNonEmpty(parentTag)) {
         common.addProperty(MODE, parentTag);
      }
      if (isNonEmpty(parentId)) {
         common.addProperty(CAPTURE_MODE, parentId);
      }
      if (isSegmentValid(parentType)) {
         common.addProperty("video_segment_number", parentType);
      }
      common.addProperty("magic_type", parentViewId);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section("magic_loading_failed_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a retry click in sticker_loading_failed_panel on media_edit with only the common ids;
    * setCountValue sends the same click with an index.
    */
   @Override   
   public void notifyInvalid(String tag) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setPage_section("sticker_loading_failed_panel");
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("retry");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports a cancel click in the permissions popup of the music library with the int as
    * index_number.
    */
   @Override   
   public void setLength(String tabKey, int tabIndex) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, tabKey);
        jsonObject.addProperty(INDEX_NUMBER, tabIndex);
        SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
        eventEntity.setPage_type("media_music_library");
        eventEntity.setPage_section("permissions_popup");
        eventEntity.setOperation(CLICK);
        eventEntity.setTarget_type(CANCEL);
        sendTrackEvent(this.context, jsonObject, eventEntity);
   }

   /**
    * Impression of the give-up-edit popup on media_edit_magic, with index, process config and
    * process_media inside the viewed entry. emitArrayEvent sends this popup's confirm click with
    * the same fields flat.
    */
   @Override
   public void emitArrayWithIndex(String str, String str2, JsonArray jSONArray, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(INDEX_NUMBER, i);
      common.addProperty(PROCESS_CONFIG, str2);
      common.add(PROCESS_MEDIA, jSONArray);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a retry click in the loading_failed section of the music library with index and
    * fail_type. setStringPosition sends this section's impression.
    */
   @Override   
   public void setStringIndex(String tag, String id, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(INDEX_NUMBER, index);
      jsonObject.addProperty("fail_type", id);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setPage_section("loading_failed");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("retry");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a close click on media_edit_magic with the int as index_number.
    */
   @Override   
   public void setSelection(String tag, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(INDEX_NUMBER, index);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_edit_magic");
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type(CLOSE);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_apply_magic on media_edit_magic with magic id, magic type, location and index,
    * all written unconditionally.
    */
   @Override   
   public void setEventRange(String jobId, String location, String determinationMethod, int magicIdIndex, int trimId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.addProperty(MAGIC_ID, location);
      jsonObject.addProperty("magic_type", determinationMethod);
      jsonObject.addProperty("location", magicIdIndex);
      jsonObject.addProperty(INDEX_NUMBER, trimId);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_edit_magic");
      eventEntity.setOperation("action_apply_magic");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_media_magic_changed on media_create. Here magic_id holds a JSON array built from
    * the String array in order, unlike the plain-string magic_id in other events. A null array
    * throws NullPointerException; null elements are stored as JSON null.
    */
   @Override   
   public void sendStringArrayEvent(String mediaSessionId, String mediaSessionIdImage, String[] mediaSessionIdImageArray, String magicId, int numMagics) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionIdImage);
      JsonArray jSONArray = new JsonArray();
      for (String str : mediaSessionIdImageArray) {
         jSONArray.add(str);
      }
      jsonObject.add(MAGIC_ID, jSONArray);
      jsonObject.addProperty(ACTION_TYPE, magicId);
      jsonObject.addProperty("segment_used", numMagics);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation("action_media_magic_changed");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_media_text_changed on media_edit with the caller's text properties object, media
    * type, action type and index. emitArrayLabel sends the same operation with a JsonArray under
    * text_properties.
    */
   @Override   
   public void emitObjectPayload(String sessionId, JsonObject textProperties, String mediaSource, String actionType, int segmentIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.add("text_properties", textProperties);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      jsonObject.addProperty(ACTION_TYPE, actionType);
      jsonObject.addProperty(INDEX_NUMBER, segmentIndex);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setOperation("action_media_text_changed");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Impression of the volume_tab on media_edit_music with the index in the viewed entry. setWidth
    * sends this tab's music click.
    */
   @Override   
   public void setOffset(String mediaSessionId, int index) {
       JsonObject jsonObject = new JsonObject();
       JsonArray arrayList = new JsonArray();
       JsonObject common = new JsonObject();
       addCommonParams(common, mediaSessionId);
       common.addProperty(INDEX_NUMBER, index);
       arrayList.add(common);
       jsonObject.add(VIEWED_OBJECTS, arrayList);
       SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
       eventEntity.setPage_type("media_edit_music");
       eventEntity.setPage_section("volume_tab");
       eventEntity.setOperation(IMPRESSION);
       sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Impression of a magic in the magic_panel on media_create. The optional mode, capture_mode and
    * video_segment_number go on the outer payload beside viewed_objects, while magic id, magic
    * type, location, is_downloaded and the common ids sit in the single viewed entry. Skip rules
    * are the usual ones: empty strings and -1 are left out.
    */
   @Override   
   public void sendFullDetail(String jobId, String mode, String magicId, String magicType, String capture, int trimMode, boolean isSelected, int trimStart) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, jobId);
      if (isNonEmpty(mode)) {
         jsonObject.addProperty(MODE, mode);
      }
      if (isNonEmpty(magicId)) {
         jsonObject.addProperty(CAPTURE_MODE, magicId);
      }
      common.addProperty(MAGIC_ID, magicType);
      common.addProperty("magic_type", capture);
      common.addProperty("location", trimMode);
      common.addProperty("is_downloaded", isSelected);
      if (isSegmentValid(trimStart)) {
         jsonObject.addProperty("video_segment_number", trimStart);
      }
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section("magic_panel");
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("magic");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the give-up-edit popup on media_edit_with_trim, with index and video duration
    * inside the viewed entry. setRangeValue and setSpan send this popup's cancel and confirm
    * clicks.
    */
   @Override   
   public void setRange(String str, int i, int i2) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(i2));
      common.addProperty(VIDEO_DURATION, Integer.valueOf(i));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT_WITH_TRIM);
      entity.setOperation(IMPRESSION);
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the media_edit view by name with media count, source, template id and the opposite
    * is_back / is_initial pair.
    */
   @Override   
   public void sendFlaggedEvent(String mediaSessionId, int pageCount, String mediaSource, boolean isInitial, String templateId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(NUM_MEDIA, pageCount);
      jsonObject.addProperty(FROM_SOURCE, mediaSource);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !isInitial);
      common.addProperty(IS_INITIAL, isInitial);
      jsonObject.add(VIEW_COMMON, common);
      sendTrackEventByName(this.context, MEDIA_EDIT_VIEW, jsonObject);
   }
   
   /**
    * Reports a back click on media_template_trim with template id and template_media_location.
    */
   @Override   
   public void setStringValue(String sessionId, String mediaSource, int segmentIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(TEMPLATE_ID, mediaSource);
      jsonObject.addProperty(TEMPLATE_MEDIA_LOCATION, segmentIndex);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_TEMPLATE_TRIM);
      entity.setOperation(CLICK);
      entity.setTarget_type(BACK_TARGET);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the timer target on media_create. Mode, capture mode and is_timer_on are always
    * written to the viewed entry, and num_segments only when it is not -1. job_id is set again to
    * the first argument, which addCommonParams already stored. sendBoolEvent sends the timer
    * click.
    */
   @Override   
   public void sendConfirmEvent(String actionType, String pageName, String cancelType, int segmentCount, boolean isSeek) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, actionType);
      common.addProperty(MODE, pageName);
      common.addProperty(CAPTURE_MODE, cancelType);
      common.addProperty("is_timer_on", isSeek);
      if (isSegmentValid(segmentCount)) {
         common.addProperty(NUM_SEGMENTS, segmentCount);
      }
      common.addProperty(JOB_ID, actionType);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("timer");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a template_media click on media_template_preview with template id and
    * template_media_location.
    */
   @Override   
   public void setNamedValue(String tag, String templateId, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      jsonObject.addProperty(TEMPLATE_MEDIA_LOCATION, index);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_TEMPLATE_PREVIEW);
      eventEntity.setTarget_type(TEMPLATE_MEDIA);
      eventEntity.setOperation(CLICK);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports a cancel click in the give-up-edit popup of media_template_trim with video duration
    * and location; job_id is rewritten with the same id.
    */
   @Override   
   public void setRangeMax(String phoneCodeValue, int countryName, int imageUrl) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, phoneCodeValue);
        jsonObject.addProperty(VIDEO_DURATION, countryName);
        jsonObject.addProperty(JOB_ID, phoneCodeValue);
        jsonObject.addProperty("location", imageUrl);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_TEMPLATE_TRIM);
        entity.setPage_section(GIVE_UP_EDIT_POPUP);
        entity.setOperation(CLICK);
        entity.setTarget_type(CANCEL);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a timer click on media_create with mode, capture mode and is_timer_on, plus
    * num_segments unless it is -1.
    */
   @Override   
   public void sendBoolEvent(String sessionId, String displayMode, String captureMode, int segmentCount, boolean isSeek) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MODE, displayMode);
      jsonObject.addProperty(CAPTURE_MODE, captureMode);
      if (isSegmentValid(segmentCount)) {
         jsonObject.addProperty(NUM_SEGMENTS, segmentCount);
      }
      jsonObject.addProperty("is_timer_on", isSeek);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type("timer");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the music_tool target on media_create, with mode, capture mode,
    * is_music_selected and the music description inside the viewed entry. sendFullTrace sends the
    * music_tool click with the same keys flat.
    */
   @Override   
   public void sendExtendedDetail(String jobId, String mode, String capture, boolean isSelected, String magicId, String magicType, int isTraining, String containerType) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, jobId);
      common.addProperty(MODE, mode);
      common.addProperty(CAPTURE_MODE, capture);
      common.addProperty("is_music_selected", isSelected);
      common.addProperty("music_id", magicId);
      common.addProperty("music_name", magicType);
      common.addProperty("music_duration", isTraining);
      common.addProperty("music_md5", containerType);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_CREATE);
      mediaSdkTrackEventEntity.setOperation(IMPRESSION);
      mediaSdkTrackEventEntity.setTarget_type("music_tool");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Emits action_close_sticker_panel on media_edit with only the common ids.
    */
   @Override
   public void notifyEmpty(String info) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, info);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setOperation("action_close_sticker_panel");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports an all_music click in the music tab of media_edit_music with the index; job_id is
    * rewritten with the same session id.
    */
   @Override   
   public void setId(String mediaSessionId, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(JOB_ID, mediaSessionId);
      jsonObject.addProperty(INDEX_NUMBER, index);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_music");
      mediaSdkTrackEventEntity.setPage_section("music_tab");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("all_music");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a sticker click in the media_edit sticker panel with an int sticker id and a
    * position. setStringRange sends the same click with a String sticker id and an index.
    */
   @Override   
   public void setInts(String sessionId, int stickerId, int position) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(STICKER_ID, stickerId);
      jsonObject.addProperty(POSITION, position);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_panel");
      entity.setOperation(CLICK);
      entity.setTarget_type("sticker");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of a magic in the magic_panel of media_edit_magic, with magic id, location, magic
    * type, download flag and index inside the viewed entry.
    */
   @Override   
   public void sendListItem(String mediaSessionId, String mediaSessionIdValue, int mediaSessionIdIndex, String mediaType, boolean isPublic, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionId);
      common.addProperty(MAGIC_ID, mediaSessionIdValue);
      common.addProperty("location", mediaSessionIdIndex);
      common.addProperty("magic_type", mediaType);
      common.addProperty("is_downloaded", isPublic);
      common.addProperty(INDEX_NUMBER, indexNumber);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setPage_section("magic_panel");
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("magic");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a retry click in sticker_loading_failed_panel on media_edit with the int as
    * index_number.
    */
   @Override   
   public void setCountValue(String tag, int countValue) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, tag);
        jsonObject.addProperty(INDEX_NUMBER, countValue);
        SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
        eventEntity.setPage_type(MEDIA_EDIT);
        eventEntity.setPage_section("sticker_loading_failed_panel");
        eventEntity.setOperation(CLICK);
        eventEntity.setTarget_type("retry");
        sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_media_edit on media_edit_magic with the index and the magic id.
    */
   @Override   
   public void setStringNumber(String tag, String id, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(INDEX_NUMBER, index);
      jsonObject.addProperty(MAGIC_ID, id);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_magic");
      mediaSdkTrackEventEntity.setOperation("action_media_edit");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Sends the library media click by name with media type and template id.
    */
   @Override   
   public void sendStringMessage(String mediaSessionId, String mediaSessionUrl, String templateId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionUrl);
      jsonObject.addProperty(TEMPLATE_ID, templateId);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_MEDIA, jsonObject);
   }
   
   /**
    * Impression of the loading_failed section of the music library, with index and fail_type
    * inside the viewed entry.
    */
   @Override   
   public void setStringPosition(String sessionId, String description, int position) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, sessionId);
      common.addProperty(INDEX_NUMBER, position);
      common.addProperty("fail_type", description);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("loading_failed");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a volume click in the music tab of media_edit_music with the int as index_number.
    */
   @Override   
   public void setPriority(String title, int priority) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, title);
      jsonObject.addProperty(INDEX_NUMBER, priority);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_music");
      mediaSdkTrackEventEntity.setPage_section("music_tab");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("volume");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Impression of a template on media_create with template id and location inside the viewed
    * entry. notifyStringInt sends the matching click.
    */
   @Override   
   public void setNamedSize(String title, String templateUrl, int templateId) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, title);
      common.addProperty(TEMPLATE_ID, templateUrl);
      common.addProperty("location", Integer.valueOf(templateId));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("template");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a music click in the volume_tab of media_edit_music; job_id is rewritten with the
    * same session id.
    */
   @Override   
   public void setWidth(String sessionId, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(JOB_ID, sessionId);
      jsonObject.addProperty(INDEX_NUMBER, index);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_music");
      entity.setPage_section("volume_tab");
      entity.setOperation(CLICK);
      entity.setTarget_type("music");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a next click on media_create with capture mode, is_capturing, num_segments, video
    * duration and index. num_segments is always written here, even for -1.
    */
   @Override   
   public void sendSizeEvent(String eventName, String eventAction, boolean eventState, int eventDuration, int eventType, int eventCategory) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, eventName);
      jsonObject.addProperty(CAPTURE_MODE, eventAction);
      jsonObject.addProperty(IS_CAPTURING, eventState);
      jsonObject.addProperty(NUM_SEGMENTS, eventDuration);
      jsonObject.addProperty(VIDEO_DURATION, eventType);
      jsonObject.addProperty(INDEX_NUMBER, eventCategory);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type(NEXT);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Records a view of media_edit_music with the index and the opposite is_back / is_initial pair.
    */
   @Override   
   public void setIntFlag(String mediaIdentifier, int mediaIndex, boolean mediaType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, mediaIndex);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !mediaType);
      common.addProperty(IS_INITIAL, mediaType);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_music");
      entity.setOperation(VIEW);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Emits action_media_sticker_changed on media_edit with a JsonArray under sticker_properties,
    * media type and action type.
    */
   @Override   
   public void sendArrayWithNames(String jobId, JsonArray jsonArray, String eventName, String eventType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.add("sticker_properties", jsonArray);
      jsonObject.addProperty(MEDIA_TYPE, eventName);
      jsonObject.addProperty(ACTION_TYPE, eventType);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation("action_media_sticker_changed");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a confirm click in the capturing-media delete popup with the capture mode; setUrl
    * builds the same event.
    */
   @Override   
   public void setStringPair(String str, String str2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(CAPTURE_MODE, str2);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type(CONFIRM);
      eventEntity.setPage_section(CAPTURING_MEDIA_DELETE_POPUP);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Sends the auto-trim popup impression by name. The index goes into the viewed entry ahead of
    * the common ids, which changes only key order.
    */
   @Override   
   public void setHeight(String heightKey, int heightValue) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        common.addProperty(INDEX_NUMBER, heightValue);
        addCommonParams(common, heightKey);
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        sendTrackEventByName(this.context, MEDIA_EDIT_IMPRESSION_AUTO_TRIM_POPUP, jsonObject);
   }
   
   /**
    * Records a view of media_edit_magic with the index and the opposite is_back / is_initial pair.
    */
   @Override   
   public void setFlagInt(String mediaSessionIdentifier, boolean mediaIdEnabled, int mediaDurationMillis) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, mediaDurationMillis);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !mediaIdEnabled);
      common.addProperty(IS_INITIAL, mediaIdEnabled);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setOperation(VIEW);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the media library view by name with library_type, from_source and template_id. Unlike
    * the other view events, is_back and is_initial come from two separate booleans, so both may be
    * true or both false. Example: isMusic true and isFromNetwork true give is_back true and
    * is_initial true.
    */
   @Override   
   public void sendFlagsEvent(String sessionId, int mediaType, boolean isMusic, boolean isFromNetwork, String fileName, String fileSize) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(LIBRARY_TYPE, mediaType);
      jsonObject.addProperty(FROM_SOURCE, fileName);
      jsonObject.addProperty(TEMPLATE_ID, fileSize);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, isFromNetwork);
      common.addProperty(IS_INITIAL, isMusic);
      jsonObject.add(VIEW_COMMON, common);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_VIEW, jsonObject);
   }
   
   /**
    * Sends the media_create view by name with media_type, mode and library_type flat, and is_back
    * set to the negation of the boolean that sets is_initial.
    */
   @Override   
   public void sendIndexEvent(String type, int uploadStatus, String duration, int mode, boolean isError) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, type);
      jsonObject.addProperty(MEDIA_TYPE, uploadStatus);
      jsonObject.addProperty(MODE, duration);
      jsonObject.addProperty(LIBRARY_TYPE, mode);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !isError);
      common.addProperty(IS_INITIAL, isError);
      jsonObject.add(VIEW_COMMON, common);
      sendTrackEventByName(this.context, MEDIA_CREATE_VIEW, jsonObject);
   }
   
   /**
    * Reports a cancel click in the give-up-edit popup of media_edit_magic with the int as
    * index_number.
    */
   @Override   
   public void setLimit(String tabName, int tabNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tabName);
      jsonObject.addProperty(INDEX_NUMBER, tabNumber);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_magic");
      mediaSdkTrackEventEntity.setPage_section(GIVE_UP_EDIT_POPUP);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type(CANCEL);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Impression of a music item in the hot tab of the music library, with music id, index,
    * download flag and position inside the viewed entry.
    */
   @Override   
   public void setRangeBool(String mediaSessionIdentifier, String mediaSessionSource, boolean mediaSessionUrl, int mediaSourceIndex, int mediaSessionIndex) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionIdentifier);
      common.addProperty("music_id", mediaSessionSource);
      common.addProperty(INDEX_NUMBER, mediaSessionIndex);
      common.addProperty("is_downloaded", mediaSessionUrl);
      common.addProperty(POSITION, mediaSourceIndex);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setPage_section("hot_tab");
      mediaSdkTrackEventEntity.setOperation(IMPRESSION);
      mediaSdkTrackEventEntity.setTarget_type("music");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Sends the auto-trim popup cancel click by name with index_number flat.
    */
   @Override   
   public void setRadius(String mediaSessionIdentifier, int mediaIdentifier) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, mediaIdentifier);
      sendTrackEventByName(this.context, MEDIA_EDIT_CLICK_AUTO_TRIM_POPUP_CANCEL, jsonObject);
   }
   
   /**
    * Impression of toast_video_full on media_create with the capture mode inside the viewed entry.
    */
   @Override   
   public void setLabel(String title, String message) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, title);
      common.addProperty(CAPTURE_MODE, message);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type(TOAST_VIDEO_FULL);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the media_edit current-view impression by name with mode and index inside the viewed
    * entry.
    */
   @Override   
   public void setNamedCount(String identifier, String countryName, int pageNumber) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, identifier);
      common.addProperty(MODE, countryName);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(pageNumber));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      sendTrackEventByName(this.context, MEDIA_EDIT_CURRENT_VIEW, jsonObject);
   }
   
   /**
    * Reports a use_template click on media_create with the template id.
    */
   @Override   
   public void setDescription(String sessionId, String title) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(TEMPLATE_ID, title);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("use_template");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_edit_template_media on media_template_trim. action_type here holds the caller's
    * JsonObject rather than a string, alongside template id and location.
    */
   @Override   
   public void emitObjectIndex(String jobId, JsonObject actionType, String tag, int position) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.add(ACTION_TYPE, actionType);
      jsonObject.addProperty(TEMPLATE_ID, tag);
      jsonObject.addProperty("location", position);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_TEMPLATE_TRIM);
      eventEntity.setOperation(ACTION_EDIT_TEMPLATE_MEDIA);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports a confirm click in the give-up-edit popup of media_edit_with_trim with index and
    * video duration.
    */
   @Override   
   public void setSpan(String mediaSessionId, int mediaSessionIdDuration, int mediaSessionIdDurationMillis) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(INDEX_NUMBER, mediaSessionIdDurationMillis);
      jsonObject.addProperty(VIDEO_DURATION, mediaSessionIdDuration);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT_WITH_TRIM);
      entity.setOperation(CLICK);
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      entity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Emits action_media_trim_changed on media_edit with action type, media count, video duration
    * and index; job_id is rewritten with the same id.
    */
   @Override   
   public void setGridSize(String mediaSessionIdentifier, String mediaDataSource, int playCount, int totalDuration, int currentPosition) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(ACTION_TYPE, mediaDataSource);
      jsonObject.addProperty(NUM_MEDIA, playCount);
      jsonObject.addProperty(VIDEO_DURATION, totalDuration);
      jsonObject.addProperty(JOB_ID, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, currentPosition);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation("action_media_trim_changed");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of edit_tool on media_edit. Tool type, toggle, mode, template id and index sit
    * inside the single viewed entry.
    */
   @Override   
   public void sendTrackedEvent(String actionCode, String actionDescription, int untilTimeMillis, boolean untilTimeAlt, String bufferSizeKb, int bufferSizeKbAlt) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, actionCode);
      common.addProperty(TOOL_TYPE, untilTimeMillis);
      common.addProperty(TOOL_TOGGLE, untilTimeAlt);
      common.addProperty(MODE, actionDescription);
      common.addProperty(TEMPLATE_ID, bufferSizeKb);
      common.addProperty(INDEX_NUMBER, bufferSizeKbAlt);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type(EDIT_TOOL);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a confirm click in the capturing-media delete popup with the capture mode; same event
    * as setStringPair.
    */
   @Override   
   public void setUrl(String actionType, String actionMessage) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, actionType);
        jsonObject.addProperty(CAPTURE_MODE, actionMessage);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_CREATE);
        entity.setPage_section(CAPTURING_MEDIA_DELETE_POPUP);
        entity.setOperation(CLICK);
        entity.setTarget_type(CONFIRM);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of a sticker in the media_edit sticker panel with an int sticker id and position
    * inside the viewed entry, and no index.
    */
   @Override   
   public void setAnchor(String sessionId, int position, int frame) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        addCommonParams(common, sessionId);
        common.addProperty(STICKER_ID, position);
        common.addProperty(POSITION, frame);
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type(MEDIA_EDIT);
        entity.setPage_section("sticker_panel");
        entity.setOperation(IMPRESSION);
        entity.setTarget_type("sticker");
        sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a confirm click in the give-up-edit popup on media_edit, with index, process config
    * and process_media flat. emitArrayNamed sends this popup's impression with the same fields
    * inside viewed_objects, and setBorder its cancel click.
    */
   @Override
   public void emitArrayCount(String str, String str2, JsonArray jSONArray, int i) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(INDEX_NUMBER, i);
      jsonObject.addProperty(PROCESS_CONFIG, str2);
      jsonObject.add(PROCESS_MEDIA, jSONArray);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_EDIT);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setPage_section(GIVE_UP_EDIT_POPUP);
      mediaSdkTrackEventEntity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Sends the media_edit_with_trim view by name with video duration, source, index and the
    * opposite is_back / is_initial pair.
    */
   @Override   
   public void sendIndexFlag(String jobId, int videoDuration, String key, boolean magicIdAlt, int seekPosition) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.addProperty(VIDEO_DURATION, videoDuration);
      jsonObject.addProperty(FROM_SOURCE, key);
      jsonObject.addProperty(INDEX_NUMBER, seekPosition);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !magicIdAlt);
      common.addProperty(IS_INITIAL, magicIdAlt);
      jsonObject.add(VIEW_COMMON, common);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_VIEW, jsonObject);
   }

   /**
    * Emits action_media_captured on media_create, summarising a capture session in one payload.
    * mode, capture_mode and index_number are always written; music name and id need non-empty
    * strings. music_duration, video_capture_duration, video_max_duration and num_segments are each
    * skipped only when their value is -1.
    */
   @Override
   public void sendBeautyList(String str, String str2, String str3, int i, int i2, int i3, String[] strArr, String[] strArr2, ArrayList<BeautyInfo> arrayList, Boolean[] boolArr, String str4, String str5, int i4, String str6, int i5) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(MODE, str2);
      jsonObject.addProperty(CAPTURE_MODE, str3);
      jsonObject.addProperty(INDEX_NUMBER, i5);
      if (isNonEmpty(str5)) {
         jsonObject.addProperty("music_name", str5);
      }
      if (isNonEmpty(str4)) {
         jsonObject.addProperty("music_id", str4);
      }
      if (isSegmentValid(i4)) {
         jsonObject.addProperty("music_duration", i4);
      }
      if (isSegmentValid(i)) {
         jsonObject.addProperty(VIDEO_CAPTURE_DURATION, i);
      }
      if (isSegmentValid(i2)) {
         jsonObject.addProperty(VIDEO_MAX_DURATION, i2);
      }
      if (isSegmentValid(i3)) {
         jsonObject.addProperty(NUM_SEGMENTS, i3);
      }
      // beauty_used is left out for a null or empty list; otherwise each BeautyInfo becomes one
      // object with its type and percentage, in list order.
      if (arrayList != null && !arrayList.isEmpty()) {
         JsonArray jSONArray = new JsonArray();
         for (BeautyInfo beautyInfo : arrayList) {
            JsonObject jSONObject = new JsonObject();
            jSONObject.addProperty("beauty_type", beautyInfo.beautyType);
            jSONObject.addProperty("beauty_pct", beautyInfo.beautyPct);
            jSONArray.add(jSONObject);
         }
         jsonObject.add("beauty_used", jSONArray);
      }
      // Arrays.asList throws NullPointerException for a null array, so strArr must be non-null. An
      // empty array only omits magic_used.
      if (hasElements(Arrays.asList(strArr))) {
         JsonArray jSONArray2 = new JsonArray();
         for (String magic : strArr) {
            jSONArray2.add(magic);
         }
         jsonObject.add("magic_used", jSONArray2);
      }
      // segments_capture_mode is always added, as [] for an empty array; a null strArr2 throws
      // when the loop starts.
      JsonArray jSONArray3 = new JsonArray();
      for (String segmentCaptureMode : strArr2) {
         jSONArray3.add(segmentCaptureMode);
      }
      jsonObject.add("segments_capture_mode", jSONArray3);
      JsonArray jSONArray4 = new JsonArray();
      // Each Boolean is unboxed, so a null element or a null boolArr throws NullPointerException.
      // Example: {true, false} gives timer_used [true,false], while {} leaves the key out through
      // the hasElements check below.
      for (Boolean bool : boolArr) {
         jSONArray4.add(bool.booleanValue());
      }
      if (hasElements(jSONArray4)) {
         jsonObject.add("timer_used", jSONArray4);
      }
      // aspect_ratio follows the same non-empty rule as the music fields.
      if (isNonEmpty(str6)) {
         jsonObject.addProperty("aspect_ratio", str6);
      }
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_CREATE);
      mediaSdkTrackEventEntity.setOperation(ACTION_MEDIA_CAPTURED);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Impression of the permissions popup of the music library with the index inside the viewed
    * entry.
    */
   @Override   
   public void setOpacity(String str, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(INDEX_NUMBER, i);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("permissions_popup");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the trim-page edit-media action by name. action_type holds the caller's JsonObject and
    * from_source the String, alongside num_media and index.
    */
   @Override   
   public void emitObjectWithCode(String tag, int tabCount, JsonObject tabActionType, String tabActionTypeName, int tabMagicNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(NUM_MEDIA, tabCount);
      jsonObject.add(ACTION_TYPE, tabActionType);
      jsonObject.addProperty(INDEX_NUMBER, tabMagicNumber);
      jsonObject.addProperty(FROM_SOURCE, tabActionTypeName);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_ACTION_EDIT_MEDIA, jsonObject);
   }
   
   /**
    * Impression of a music item in the local tab of the music library, with index, music id, name,
    * duration, md5 and position inside the viewed entry.
    */
   @Override   
   public void sendNumericEvent(String str, String str2, String str3, int i, String str4, int i2, int i3) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(i3));
      common.addProperty("music_id", str2);
      common.addProperty("music_name", str3);
      common.addProperty("music_duration", Integer.valueOf(i));
      common.addProperty("music_md5", str4);
      common.addProperty(POSITION, Integer.valueOf(i2));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("local_tab");
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("music");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a sticker click in the media_edit sticker panel with a String sticker id, position
    * and index.
    */
   @Override   
   public void setStringRange(String str, String str2, int i, int i2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(STICKER_ID, str2);
      jsonObject.addProperty(POSITION, Integer.valueOf(i));
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(i2));
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_panel");
      entity.setOperation(CLICK);
      entity.setTarget_type("sticker");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the library next click by name, with the selected media array under media_selected and
    * the template id. emitArrayCode sends the full-screen next click and adds num_selected.
    */
   @Override   
   public void emitArrayName(String tag, JsonArray tabName, String tabIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.add(MEDIA_SELECTED, tabName);
      jsonObject.addProperty(TEMPLATE_ID, tabIndex);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_NEXT, jsonObject);
   }
   
   /**
    * Reports a back click on media_edit_with_trim with the index.
    */
   @Override   
   public void setAlpha(String tag, int position) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(position));
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_EDIT_WITH_TRIM);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type(BACK_TARGET);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a music_use click in the hot tab of the music library. Boolean.valueOf and
    * Integer.valueOf only box the values, so the JSON is the same as with primitives.
    */
   @Override   
   public void setPairFlag(String str, String str2, boolean z, int i, int i2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty("music_id", str2);
      jsonObject.addProperty("is_downloaded", Boolean.valueOf(z));
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(i2));
      jsonObject.addProperty(POSITION, Integer.valueOf(i));
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setPage_section("hot_tab");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("music_use");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Sends the media_edit back click by name with mode and index.
    */
   @Override   
   public void setStringCount(String actionType, String actionMessage, int actionCount) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, actionType);
      jsonObject.addProperty(MODE, actionMessage);
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(actionCount));
      sendTrackEventByName(this.context, MEDIA_EDIT_CLICK_BACK, jsonObject);
   }
   
   /**
    * Reports a magic click in magic_panel on media_create. mode and capture_mode are skipped when
    * null or empty, and video_segment_number for -1. Magic id, magic type, location, is_downloaded
    * and is_cancelled are always written.
    */
   @Override   
   public void sendMultiEvent(String phoneCodeValue, String countryName, String regionCode, String pageName, String countryCode, int pageIndex, boolean pageActive, int countryIndex, boolean pageAlive) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, phoneCodeValue);
      if (isNonEmpty(countryName)) {
         jsonObject.addProperty(MODE, countryName);
      }
      if (isNonEmpty(regionCode)) {
         jsonObject.addProperty(CAPTURE_MODE, regionCode);
      }
      jsonObject.addProperty(MAGIC_ID, pageName);
      jsonObject.addProperty("magic_type", countryCode);
      jsonObject.addProperty("location", Integer.valueOf(pageIndex));
      jsonObject.addProperty("is_downloaded", Boolean.valueOf(pageActive));
      if (isSegmentValid(countryIndex)) {
         jsonObject.addProperty("video_segment_number", Integer.valueOf(countryIndex));
      }
      jsonObject.addProperty("is_cancelled", Boolean.valueOf(pageAlive));
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_CREATE);
      mediaSdkTrackEventEntity.setPage_section("magic_panel");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("magic");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Reports a confirm click in trim_music_tab. It builds the same payload as logPageEvent and
    * differs from sendExtraDetailEvent only in the target. Optional music keys are skipped for
    * null or empty strings, and job_id is rewritten with the same value.
    */
   @Override
   public void sendDetailEvent(String str, String str2, String str3, int i, String str4, String str5, int i2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(JOB_ID, str);
      jsonObject.addProperty(INDEX_NUMBER, i2);
      if (!TextUtils.isEmpty(str2)) {
         jsonObject.addProperty("music_id", str2);
      }
      if (!TextUtils.isEmpty(str3)) {
         jsonObject.addProperty("music_name", str3);
      }
      jsonObject.addProperty("music_duration", i);
      jsonObject.addProperty("page_type", str4);
      if (!TextUtils.isEmpty(str5)) {
         jsonObject.addProperty("music_md5", str5);
      }
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("dynamics_page_type");
      entity.setPage_section("trim_music_tab");
      entity.setOperation(CLICK);
      entity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a cancel click in trim_music_tab, using the same payload rules as sendDetailEvent.
    */
   @Override
   public void sendExtraDetailEvent(String str, String str2, String str3, int i, String str4, String str5, int i2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(JOB_ID, str);
      jsonObject.addProperty(INDEX_NUMBER, i2);
      if (!TextUtils.isEmpty(str2)) {
         jsonObject.addProperty("music_id", str2);
      }
      if (!TextUtils.isEmpty(str3)) {
         jsonObject.addProperty("music_name", str3);
      }
      jsonObject.addProperty("music_duration", i);
      jsonObject.addProperty("page_type", str4);
      if (!TextUtils.isEmpty(str5)) {
         jsonObject.addProperty("music_md5", str5);
      }
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("dynamics_page_type");
      entity.setPage_section("trim_music_tab");
      entity.setOperation(CLICK);
      entity.setTarget_type(CANCEL);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a remove_magic click in the magic_panel of media_edit_magic with index and magic id.
    * showStatusMessage sends the same target on media_create.
    */
   @Override   
   public void setStringNum(String numericIndex, String description, int number) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, numericIndex);
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(number));
      jsonObject.addProperty(MAGIC_ID, description);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setPage_section("magic_panel");
      entity.setOperation(CLICK);
      entity.setTarget_type("remove_magic");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a confirm click in clear_effects_popup on media_edit with the int as index_number.
    * setNamedColor sends the cancel click of this popup.
    */
   @Override   
   public void setStringSize(String numericIndex, String description, int number) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, numericIndex);
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(number));
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_section("clear_effects_popup");
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation(CLICK);
      entity.setTarget_type(CONFIRM);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of the media_edit sticker panel with no target; the viewed entry holds only the
    * common ids.
    */
   @Override
   public void notifyDone(String str) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a music_use click in the local tab with the full music description. sendRangeDetail
    * and sendRangeNamed send the music_trim and music_preview clicks with the same keys.
    */
   @Override   
   public void sendRangeEvent(String str, String str2, String str3, int i, int i2, String str4, int i3) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty("music_id", str2);
      jsonObject.addProperty("music_name", str3);
      jsonObject.addProperty("music_duration", Integer.valueOf(i));
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(i3));
      jsonObject.addProperty(POSITION, Integer.valueOf(i2));
      jsonObject.addProperty("music_md5", str4);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("local_tab");
      entity.setOperation(CLICK);
      entity.setTarget_type("music_use");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a close_panel click in the magic_panel on media_create. mode and capture mode are
    * skipped when null or empty, and video_segment_number for -1. setIndexValue sends close_panel
    * on media_edit.
    */
   @Override
   public void sendStrIntEvent(String sessionId, String magicId, String effect, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      if (isNonEmpty(magicId)) {
         jsonObject.addProperty(MODE, magicId);
      }
      if (isNonEmpty(effect)) {
         jsonObject.addProperty(CAPTURE_MODE, effect);
      }
      if (isSegmentValid(indexNumber)) {
         jsonObject.addProperty("video_segment_number", indexNumber);
      }
      SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
      sszMediaTrackEventEntity.setPage_type(MEDIA_CREATE);
      sszMediaTrackEventEntity.setPage_section("magic_panel");
      sszMediaTrackEventEntity.setOperation(CLICK);
      sszMediaTrackEventEntity.setTarget_type("close_panel");
      sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Impression of sticker_loading_failed_panel on media_edit. The index is placed in the viewed
    * entry before the common ids.
    */
   @Override
   public void setTop(String tabName, int tabIndex) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      common.addProperty(INDEX_NUMBER, tabIndex);
      addCommonParams(common, tabName);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setPage_section("sticker_loading_failed_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of music_use in the music tab of media_edit_music. job_id inside the viewed entry
    * is rewritten with the same first argument.
    */
   @Override
   public void setStringRangeInt(String str, String str2, int i, int i2) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty("music_id", str2);
      common.addProperty(POSITION, Integer.valueOf(i));
      common.addProperty(JOB_ID, str);
      common.addProperty(INDEX_NUMBER, Integer.valueOf(i2));
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_music");
      entity.setPage_section("music_tab");
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("music_use");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a flash click on media_create with mode, is_flash_on and capture mode, plus
    * num_segments unless it is -1.
    */
   @Override
   public void sendFlagStringEvent(String str, String str2, boolean z, String str3, int i) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(MODE, str2);
      jsonObject.addProperty(IS_FLASH_ON, Boolean.valueOf(z));
      jsonObject.addProperty(CAPTURE_MODE, str3);
      if (isSegmentValid(i)) {
         jsonObject.addProperty(NUM_SEGMENTS, Integer.valueOf(i));
      }
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type(FLASH);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Skips addCommonParams, so this payload has no business_id or job_id. A non-empty third
    * argument makes it a response event and adds permission_response; null or "" makes it a
    * request event with that key absent. Example: ("camera", "p1", "granted") sends
    * action_permission_response with all three keys.
    */
   @Override
   public void sendStringTri(String str, String str2, String str3) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("permission_type", str);
      jsonObject.addProperty("auto_page_view_id", str2);
      if (!TextUtils.isEmpty(str3)) {
         jsonObject.addProperty("permission_response", str3);
      }
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("dynamics_page_type");
      // Uses the same emptiness test as the key above, so the operation and the presence of
      // permission_response always agree.
      if (!TextUtils.isEmpty(str3)) {
         entity.setOperation("action_permission_response");
      } else {
         entity.setOperation("action_permission_request");
      }
      entity.setPage_section("permission_popup");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Emits action_media_magic_changed on media_edit_magic with media type, magic id and action
    * type. showAlertDialog sends this event with an index added.
    */
   @Override   
   public void sendQuad(String mediaSessionId, String mediaSource, String mediaType, String mediaFormat) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSource);
      jsonObject.addProperty(MAGIC_ID, mediaType);
      jsonObject.addProperty(ACTION_TYPE, mediaFormat);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_edit_magic");
      eventEntity.setOperation("action_media_magic_changed");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports a music_trim click in the local tab with music id, name, duration, position, index
    * and md5.
    */
   @Override   
   public void sendRangeDetail(String phoneCodeValue, String codeValue, String channelId, int seconds, int messageId, String messageIdString, int phoneCodeId) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, phoneCodeValue);
      jsonObject.addProperty("music_id", codeValue);
      jsonObject.addProperty("music_name", channelId);
      jsonObject.addProperty("music_duration", Integer.valueOf(seconds));
      jsonObject.addProperty(POSITION, Integer.valueOf(messageId));
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(phoneCodeId));
      jsonObject.addProperty("music_md5", messageIdString);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setPage_section("local_tab");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("music_trim");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a close_panel click on media_edit with the index; job_id is rewritten with the same
    * session id.
    */
   @Override   
   public void setIndexValue(String mediaSessionIdentifier, int indexNumber) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(JOB_ID, mediaSessionIdentifier);
      jsonObject.addProperty(INDEX_NUMBER, indexNumber);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_EDIT);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("close_panel");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
   
   /**
    * Reports a start_over click in the capturing-media start-over popup. num_segments is written
    * even for -1.
    */
   @Override   
   public void setNamedPosition(String sessionId, String mediaType, int segmentCount) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(CAPTURE_MODE, mediaType);
      jsonObject.addProperty(NUM_SEGMENTS, segmentCount);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type(MEDIA_CREATE);
      mediaSdkTrackEventEntity.setPage_section(CAPTURING_MEDIA_START_OVER_POPUP);
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type(START_OVER);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Emits action_media_music_changed on media_create. Music id, name and md5 are written only
    * when non-empty, and music_properties only for a non-null object, so absent values leave keys
    * out rather than storing JSON null. sendComplexObjectEvent sends this operation for
    * media_edit_music with every key always present.
    */
   @Override
   public void emitObjectDetail(String str, String str2, String str3, String str4, String str5, String str6, JsonObject jSONObject) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(MEDIA_TYPE, str2);
      jsonObject.addProperty(ACTION_TYPE, str3);
      if (isNonEmpty(str4)) {
         jsonObject.addProperty("music_id", str4);
      }
      if (isNonEmpty(str5)) {
         jsonObject.addProperty("music_name", str5);
      }
      if (isNonEmpty(str6)) {
         jsonObject.addProperty("music_md5", str6);
      }
      if (jSONObject != null) {
         jsonObject.add("music_properties", jSONObject);
      }
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation("action_media_music_changed");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Reports a music_tool click on media_create with mode, capture mode, is_music_selected and the
    * music description, all flat and unconditional.
    */
   @Override
   public void sendFullTrace(String jobId, String mode, String magicId, boolean isCompleted, String magicType, String capture, int trimMode, String trimStart) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, jobId);
      jsonObject.addProperty(MODE, mode);
      jsonObject.addProperty(CAPTURE_MODE, magicId);
      jsonObject.addProperty("is_music_selected", isCompleted);
      jsonObject.addProperty("music_id", magicType);
      jsonObject.addProperty("music_name", capture);
      jsonObject.addProperty("music_duration", trimMode);
      jsonObject.addProperty("music_md5", trimStart);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type("music_tool");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Sends the library exit click by name with exit_type and template id.
    */
   @Override
   public void sendTriple(String str, String str2, String str3) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(EXIT_TYPE, str2);
      jsonObject.addProperty(TEMPLATE_ID, str3);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_EXIT, jsonObject);
   }
   
   /**
    * Reports a preview click on the floating card of the music library with the full music
    * description and current_tab.
    */
   @Override   
   public void sendNamedDetail(String mediaSessionId, String mediaSessionIdValue, String mediaSessionIdName, int mediaSessionIdOrder, String advertisementId, String advertisementName, int advertisementType) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, mediaSessionId);
        jsonObject.addProperty("music_id", mediaSessionIdValue);
        jsonObject.addProperty("music_name", mediaSessionIdName);
        jsonObject.addProperty("music_duration", mediaSessionIdOrder);
        jsonObject.addProperty(INDEX_NUMBER, advertisementType);
        jsonObject.addProperty("current_tab", advertisementId);
        jsonObject.addProperty("music_md5", advertisementName);
        SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
        mediaSdkTrackEventEntity.setPage_type("media_music_library");
        mediaSdkTrackEventEntity.setPage_section("floating_card");
        mediaSdkTrackEventEntity.setOperation(CLICK);
        mediaSdkTrackEventEntity.setTarget_type("preview");
        sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Reports a cancel click in the capturing-media delete popup; same event as setNameValue.
    */
   @Override
   public void setHint(String str, String str2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(CAPTURE_MODE, str2);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section(CAPTURING_MEDIA_DELETE_POPUP);
      entity.setOperation(CLICK);
      entity.setTarget_type(CANCEL);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports an open_media_library click on media_create with mode and capture mode.
    */
   @Override   
   public void sendTripleEvent(String sessionId, String pageName, String imageUrl) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, sessionId);
      jsonObject.addProperty(MODE, pageName);
      jsonObject.addProperty(CAPTURE_MODE, imageUrl);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(CLICK);
      entity.setTarget_type(OPEN_MEDIA_LIBRARY);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of beauty_tool on media_create. video_segment_number is skipped for -1, and job_id
    * in the viewed entry is rewritten with the same id. sendNamedStringEvent sends the beauty_tool
    * click.
    */
   @Override
   public void sendStringIntEvent(String pageType, String pageName, String pageStatus, int selectedSegments) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, pageType);
      common.addProperty(MODE, pageName);
      common.addProperty(CAPTURE_MODE, pageStatus);
      if (isSegmentValid(selectedSegments)) {
         common.addProperty("video_segment_number", selectedSegments);
      }
      common.addProperty(JOB_ID, pageType);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation(IMPRESSION);
      entity.setTarget_type("beauty_tool");
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of beauty_panel on media_create with no target type. Here video_segment_number is
    * always written, even for -1.
    */
   @Override
   public void sendNamedStringInt(String mediaSessionId, String mediaSessionDataSource, String mediaSessionDataSubType, int mediaSessionDataSubTypeIndex) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionId);
      common.addProperty(MODE, mediaSessionDataSource);
      common.addProperty(CAPTURE_MODE, mediaSessionDataSubType);
      common.addProperty("video_segment_number", mediaSessionDataSubTypeIndex);
      common.addProperty(JOB_ID, mediaSessionId);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setPage_section("beauty_panel");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Records a view of media_template_preview with the template id and the opposite is_back /
    * is_initial pair.
    */
   @Override
   public void setStringFlag(String mediaIdentifier, String mediaUrl, boolean mediaType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaIdentifier);
      jsonObject.addProperty(TEMPLATE_ID, mediaUrl);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !mediaType);
      common.addProperty(IS_INITIAL, mediaType);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_TEMPLATE_PREVIEW);
      entity.setOperation(VIEW);
      sendTrackEvent(this.context, jsonObject, entity);
   }

   /**
    * Impression of the hot tab of the music library with no target. The index goes into the viewed
    * entry before the common ids.
    */
   @Override
   public void setMaxCount(String str, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      common.addProperty(INDEX_NUMBER, i);
      addCommonParams(common, str);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setPage_section("hot_tab");
      mediaSdkTrackEventEntity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Sends the trim-page back impression by name with the index inside the viewed entry.
    */
   @Override
   public void setMinCount(String str, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      common.addProperty(INDEX_NUMBER, i);
      addCommonParams(common, str);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_IMPRESSION_BACK, jsonObject);
   }
   
   /**
    * Sends the trim-page save impression by name with the index inside the viewed entry.
    */
   @Override   
   public void setStep(String mediaSessionId, int index) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, mediaSessionId);
      common.addProperty(INDEX_NUMBER, index);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      sendTrackEventByName(this.context, MEDIA_EDIT_WITH_TRIM_IMPRESSION_SAVE, jsonObject);
   }
   
   /**
    * Emits action_start_download_template on media_create with template id and location.
    */
   @Override   
   public void setNamedIndex(String identifier, String mediaType, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, identifier);
      jsonObject.addProperty(TEMPLATE_ID, mediaType);
      jsonObject.addProperty("location", index);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_CREATE);
      entity.setOperation("action_start_download_template");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a beauty_tool click on media_create. video_segment_number is always written and
    * job_id is rewritten with the same id.
    */
   @Override   
   public void sendNamedStringEvent(String identifier, String actionType, String pageName, int pageIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, identifier);
      jsonObject.addProperty(MODE, actionType);
      jsonObject.addProperty(CAPTURE_MODE, pageName);
      jsonObject.addProperty("video_segment_number", pageIndex);
      jsonObject.addProperty(JOB_ID, identifier);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_CREATE);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("beauty_tool");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Impression of loading_failed_panel on media_edit_magic, with magic type and index inside the
    * viewed entry. setNamedSpan sends this panel's retry click.
    */
   @Override   
   public void setNamedOffset(String phoneCode, String phoneCodeValue, int phoneCodeId) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        addCommonParams(common, phoneCode);
        common.addProperty("magic_type", phoneCodeValue);
        common.addProperty(INDEX_NUMBER, phoneCodeId);
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
        entity.setPage_type("media_edit_magic");
        entity.setPage_section("loading_failed_panel");
        entity.setOperation(IMPRESSION);
        sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the local tab of the music library with the index inside the viewed entry and
    * no target.
    */
   @Override   
   public void setColor(String albumId, int albumStyle) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, albumId);
      common.addProperty(INDEX_NUMBER, albumStyle);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_music_library");
      entity.setPage_section("local_tab");
      entity.setOperation(IMPRESSION);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a cancel click in clear_effects_popup on media_edit with the int as index_number.
    */
   @Override   
   public void setNamedColor(String imageId, String imageCategory, int imageColor) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, imageId);
      jsonObject.addProperty(INDEX_NUMBER, imageColor);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_section("clear_effects_popup");
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type(CANCEL);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Reports a retry click in loading_failed_panel on media_edit_magic with index and magic type.
    */
   @Override   
   public void setNamedSpan(String numericCode, String numericCodeType, int indexRank) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, numericCode);
      jsonObject.addProperty(INDEX_NUMBER, indexRank);
      jsonObject.addProperty("magic_type", numericCodeType);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_magic");
      entity.setPage_section("loading_failed_panel");
      entity.setOperation(CLICK);
      entity.setTarget_type("retry");
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Sends the full-screen select-media click by name. is_selected is written here as a String
    * value, not a boolean.
    */
   @Override   
   public void sendQuadEvent(String mediaSessionId, String mediaSessionIdentifier, String mediaSessionDataSourceId, String mediaSessionDataSourceType) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionIdentifier);
      jsonObject.addProperty(IS_SELECTED, mediaSessionDataSourceId);
      jsonObject.addProperty(TEMPLATE_ID, mediaSessionDataSourceType);
      sendTrackEventByName(this.context, MEDIA_FULL_SCREEN_CLICK_SELECT_MEDIA, jsonObject);
   }
   
   /**
    * Sends the library select-media click by name, with the same keys and value types as
    * sendQuadEvent.
    */
   @Override   
   public void sendQuadPayload(String mediaSessionId, String mediaSessionIdAlt, String mediaSessionIdAlt2, String mediaSessionIdAlt3) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionId);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionIdAlt);
      jsonObject.addProperty(IS_SELECTED, mediaSessionIdAlt2);
      jsonObject.addProperty(TEMPLATE_ID, mediaSessionIdAlt3);
      sendTrackEventByName(this.context, MEDIA_LIBRARY_CLICK_SELECT_MEDIA, jsonObject);
   }
   
   /**
    * Reports a cancel click in the give-up-edit popup on media_edit with the index.
    */
   @Override   
   public void setBorder(String identifier, int progress) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, identifier);
      jsonObject.addProperty(INDEX_NUMBER, progress);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setOperation(CLICK);
      eventEntity.setPage_section(GIVE_UP_EDIT_POPUP);
      eventEntity.setTarget_type(CANCEL);
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Records a view of media_edit_text with media type, index and the opposite is_back /
    * is_initial pair.
    */
   @Override   
   public void setNamedFlag(String mediaSessionIdentifier, String mediaSessionDataSource, boolean mediaSessionAlt, int mediaSessionAltIndex) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionDataSource);
      jsonObject.addProperty(INDEX_NUMBER, mediaSessionAltIndex);
      JsonObject common = new JsonObject();
      common.addProperty(IS_BACK, !mediaSessionAlt);
      common.addProperty(IS_INITIAL, mediaSessionAlt);
      jsonObject.add(VIEW_COMMON, common);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type("media_edit_text");
      entity.setOperation(VIEW);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Impression of the magic_panel on media_create with no target. mode and capture mode go into
    * the viewed entry, and video_segment_number is skipped for -1.
    */
   @Override   
   public void sendNamedEvent(String mediaSessionId, String mediaSessionIdentifier, String mediaSessionViewId, int mediaSessionStatus) {
        JsonObject jsonObject = new JsonObject();
        JsonArray arrayList = new JsonArray();
        JsonObject common = new JsonObject();
        addCommonParams(common, mediaSessionId);
        common.addProperty(MODE, mediaSessionIdentifier);
        common.addProperty(CAPTURE_MODE, mediaSessionViewId);
        if (isSegmentValid(mediaSessionStatus)) {
            common.addProperty("video_segment_number", mediaSessionStatus);
        }
        arrayList.add(common);
        jsonObject.add(VIEWED_OBJECTS, arrayList);
        SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
        eventEntity.setPage_type(MEDIA_CREATE);
        eventEntity.setPage_section("magic_panel");
        eventEntity.setOperation(IMPRESSION);
        sendTrackEvent(this.context, jsonObject, eventEntity);
   }
   
   /**
    * Emits action_media_music_changed on media_edit_music. Every key is written, including
    * music_properties, so a null object or string becomes JSON null rather than a missing key.
    */
   @Override   
   public void sendComplexObjectEvent(String mediaSessionIdentifier, String mediaSessionDataSourceSubType, String mediaSessionDataSourceSubTypeValue, String mediaSessionDataSourceSubTypeValue2, int mediaSessionDataSourceSubTypeIndex, String mediaSessionDataSourceSubTypeValue3, JsonObject mediaSessionDataSourceSubTypeObject, String mediaSessionDataSourceSubTypeValue4, int mediaSessionDataSourceSubTypeIndex2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, mediaSessionIdentifier);
      jsonObject.addProperty(MEDIA_TYPE, mediaSessionDataSourceSubType);
      jsonObject.addProperty("music_id", mediaSessionDataSourceSubTypeValue);
      jsonObject.addProperty("music_name", mediaSessionDataSourceSubTypeValue2);
      jsonObject.addProperty("music_duration", Integer.valueOf(mediaSessionDataSourceSubTypeIndex));
      jsonObject.addProperty(ACTION_TYPE, mediaSessionDataSourceSubTypeValue3);
      jsonObject.add("music_properties", mediaSessionDataSourceSubTypeObject);
      jsonObject.addProperty("music_md5", mediaSessionDataSourceSubTypeValue4);
      jsonObject.addProperty(INDEX_NUMBER, mediaSessionDataSourceSubTypeIndex2);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_edit_music");
      mediaSdkTrackEventEntity.setOperation("action_media_music_changed");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }

   /**
    * Impression of the give-up-edit popup on media_edit with process config, process_media and
    * index inside the viewed entry.
    */
   @Override
   public void emitArrayNamed(String str, String str2, JsonArray jSONArray, int i) {
      JsonObject jsonObject = new JsonObject();
      JsonArray arrayList = new JsonArray();
      JsonObject common = new JsonObject();
      addCommonParams(common, str);
      common.addProperty(PROCESS_CONFIG, str2);
      common.add(PROCESS_MEDIA, jSONArray);
      common.addProperty(INDEX_NUMBER, i);
      arrayList.add(common);
      jsonObject.add(VIEWED_OBJECTS, arrayList);
      SSZMediaTrackEventEntity entity = new SSZMediaTrackEventEntity();
      entity.setPage_type(MEDIA_EDIT);
      entity.setOperation(IMPRESSION);
      entity.setPage_section(GIVE_UP_EDIT_POPUP);
      sendTrackEvent(this.context, jsonObject, entity);
   }
   
   /**
    * Reports a music_preview click in the local tab of the music library with the full music
    * description.
    */
   @Override   
   public void sendRangeNamed(String albumId, String albumName, String albumType, int albumYear, int albumTrackCount, String albumDescription, int albumArtist) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, albumId);
      jsonObject.addProperty("music_id", albumName);
      jsonObject.addProperty("music_name", albumType);
      jsonObject.addProperty("music_duration", Integer.valueOf(albumYear));
      jsonObject.addProperty(POSITION, Integer.valueOf(albumTrackCount));
      jsonObject.addProperty(INDEX_NUMBER, Integer.valueOf(albumArtist));
      jsonObject.addProperty("music_md5", albumDescription);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_music_library");
      eventEntity.setPage_section("local_tab");
      eventEntity.setOperation(CLICK);
      eventEntity.setTarget_type("music_preview");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }

   /**
    * Reports a next click on media_template_preview with the template id.
    */
   @Override
   public void setKeyValue(String str, String str2) {
        JsonObject jsonObject = new JsonObject();
        addCommonParams(jsonObject, str);
        jsonObject.addProperty(TEMPLATE_ID, str2);
        SSZMediaTrackEventEntity sszMediaTrackEventEntity = new SSZMediaTrackEventEntity();
        sszMediaTrackEventEntity.setPage_type(MEDIA_TEMPLATE_PREVIEW);
        sszMediaTrackEventEntity.setOperation("click");
        sszMediaTrackEventEntity.setTarget_type(NEXT);
        sendTrackEvent(this.context, jsonObject, sszMediaTrackEventEntity);
   }

   /**
    * Sends the full-screen next click by name with num_selected, the media array under
    * media_selected, and the template id.
    */
   @Override
   public void emitArrayCode(String str, int i, JsonArray jSONArray, String str2) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(NUM_SELECTED, i);
      jsonObject.add(MEDIA_SELECTED, jSONArray);
      jsonObject.addProperty(TEMPLATE_ID, str2);
      sendTrackEventByName(this.context, MEDIA_FULL_SCREEN_CLICK_NEXT, jsonObject);
   }

   /**
    * Emits action_media_text_save on media_edit_text with index, the text properties object, media
    * type and text_content.
    */
   @Override
   public void emitObjectWithLabel(String str, JsonObject jSONObject, String str2, String str3, int i) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.addProperty(INDEX_NUMBER, i);
      jsonObject.add("text_properties", jSONObject);
      jsonObject.addProperty(MEDIA_TYPE, str2);
      jsonObject.addProperty(TEXT_CONTENT, str3);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type("media_edit_text");
      eventEntity.setOperation("action_media_text_save");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }

   /**
    * Emits action_media_text_changed on media_edit with a JsonArray under text_properties, media
    * type and action type.
    */
   @Override
   public void emitArrayLabel(String str, JsonArray jSONArray, String str2, String str3) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, str);
      jsonObject.add("text_properties", jSONArray);
      jsonObject.addProperty(MEDIA_TYPE, str2);
      jsonObject.addProperty(ACTION_TYPE, str3);
      SSZMediaTrackEventEntity eventEntity = new SSZMediaTrackEventEntity();
      eventEntity.setPage_type(MEDIA_EDIT);
      eventEntity.setOperation("action_media_text_changed");
      sendTrackEvent(this.context, jsonObject, eventEntity);
   }

   /**
    * Reports a click on the music library with hot_tab as the target type rather than the page
    * section, and the int as index_number.
    */
   @Override
   public void setSign(String tag, int index) {
      JsonObject jsonObject = new JsonObject();
      addCommonParams(jsonObject, tag);
      jsonObject.addProperty(INDEX_NUMBER, index);
      SSZMediaTrackEventEntity mediaSdkTrackEventEntity = new SSZMediaTrackEventEntity();
      mediaSdkTrackEventEntity.setPage_type("media_music_library");
      mediaSdkTrackEventEntity.setOperation(CLICK);
      mediaSdkTrackEventEntity.setTarget_type("hot_tab");
      sendTrackEvent(this.context, jsonObject, mediaSdkTrackEventEntity);
   }
}
