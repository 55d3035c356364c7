/*
 * Turns cached detection entries into lists of device risk flags (SPSType) and extended results
 * (SPSExtType). Most entries come from ShpssNative.uwwvvwvuv, and item 36 can also be read from a
 * bound ConfigService. Callers get results directly from collectTypes or collectExtTypes, or
 * through requestTypes or requestExtTypes, which post a task to DelayedTaskRunner and return
 * results on the main thread via RiskTokenManager.postToMain. startChecks can start a checkTask
 * that reschedules itself and can bind the service that queryResult reads. Each public entry point
 * first stores its context in RiskTokenManager, and later tasks read the context from there.
 */
package com.dalveren.shpssdk.detection.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.shpssdk.CacheEntry;
import com.dalveren.shpssdk.BootReceiver;
import com.dalveren.shpssdk.ConfigService;
import com.dalveren.shpssdk.ShpssNative;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.DeviceInfo3;
import com.dalveren.shpssdk.deviceinfo.DelayedTaskRunner;
import com.dalveren.shpssdk.deviceinfo.RiskTokenManager;
import com.dalveren.shpssdk.deviceinfo.SdkLog;
import com.dalveren.shpssdk.deviceinfo.RootDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DetectionManager类 - 检测管理器
 * 负责管理设备各种安全风险的检测，包括获取SPSType/SPSExtType检测结果、周期性检测和服务绑定
 */
public final class DetectionManager {
    private static final String TAG =
            XorHexCodec.decodeXor("0507045B071A", "vwwvwuuww");
    /**
     * Used when startChecks gets an interval of zero or less.
     */
    private static final long DEFAULT_INTERVAL_MS = 60000L;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DetectionManager instance;

    /**
     * Replaced on every startChecks call with triggerCheck true, even while a chain is running, so
     * a new value applies from the next reschedule.
     */
    private long interval = DEFAULT_INTERVAL_MS;

    /**
     * When false, the next checkTask run only reschedules itself. run then sets it true, so only
     * the first run after such a startChecks call skips detection.
     */
    private boolean forceCheck;

    /**
     * Each run posts itself again with the current interval, and checkScheduled keeps a second
     * chain from starting alongside it.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (forceCheck) {
                // Uses the context stored in RiskTokenManager by the most recent public call.
                List<SPSType> types = collectTypes(RiskTokenManager.getInstance().getContext());
                if (!types.isEmpty()) {
                    for (SPSType type : types) {
                        // Polls RiskTokenManager once for each flagged type; nothing is polled
                        // when the list is empty.
                        RiskTokenManager.getInstance().pollResult(type);
                    }
                }
                // Extended detection runs only while RiskTokenManager reports an ext callback.
                if (RiskTokenManager.getInstance().hasExtCallback()) {
                    List<SPSExtType> extTypes =
                            collectExtTypes(RiskTokenManager.getInstance().getContext());
                    // Keyed by getType, so a duplicate type keeps only the later entry.
                    Map<Integer, SPSExtType> extMap = new HashMap<>();
                    for (SPSExtType extType : extTypes) {
                        extMap.put(extType.getType(), extType);
                    }
                    RiskTokenManager.getInstance().notifyExtCallback(extMap);
                }
            }
            forceCheck = true;
            // If the next run cannot be queued, the chain ends and a later startChecks may start it again.
            if (!DelayedTaskRunner.postDelayed(checkTask, interval)) {
                checkScheduled.set(false);
            }
        }
    };

    /**
     * Assigned in onServiceConnected after binding. Until then it stays null and queryResult falls
     * back to a new CacheEntry.
     */
    private ConfigService service = null;
    /**
     * Set only from the result of context.bindService and never cleared in this class, so once it
     * is true bindService returns early on every later call.
     */
    private AtomicBoolean bound = new AtomicBoolean(false);
    /**
     * Claimed when a chain is queued and released whenever posting a run fails, so that a later
     * startChecks can start a new chain.
     */
    private final AtomicBoolean checkScheduled = new AtomicBoolean(false);

    private DetectionManager() { }

    /**
     * 获取单例实例 - 双重检查锁定模式
     * @return DetectionManager实例
     */
    public static DetectionManager getInstance() {
        if (instance == null) {
            synchronized (DetectionManager.class) {
                if (instance == null) {
                    instance = new DetectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取SPSType类型的检测结果
     * 查询各种设备安全风险的检测结果
     * @param context Android上下文
     * @return 设备风险类型列表
     */
    public List<SPSType> collectTypes(Context context) {
        // Start time, used only for the elapsed-time debug log.
        long startTime = SystemClock.elapsedRealtime();
        RiskTokenManager.getInstance().setContext(context);
        List<SPSType> results = new ArrayList<>();
        // 检测Root状态 - 先查Native层结果，再查绑定服务的结果
        CacheEntry rootJava = ShpssNative.uwwvvwvuv(36);
        // A hit needs status 2 and a non-empty value. A null or empty value counts as no hit, and
        // item 36 is then asked of the bound service.
        if (rootJava.status == 2 && !TextUtils.isEmpty(rootJava.value)) {
            results.add(SPSType.ROOT);
        } else {
            // queryResult never returns null, so the field reads below are reached even with no
            // service.
            CacheEntry rootLocal = queryResult(36);
            if (rootLocal.status == 2 && !TextUtils.isEmpty(rootLocal.value)) {
                results.add(SPSType.ROOT);
            }
        }
        // 检测模拟器状态 - 依次检查两个Native检测项
        CacheEntry emulatorJava = ShpssNative.uwwvvwvuv(38);
        // Item 38 counts on status 2 and item 41 on status 1. Because of the else branch, EMULATOR
        // is added at most once.
        if (emulatorJava.status == 2 && !TextUtils.isEmpty(emulatorJava.value)) {
            results.add(SPSType.EMULATOR);
        } else {
            CacheEntry emulatorLocal = ShpssNative.uwwvvwvuv(41);
            if (emulatorLocal.status == 1 && !TextUtils.isEmpty(emulatorLocal.value)) {
                results.add(SPSType.EMULATOR);
            }
        }
        // 检测Hook状态 - 检查Native层检测和Java层检测
        CacheEntry hookJava = ShpssNative.uwwvvwvuv(37);
        // Because of short-circuit evaluation, RootDetector.checkHook(null) runs only when the
        // native entry does not match. It can add HOOK by itself.
        if ((hookJava.status == 2 && !TextUtils.isEmpty(hookJava.value))
                || RootDetector.getInstance().checkHook(null)) {
            results.add(SPSType.HOOK);
        }
        // 调试状态
        CacheEntry debug = ShpssNative.uwwvvwvuv(39);
        // Unlike the root and hook items, this item and the next one count on status 1.
        if (debug.status == 1 && !TextUtils.isEmpty(debug.value)) {
            results.add(SPSType.DEBUG);
        }
        // 安装风险应用
        CacheEntry install = ShpssNative.uwwvvwvuv(60);
        if (install.status == 1 && !TextUtils.isEmpty(install.value)) {
            results.add(SPSType.INSTALL_RISK_APP);
        }
        SdkLog.logDebug(XorHexCodec.decodeXor("0506065805194F5515050248", "vvuuuvuuv") + (SystemClock.elapsedRealtime() - startTime));
        // Each flag appears at most once, in the order ROOT, EMULATOR, HOOK, DEBUG,
        // INSTALL_RISK_APP; the list is empty when nothing matched.
        return results;
    }

    /**
     * 异步获取SPSType类型的检测结果
     * 在后台线程执行检测，结果通过回调在主线程返回
     * @param context Android上下文
     * @param callback 结果回调接口
     */
    public void requestTypes(Context context, SPSResultCallback callback) {
        RiskTokenManager.getInstance().setContext(context);
        // If the runner rejects the task, a non-null callback gets null on the calling thread
        // instead of a list, so callbacks must accept null.
        if (!DelayedTaskRunner.post(new TypeTask(callback))) {
            if (callback != null) {
                callback.result(null);
            }
        }
    }

    /**
     * 异步获取SPSExtType类型的扩展检测结果
     * 在后台线程执行扩展检测，结果通过回调在主线程返回
     * @param context Android上下文
     * @param callback 扩展检测结果回调接口
     */
    public void requestExtTypes(Context context, SPSExtResultCallback callback) {
        RiskTokenManager.getInstance().setContext(context);
        if (!DelayedTaskRunner.post(new ExtTypeTask(callback))) {
            if (callback != null) {
                callback.result(null);
            }
        }
    }

    /**
     * 周期性调度检测任务
     * @param enablePeriodic 是否开启周期检测
     * @param intervalMillis 检测周期（毫秒），小于等于0则默认1分钟
     */
    public void scheduleDetection(boolean enablePeriodic, long intervalMillis) {
        // Never requests binding, and the first periodic run does not detect; it only schedules
        // the next run.
        startChecks(false, enablePeriodic, intervalMillis, false);
    }

    /**
     * 启动或更新周期性检测任务与服务绑定
     * @param bindNow 是否绑定检测服务
     * @param triggerCheck 是否开启周期检测
     * @param intervalMillis 检测周期（毫秒）
     * @param forceCheck 周期任务首次运行时是否执行检测
     */
    public void startChecks(boolean bindNow, boolean triggerCheck, long intervalMillis, boolean forceCheck) {
        if (triggerCheck) {
            // For example, 0 or -5 becomes 60000 ms, while 5000 stays 5000 ms.
            this.interval = intervalMillis <= 0 ? DEFAULT_INTERVAL_MS : intervalMillis;
            this.forceCheck = forceCheck;
            // The chain is started only if no chain is running. If the post fails, the flag is
            // released so a later call can retry.
            if (checkScheduled.compareAndSet(false, true) && !DelayedTaskRunner.post(this.checkTask)) {
                checkScheduled.set(false);
            }
        }
        // A blocked state forces binding whatever the caller passed.
        if (RiskTokenManager.getInstance().isBlocked()) {
            SdkLog.logDebug(XorHexCodec.decodeXor("0405065A07194D55150555065A0414", "wuuwwvwuw"));
            bindNow = true;
        }
        // A failed process-name check then disables binding, and this overrides both the caller
        // and the blocked state.
        if (!DeviceInfo3.verifyProcessName()) {
            SdkLog.logDebug(XorHexCodec.decodeXor("0606045805194D57150756045816171903", "uvwuuvwww"));
            bindNow = false;
        }
        SdkLog.logDebug(XorHexCodec.decodeXor("0507055A05184C55150457055A16161848", "vwvwuwvuw") + bindNow);
        if (bindNow) {
            bindService(RiskTokenManager.getInstance().getContext());
        }
    }

    /**
     * 绑定检测服务
     * 通过AIDL绑定服务以获取检测结果
     * @param context Android上下文
     */
    private void bindService(Context context) {
        // With no context, or once bound, the method only logs whether a context was present and
        // returns.
        if (context == null || bound.get()) {
            SdkLog.logDebug(XorHexCodec.decodeXor("0505065A07184F55140455065A14030D48", "vuuwwwuuv") + (context != null));
            return;
        }
        // The class lock and a second check stop concurrent callers from binding twice.
        synchronized (DetectionManager.class) {
            if (bound.get()) return;
            try {
                long bindStart = SystemClock.elapsedRealtime();
                // BIND_AUTO_CREATE lets the system create the service. The connection callback
                // arrives later, so service is still null right after this call.
                boolean result = context.bindService(new Intent(context, BootReceiver.class), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder iBinder) {
                        SdkLog.logDebug(XorHexCodec.decodeXor("0605065A051A4F5615075516181B", "uuuwuuuvw"));
                        try {
                            service = ConfigService.Stub.asInterface(iBinder);
                        } catch (Throwable e) {
                            SdkLog.logErrorThrowable(e);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        SdkLog.logDebug(XorHexCodec.decodeXor("0407045B06194C55150557131F05", "wwwvvvvuw"));
                    }
                }, Context.BIND_AUTO_CREATE);
                SdkLog.logDebug(XorHexCodec.decodeXor("0607055B05184C5715074A", "uwvvuwvww") + result + XorHexCodec.decodeXor("595716034A", "uwuwwvuuw") + (SystemClock.elapsedRealtime() - bindStart));
                // A false result leaves bound false, so a later call tries to bind again.
                bound.set(result);
            } catch (Throwable e) {
                // A thrown bind failure also leaves bound false.
                SdkLog.logErrorThrowable(e);
            }
        }
    }

    /**
     * 从绑定的服务获取指定类型的检测结果
     * 服务未连接或出错时返回空结果实体
     * @param type 检测类型ID
     * @return 检测结果实体
     */
    private CacheEntry queryResult(int type) {
        CacheEntry entry = null;
        if (service != null) {
            try {
                // A remote failure is logged and treated like no service.
                entry = service.getConfig(type);
            } catch (Throwable e) {
                SdkLog.logErrorThrowable(e);
            }
        }
        // Guarantees callers a non-null entry, whether or not the service is connected.
        return entry != null ? entry : new CacheEntry();
    }

    /**
     * 异步类型查询任务
     * 封装了异步获取SPSType检测结果的逻辑
     */
    public static class TypeTask implements Runnable {
        public SPSResultCallback callback;

        public TypeTask(SPSResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // With no callback the task returns at once, and detection is skipped entirely.
            if (callback == null) {
                return;
            }
            Context context = RiskTokenManager.getInstance().getContext();
            // Detection runs on the runner's thread, and only the callback is handed to the main
            // thread.
            final List<SPSType> results = DetectionManager.getInstance().collectTypes(context);
            RiskTokenManager.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyResult(results);
                }
            });
        }

        /**
         * 在主线程回调结果
         * @param results 检测结果列表
         */
        private void notifyResult(List<SPSType> results) {
            callback.result(results);
        }
    }

    /**
     * 异步扩展类型查询任务
     * 封装了异步获取SPSExtType扩展检测结果的逻辑
     */
    public static class ExtTypeTask implements Runnable {
        public SPSExtResultCallback extCallback;

        public ExtTypeTask(SPSExtResultCallback extCallback) {
            this.extCallback = extCallback;
        }

        @Override
        public void run() {
            // Same early exit as TypeTask: without a callback nothing is collected.
            if (extCallback == null) {
                return;
            }
            Context context = RiskTokenManager.getInstance().getContext();
            final List<SPSExtType> results = DetectionManager.getInstance().collectExtTypes(context);
            RiskTokenManager.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyExtResult(results);
                }
            });
        }

        /**
         * 在主线程回调扩展结果
         * @param results 扩展检测结果列表
         */
        private void notifyExtResult(List<SPSExtType> results) {
            extCallback.result(results);
        }
    }

    /**
     * 获取扩展检测结果
     * @param context Android上下文
     * @return 扩展检测结果列表
     */
    public List<SPSExtType> collectExtTypes(Context context) {
        long startTime = SystemClock.elapsedRealtime();
        RiskTokenManager.getInstance().setContext(context);

        List<SPSExtType> results = new ArrayList<>();
        // 检测项65，对应扩展类型100
        CacheEntry sourceEntry = ShpssNative.uwwvvwvuv(65);
        // A hit needs status 1 and a non-empty value. The native value is carried into the result,
        // with 3 as the second argument for both items.
        if (sourceEntry.status == 1 && !TextUtils.isEmpty(sourceEntry.value)) {
            results.add(new SPSExtType(100,3, sourceEntry.value));
        }
        // 检测项66，对应扩展类型101
        CacheEntry versionEntry = ShpssNative.uwwvvwvuv(66);
        if (versionEntry.status == 1 && !TextUtils.isEmpty(versionEntry.value)) {
            results.add(new SPSExtType(101,3, versionEntry.value));
        }
        SdkLog.logDebug(XorHexCodec.decodeXor("0407065A05194D55100F03581406024A", "wwuwuvwuu") + (SystemClock.elapsedRealtime() - startTime));
        // Holds zero to two entries, with 100 before 101 when both are present.
        return results;
    }
}
