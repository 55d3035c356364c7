/*
 * Singleton that holds the SDK's init config, fetches Play Integrity tokens and passes SDK
 * callbacks on to the app's callback on the main thread. initialize moves state from IDLE to
 * INITIALIZING under a class lock, then sets up the tracking client, prepares an integrity token
 * provider, hands device checks to a runner and ends in READY or FAILED. Once the provider
 * arrives, requestIntegrityToken fetches a token, and onTokenReceived keeps it both in memory and
 * in SecurePrefs. getRiskToken polls the in-memory token briefly and then falls back to the
 * persisted one, and either copy is rejected once it is older than the report interval.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtCallbackAdapter;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.ShpssInstall;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.data.SessionLoader;
import com.dalveren.shpssdk.config.ConfigManager;
import com.dalveren.shpssdk.detection.manager.DetectionManager;
import com.dalveren.shpssdk.deviceinfo.timing.Clock;
import com.dalveren.shpssdk.tracking.TrackingClient;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each SPSCallback method posts to the main handler, or runs inline when there is no handler, and
 * forwards to config.callback; with no config or callback the event is dropped.
 */
public class RiskTokenManager implements SPSCallback {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile RiskTokenManager instance;
    private volatile Context context = null;
    private ShpsSdk.InitConfig config = null;
    /**
     * IDLE until initialize starts, then INITIALIZING, and finally READY or FAILED; it falls back
     * to IDLE when config or context is missing, so initialize can be retried.
     */
    private volatile ComponentState.Flag state = ComponentState.Flag.IDLE;
    /**
     * Stays null until the prepare task succeeds, and requestIntegrityToken does nothing while it
     * is null.
     */
    private volatile StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;
    /**
     * Persisted copy, read lazily by loadCachedToken and overwritten by onTokenReceived.
     */
    private volatile String storedToken;
    private volatile long storedTokenTime;
    /**
     * Fresh in-memory token; pollStoredToken clears it once it expires.
     */
    private volatile String token;
    private volatile long tokenTime;
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Set as soon as the prepare task is sent, not when it succeeds.
     */
    private final AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Set by logError on any error and cleared by a successful token; getRiskToken skips polling
     * while it is set.
     */
    private final AtomicBoolean failed = new AtomicBoolean(false);
    /**
     * When null, runOnMain runs callbacks inline on the caller's thread and postToMain drops them.
     */
    private Handler mainHandler;

    /**
     * If any step throws, mainHandler is reset to null and context stays null until setContext
     * provides one.
     */
    private RiskTokenManager() {
        try {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            // Obtain the current Application through reflection
            Object application = ReflectionUtils.getStaticFieldByName(
                    XorHexCodec.decodeXor("161B1207191E1359160705583415031E011E030C221D04121613", "wuvuvwwww"),
                    XorHexCodec.decodeXor("15000505121801340606191E1416021C1A18", "vuwwwvuuv"));
            // The reflective lookup may return null or another type; context is only taken from an
            // Application.
            if (application instanceof Application) {
                context = ((Application) application).getApplicationContext();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            mainHandler = null;
        }
    }

    private void scheduleReport() {
        // Runs reportToServer through DelayedTaskRunner rather than inline inside initialize's
        // synchronized block.
        DelayedTaskRunner.post(() -> reportToServer());
    }

    /**
     * Failure listener of a token request: clears requesting so the next request can start, and
     * logError sets failed.
     */
    private void onError(Exception e) {
        logError(e);
        requesting.set(false);
    }

    private void reportToServer() {
        // Reads config fields, which initialize has set before it schedules this.
        Clock.start();
        DetectionManager.getInstance().startChecks(config.debug, config.enableLog, config.timeout, config.enableSecurity);
    }

    private void notifyPollResult(SPSType type) {
        if (config != null && config.callback != null) {
            config.callback.pollResult(type);
        }
    }

    /**
     * Publishes the final state to ComponentState under slot 1 and fires isReady, which is posted
     * to the main handler.
     */
    private void applyReadyState(boolean ready) {
        state = ready ? ComponentState.Flag.READY : ComponentState.Flag.FAILED;
        ComponentState.updateState(1, state);
        isReady(ready);
    }

    private void notifyExtResult(Map<Integer, SPSExtType> result) {
        // The cast cannot fail because hasExtCallback has already checked the callback type.
        if (hasExtCallback()) {
            ((SPSExtCallbackAdapter) config.callback).pollResult(result);
        }
    }

    private void notifyReady(boolean ready) {
        if (config != null && config.callback != null) {
            config.callback.isReady(ready);
        }
    }

    /**
     * Double-checked load: SecurePrefs is read only while storedToken is empty, so an empty
     * persisted value is read again on every call.
     */
    private Pair<String, String> loadCachedToken() {
        if (TextUtils.isEmpty(storedToken)) {
            synchronized (RiskTokenManager.class) {
                if (TextUtils.isEmpty(storedToken)) {
                    storedToken = SecurePrefs.getSecureString(
                            XorHexCodec.decodeXor("45431241454F134246434C4F17454F1246424244124D47131345414143134147", "wuvuwvvuw"),
                            "");
                    storedTokenTime = SecurePrefs.getSecureLong(
                            XorHexCodec.decodeXor("4346151210124C41401340431413121646124641444F40414514104545101741", "wvvvuwuvv"),
                            0L);
                }
            }
        }
        boolean empty = TextUtils.isEmpty(storedToken);
        if (!empty) {
            long now = System.currentTimeMillis();
            long maxAge = ConfigManager.getReportIntervalMs();
            // Math.abs also rejects timestamps in the future. For example, with a 3,600,000 ms
            // interval, a token saved 4,000,000 ms ago returns null.
            if (Math.abs(now - storedTokenTime) > maxAge) return null;
        }
        if (!TextUtils.isEmpty(storedToken)) {
            // The second element is the save time in epoch milliseconds, as a decimal string.
            return new Pair<>(storedToken, Long.toString(storedTokenTime));
        }
        return null;
    }

    private void requestToken() {
        // Without a positive project number, prepared stays false, so getRiskToken goes straight
        // to the cache.
        if (!hasCloudProject()) {
            return;
        }
        try {
            long startTime = SystemClock.elapsedRealtime();
            StandardIntegrityManager integrityManager = IntegrityManagerFactory.createStandard(context);
            StandardIntegrityManager.PrepareIntegrityTokenRequest prepareRequest =
                    StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                            .setCloudProjectNumber(config.retryInterval).build();
            Task<StandardIntegrityManager.StandardIntegrityTokenProvider> prepareTask =
                    integrityManager.prepareIntegrityToken(prepareRequest);
            // Preparing runs asynchronously; on failure it is only logged, so tokenProvider stays
            // null and failed is set.
            prepareTask.addOnSuccessListener(provider -> onProviderReady(startTime, provider))
                    .addOnFailureListener(this::logError);
            // Because prepared is set before the task completes, getRiskToken may start polling
            // before any provider or token exists.
            prepared.set(true);
        } catch (Throwable e) {
            logError(e);
        }
    }

    private void notifyRiskTokenFail(int code, String message) {
        if (config != null && config.callback != null) {
            config.callback.onGetRiskTokenFail(code, message);
        }
    }

    private void onProviderReady(long startTime,
                                 StandardIntegrityManager.StandardIntegrityTokenProvider provider) {
        // Prepare time goes to SessionLoader.logEnd, and the first token is requested at once.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        SessionLoader.logEnd(elapsed);
        tokenProvider = provider;
        requestIntegrityToken();
    }

    public static RiskTokenManager getInstance() {
        if (instance == null) {
            synchronized (RiskTokenManager.class) {
                if (instance == null) {
                    instance = new RiskTokenManager();
                }
            }
        }
        return instance;
    }

    private void notifyCertFail(String message) {
        if (config != null && config.callback != null) {
            config.callback.onVerifyCertificationFail(message);
        }
    }

    private void notifyRiskTokenSuccess(String riskToken) {
        if (config != null && config.callback != null) {
            config.callback.onGetRiskTokenSuccess(riskToken);
        }
    }

    /**
     * A null throwable is ignored. Otherwise the error text is saved and failed is set, but
     * requesting is not cleared, so callers that need that clear it themselves.
     */
    private void logError(Throwable e) {
        if (e != null) {
            SecurePrefs.saveString(
                    XorHexCodec.decodeXor("4547134013411013111240164D4440164543404C454312474717461040421345", "vuuuvwuuw"),
                    e.toString());
            failed.set(true);
        }
    }

    private void onTokenReceived(long startTime,
                                 StandardIntegrityManager.StandardIntegrityToken integrityToken) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        SessionLoader.logStart(elapsed);
        // Updates the in-memory and persisted copies together, so loadCachedToken can still return
        // the token after a restart.
        token = integrityToken.token();
        tokenTime = System.currentTimeMillis();
        storedToken = token;
        storedTokenTime = tokenTime;
        SecurePrefs.saveString(
                XorHexCodec.decodeXor("44431241474C104047424C4F17474C1144434344124D45101047404043134145", "vuvuuuuwv"),
                storedToken);
        SecurePrefs.saveLong(
                XorHexCodec.decodeXor("4147141110124E42411141421713121445134440454C40414717114744111441", "uwwuuwwuw"),
                storedTokenTime);
        // Clearing both flags lets new requests start and lets getRiskToken poll again.
        requesting.set(false);
        failed.set(false);
    }

    private Pair<String, String> pollStoredToken() {
        if (!TextUtils.isEmpty(token)) {
            long now = System.currentTimeMillis();
            long maxAge = ConfigManager.getReportIntervalMs();
            // Expired token: request a new one and drop the old
            if (Math.abs(now - tokenTime) > maxAge) {
                requestIntegrityToken();
                token = "";
                tokenTime = 0L;
            }
        }
        if (TextUtils.isEmpty(token)) return null;
        return new Pair<>(token, Long.toString(tokenTime));
    }

    private void configureCache() {
        TrackingClient.getInstance().configureClient(config.params);
        // The app id is set only when secretKey is non-empty, and headers are reset only when
        // non-empty; a null headers map throws, which initialize treats as a failure.
        if (!TextUtils.isEmpty(config.secretKey)) {
            TrackingClient.getInstance().setAppId(config.secretKey);
        }
        if (!config.headers.isEmpty()) {
            TrackingClient.getInstance().resetHeaders(config.headers, config.headerOptions);
        }
    }

    @Override
    public void isReady(boolean ready) {
        runOnMain(() -> notifyReady(ready));
    }

    @Override
    public void onGetRiskTokenFail(int code, String message) {
        runOnMain(() -> notifyRiskTokenFail(code, message));
    }

    @Override
    public void onGetRiskTokenSuccess(String riskToken) {
        runOnMain(() -> notifyRiskTokenSuccess(riskToken));
    }

    @Override
    public void onVerifyCertificationFail(String message) {
        runOnMain(() -> notifyCertFail(message));
    }

    @Override
    public void pollResult(SPSType type) {
        runOnMain(() -> notifyPollResult(type));
    }

    @Override
    public void spsLog(int level, String message) {
        // Not posted: logging runs on the calling thread.
        ShpsSdk.getInstance().log(level, message);
    }

    public boolean isBlocked() {
        // getStatusCode may resolve and cache envType on first use; isAvailable accepts 1001 or
        // 1003.
        return getStatusCode() == 3001;
    }

    public boolean isPrepared() { return prepared.get(); }

    public void postToMain(Runnable runnable) {
        if (mainHandler != null && runnable != null) mainHandler.post(runnable);
    }

    public boolean isDisabled() {
        // True once initialize has finished, whether it succeeded or not; false while IDLE or
        // INITIALIZING.
        return state == ComponentState.Flag.FAILED || state == ComponentState.Flag.READY;
    }

    /**
     * 0 without config, the same value hasCloudProject treats as having no project.
     */
    public long getCloudProjectNumber() { return config != null ? config.retryInterval : 0L; }

    public void runOnMain(Runnable runnable) {
        if (runnable != null) {
            if (mainHandler != null) mainHandler.post(runnable);
            else runnable.run();
        }
    }

    public boolean isTestMode() {
        return (config != null && config.useSandbox);
    }

    public boolean isAvailable() {
        return getStatusCode() == 1001
                || getStatusCode() == 1003;
    }

    public void notifyExtCallback(Map<Integer, SPSExtType> result) {
        runOnMain(() -> notifyExtResult(result));
    }

    /**
     * Returns null when neither the fresh nor the persisted token is present and unexpired.
     */
    public Pair<String, String> getRiskToken() {
        Pair<String, String> result = null;
        if (isPrepared() && !hasFailed()) {
            // Wait a short time for a fresh token before falling back to the cached one
            long startTime = SystemClock.elapsedRealtime();
            long waitMs = ConfigManager.getShortIntervalMs();
            // The loop spins without sleeping and always polls at least once; with a 500 ms short
            // interval and no token arriving, it runs for about 500 ms and then checks the cache.
            do {
                result = pollStoredToken();
            } while (result == null && SystemClock.elapsedRealtime() - startTime <= waitMs);
        }
        if (result == null) {
            result = loadCachedToken();
        }
        return result;
    }

    public int getStatusCode() {
        if (config == null) {
            return EnvTypeResolver.resolve();
        }
        // 0 means unresolved; the resolved value is cached in config, while without config it is
        // resolved on every call.
        if (config.envType == 0) config.envType = EnvTypeResolver.resolve();
        return config.envType;
    }

    public Context getContext() {
        return context;
    }

    public boolean hasCloudProject() {
        // Dereferences config, so config must already be set.
        return config.retryInterval > 0;
    }

    public void initialize(ShpsSdk.InitConfig initConfig) {
        // Runs on every call, even repeated ones, before the state check.
        ComponentState.markState(128, ComponentState.Flag.READY);
        if (state != ComponentState.Flag.IDLE) return;
        synchronized (RiskTokenManager.class) {
            if (state != ComponentState.Flag.IDLE) return;
            state = ComponentState.Flag.INITIALIZING;
            ComponentState.updateState(1, state);
            // A null initConfig reuses any earlier config, which is only possible after an earlier
            // return to IDLE.
            if (initConfig != null) config = initConfig;
            if (config == null || context == null) {
                state = ComponentState.Flag.IDLE;
                ComponentState.updateState(1, state);
                return;
            }
            boolean success = true;
            try {
                // getInstance() is this same singleton.
                if (getInstance().isAvailable()) {
                    ShpssInstall.getInstance().initInternal(config.secretKey, config.appId, true);
                }
                // If any of these steps throws, the remaining steps are skipped and the state ends
                // as FAILED; requestToken catches its own errors, so it never causes FAILED.
                configureCache();
                requestToken();
                scheduleReport();
                DeviceInfoProvider.getInstance().scheduleInit(1);
            } catch (Throwable e) {
                ErrorReporter.logErrorThrowable(e);
                success = false;
                e.printStackTrace();
            }
            // Runs inside the lock; the isReady callback is posted rather than called inline.
            applyReadyState(success);
        }
    }

    public boolean hasFailed() {
        return failed.get();
    }

    public String getSessionId() {
        return config != null ? config.partnerId : null;
    }

    public String getAppKey() {
        return config != null ? config.appId : null;
    }

    public String getAppId() {
        // Returns config.secretKey, the value passed to setAppId, or an empty string without
        // config, whereas getAppKey returns null.
        return config != null ? config.secretKey : "";
    }

    public boolean hasExtCallback() {
        return config != null && config.callback instanceof SPSExtCallbackAdapter;
    }

    public void requestIntegrityToken() {
        // The getAndSet lets only one token request run at a time. The flag stays set until the
        // success or failure listener of that request runs, or until building or sending it throws.
        if (tokenProvider == null || requesting.getAndSet(true)) return;
        try {
            long startTime = SystemClock.elapsedRealtime();
            // Requires a non-null context to reach the content resolver.
            String deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    XorHexCodec.decodeXor("141B1205191F132A1F11", "uuvwvvwuv"));
            StandardIntegrityManager.StandardIntegrityTokenRequest tokenRequest = StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                    .setRequestHash(CryptoUtils.hashString(deviceId)).build();
            tokenProvider.request(tokenRequest)
                    .addOnSuccessListener(integrityToken -> RiskTokenManager.this.onTokenReceived(startTime, integrityToken))
                    .addOnFailureListener(this::onError);
        } catch (Throwable e) {
            logError(e);
            // Cleared here because no listener will run for a request that was never sent.
            requesting.set(false);
        }
    }

    public void setContext(Context newContext) {
        // Only the first non-null context is kept, and the application context is stored when
        // available so that a passed Activity is not kept.
        if (context == null) {
            synchronized (RiskTokenManager.class) {
                if (context == null && newContext != null) {
                    context = newContext.getApplicationContext() != null
                            ? newContext.getApplicationContext()
                            : newContext;
                }
            }
        }
    }
}
