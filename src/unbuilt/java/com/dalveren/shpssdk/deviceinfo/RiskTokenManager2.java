/*
 * Keeps one shared instance that hands out risk tokens and runs a token refresh on its own worker
 * thread. scheduleInit sets a running flag and posts MSG_DO_INIT; the worker then calls
 * requestRiskToken, which runs three collector tasks, waits for them up to a configured limit and
 * calls doInit, whose listener clears the flag on success and on failure. getRiskToken either
 * answers at once with getFallbackToken or parks the callback in pendingCallbacks, and a delayed
 * worker message later answers it on the main thread. A second handler thread runs Runnables given
 * to post, postDelayed and removeCallbacks.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.shpssdk.CacheEntry;
import com.dalveren.shpssdk.SHPSECSDBDataException;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.ShpssNative;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.config.ConfigManager;
import com.dalveren.shpssdk.wuwvuvvww.request.task.EventFlags;
import com.dalveren.shpssdk.wuwvuvvww.request.task.TaskHandler;
import com.dalveren.shpssdk.core.request.task.DeviceCheck;
import com.dalveren.shpssdk.device.checks.DeviceInfoCollector;
import com.dalveren.shpssdk.device.checks.DeviceReporter;
import com.dalveren.shpssdk.device.checks.RiskTokenTask;
import com.dalveren.shpssdk.device.checks.StatusReporter;
import com.dalveren.shpssdk.data.RiskTokenSession;
import com.dalveren.shpssdk.callback.EventListener2;
import com.dalveren.shpssdk.tracking.HttpCallback;
import com.dalveren.shpssdk.tracking.TrackingClient;
import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.shpssdk.io.StringBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so that every message sent to workerHandler arrives in
 * handleMessage; backgroundHandler is built without a callback and only runs posted Runnables.
 */
public class RiskTokenManager2 implements Handler.Callback {
    private static final int MSG_DO_INIT = 1919;
    private static final int MSG_DISPATCH_CALLBACK = 191919;
    private static final int MSG_REQUEST_RISK_TOKEN = 191920;
    private static final int MSG_MESSAGE_TEXT = 19191;
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    private static volatile RiskTokenManager2 instance;
    /**
     * Holds the last refresh failure text set by doInit's onFailure; onSuccess clears it, and
     * appendDeviceHash reads it once and then clears it.
     */
    private volatile String token = null;
    /**
     * Built lazily on the first requestRiskToken and reused on later runs; doInit's onStart reads
     * it through getSession.
     */
    private DeviceCheck session = null;
    private final DeviceReporter deviceStore = new DeviceReporter();
    private final DeviceInfoCollector sensorCollector = new DeviceInfoCollector(true);
    private final StatusReporter reportCollector = new StatusReporter();
    /**
     * Callbacks waiting for a delayed answer, keyed by session id; invokeCallback removes each
     * entry after answering it.
     */
    private final ConcurrentHashMap<String, RiskTokenSession> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * True from the moment scheduleInit accepts a request until clearRunningFlag runs, so at most
     * one refresh is queued or running through scheduleInit.
     */
    private final AtomicBoolean initRunning = new AtomicBoolean(false);
    private HandlerThread workerThread;
    private Handler workerHandler;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private long startTime;
    private long initDuration;

    /**
     * Each thread is started in its own try block, so a failure in one leaves only that pair of
     * fields null; the methods that use them either check for null or catch the resulting
     * exception.
     */
    private RiskTokenManager2() {
        try {
            workerThread = new HandlerThread(XorHexCodec.decodeXor("0405065815190512", "wuuuvvwww"));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper(), this);
        } catch (Throwable e) {
            workerThread = null;
            workerHandler = null;
        }
        try {
            backgroundThread = new HandlerThread(XorHexCodec.decodeXor("0607065A1A0410", "uwuwwwwvu"));
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        } catch (Throwable e) {
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each building one.
     */
    public static RiskTokenManager2 getInstance() {
        if (instance == null) {
            synchronized (RiskTokenManager2.class) {
                if (instance == null) {
                    instance = new RiskTokenManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Runs one collector and stores its run time in milliseconds in SecurePrefs under a key made
     * from a fixed prefix and the task tag. A task that throws only prints its stack trace,
     * because the latch must still be counted down or the waiter would sit until its timeout.
     * finishTime ends up holding the time of the most recent completion.
     */
    private static void runTimedTask(TaskHandler task,
                                     CountDownLatch latch,
                                     AtomicLong finishTime) {
        try {
            long start = SystemClock.elapsedRealtime();
            task.getResult();
            long cost = SystemClock.elapsedRealtime() - start;
            String key = XorHexCodec.decodeXor("46343733443236323631374144374647", "wuuwvvwwu") + task.getTag();
            SecurePrefs.saveString(key, Long.toString(cost));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        latch.countDown();
        finishTime.set(SystemClock.elapsedRealtime());
    }

    /**
     * An empty token is replaced by the component status string, so callers of getFallbackToken
     * get some text rather than nothing.
     */
    private String fallbackIfEmpty(String token) {
        if (TextUtils.isEmpty(token)) {
            return ComponentState.getStatusString();
        }
        return token;
    }

    /**
     * Maps a worker text message to a refresh: text equal to the first constant schedules type 2,
     * but only once ConfigManager reports the token expired, and text equal to the second
     * schedules type 3, but only once the cache is expired. Any other text, and any text arriving
     * before expiry, is dropped.
     */
    private void handleMessageText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int type = 0;
        if (TextUtils.equals(text, XorHexCodec.decodeXor("011E181047", "uwuuvwwvv"))) {
            if (!ConfigManager.getInstance().isTokenExpired()) {
                return;
            }
            type = 2;
        } else if (TextUtils.equals(text, XorHexCodec.decodeXor("011C1A1247", "uuwwuwwvv"))) {
            if (!ConfigManager.getInstance().isCacheExpired()) {
                return;
            }
            type = 3;
        } else {
            return;
        }
        scheduleInit(type);
    }

    /**
     * Logs the status string and then resets the flag, which lets the next scheduleInit through.
     */
    private void clearRunningFlag() {
        SdkLog.logVerbose(XorHexCodec.decodeXor("01145B124A", "vwvwwvvuw") + ComponentState.getStatusString());
        initRunning.set(false);
    }

    /**
     * Runs on the main thread. A key already removed returns quietly, so a session is answered at
     * most once. The answer is getFallbackToken as it stands at dispatch time, not at request
     * time, and the entry is removed even when the session has no callback.
     */
    private void invokeCallback(String key) {
        RiskTokenSession session = pendingCallbacks.get(key);
        if (session == null) {
            return;
        }
        if (session.getCallback() != null) {
            session.getCallback().onResult(getFallbackToken());
        }
        pendingCallbacks.remove(key);
    }

    private void dispatchCallbackAsync(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The worker only decides when to answer; the callback itself is run through
        // RiskTokenManager.runOnMain.
        RiskTokenManager.getInstance().runOnMain(() -> invokeCallback(key));
    }

    /**
     * Starts the token task with a listener. onStart pushes the current state into native code
     * before the work begins, and each outcome ends with notifyInitFinished so that initRunning is
     * reset. This also holds when doInit is reached through MSG_REQUEST_RISK_TOKEN, which never
     * set the flag.
     */
    private void doInit(int type) {
        new RiskTokenTask(type, new EventListener2() {
            @Override
            public void onFailure(int code, String message) {
                // Stores "code" or "code" plus separator plus message; for example, code 5 with an
                // empty message stores just "5", which the next getFallbackToken appends in
                // encoded form.
                RiskTokenManager2.this.setToken(new StringBuilder().append(code)
                        .append(TextUtils.isEmpty(message) ? "" : XorHexCodec.decodeXor("59", "uvuwuwwuu") + message)
                        .toString());
                ComponentState.record(8, ComponentState.Flag.ERROR);
                SdkLog.logVerbose(new StringBuilder().append(XorHexCodec.decodeXor("4E5B", "vwuwuwvuw")).append(code)
                        .append(XorHexCodec.decodeXor("59", "uuvvuuuuw"))
                        .append(TextUtils.isEmpty(message) ? "" : message).toString());
                RiskTokenManager2.notifyInitFinished(RiskTokenManager2.this);
            }

            @Override
            public void onSuccess(String result) {
                RiskTokenManager2.this.setToken(null);
                // On success the failure text is cleared before ConfigManager is told that the
                // token was refreshed.
                ConfigManager.getInstance().onTokenRefreshed();
                ComponentState.record(8, ComponentState.Flag.DONE);
                RiskTokenManager2.notifyInitFinished(RiskTokenManager2.this);
            }

            @Override
            public void onStart() {
                ComponentState.record(8, ComponentState.Flag.START);
                // Both halves of the token pair are recorded under separate event ids, and only
                // when the pair is reported present and non-null.
                if (RiskTokenManager.getInstance().hasTokenPair()) {
                    Pair pair = RiskTokenManager.getInstance().getTokenPair();
                    if (pair != null) {
                        EventFlags.getInstance().recordEvent(4351, pair.first);
                        EventFlags.getInstance().recordEvent(4353, pair.second);
                    }
                }
                RiskTokenManager2.getSession(RiskTokenManager2.this).flush();
                ShpssNative.callNativeWithString(4095, ConfigManager.getInstance().getStoredToken());
                // Passes initDuration, the collector time measured by requestRiskToken, as a
                // decimal string.
                ShpssNative.callNativeWithString(4219, "" + RiskTokenManager2.getInitDuration(RiskTokenManager2.this));
                String value = ConfigManager.getInstance().getString(XorHexCodec.decodeXor("060C5A031C1B10", "uvwwuvuuu"));
                // A non-empty stored value is handed to native code once, and a config entry is
                // then set to null.
                if (!value.isEmpty()) {
                    ShpssNative.callNativeWithString(4242, value);
                    ConfigManager.getInstance().putString(XorHexCodec.decodeXor("040F5A021E1B10", "wuwvwvuvu"), null);
                }
                ConfigManager.getInstance().saveToken(true, ShpssNative.getFallbackString());
            }
        }).execute();
    }

    /**
     * Worker-thread body of MSG_DO_INIT. It records the ids, runs the device checks, runs the
     * three collectors in parallel with the native warm-up and the secure-response upload, waits
     * for the collectors, stores their span in initDuration and calls doInit. Any Throwable marks
     * step 4 as an error and clears the running flag itself, because doInit, whose listener
     * normally clears it, was never reached.
     */
    private void requestRiskToken(int type) {
        try {
            startTime = SystemClock.elapsedRealtime();
            ComponentState.record(4, ComponentState.Flag.START);
            EventFlags flags = EventFlags.getInstance();
            flags.recordEvent(4215, RiskTokenManager.getInstance().getStatusCode());
            EventFlags.getInstance().recordEvent(4302, RiskTokenManager.getInstance().getAppId());
            EventFlags.getInstance().recordEvent(4350, RiskTokenManager.getInstance().getCloudProjectNumber());
            if (session == null) {
                session = new DeviceCheck(RiskTokenManager.getInstance().getContext());
            }
            session.runChecks();
            List<TaskHandler> tasks = new ArrayList<>();
            tasks.add(deviceStore);
            // The fingerprint is set before sensorCollector is queued, so its run sees it.
            sensorCollector.putDeviceFingerprint();
            tasks.add(sensorCollector);
            tasks.add(reportCollector);
            long batchStart = SystemClock.elapsedRealtime();
            AtomicLong lastFinish = new AtomicLong(batchStart);
            CountDownLatch latch = new CountDownLatch(tasks.size());
            // Records a count of tasks.size() + 2, which is 5 for the three collectors.
            ComponentState.track(128, ComponentState.Flag.ofCount(tasks.size() + 2));
            for (TaskHandler task : tasks) {
                // Each task goes to DelayedTaskRunner, so this thread carries on with warmUp and
                // handleSecureResponse while the collectors run.
                DelayedTaskRunner.post(() -> runTimedTask(task, latch, lastFinish));
            }
            ShpssNative.warmUp();
            handleSecureResponse();
            // Waits only while tasks are still running, and for at most getMinRequestIntervalMs;
            // after a timeout the run continues with whatever collectors have finished. On
            // interrupt, lastFinish is forced to batchStart + maxWait, so with maxWait 3000
            // initDuration becomes 3000.
            if (latch.getCount() > 0) {
                long maxWait = ConfigManager.getMinRequestIntervalMs();
                try {
                    latch.await(maxWait, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    lastFinish.set(batchStart + maxWait);
                }
            }
            ComponentState.record(4, ComponentState.Flag.DONE);
            SdkLog.logVerbose(XorHexCodec.decodeXor("4159", "uuvuuvwuw") + ComponentState.getStatusString());
            // Span from the start of the batch to the last recorded completion; if collectors end
            // at +40, +90 and +120 ms, this is normally 120.
            initDuration = lastFinish.get() - batchStart;
            doInit(type);
            // Measured after doInit returns, so it covers the whole method including checks,
            // upload set-up and waiting.
            long totalElapsed = SystemClock.elapsedRealtime() - startTime;
            SecurePrefs.saveLong(XorHexCodec.decodeXor("0146", "uwvwuwvvv"), totalElapsed);
        } catch (Throwable e) {
            ComponentState.record(4, ComponentState.Flag.ERROR);
            SdkLog.logErrorThrowable(e);
            clearRunningFlag();
        }
    }

    /**
     * If the token is non-empty and a failure text is stored, the text is cleared, cut to 75
     * characters, Base64-encoded and appended after a separator. A 100-character ASCII failure
     * text becomes 75 bytes and then 100 Base64 characters. An empty token leaves the stored text
     * in place for a later call.
     */
    private String appendDeviceHash(String token) {
        try {
            if (!TextUtils.isEmpty(token)) {
                String extra = getInstance().getToken();
                if (!TextUtils.isEmpty(extra)) {
                    // Cleared before encoding, so even if encoding throws, the failure is attached
                    // to at most one token.
                    setToken(null);
                    // decoded value is not used
                    XorHexCodec.decodeXor("0A09", "vuwuwvwwv");
                    String trimmed = extra.length() > 75 ? extra.substring(0, 75) : extra;
                    String encoded = CryptoUtils.base64Encode(trimmed.getBytes());
                    if (!TextUtils.isEmpty(encoded)) {
                        token = token + XorHexCodec.decodeXor("0B0B", "wwvuwwvww") + encoded;
                    }
                }
            }
        } catch (Throwable e) {
            SdkLog.logWarningThrowable(e);
        }
        return token;
    }

    /**
     * Static accessors used by the anonymous listener in doInit to reach instance state.
     */
    public static void notifyInitFinished(RiskTokenManager2 manager) {
        manager.clearRunningFlag();
    }

    public static DeviceCheck getSession(RiskTokenManager2 manager) {
        return manager.session;
    }

    public static long getInitDuration(RiskTokenManager2 manager) {
        return manager.initDuration;
    }

    /**
     * Type 0 answers the session stored under key on the main thread right away. Any other type
     * ignores key and posts MSG_REQUEST_RISK_TOKEN, which runs doInit(4) and bypasses the
     * initRunning check in scheduleInit.
     */
    public void triggerEvent(String key, int type) {
        if (type == 0) {
            dispatchCallbackAsync(key);
            return;
        }
        if (workerHandler != null) {
            workerHandler.sendEmptyMessage(MSG_REQUEST_RISK_TOKEN);
        }
    }

    /**
     * Only when the risk feature is enabled. Picks one of three constant messages: one for an
     * empty token, one for a token longer than 400 characters (a 401-character token takes this
     * branch) and one otherwise. Because nothing is sent while a MSG_MESSAGE_TEXT is already
     * queued, a burst of getFallbackToken calls produces one pending message.
     */
    private void scheduleLog(String token) {
        try {
            if (!FeatureToggle.getInstance().isRiskEnabled()) {
                return;
            }
            String key;
            String salt;
            String message;
            if (TextUtils.isEmpty(token)) {
                key = "031C181046";
                salt = "wuuuwwvwv";
            } else if (token.length() > 400) {
                key = "031C1A1247";
                salt = "wuwwvuwwv";
            } else {
                key = "011C181044";
                salt = "uuuuvuuwv";
            }
            message = XorHexCodec.decodeXor(key, salt);
            if (!workerHandler.hasMessages(MSG_MESSAGE_TEXT)) {
                Message msg = Message.obtain();
                msg.what = MSG_MESSAGE_TEXT;
                msg.obj = message;
                workerHandler.sendMessage(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks native code for a payload and proceeds only when the result code is 3 and the data is
     * non-empty. The data is then Base64-encoded and posted; the handlers below store what comes
     * back in ConfigManager rather than returning it.
     */
    private void handleSecureResponse() {
        ComponentState.track(128, ComponentState.Flag.SECURE_RESPONSE);
        CacheEntry result = ShpssNative.callNative(65533);
        if (result.code != 3 || result.data == null || result.data.length <= 0) {
            SdkLog.logError(XorHexCodec.decodeXor("41424046464A", "wwuuuwuvw") + result.code);
            return;
        }
        String encodedData = "";
        try {
            encodedData = CryptoUtils.base64Encode(result.data);
        } catch (Throwable e) {
            SdkLog.logErrorThrowable(e);
        }
        SdkLog.logVerbose(XorHexCodec.decodeXor("40404045464A", "vuuvuwwwv") + encodedData.length());
        if (TextUtils.isEmpty(encodedData)) {
            return;
        }
        TrackingClient.getInstance().postToBase(new StringBody(encodedData), new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResponse(HttpResponse response) {
                String body = response.getBody();
                SdkLog.logError(new StringBuilder()
                        .append(XorHexCodec.decodeXor("43404346444C57144B", "uuvuvvwwv"))
                        .append(response.getStatusCode())
                        .append(XorHexCodec.decodeXor("5B56194A", "wvuwvuvuw"))
                        .append(body == null ? (Object) XorHexCodec.decodeXor("47", "wvwvuvuwv") : (Object) body.length())
                        .toString());
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    // optString returns an empty string when the field is absent, which the check
                    // below treats the same as an empty field.
                    String encryptedPayload = json.optString(XorHexCodec.decodeXor("11160216", "uwvwwwuwv"));
                    SdkLog.logError(XorHexCodec.decodeXor("40404346474D56134B", "vuvuuwvwv") + encryptedPayload.length());
                    if (TextUtils.isEmpty(encryptedPayload)) {
                        // A response without the field stores a fixed text under a config key and
                        // stops there.
                        ConfigManager.getInstance().putString(
                                XorHexCodec.decodeXor("1C141B1216131016061E051205100705", "wwwvuuwwv"),
                                XorHexCodec.decodeXor("151A18111C105617071F550412010204180456101B07010E5612160214", "vuvwuwvvw"));
                        return;
                    }
                    // Native code turns the payload into text and a code: code 1 sets the user id,
                    // code 0 stores the text under a config key, and other codes or empty text are
                    // ignored.
                    CacheEntry decrypted = ShpssNative.callNativeWithString(65532, encryptedPayload);
                    SdkLog.logError(XorHexCodec.decodeXor("434342464548", "uvwuwuvuu") + decrypted.code);
                    String value = decrypted.text;
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    if (decrypted.code == 1) {
                        ConfigManager.getInstance().setUserId(value);
                    } else if (decrypted.code == 0) {
                        ConfigManager.getInstance().putString(
                                XorHexCodec.decodeXor("1D07141B12151010100405", "vwwwvvvwu"), value);
                    }
                } catch (Throwable e) {
                    SdkLog.logErrorThrowable(e);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Stores the failure as "code" or "code" plus separator plus message, the same
                // layout doInit uses for token failures.
                ConfigManager.getInstance().putString(
                        XorHexCodec.decodeXor("1D141911141111130404", "vwuuwwvvv"),
                        new StringBuilder().append(code)
                                .append(TextUtils.isEmpty(message) ? "" : XorHexCodec.decodeXor("59", "uvwwuwwuu") + message)
                                .toString());
                SdkLog.logError(new StringBuilder()
                        .append(XorHexCodec.decodeXor("41424344474D551648", "wwvwuwuuu"))
                        .append(code)
                        .append(XorHexCodec.decodeXor("5A571A4A", "vwwwvvwvu"))
                        .append(message == null ? "" : message)
                        .toString());
            }
        });
    }

    /**
     * Runs on the worker thread. Every Throwable is caught so that one bad message cannot stop the
     * looper, and returning true tells Handler that the message has been handled.
     * MSG_DISPATCH_CALLBACK only hops to the main thread after the delay it was sent with.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_DO_INIT:
                    requestRiskToken(msg.arg1);
                    break;
                case MSG_DISPATCH_CALLBACK:
                    Object body = msg.obj;
                    if (body instanceof String) {
                        dispatchCallbackAsync((String) body);
                    }
                    break;
                case MSG_REQUEST_RISK_TOKEN:
                    doInit(4);
                    break;
                case MSG_MESSAGE_TEXT:
                    handleMessageText((String) msg.obj);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Synchronized writes, while getToken reads the volatile field without taking the lock.
     */
    public synchronized void setToken(String token) {
        this.token = token;
    }

    /**
     * Uses the native answer if it is non-empty, otherwise the status string, and returns "" only
     * when both are empty or null.
     */
    public String getTokenOrDefault(String deviceInfo, boolean immediate) {
        String value = ShpssNative.queryToken(deviceInfo, immediate);
        if (TextUtils.isEmpty(value)) {
            value = ComponentState.getStatusString();
        }
        return value == null ? "" : value;
    }

    /**
     * Tracking is recorded even for requests that are turned away. getAndSet lets only the caller
     * that finds the flag false go on, and if sending fails, for example because workerHandler is
     * null, the flag is reset so later requests are not locked out.
     */
    public void scheduleInit(int type) {
        ComponentState.track(128, ComponentState.Flag.REQUEST);
        if (initRunning.getAndSet(true)) {
            return;
        }
        try {
            if (!workerHandler.hasMessages(MSG_DO_INIT)) {
                Message msg = Message.obtain();
                msg.what = MSG_DO_INIT;
                msg.arg1 = type;
                workerHandler.sendMessage(msg);
            }
        } catch (Throwable e) {
            SdkLog.logErrorThrowable(e);
            clearRunningFlag();
        }
    }

    /**
     * Before the SDK is initialized, or when native code does not return code 1 for the new
     * session id, the callback is answered at once with getFallbackToken. Otherwise the session is
     * stored and answered after session.getIntervalMs through MSG_DISPATCH_CALLBACK.
     */
    public void getRiskToken(SPSRiskTokenCallback callback, int delayType) {
        if (callback == null) {
            return;
        }
        if (!RiskTokenManager.getInstance().isInitialized()) {
            callback.onResult(getFallbackToken());
            return;
        }
        RiskTokenSession session = new RiskTokenSession(callback, delayType);
        CacheEntry entry = ShpssNative.callNativeWithString(59, session.getSessionId());
        if (entry.code == 1) {
            pendingCallbacks.put(session.getSessionId(), session);
            Message msg = Message.obtain();
            msg.what = MSG_DISPATCH_CALLBACK;
            msg.obj = session.getSessionId();
            if (workerHandler != null) {
                workerHandler.sendMessageDelayed(msg, session.getIntervalMs());
            }
        } else {
            callback.onResult(getFallbackToken());
        }
    }

    /**
     * Returns null when the background thread could not be started.
     */
    public Looper getLooper() {
        return backgroundHandler != null ? backgroundHandler.getLooper() : null;
    }

    /**
     * Returns false without queuing when either the task or the background handler is null.
     */
    public boolean post(Runnable task) {
        if (task == null || backgroundHandler == null) {
            return false;
        }
        backgroundHandler.post(task);
        return true;
    }

    public Handler getBackgroundHandler() {
        return backgroundHandler;
    }

    /**
     * The flag picks command 65518 or 65517. Only code 3 with non-empty data counts as success;
     * anything else throws SHPSECSDBDataException with the code and the status string formatted
     * into its message.
     */
    public byte[] decryptBytes(byte[] input, boolean encrypt) {
        int command = encrypt ? 65518 : 65517;
        CacheEntry result = ShpssNative.callNativeBytes(command, input);
        if (result.code == 3 && result.data != null && result.data.length > 0) {
            return result.data;
        }
        throw new SHPSECSDBDataException(String.format(
                XorHexCodec.decodeXor("141A12124A53115B571A06114A5205", "wuvwwvuww"),
                result.code, ComponentState.getStatusString()));
    }

    /**
     * Same null rules as post; delayMs is passed unchanged to Handler.postDelayed.
     */
    public boolean postDelayed(Runnable task, long delayMs) {
        if (backgroundHandler == null || task == null) {
            return false;
        }
        backgroundHandler.postDelayed(task, delayMs);
        return true;
    }

    public String getDeviceInfo() {
        return ConfigManager.getInstance().getDeviceInfo();
    }

    public void removeCallbacks(Runnable task) {
        if (backgroundHandler == null || task == null) {
            return;
        }
        backgroundHandler.removeCallbacks(task);
    }

    /**
     * Tries the access token, then the stored token, then the native fallback string. The chosen
     * value, even if still empty, decides the message that scheduleLog queues. It then gets any
     * pending failure text appended, and an empty result becomes the status string. For example,
     * an empty access token and a stored "abc" with no failure text return "abc".
     */
    public String getFallbackToken() {
        String result = ConfigManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(result)) {
            result = ConfigManager.getInstance().getStoredToken();
        }
        if (TextUtils.isEmpty(result)) {
            result = ShpssNative.getFallbackString();
        }
        scheduleLog(result);
        return fallbackIfEmpty(appendDeviceHash(result));
    }

    public String getToken() {
        return token;
    }

    /**
     * Native token first, then the status string, and never null.
     */
    public String getDefaultToken() {
        String token = ShpssNative.getNativeToken();
        if (TextUtils.isEmpty(token)) {
            token = ComponentState.getStatusString();
        }
        return token == null ? "" : token;
    }
}
