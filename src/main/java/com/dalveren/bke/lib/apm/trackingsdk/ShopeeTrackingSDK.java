/*
 * Wraps an event-tracking library so the app can send page, click and impression events, and
 * mirrors each one to an event-center reporter. One of the init overloads must run first: it sets
 * up logging, the endpoint, device metadata, the user id hook and the HTTP client, then fetches
 * the advertising id in the background. After that, customPost builds a versioned tracking event
 * and hands a copy to reportEventCenter. Until initialization, customPost and setSchedule return
 * without doing anything. The nested classes carry event payloads, operation names and a default
 * auto-track page configuration.
 */
package com.dalveren.bke.lib.apm.trackingsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.monitor.network.model.PerformanceData;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AdapterCore;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AutoTrackConfigProvider;
import com.dalveren.react_lib.core.BkeTask;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.NetworkUtils3;
import com.dalveren.react_lib.core.Nullable2;
import com.dalveren.react_lib.core.PageTrackConfig;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.TrackerFactory;
import com.dalveren.shopeetracker.bimodel.TrackingEvent;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.model.InfoV3;
import com.dalveren.shopeetracker.model.TrackingEventV3;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.model.UserActionV2;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.dalveren.shopeetracker.utils.ExceptionHandler;
import com.dalveren.shopeetracker.utils.ILogger;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.TrackLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ShopeeTrackingSDK {
    /**
     * Page type used for auto-tracked clicks when no current activity is known.
     */
    private static final String UNKNOWN_PAGE_TYPE = "unknown_page";

    private static final String TAG = "ShopeeTrackingSDK";
    /**
     * Locale used when init gets no country, or an empty one.
     */
    private static final String DEFAULT_COUNTRY = "id";

    /**
     * Operation names passed as the operation argument of customPost; changeOperation maps action
     * codes onto the first five.
     */
    public interface TrackingOperation {
        String IMPRESSION = "impression";
        String CLICK = "click";
        String INPUT = "input";
        String PAGE_STATE = "pageState";
        String ACTION = "action";
        String VIEW = "view";
        String ACTION_LEAVE_PAGE = "action_leave_page";
        String CREATE_PASSWORD_SUCCESS = "create_password_success";
    }

    /**
     * Gson shape of the JSON that reportEventCenter sends when no raw payload is given; the keys
     * are page, pageSection, target_type, operation and data.
     */
    public static class EventDetail {
        @SerializedName("page")
        public String page;
        @SerializedName("pageSection")
        public String pageSection;
        @SerializedName("target_type")
        public String targetType;
        @SerializedName("operation")
        public String operation;
        @SerializedName("data")
        public Object data;
    }

    /**
     * Event record handed to the event center; most of its values come from the fields below, and
     * a few come from CaseRunIds lookups that take this object.
     */
    public static class TrackingEventData implements CaseRunReporter.RunEvent {
        /**
         * Every field is transient, so default Gson and Java serialization skip them; the reporter
         * reads the values through the getters instead.
         */
        public transient String tag = "tracker";
        public transient String name;
        public transient String page;
        public transient String level = "info";
        public transient long startTime;
        public transient long endTime;
        public transient Object data;

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public WeakReference<Object> getPageObject() {
            // No page object is tied to a tracker event, so this returns null rather than a
            // reference.
            return null;
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public String getName() {
            // Prefixes the joined event key, so "home|banner|item|click" is reported as
            // "tracker_home|banner|item|click".
            return "tracker_" + name;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public String getLevel() {
            return level;
        }
    }

    /**
     * Maps an action code to an operation name: 0 impression, 1 click, 2 input, 3 pageState, and
     * any other value, negatives included, to action.
     */
    private static String changeOperation(int action) {
        String result;
        switch (action) {
            case 0:
                result = TrackingOperation.IMPRESSION;
                break;
            case 1:
                result = TrackingOperation.CLICK;
                break;
            case 2:
                result = TrackingOperation.INPUT;
                break;
            case 3:
                result = TrackingOperation.PAGE_STATE;
                break;
            default:
                result = TrackingOperation.ACTION;
        }
        return result;
    }

    /**
     * Passes a null rawData, so the event center always gets the serialized EventDetail for calls
     * made through this overload.
     */
    @Deprecated
    public static void customPost(String pageType, String pageSection, String targetType,
                                  String operation, Object data) {
        customPost(pageType, pageSection, targetType, operation, data, null);
    }

    /**
     * Sends a bare named event through the V2 action path; unlike customPost it does not check for
     * initialization, and any exception is logged as a warning instead of being thrown.
     */
    public void postCustomEvent(String eventName){
        try {
            TrackingEvent trackingEvent = new TrackingEvent(eventName);
            UserActionV2 action = UserActionV2.create(trackingEvent);
            action.log();
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "catch error in postCustomEvent：", e);
        }
    }

    /**
     * Reports a fresh TestPerformanceData with testparam left unset; failures are logged and
     * swallowed.
     */
    public void postCustomPerformance(){
        try {
            TestPerformanceData data = new TestPerformanceData();
            TrackerFactory.getPerformance().report(data);

        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "catch error in postCustomPerformance：", e);
        }
    }

    /**
     * Inner, non-static class, so it needs an enclosing ShopeeTrackingSDK instance; it reports
     * type 3 and adds one Gson field named test.
     */
    public class TestPerformanceData extends PerformanceData{

        @Override
        public int getType() {
            return 3;
        }

        @SerializedName("test")
        public String testparam;
    }

    /**
     * Main entry for manual events: it updates the trace id, builds and logs a V3 event, then
     * mirrors it to the event center.
     */
    public static void customPost(String pageType, String pageSection, String targetType,
                                  String operation, Object data, String rawData) {
        try {
            // Before initialization nothing is sent, neither to the tracker nor to the event
            // center; only a debug line is written.
            if (!ShopeeTracker.isInitialized()) {
                AdapterCore.getLogHandler().d(TAG, "Can not customPost in:" + pageType);
                return;
            }

            // The trace key joins its parts in a different order from the parameters: pageType
            // home, pageSection banner, targetType item and operation click give
            // "homeitembannerclick".
            StringBuilder builder = new StringBuilder();
            builder.append(pageType);
            builder.append(targetType);
            builder.append(pageSection);
            builder.append(operation);
            AdapterCore.getTraceIdHandler().updateTraceId(builder.toString());

            // Impression payloads are wrapped, so data X becomes {"viewed_objects": [X]}; other
            // operations pass data through unchanged.
            if (TrackingOperation.IMPRESSION.equals(operation)) {
                Map<String, Object[]> map = new HashMap<>();
                Object[] list = {data};
                map.put("viewed_objects", list);
                data = map;
            }

            // The usage id is always 0 for these events.
            TrackingEventV3 trackingEvent = new TrackingEventV3(InfoV3.InfoBuilder.getInstance()
                    .withPageType(pageType)
                    .withPageSection(pageSection)
                    .withTargetType(targetType)
                    .withOperation(operation)
                    .withUsageId(0)
                    .withData(data)
                    .build());
            UserActionV3.create(trackingEvent).log();
            // The event center receives the data after the impression wrapping, so both reports
            // carry the same payload.
            reportEventCenter(pageType, pageSection, targetType, operation, data, rawData);
        } catch (Exception e) {
            // Any exception from the trace update, the event build or the reporting is caught
            // here, so callers never see a failure.
            AdapterCore.getLogHandler().w(TAG, "catch error in customPost：", e);
        }
    }

    /**
     * Builds a TrackingEventData for the event center and calls report exactly once per customPost
     * that passes the initialization check.
     */
    private static void reportEventCenter(String pageType, String pageSection, String targetType,
                                          String operation, Object data, String rawData) {
        AdapterCore.getLogHandler().i(TAG, "ShopeeTrackingSDK, report event center");
        TrackingEventData eventData = new TrackingEventData();
        // Both timestamps are taken around the page-name lookup, so the recorded duration is near
        // zero.
        eventData.startTime = System.currentTimeMillis();
        // The key joins the four parts with a pipe, for example "home|banner|item|click".
        eventData.name = TextUtils.join("|", new String[]{pageType, pageSection, targetType, operation});
        eventData.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
        eventData.endTime = System.currentTimeMillis();
        // When rawData is null or empty, the structured fields are serialized to JSON; otherwise
        // rawData is forwarded verbatim and data is not used.
        if (TextUtils.isEmpty(rawData)) {
            EventDetail detail = new EventDetail();
            detail.page = pageType;
            detail.pageSection = pageSection;
            detail.targetType = targetType;
            detail.operation = operation;
            detail.data = data;
            eventData.data = GsonUtils.toJsonString(detail);
        } else {
            eventData.data = rawData;
        }
        AdapterCore.getEventCenterHandler().report(eventData);
    }

    /**
     * Every init overload ends in the six-argument version: missing country means "id" and missing
     * validateDuration means 10. All are synchronized on this instance.
     */
    public synchronized void init(final Context context,
                                  final String userToken,
                                  final String deviceId,
                                  final OkHttpClient httpClient) {
        init(context, userToken, deviceId, httpClient, DEFAULT_COUNTRY);
    }

    public synchronized void init(final Context context,
                                  final String userToken,
                                  final String deviceId,
                                  final OkHttpClient httpClient,
                                  int validateDuration) {
        init(context, userToken, deviceId, httpClient, DEFAULT_COUNTRY, validateDuration);
    }

    public synchronized void init(final Context context,
                                  final String userToken,
                                  final String deviceId,
                                  final OkHttpClient httpClient,
                                  final String country) {
        init(context, userToken, deviceId, httpClient, country, 10);
    }

    /**
     * Order matters: initialize has to run before any getInstance call below, and the meta, config
     * and HTTP client are attached to the instance it creates.
     */
    public synchronized void init(final Context context,
                                  final String userToken,
                                  final String deviceId,
                                  final OkHttpClient httpClient,
                                  final String country,
                                  int validateDuration) {
        String trackingUrl = AdapterCore.getAppEnvHandler().getTrackingUrl();
        AdapterCore.getLogHandler().d(TAG, "init:" + trackingUrl);
        // Routes every log level of the tracker library to the app log handler, keeping the tag
        // and arguments as given.
        Logger.setLogger(new ILogger() {
            @Override
            public void d(@NonNull String tag, @NonNull String content) {
                AdapterCore.getLogHandler().d(tag, content);
            }

            @Override
            public void d(@NonNull String tag, @NonNull String pattern, @NonNull Object... args) {
                AdapterCore.getLogHandler().d(tag, pattern, args);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String content) {
                AdapterCore.getLogHandler().e(tag, content);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String content,
                          @Nullable Throwable throwable) {
                AdapterCore.getLogHandler().e(tag, content, throwable);
            }

            @Override
            public void e(@NonNull String tag, @NonNull String pattern, @NonNull Object... args) {
                AdapterCore.getLogHandler().e(tag, pattern, args);
            }

            @Override
            public void i(@NonNull String tag, @NonNull String content) {
                AdapterCore.getLogHandler().i(tag, content);
            }

            @Override
            public void i(@NonNull String tag, @NonNull String pattern, @NonNull Object... args) {
                AdapterCore.getLogHandler().i(tag, pattern, args);
            }

            @Override
            public void w(@NonNull String tag, @NonNull String content) {
                AdapterCore.getLogHandler().w(tag, content);
            }

            @Override
            public void w(@NonNull String tag, @NonNull String pattern, @NonNull Object... args) {
                AdapterCore.getLogHandler().w(tag, pattern, args);
            }
        });
        // The tracker is built enabled, with monitoring turned off, and the caller's
        // validateDuration passed through unchanged.
        ShopeeTracker.Builder builder = new ShopeeTracker.Builder(context);
        builder.setTrackingUrlV2(trackingUrl);
        builder.setEnabled(true);
        builder.setMonitorEnabled(false);
        builder.setValidateDuration(validateDuration);
        builder.setHandler(new ExceptionHandler() {
            @Override
            public void onException(Throwable e) {
                AdapterCore.getLogHandler().e(TAG, "onException:" + e);
            }
        });
        // After this call isInitialized gates customPost and setSchedule.
        ShopeeTracker.initialize(builder);
        // Send callbacks only produce verbose logs; at send start each queued action's id and data
        // are logged, one line per action.
        ShopeeTracker.getInstance().setTrackLogger(new TrackLogger() {
            @Override
            public void onStartSendEvents(String url, List<UserAction> list) {
                AdapterCore.getLogHandler().v(TAG, "onStartSendEvents：" + url);
                for (UserAction a : list) {
                    AdapterCore.getLogHandler().v(TAG, "onStartSendEvents：" + a.getId() + "    data:" + a.getActionData());
                }
            }

            @Override
            public void onErrorSendEvents(String url, Exception e, List<UserAction> list) {
                AdapterCore.getLogHandler().v(TAG, "onErrorSendEvents：" + url + "   exception:" + e);
            }

            @Override
            public void onSuccessSendEvents(String url, List<UserAction> list) {
                AdapterCore.getLogHandler().v(TAG, "onSuccessSendEvents：" + url);
            }
        });
        // The meta object is filled once here and the supplier below returns this same object on
        // every call.
        TrackingMeta meta = new TrackingMeta();
        // An empty or null country falls back to "id", so the five-argument overload passing ""
        // still gets a locale.
        meta.locale = TextUtils.isEmpty(country) ? DEFAULT_COUNTRY : country;
        // The release string is appended with no separator, so release 13 gives "Android13".
        meta.os = "Android" + Build.VERSION.RELEASE;
        meta.app_version = AppProxy.getInstance().getChannel();
        // Wifi state is read once at init, so later network changes are not seen in this object
        // unless something else updates it.
        meta.wifi = NetworkUtils3.isWifiConnected(AppProxy.getInstance().getContext());
        meta.brand = Build.BRAND;
        meta.model = Build.MODEL;
        meta.finger_print = StorageProviderHelper.getDeviceId();
        // Starts empty; getAdid writes the real id later, on a background thread.
        meta.advertising_id = "";
        ShopeeTracker.getInstance().setTrackingMetaFunction(() -> meta);
        // Scheduling is switched on right after setup; setSchedule can change it later.
        ShopeeTracker.getInstance().schedule(true);
        // Only getUserId supplies a value; the RN version, fingerprint and A/B signature hooks all
        // return null.
        ShopeeTracker.getInstance().setConfigInstance(new ShopeeTrackerConfigInterface() {
            @Override
            public String getRNVersion() {
                return null;
            }

            @Override
            @Nullable2
            public String getFingerPrint() {
                return null;
            }

            @Override
            public String getAbtestSignature() {
                return null;
            }

            @Override
            public Long getUserId() {
                // Report a hash code of the user id instead of the raw id
                String token = AdapterCore.getUserHandler().getToken();
                String userId = AdapterCore.getUserHandler().getUserId();
                // With no token or no user id, the user id is reported as 0.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                    return 0L;
                }
                long uidHashCode = AdapterCore.getJniHandler().resolveLong(userId);
                AdapterCore.getLogHandler().d(TAG, "getUidHashCode:" + uidHashCode);
                return uidHashCode;
            }
        });
        // The caller's OkHttpClient is set on the tracker instance after the other settings.
        ShopeeTracker.getInstance().setHttpClient(httpClient);
        // These lines only log the resulting state and do not change it.
        AdapterCore.getLogHandler().v(TAG, "tracking sdk isReady:" + ShopeeTracker.isInitialized());
        AdapterCore.getLogHandler().v(TAG, "tracking sdk isEnabled:" + ShopeeTracker.getInstance().isEnabled());
        AdapterCore.getLogHandler().v(TAG, "tracking sdk isEnableReadValidateData:" + ShopeeTracker.getInstance().isEnableReadValidateData());
        AdapterCore.getLogHandler().v(TAG, "tracking sdk meta:" + GsonUtils.toJsonString(ShopeeTracker.getInstance().getTrackingMeta()));
        // Runs last and does not block: init returns before the advertising id is known.
        getAdid();
    }

    /**
     * Static and synchronized on the class, so it does not share a lock with the instance-level
     * init methods; before initialization it does nothing.
     */
    public static synchronized void setSchedule(boolean enable) {
        if (!ShopeeTracker.isInitialized()) {
            return;
        }
        ShopeeTracker.getInstance().schedule(enable);
    }

    // Fetches the advertising id in the background and stores it in the tracking meta
    private void getAdid() {
        AdapterCore.getLogHandler().d(TAG, "ShopeeTrackingSDK getAdid");
        // Runs on the default background executor because the advertising id lookup is a blocking
        // call.
        ThreadUtils2.executeDefault(new BkeTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                AdvertisingIdClient.Info advertisingIdInfo = null;
                try {
                    advertisingIdInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(AppProxy.getInstance().getApplication());
                    AdapterCore.getLogHandler().d(TAG, "adTest %s", advertisingIdInfo.getId());
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "AdvertisingIdClient exception %s", e.getMessage());
                    e.printStackTrace();
                }
                // If the lookup throws, advertisingIdInfo stays null and the empty string is
                // written, so the field always ends up set.
                String tempId = "";
                if (advertisingIdInfo != null) {
                    tempId = advertisingIdInfo.getId();
                }
                // Writes into whatever getTrackingMeta returns, which makes the id visible to
                // events built after this point.
                ShopeeTracker.getInstance().getTrackingMeta().advertising_id = tempId;
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }

            // Only failures that escape doInBackground reach here; the lookup's own exceptions are
            // caught inside it.
            @Override
            public void onError(Throwable throwable) {
                AdapterCore.getLogHandler().e(TAG, "onFail:" + Log.getStackTraceString(throwable));
            }
        });
    }

    /**
     * Converts a click on a view into a customPost click event, tagged with the view's resource
     * name and the current screen.
     */
    public static void postAutoTrackClickEvent(View v) {
        String targetType = "";
        // The target type is the id's entry name, so a view with id btn_buy gives "btn_buy"; a
        // null view or one without an id gives an empty string.
        if (v != null && v.getId() != View.NO_ID) {
            targetType = v.getResources().getResourceEntryName(v.getId());
        }
        Activity currentActivity = ActivityTracker.getInstance().getActivity();
        // The activity's class name is used as the page type, so every instance of a screen
        // reports the same value.
        String pageClassName = currentActivity == null ? UNKNOWN_PAGE_TYPE : currentActivity.getClass().getName();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AdapterCore.getUserHandler().getUserId());
        Context context = v != null ? v.getContext() : null;
        // When the view's context is not the tracked activity, for example a dialog or a wrapped
        // context, the mismatch is logged and the host context's string is added to the payload.
        if (context != null && context != currentActivity) {
            AdapterCore.getLogHandler().w(TAG, "view's host Activity %s is different with current activity %s.", context,
                    currentActivity);
            map.put("view_host_activity", context.toString());
        }
        // Page section is always empty here, and the operation string matches
        // TrackingOperation.CLICK.
        customPost(
                pageClassName,
                "",
                targetType,
                "click",
                map);
    }

    /**
     * An Activity that offers itself as its own auto-track config, with a null tag, page type and
     * extra param, not flagged as web or RN, and not skipped by auto-tracking.
     */
    public class AutoTrackActivity extends Activity implements AutoTrackConfigProvider, PageTrackConfig {

        @Override
        public PageTrackConfig provideAutoTrackConfig() {
            return this;
        }

        @Override
        public String tag() {
            return null;
        }

        @Override
        public String pageType() {
            return null;
        }

        @Override
        public String extraParam() {
            return null;
        }

        @Override
        public boolean isWebViewController() {
            return false;
        }

        @Override
        public boolean isRNViewController() {
            return false;
        }

        @Override
        public boolean skipAutoTrack() {
            return false;
        }
    }
}
