/*
 * Holds one process-wide set of service slots, each a pair of fields: a handler the host installs
 * through an adapt method and a fallback the matching getter builds on demand. The adapt methods
 * drop null with an error log, report through a repeated-call helper whether the slot was already
 * filled, and then overwrite it, so the last call wins. The getters return the installed handler
 * when there is one; otherwise they create the fallback once, warn about it, and keep returning
 * that same fallback until a handler is installed. All state lives in the single instance behind
 * getInstance, and log output goes through getLogHandler, which builds its own fallback logger, so
 * logging works before any setup. The only ordering rule is that a getter called before its adapt
 * method hands out the fallback, and the installed handler is returned from the next call on.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.DefaultStorageHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IUIReplayMonitorHandler;

/**
 * All slot fields are public, so code that writes them directly skips the null check and the
 * repeated-call report that the adapt methods apply.
 */
@SuppressWarnings({"WeakerAccess"})
public class AdapterCore {

    //日志记录
    @NonNull
    public Logger13 logHandler;
    // logHandler above stays null until adaptLogHandler sets it; this fallback is created by
    // getLogHandler the first time anything logs while that is so, and it is kept so that all
    // fallback output goes to one instance.
    public AndroidLogger2 logDefault = null;

    //JNI
    public LongResolver jniHandler;
    // The JNI fallback is an empty anonymous LongResolver, built in getJniHandler.
    public LongResolver jniDefault = null;
    //网络
    public NetworkProvider netHandler;
    // The fallback has the concrete type RetrofitProvider, while the installed handler is typed by
    // the NetworkProvider interface; getNetAdapterHandler returns either as a NetworkProvider.
    public RetrofitProvider netDefault = null;
    //统一app环境
    public AppEnvAdapter appEnvHandler;
    public DefaultAppEnvHandler appEnvDefault = null;
    //应用状态
    public AppStateAdapter appStateHandler;
    public AppStateDefaultHandler appStateDefault = null;
    //线程
    public ExecutorProvider3 threadManagerHandler;
    public ThreadDefaultHandler threadDefault = null;
    //埋点
    public AnalyticsLogger eventReportHandler;
    public DefaultEventReportHandler eventReportDefault = null;
    // getCerHandler falls back to the NullTextCodec held here when adaptCer has not run.
    public CerAdapter cerHandler;
    public NullTextCodec cerDefault = null;
    //路由
    public PageNavigator routerHandler;
    public RouterDefaultHandler routerDefault = null;
    //安全中心
    public DisplayOptions securityHandler;
    public DefaultDebugInfo securityDefault = null;
    public ReactAdapter reactHandler;
    public ReactDefaultHandler reactDefault = null;
    //页面View监控
    public PageMonitorAdapter pageMonitorHandler;
    public DefaultPageMonitorHandler pageMonitorDefault = null;

    // The one slot whose interface comes from the imported abstractcore adapter package;
    // getUIReplayMonitorAdapterHandler falls back to DefaultUiReplayMonitorHandler.
    public IUIReplayMonitorHandler uiReplayMonitorHandler;
    public DefaultUiReplayMonitorHandler uiReplayDefault = null;

    // From here down to crashHandler the fields do not sit in handler-then-fallback order:
    // webDefault, userDefault and crashDefault are declared apart from webHandler, userHandler and
    // crashHandler, so check the getter to see which fields pair up.
    public EventAdapter eventHandler;
    public EventDefaultHandler eventDefault = null;
    public WebAdapter webHandler;
    public UserSession userHandler;
    public StorageAdapter2 storageAdapterHandler;
    // storageAdapterDefault and crashDefault have no initializer, which for a reference field
    // still means null, so their getters' null checks behave exactly as for the explicitly nulled
    // fallbacks.
    public DefaultStorageHandler storageAdapterDefault;
    public DefaultCrashHandler crashDefault;
    public WebDefaultHandler webDefault = null;
    public EmptyUserInfo userDefault = null;
    public IntPairListener crashHandler;

    public ProgressListener2 cronetHandler;
    public NoOpEventListener2 cronetDefault = null;

    public DynamicFeatureAdapter dynamicFeatureHandler;
    public DynamicDefaultHandler dynamicDefault = null;

    public CaseRunReporter eventCenterHandler;
    public EventCenterDefaultHandler eventCenterDefault = null;

    public EventBridge eventEmitterHandler;
    public DefaultEventEmitterHandler eventEmitterDefault = null;

    // Not final, so assigning a new value changes the tag of every later log line from this class,
    // because each log call reads the field at the time it runs.
    public static String LOG_TAG = "AdapterCore";

    public static final String PUSH_DATA_KEY_NAME = "PUSH_DATA_KEY";
    public static final String PREFIX_N = "n/";
    public static final String PREFIX_RN = "rn/";
    public static final String PREFIX_SEABANK = "rn/@shopee-rn/seabank/";

    public static final int RETRY_LIMIT = 4;
    public static final int TIMEOUT_LIMIT = 10;

    public static final int INVALID_VALUE = -1;
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    public AnalyticsLogger3 apmHandler;
    public NoOpAnalyticsTracker apmDefault;
    public ActivityLifecycleListener6 activityHandler;
    public ActivityDefaultHandler activityDefault = null;
    // Handler and fallback share the LiveChatReporter type; the fallback is an empty anonymous
    // subclass built in getNetProcessHandler.
    public LiveChatReporter netProcessHandler;
    public LiveChatReporter netProcessDefault = null;

    public EventListener2 trackingHandler;
    public TrackingDefaultHandler trackingDefault = null;

    public TraceIdAdapter traceIdHandler;
    // As with the net-process slot, both fields have the same type, and the fallback is an empty
    // anonymous TraceIdAdapter created in getTraceIdHandler.
    public TraceIdAdapter traceIdDefault = null;

    // Public, so new AdapterCore() builds a separate registry; none of the static methods see it,
    // because they all reach the registry through InstanceHolder.INSTANCE.
    public AdapterCore() {
    }

    // The nested holder class is initialized by the JVM on first access, and class initialization
    // runs once, so INSTANCE is created exactly once no matter which static method touches it
    // first.
    public static class InstanceHolder {
        public static final AdapterCore INSTANCE = new AdapterCore();

        public static AdapterCore get() {
            return INSTANCE;
        }
    }

    // Every static method in the class reads and writes its slots through this call, so they all
    // share one set of fields.
    public static AdapterCore getInstance() {
        return InstanceHolder.get();
    }

    // Null is logged and ignored, which leaves any earlier handler in place. Otherwise the repeat
    // check reads the slot before the assignment, so it sees the previous handler rather than the
    // new one.
    public static void adaptJniHandler(LongResolver jniController) {
        if (jniController == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptJniHandler with null is to be prohibited!");
            return;
        }
        // First call: jniHandler is null, so only a debug line "call adaptJniHandler" is written.
        // A second call finds the first handler, logs a warning with a stack trace, and then
        // replaces it.
        reportRepeatedCall("adaptJniHandler", getInstance().jniHandler != null);
        getInstance().jniHandler = jniController;
    }

    public static void adaptAppState(AppStateAdapter appStateAdapter) {
        if (appStateAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptAppState with null is to be prohibited!");
            return;
        }
        // After this assignment, getAppStateHandler returns appStateAdapter, even if it earlier
        // built and returned the fallback.
        reportRepeatedCall("adaptAppState", getInstance().appStateHandler != null);
        getInstance().appStateHandler = appStateAdapter;
    }

    public static void adaptAppEnv(AppEnvAdapter appEnv) {
        if (appEnv == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptAppEnv with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptAppEnv", getInstance().appEnvHandler != null);
        getInstance().appEnvHandler = appEnv;
    }

    public static void adaptNet(NetworkProvider netAdapter) {
        if (netAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptNet with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptNet", getInstance().netHandler != null);
        getInstance().netHandler = netAdapter;
    }

    public static void adaptThreadManager(ExecutorProvider3 threadManager) {
        if (threadManager == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptThreadManager with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptThreadManager", getInstance().threadManagerHandler != null);
        getInstance().threadManagerHandler = threadManager;
    }

    // Unlike the other adapt methods, a repeated call is reported through logRepeatedCall, and the
    // first installation is announced by the debug line below, which goes to the newly installed
    // logger.
    @SuppressLint("log_use")
    public static void adaptLogHandler(Logger13 logger13) {
        if (logger13 == null) {
            // Logs straight to android.util.Log, which the SuppressLint annotation allows, and
            // leaves whatever logger is current unchanged.
            Log.e(LOG_TAG, "Calling adaptLogHandler with null is to be prohibited!");
            return;
        }
        // For a first call, logHandler is null and nothing is logged here. For a second call, the
        // warning and stack trace go to the old logger, because the swap on the next line has not
        // happened yet.
        logRepeatedCall("adaptLogHandler", getInstance().logHandler != null);
        getInstance().logHandler = logger13;
        /*只有logger初始化的时候设置下打印该条日志*/
        getLogHandler().d(LOG_TAG, "call adaptLogHandler");
    }

    public static void adaptCrashHandler(IntPairListener crashHandler) {
        if (crashHandler == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptCrashHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptCrashHandler", getInstance().crashHandler != null);
        getInstance().crashHandler = crashHandler;
    }

    public static void adaptCronetHandler(ProgressListener2 eventListener2) {
        if (eventListener2 == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptCronetHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptCronetHandler", getInstance().cronetHandler != null);
        getInstance().cronetHandler = eventListener2;
    }

    /**
     * 该接口已废弃 Please use the new API {@link AdapterCore#adaptNetProcessHandler}
     */
    @Deprecated
    public static void adaptNetProcess(LiveChatReporter l) {
        // Forwards the argument unchanged, so the null handling and the repeated-call label are
        // those of adaptNetProcessHandler.
        adaptNetProcessHandler(l);
    }

    public static void adaptTrackingHandler(EventListener2 eventListener2) {
        if (eventListener2 == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptTrackingHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptTrackingHandler", getInstance().trackingHandler != null);
        getInstance().trackingHandler = eventListener2;
    }

    public static void adaptDynamicHandler(DynamicFeatureAdapter dynamicFeatureAdapter) {
        if (dynamicFeatureAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptDynamicHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptDynamicHandler", getInstance().dynamicFeatureHandler != null);
        getInstance().dynamicFeatureHandler = dynamicFeatureAdapter;
    }

    public static void adaptEventCenter(CaseRunReporter caseRunReporter) {
        if (caseRunReporter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptEventCenter with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptEventCenter", getInstance().eventCenterHandler != null);
        getInstance().eventCenterHandler = caseRunReporter;
    }

    public static void adaptEventEmitterHandler(EventBridge bridge) {
        if (bridge == null) {
            getLogHandler().e(LOG_TAG, "Calling eventEmitterHandler with null is to be prohibited!");
            return;
        }
        // The first argument is only a label for the log text; the boolean is what decides between
        // the debug line and the warning.
        reportRepeatedCall("adaptEventHandler", getInstance().eventEmitterHandler != null);
        getInstance().eventEmitterHandler = bridge;
    }

    public static void adaptApmHandler(AnalyticsLogger3 ApmHandler) {
        if (ApmHandler == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptAPMHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptAPMHandler", getInstance().apmHandler != null);
        getInstance().apmHandler = ApmHandler;
    }

    public static void adaptActivityHandler(ActivityLifecycleListener6 activityHandler) {
        if (activityHandler == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptActivityHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptActivityHandler", getInstance().activityHandler != null);
        getInstance().activityHandler = activityHandler;
    }

    public static void adaptEventReportMonitor(AnalyticsLogger eventReportMonitor) {
        if (eventReportMonitor == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptEventReportMonitor with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptEventReport", getInstance().eventReportHandler != null);
        getInstance().eventReportHandler = eventReportMonitor;
    }

    public static void adaptNetProcessHandler(LiveChatReporter liveChatReporter) {
        if (liveChatReporter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptNetProcessHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptNetProcessHandler", getInstance().netProcessHandler != null);
        getInstance().netProcessHandler = liveChatReporter;
    }

    // The null check on jniDefault makes the fallback and its warning appear only once. After
    // adaptJniHandler has run, the first branch wins every time, and the fallback object stays in
    // its field but is no longer returned.
    public static LongResolver getJniHandler() {
        if (getInstance().jniHandler != null) {
            return getInstance().jniHandler;
        } else if (getInstance().jniDefault == null) {
            // The empty anonymous body compiles only because LongResolver leaves no abstract
            // method to implement, so every call on this fallback runs the type's own default
            // behaviour.
            getInstance().jniDefault = new LongResolver() {};
            getLogHandler().w(LOG_TAG, "call getJniHandler will return defaultJniHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().jniDefault;
    }

    public static NetworkProvider getNetAdapterHandler() {
        if (getInstance().netHandler != null) {
            return getInstance().netHandler;
        } else if (getInstance().netDefault == null) {
            // Built lazily, so no network fallback object exists in a process that adapts its own
            // handler before the first lookup.
            getInstance().netDefault = new RetrofitProvider();
            getLogHandler().w(LOG_TAG, "call getNetAdapterHandler will return defaultNetHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().netDefault;
    }

    public static LiveChatReporter getNetProcessHandler() {
        if (getInstance().netProcessHandler != null) {
            return getInstance().netProcessHandler;
        } else if (getInstance().netProcessDefault == null) {
            getInstance().netProcessDefault = new LiveChatReporter() {};
            getLogHandler().w(LOG_TAG, "call getNetProcessHandler will return defaultNetProcessHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().netProcessDefault;
    }

    public static AppEnvAdapter getAppEnvHandler() {
        if (getInstance().appEnvHandler != null) {
            return getInstance().appEnvHandler;
        } else if (getInstance().appEnvDefault == null) {
            getInstance().appEnvDefault = new DefaultAppEnvHandler();
            getLogHandler().w(LOG_TAG, "call getAppEnvHandler will return defaultAppEnvHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().appEnvDefault;
    }

    // Call order example: getAppStateHandler() before adaptAppState(a) warns and returns the
    // fallback; adaptAppState(a) then logs "call adaptAppState" at debug level; the next
    // getAppStateHandler() returns a.
    public static AppStateAdapter getAppStateHandler() {
        if (getInstance().appStateHandler != null) {
            return getInstance().appStateHandler;
        } else if (getInstance().appStateDefault == null) {
            getInstance().appStateDefault = new AppStateDefaultHandler();
            getLogHandler().w(LOG_TAG,
                "call getAppStateHandler will return defaultAppStateHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().appStateDefault;
    }

    public static ExecutorProvider3 getThreadManagerHandler() {
        if (getInstance().threadManagerHandler != null) {
            return getInstance().threadManagerHandler;
        } else if (getInstance().threadDefault == null) {
            getInstance().threadDefault = new ThreadDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getThreadManagerHandler will return defaultThreadManagerHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().threadDefault;
    }

    // The same lazy pattern as the other getters, except that creating the fallback is logged at
    // debug level rather than as a warning.
    public static IntPairListener getCrashHandler() {
        if (getInstance().crashHandler != null) {
            return getInstance().crashHandler;
        }
        if (getInstance().crashDefault == null) {
            getInstance().crashDefault = new DefaultCrashHandler();
            getLogHandler().d(LOG_TAG,
                "call getCrashHandler will return DefaultCrashHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().crashDefault;
    }

    public static EventListener2 getTrackingHandler() {
        if (getInstance().trackingHandler != null) {
            return getInstance().trackingHandler;
        }

        if (getInstance().trackingDefault == null) {
            getInstance().trackingDefault = new TrackingDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getTrackingHandler will return defaultTrackingHandler~, suggest u call adaptApi to set your impl");
        }

        return getInstance().trackingDefault;
    }

    // Every other method logs through here, so the default logger can be created by the first log
    // call of any kind. That includes the first adapt call of any handler made before
    // adaptLogHandler.
    // The logger under the name most callers use.
    public static Logger13 getLogger() {
        return getLogHandler();
    }

    // Covers the window before adaptLogHandler: the first call with no logger installed creates
    // logDefault, and every later call returns that same object until a logger is adapted.
    public static Logger13 getLogHandler() {
        if (getInstance().logHandler != null) {
            return getInstance().logHandler;
        }

        if (getInstance().logDefault == null) {
            getInstance().logDefault = new AndroidLogger2();
            // Logs through the new instance directly instead of calling back into getLogHandler,
            // so this method does not re-enter itself while setting up.
            getInstance().logDefault.w(LOG_TAG, "call getLogHandler will return defaultLogHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().logDefault;
    }

    public static CerAdapter getCerHandler() {
        if (getInstance().cerHandler != null) {
            return getInstance().cerHandler;
        }
        if (getInstance().cerDefault == null) {
            getInstance().cerDefault = new NullTextCodec();
            getLogHandler().w(LOG_TAG, "call getCerHandler will return defaultCerHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().cerDefault;
    }

    // A slot that has only the pair adaptReact and getReactAdapterHandler; the fallback is a
    // ReactDefaultHandler.
    public static ReactAdapter getReactAdapterHandler() {
        if (getInstance().reactHandler != null) {
            return getInstance().reactHandler;
        }
        if (getInstance().reactDefault == null) {
            getInstance().reactDefault = new ReactDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getReactAdapterHandler will return defaultReactHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().reactDefault;
    }

    public static void adaptReact(ReactAdapter reactAdapter) {
        if (reactAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptReact with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptReact", getInstance().reactHandler != null);
        getInstance().reactHandler = reactAdapter;
    }

    public static PageNavigator getRouterAdapterHandler() {
        if (getInstance().routerHandler != null) {
            return getInstance().routerHandler;
        }
        if (getInstance().routerDefault == null) {
            getInstance().routerDefault = new RouterDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getRouterAdapterHandler will return defaultRouterHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().routerDefault;
    }

    // The router slot under the names its callers use.
    public static PageNavigator getRouter() {
        return getRouterAdapterHandler();
    }

    // Both aliases delegate to getRouterAdapterHandler, so all three names return the same object,
    // including the same single fallback instance.
    public static PageNavigator getNavigationHandler() {
        return getRouterAdapterHandler();
    }

    public static void adaptRouter(PageNavigator navigator) {
        if (navigator == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptRouter with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptRouter", getInstance().routerHandler != null);
        getInstance().routerHandler = navigator;
    }

    public static void adaptPageMonitor(PageMonitorAdapter pageMonitorAdapter) {
        if (pageMonitorAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptPageMonitor with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptPageMonitor", getInstance().pageMonitorHandler != null);
        getInstance().pageMonitorHandler = pageMonitorAdapter;
    }

    // Same pattern as adaptPageMonitor, but it fills uiReplayMonitorHandler, which
    // getUIReplayMonitorAdapterHandler reads.
    public static void adaptUIReplayMonitor(IUIReplayMonitorHandler monitorHandler) {
        if (monitorHandler == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptPageMonitor with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptPageMonitor", getInstance().uiReplayMonitorHandler != null);
        getInstance().uiReplayMonitorHandler = monitorHandler;
    }

    public static EventAdapter getEventHandler() {
        if (getInstance().eventHandler != null) {
            return getInstance().eventHandler;
        }
        if (getInstance().eventDefault == null) {
            getInstance().eventDefault = new EventDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getEventHandler will return defaultEventHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().eventDefault;
    }

    public static void adaptEventHandler(EventAdapter eventAdapter) {
        if (eventAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptEventHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptEventHandler", getInstance().eventHandler != null);
        getInstance().eventHandler = eventAdapter;
    }

    public static void adaptCer(CerAdapter cerAdapter) {
        if (cerAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptCer with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptCer", getInstance().cerHandler != null);
        getInstance().cerHandler = cerAdapter;
    }

    // Checks only the installed handler, so it stays false after getRouterAdapterHandler has built
    // the fallback and becomes true only once adaptRouter succeeds.
    public static boolean isRouterAdapted() {
        return getInstance().routerHandler != null;
    }

    public static DisplayOptions getSecurityAdapterHandler() {
        if (getInstance().securityHandler != null) {
            return getInstance().securityHandler;
        }
        if (getInstance().securityDefault == null) {
            getInstance().securityDefault = new DefaultDebugInfo();
            getLogHandler().w(LOG_TAG, "call getSecurityAdapterHandler will return defaultSecurityHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().securityDefault;
    }

    public static void adaptSecurity(DisplayOptions securityAdapter) {
        if (securityAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptSecurity with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptSecurity", getInstance().securityHandler != null);
        getInstance().securityHandler = securityAdapter;
    }

    public static WebAdapter getWebAdapterHandler() {
        if (getInstance().webHandler != null) {
            return getInstance().webHandler;
        }
        if (getInstance().webDefault == null) {
            getInstance().webDefault = new WebDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getWebAdapterHandler will return defaultWebHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().webDefault;
    }

    public static void adaptWeb(WebAdapter webAdapter) {
        if (webAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptWeb with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptWeb", getInstance().webHandler != null);
        getInstance().webHandler = webAdapter;
    }

    public static UserSession getUserHandler() {
        if (getInstance().userHandler != null) {
            return getInstance().userHandler;
        }
        if (getInstance().userDefault == null) {
            getInstance().userDefault = new EmptyUserInfo();
            getLogHandler().w(LOG_TAG, "call getUserHandler will return defaultUserHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().userDefault;
    }

    public static void adaptUserHandler(UserSession userAdapter) {
        if (userAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptUserHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptUserHandler", getInstance().userHandler != null);
        getInstance().userHandler = userAdapter;
    }

    public static ProgressListener2 getCronetHandler() {
        if (getInstance().cronetHandler != null) {
            return getInstance().cronetHandler;
        }
        if (getInstance().cronetDefault == null) {
            getInstance().cronetDefault = new NoOpEventListener2();
            getLogHandler().w(LOG_TAG, "call getCronetHandler will return defaultCronetHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().cronetDefault;
    }

    public static DynamicFeatureAdapter getDynamicFeatureHandler() {
        if (getInstance().dynamicFeatureHandler != null) {
            return getInstance().dynamicFeatureHandler;
        }
        if (getInstance().dynamicDefault == null) {
            getInstance().dynamicDefault = new DynamicDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getDynamicFeatureHandler will return defaultDynamicFeatureHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().dynamicDefault;
    }

    public static CaseRunReporter getEventCenterHandler() {
        if (getInstance().eventCenterHandler != null) {
            return getInstance().eventCenterHandler;
        }
        if (getInstance().eventCenterDefault == null) {
            getInstance().eventCenterDefault = new EventCenterDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getEventCenterHandler will return defaultEventCenterHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().eventCenterDefault;
    }

    public static EventBridge getEventEmitterHandler() {
        if (getInstance().eventEmitterHandler != null) {
            return getInstance().eventEmitterHandler;
        }
        if (getInstance().eventEmitterDefault == null) {
            getInstance().eventEmitterDefault = new DefaultEventEmitterHandler();
            getLogHandler().w(LOG_TAG, "call getEventEmitterHandler will return defaultEventEmitterHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().eventEmitterDefault;
    }

    // As with the JNI slot, the fallback is an empty anonymous subclass, so calls on it fall to
    // TraceIdAdapter's own defaults.
    public static TraceIdAdapter getTraceIdHandler() {
        if (getInstance().traceIdHandler != null) {
            return getInstance().traceIdHandler;
        }
        if (getInstance().traceIdDefault == null) {
            getInstance().traceIdDefault = new TraceIdAdapter() {};
            getLogHandler().w(LOG_TAG, "call getTraceIdHandler will return defaultTraceIdHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().traceIdDefault;
    }

    public static void adaptTraceIdHandler(TraceIdAdapter traceIdAdapter) {
        if (traceIdAdapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptTraceIdHandler with null is to be prohibited!");
            return;
        }

        reportRepeatedCall("adaptTraceIdHandler", getInstance().traceIdHandler != null);
        getInstance().traceIdHandler = traceIdAdapter;
    }

    public static IUIReplayMonitorHandler getUIReplayMonitorAdapterHandler() {
        if (getInstance().uiReplayMonitorHandler != null) {
            return getInstance().uiReplayMonitorHandler;
        }
        if (getInstance().uiReplayDefault == null) {
            getInstance().uiReplayDefault = new DefaultUiReplayMonitorHandler();
            getLogHandler().w(LOG_TAG, "call getUIReplayMonitorAdapterHandler will return defaultUIReplayMonitorHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().uiReplayDefault;
    }

    public static AnalyticsLogger getEventReportHandler() {
        if (getInstance().eventReportHandler != null) {
            return getInstance().eventReportHandler;
        }
        if (getInstance().eventReportDefault == null) {
            getInstance().eventReportDefault = new DefaultEventReportHandler();
            getLogHandler().w(LOG_TAG, "call getEventReportHandler will return defaultEventReportHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().eventReportDefault;
    }

    public static AnalyticsLogger3 getApmHandler() {
        if (getInstance().apmHandler != null) {
            return getInstance().apmHandler;
        }
        if (getInstance().apmDefault == null) {
            getInstance().apmDefault = new NoOpAnalyticsTracker();
            getLogHandler().w(LOG_TAG, "call getApmHandler will return defaultAPMHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().apmDefault;
    }

    public static PageMonitorAdapter getPageMonitorAdapterHandler() {
        if (getInstance().pageMonitorHandler != null) {
            return getInstance().pageMonitorHandler;
        }
        if (getInstance().pageMonitorDefault == null) {
            getInstance().pageMonitorDefault = new DefaultPageMonitorHandler();
            getLogHandler().w(LOG_TAG, "call getPageMonitorAdapterHandler will return defaultPageMonitorHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().pageMonitorDefault;
    }

    public static ActivityLifecycleListener6 getActivityHandler() {
        if (getInstance().activityHandler != null) {
            return getInstance().activityHandler;
        }
        if (getInstance().activityDefault == null) {
            getInstance().activityDefault = new ActivityDefaultHandler();
            getLogHandler().w(LOG_TAG, "call getActivityHandler will return defaultActivityHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().activityDefault;
    }

    public static void adaptStorageAdapterHandler(StorageAdapter2 adapter) {
        if (adapter == null) {
            getLogHandler().e(LOG_TAG, "Calling adaptStorageAdapterHandler with null is to be prohibited!");
            return;
        }
        reportRepeatedCall("adaptStorageAdapterHandler", getInstance().storageAdapterHandler != null);
        getInstance().storageAdapterHandler = adapter;
    }

    // The fallback DefaultStorageHandler comes from the imported abstractcore package and is
    // returned through the StorageAdapter2 type.
    public static StorageAdapter2 getStorageAdapterHandler() {
        if (getInstance().storageAdapterHandler != null) {
            return getInstance().storageAdapterHandler;
        }
        if (getInstance().storageAdapterDefault == null) {
            getInstance().storageAdapterDefault = new DefaultStorageHandler();
            getLogHandler()
                .w(LOG_TAG,
                    "call getStorageAdapterHandler will return defaultStorageAdapterHandler~, suggest u call adaptApi to set your impl");
        }
        return getInstance().storageAdapterDefault;
    }

    // Warns with the caller's stack trace when an adapter is set more than once
    public static void reportRepeatedCall(String operation, boolean isRepeat) {
        // Starts as a single space, so the logged text still has a separator after the operation
        // name when no stack string is built or building it fails.
        String stackInfo = " ";
        if (isRepeat) {
            try {
                // A Throwable records the stack when it is constructed here, and fillInStackTrace
                // records it again from the same frame, so the trace runs from this method back
                // through the adapt method to whoever called it.
                stackInfo = " " + Log.getStackTraceString(new Exception("repeated call stack:").fillInStackTrace());
            } catch (RuntimeException re) {
                getLogHandler().w(LOG_TAG, "get stackError ", re);
            }
            getLogHandler().w(LOG_TAG, "Repeated calls to " + operation + stackInfo);
        } else {
            // Only the first setting of a slot reaches this branch, and it is logged at debug
            // level.
            getLogHandler().d(LOG_TAG, "call " + operation);
        }

    }

    // Like isRouterAdapted, this is true only after adaptAppEnv has stored a handler; a fallback
    // built by getAppEnvHandler does not count.
    public static boolean isAppEnvAdapted() {
        return getInstance().appEnvHandler != null;
    }

    @SuppressLint("log_use")
    public static void logRepeatedCall(String operation, boolean isRepeat) {
        String stackInfo = " ";
        if (isRepeat) {
            try {
                stackInfo = " " + Log.getStackTraceString(new Exception("repeated call stack:").fillInStackTrace());
            } catch (RuntimeException re) {
                // These warnings go to whichever logger is installed at the time, which is the old
                // one, because adaptLogHandler swaps loggers only after this method returns.
                getLogHandler().w(LOG_TAG, "get stackError ", re);
            }
            getLogHandler().w(LOG_TAG, "Repeated calls to " + operation + stackInfo);
        }

    }
}
