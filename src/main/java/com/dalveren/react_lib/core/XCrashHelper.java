/*
 * Installs xCrash handlers, flags configured substrings found in native stack traces, and drains
 * crash log files into the log handler. A drain reads the pending tombstone files of one type on
 * an io thread, logs and deletes each one, then tells the shared static callback on the main
 * thread whether any file was found. The callback, maxHistoryNum and nativeCrashKeys are static
 * and shared by every entry point. The keyed init variants therefore set them before initXCrash or
 * initWithSwitches builds its parameters. On API 30 and above it also reads ApplicationExitInfo
 * records and logs their traces.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class XCrashHelper {
    /**
     * Volatile so that a callback set on one thread is seen by the main-thread observer that
     * reports drain results.
     */
    public static volatile CrashCallback crashCallback;
    public static final String TAG = "XCrashUtils";
    /**
     * Synchronized because logCrashFile runs on io scheduler threads and several drains may
     * overlap. Paths are never removed, so each file is handled at most once per process.
     */
    public static final Set<String> processedFiles = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Type codes used by drainHistoryToLog and loadTombstoneFiles; any value outside 0 to 2 drains
     * all tombstones.
     */
    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_ANR = 1;
    public static final int TYPE_JAVA = 2;
    /**
     * Read only when an init method builds its parameters, so changing it afterwards has no effect
     * on the installed handlers.
     */
    public static int maxHistoryNum = 1000;
    /**
     * Substrings searched for in native stack traces; the keyed init methods replace this
     * reference with the caller's set.
     */
    public static Set<String> nativeCrashKeys = new HashSet<>();

    /**
     * Replaces any earlier callback and starts a native-tombstone drain at once. The callback is
     * invoked later and asynchronously on the main thread.
     */
    public static void registerCallback(@Nullable final CrashCallback callback) {
        crashCallback = callback;
        drainHistoryToLog(TYPE_NATIVE);
    }

    /**
     * Same as registerCallback but drains the given type; a value other than 0 to 2 drains all
     * tombstone kinds.
     */
    public static void registerCallbackForType(@Nullable final CrashCallback callback, final int type) {
        crashCallback = callback;
        drainHistoryToLog(type);
    }

    /**
     * Does nothing below API 30. Otherwise it joins the whole trace into one log message, one
     * newline per line, and logs read failures instead of throwing.
     */
    public static void logTraceInfo(ApplicationExitInfo exitInfo) {
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            try (InputStream in = exitInfo.getTraceInputStream()) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder traceInfo = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        traceInfo.append(line).append("\n");
                    }
                    AdapterCore.getLogHandler().i(TAG, "TraceInfo: " + traceInfo);
                } else {
                    AdapterCore.getLogHandler().i(TAG, "No trace available");
                }
            } catch (IOException e) {
                AdapterCore.getLogHandler().e(TAG, "IOException reading trace: " + e);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "Exception reading trace: " + e);
            }
        }
    }

    /**
     * Returns the live static set uncast, which is why callers cast it to Set<String>.
     */
    public static Set getMatchedKeys() {
        return nativeCrashKeys;
    }

    /**
     * Installs only the native handler, since ANR and Java handling are disabled. It keeps at most
     * 3 logs under the cache directory's apm/tombstones and uses the current maxHistoryNum. An
     * init failure is logged and reported as "xcrash_init_error" instead of being thrown.
     */
    public static void initXCrash(@NonNull Context context, @NonNull CrashConfig config) {
        AdapterCore.getLogHandler().i(TAG, "XCrashUtils init");
        try {
            xcrash.XCrash.InitParameters builder =
                    new xcrash.XCrash.InitParameters().disableAnrHandler().setLogCountMax(3).setLogDir(context.getCacheDir() + "/apm/tombstones");
            xcrash.XCrash.init(
                    context,
                    builder
                            .disableJavaCrashHandler()
                            .setTestCrashCallback(
                                    new TestCrashCallback() {
                                        @Override
                                        public void onStateChanged(int onNewThread) {
                                            AdapterCore.getLogHandler()
                                                    .e(
                                                            TAG,
                                                            "onXcTestCrashMethodCalled:onNewThread=" + onNewThread);
                                            AdapterCore.getLogHandler().logMessage("xc_test_crash_called");
                                        }
                                    })
                            .setNativeCallback(new NativeCrashListener() {
                                @Override
                                public void accept(String logPath, String emergency, String nativeStackTrace) {
                                    AdapterCore.getLogHandler().e(TAG, "NativeCallback onCrash");
                                    // An empty trace cannot match any key, so matching is skipped.
                                    if (TextUtils.isEmpty(nativeStackTrace)) {
                                        AdapterCore.getLogHandler()
                                                .e(TAG, "nativeStacktrace is empty, just return");
                                        return;
                                    }
                                    // nativeCrashKeys can be null when a keyed init was given
                                    // null.
                                    if (getMatchedKeys() != null) {
                                        for (String key : (Set<String>) getMatchedKeys()) {
                                            if (nativeStackTrace.contains(key)) {
                                                AdapterCore.getLogHandler()
                                                        .e(TAG, "MatchedNativeCrashHappened");
                                                // Each matching key is flagged separately, so one
                                                // trace can set several flags. They stay true until
                                                // resetMatchedKeys or resetKey clears them.
                                                StorageManager2.getInstance()
                                                        .getDefaultMmkv()
                                                        .putBoolean(key, true);
                                            }
                                        }
                                    }
                                }
                            }).setMaxHistory(maxHistoryNum));
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e(TAG, "init xcrash exception:", e);
            AdapterCore.getLogHandler().logMessage("xcrash_init_error");
        }
    }

    /**
     * Assigns the statics before initializing because initXCrash reads maxHistoryNum while
     * building its parameters.
     */
    public static void initXCrashWithKeys(@NonNull Context context, @NonNull CrashConfig config, int maxHistoryNumForInit, Set<String> nativeCrashKeysForInit) {
        maxHistoryNum = maxHistoryNumForInit;
        nativeCrashKeys = nativeCrashKeysForInit;
        initXCrash(context, config);
    }

    public static void initWithSwitchesAndKeys(@NonNull Context context, int maxHistoryNumForInit,
                                               Set<String> nativeCrashKeysForInit, boolean enableAnr,
                                               boolean enableNative, boolean enableJava) {
        // Same ordering rule as initXCrashWithKeys: the statics must be set before
        // initWithSwitches reads them.
        maxHistoryNum = maxHistoryNumForInit;
        nativeCrashKeys = nativeCrashKeysForInit;
        initWithSwitches(context, enableAnr, enableNative, enableJava);
    }

    /**
     * Each false switch disables that handler. Each enabled handler's callback drains tombstones
     * of its own type as soon as a crash is reported. Unlike initXCrash, no log count limit is set
     * here.
     */
    public static void initWithSwitches(@NonNull Context context, boolean enableAnr,
                                        boolean enableNative, boolean enableJava) {
        AdapterCore.getLogHandler().i(TAG, "XCrashUtils init with InitParameters");
        try {
            xcrash.XCrash.InitParameters builder = new xcrash.XCrash.InitParameters();
            if (!enableAnr) {
                builder.disableAnrHandler();
            }
            if (!enableNative) {
                builder.disableNativeCrashHandler();
            }
            if (!enableJava) {
                builder.disableJavaCrashHandler();
            }
            builder.setLogDir(context.getCacheDir() + "/apm/tombstones")
                    .setAnrCallback(new NativeCrashListener() {
                        @Override
                        public void accept(
                                String logPath, String emergency, String nativeStackTrace)
                                throws Exception {
                            AdapterCore.getLogHandler()
                                    .e(TAG, "%s, anr crash, log path is %s", Thread.currentThread().getName(), logPath);
                            // Drains ANR files only; the drain finishes asynchronously, after this
                            // callback returns.
                            drainType(TYPE_ANR);
                        }
                    })
                    .setTestCrashCallback(
                            new TestCrashCallback() {
                                @Override
                                public void onStateChanged(int onNewThread) {
                                    AdapterCore.getLogHandler()
                                            .e(TAG, "onXcTestCrashMethodCalled:onNewThread=" + onNewThread);
                                    AdapterCore.getLogHandler().logMessage("xc_test_crash_called");
                                }
                            })
                    .setNativeCallback(new NativeCrashListener() {
                        @Override
                        public void accept(String logPath, String emergency, String nativeStackTrace) {
                            AdapterCore.getLogHandler()
                                    .e(TAG, "%s, native crash, log path is %s", Thread.currentThread().getName(), logPath);
                            // The drain runs asynchronously, so key matching below proceeds
                            // without waiting for it.
                            drainType(TYPE_NATIVE);
                            if (TextUtils.isEmpty(nativeStackTrace)) {
                                AdapterCore.getLogHandler()
                                        .e(TAG, "nativeStacktrace is empty, just return");
                                return;
                            }
                            if (getMatchedKeys() != null) {
                                for (String key : (Set<String>) getMatchedKeys()) {
                                    if (nativeStackTrace.contains(key)) {
                                        AdapterCore.getLogHandler()
                                                .e(TAG, "MatchedNativeCrashHappened");
                                        StorageManager2.getInstance()
                                                .getDefaultMmkv()
                                                .putBoolean(key, true);
                                    }
                                }
                            }
                        }
                    })
                    .setJavaCallback(new NativeCrashListener() {
                        @Override
                        public void accept(String logPath, String emergency, String nativeStackTrace)
                                throws Exception {
                            AdapterCore.getLogHandler()
                                    .e(TAG, "%s, java crash, log path is %s", Thread.currentThread().getName(), logPath);
                            drainType(TYPE_JAVA);
                        }
                    })
                    .setMaxHistory(maxHistoryNum);
            xcrash.XCrash.init(context, builder);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e(TAG, "init xcrash exception:", e);
            AdapterCore.getLogHandler().logMessage("xcrash_init_error");
        }
    }

    /**
     * Alias that drains one tombstone type with the same rules as drainHistoryToLog.
     */
    public static void drainType(int type) {
        drainHistoryToLog(type);
    }

    /**
     * Returns an empty list below API 30, when the service is missing, or when the query throws.
     * Otherwise it logs each record and its trace before returning them.
     */
    public static List<ApplicationExitInfo> getHistoricalExitInfos(String packageName, int pid, int maxNum) {
        AdapterCore.getLogHandler().i(TAG, "getHistoricalProcessExitInfos," + "packageName:%s, pid:%s, maxNum:%s ", packageName, pid, maxNum);
        List<ApplicationExitInfo> applicationExitInfos = new ArrayList<ApplicationExitInfo>();
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            // Uses the context held by AppProxy, not one passed in.
            ActivityManager mActivityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                try {
                    applicationExitInfos = mActivityManager.getHistoricalProcessExitReasons(packageName, pid, maxNum);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "getHistoricalProcessExitReasons catch Exception:" + e);
                }
                for (ApplicationExitInfo exitInfo : applicationExitInfos) {
                    AdapterCore.getLogHandler().i(TAG, "ExitInfo: " + exitInfo);
                    logTraceInfo(exitInfo);
                }
            }
        }
        return applicationExitInfos;
    }

    /**
     * maxNum limits the query before filtering, so older records inside the window may be left
     * out. The window is inclusive at both ends: with begin 1000 and end 2000, timestamps 1000 and
     * 2000 are kept, while 999 and 2001 are dropped.
     */
    public static List<ApplicationExitInfo> getExitInfosBetween(String packageName, int pid, int maxNum,
                                                                long beginTimestamp, long endTimestamp) {
        AdapterCore.getLogHandler().i(TAG, "getHistoricalProcessExitInfosDuringSpecificTime," + "packageName:%s, pid:%s, maxNum:%s, beginTimestamp:%s, endTimestamp:%s", packageName, pid, maxNum, beginTimestamp, endTimestamp);
        List<ApplicationExitInfo> applicationExitInfos = new ArrayList<ApplicationExitInfo>();
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            ActivityManager mActivityManager = (ActivityManager) AppProxy.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                List<ApplicationExitInfo> exitInfos = new ArrayList<ApplicationExitInfo>();
                try {
                    exitInfos = mActivityManager.getHistoricalProcessExitReasons(packageName, pid, maxNum);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "getHistoricalProcessExitInfosDuringSpecificTime catch Exception:" + e);
                }
                for (ApplicationExitInfo exitInfo : exitInfos) {
                    if (exitInfo.getTimestamp() >= beginTimestamp && exitInfo.getTimestamp() <= endTimestamp) {
                        AdapterCore.getLogHandler().i(TAG, "ExitInfo: " + exitInfo);
                        applicationExitInfos.add(exitInfo);
                        logTraceInfo(exitInfo);
                    }
                }
            }
        }
        return applicationExitInfos;
    }

    /**
     * Unwraps only one level, and only for a RuntimeException with a cause. A RuntimeException
     * wrapping an IOException yields the IOException, while a checked exception, or one without a
     * cause, is returned unchanged.
     */
    @NonNull
    public static Throwable unwrapThrowable(@NonNull Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (throwable instanceof RuntimeException && cause != null) {
            return cause;
        } else {
            return throwable;
        }
    }

    // Logs and deletes the pending tombstone files of the given type, then notifies the callback.
    public static void drainHistoryToLog(final int type) {
        // Set on the io thread in loadTombstoneFiles and read on the main thread by the observer;
        // it is true when the selected kind had any files at all.
        final AtomicBoolean hasCrashBefore = new AtomicBoolean(false);
        // The source emits one array. Empty arrays are filtered out, so a drain with nothing
        // pending completes without onNext. concatMap flattens the files in array order, and each
        // file is logged and deleted on the io scheduler before results reach the main thread.
        Observable.create(
                        (ObservableEmitter<File[]> e) ->
                                loadTombstoneFiles(type, hasCrashBefore, e))
                .filter((files) -> hasFiles(files))
                .concatMap(Observable::fromArray)
                .doOnNext((file) -> logCrashFile(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<File>() {
                            // The Disposable is not kept, so the drain always runs until
                            // completion or error.
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(File file) {
                                AdapterCore.getLogHandler()
                                        .i(
                                                TAG,
                                                "drainCrashToLog, onNext, file: " + file.getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends the stream, so files after the failing one wait
                                // for a later drain. The failing file's path is already recorded
                                // and will not be read again in this process.
                                AdapterCore.getLogHandler()
                                        .w(
                                                TAG,
                                                "drainHistoryToLog, onError, hasCrashBefore: "
                                                        + hasCrashBefore.get(),
                                                e);
                                if (getCallback() != null) {
                                    getCallback().onDrainComplete(hasCrashBefore.get(), type, e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                AdapterCore.getLogHandler()
                                        .i(TAG, "drainHistoryToLog, onComplete, hasCrashBefore: " + hasCrashBefore.get());
                                if (getCallback() != null) {
                                    getCallback().onDrainComplete(hasCrashBefore.get(), type, null);
                                }
                            }
                        });
    }

    public static boolean hasFiles(File[] arr) throws Exception {
        return arr.length > 0;
    }

    /**
     * Selects the tombstone list for the type and emits it as exactly one array before completing.
     */
    public static void loadTombstoneFiles(
            int type, AtomicBoolean hasCrashBefore, ObservableEmitter<File[]> emitter)
            throws Exception {
        final File[] arr;
        if (TYPE_JAVA == type) {
            arr = TombstoneFileStore.getJavaTombstones();
        } else if (TYPE_NATIVE == type) {
            arr = TombstoneFileStore.getNativeTombstones();
        } else if (TYPE_ANR == type) {
            arr = TombstoneFileStore.getAnrTombstones();
        } else {
            arr = TombstoneFileStore.getAllTombstones();
        }
        hasCrashBefore.set(arr.length > 0);
        emitter.onNext(arr);
        emitter.onComplete();
    }

    public static void logCrashFile(File file) throws Exception {
        // add returns false for a path already seen, which makes a second drain skip it. The path
        // is recorded before reading, so a file that fails to read is not retried.
        if (processedFiles.add(file.getPath())) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String lineText = null;
                while ((lineText = reader.readLine()) != null) {
                    AdapterCore.getLogHandler().e(TAG, lineText);
                }
            }
            // Reached only after every line was read and logged, so a file is deleted only after a
            // full read.
            TombstoneFileStore.deleteTombstone(file);
        }
    }

    /**
     * hasCrash tells whether the drained kind had any files; throwable is null on normal
     * completion and holds the stream error otherwise.
     */
    public interface CrashCallback {
        void onDrainComplete(boolean hasCrash, int crashType, @Nullable Throwable throwable);
    }

    /**
     * Clears flags only for the keys in the current set; flags stored under keys from an earlier
     * set keep their values.
     */
    public static void resetMatchedKeys() {
        if (nativeCrashKeys != null) {
            for (String key : nativeCrashKeys) {
                StorageManager2.getInstance().getDefaultMmkv().putBoolean(key, false);
            }
        }
    }

    public static void resetKey(String key) {
        StorageManager2.getInstance()
                .getDefaultMmkv()
                .putBoolean(key, false);
    }

    public static CrashCallback getCallback() {
        return crashCallback;
    }

    /**
     * A key that was never flagged reads as false.
     */
    public static boolean isKeyMatched(String key) {
        return StorageManager2.getInstance().getDefaultMmkv().getBoolean(key, false);
    }

    /**
     * Returns the live set held by the class, the same reference getMatchedKeys returns.
     */
    public static Set<String> getNativeCrashKeys() {
        return nativeCrashKeys;
    }
}
