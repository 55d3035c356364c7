/*
 * Holds one process-wide detector that hands detection requests to DetectorWrapper. init stores
 * the application context and callback, registers an ISecurityDetector that turns incoming JSON
 * into DetectParams, and starts native detection. After that, detect2 and the registered detector
 * both feed doDetect. When detection is open, work runs on a single background thread; when
 * closed, the callback is answered at once with empty results, and setOpenDetect keeps the
 * executor in step with that flag.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.jni.tee.DetectCallback;
import com.dalveren.bke.lib.processor.tee.api.interfaces.ISecurityDetector;
import com.dalveren.bke.lib.tee.DetectParams;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BkeDetector {
    public static final String TAG = "BkeDetector";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile BkeDetector INSTANCE;
    public static final int STATUS_OK = 0;
    public DetectCallback callback;
    public ExecutorService executor;
    public boolean openDetect;
    public boolean initialized;
    public Context appContext;
    public ISecurityDetector detector = new ISecurityDetector() {
        @Override
        public void detect(String json) {
            DetectParams detectParams = null;
            try {
                detectParams = GsonUtils.jsonToObject(json, DetectParams.class);
            } catch (Exception e) {
                // A parse failure leaves detectParams null, which doDetect logs and drops.
                AdapterCore.getLogger().e(TAG, "detect json convert error", e);
            }
            BkeDetector.getInstance().doDetect(detectParams);
        }
    };

    public static BkeDetector getInstance() {
        if (INSTANCE == null) {
            synchronized (BkeDetector.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BkeDetector();
                }
            }
        }
        return INSTANCE;
    }

    public boolean init(@NonNull Context context, @NonNull DetectCallback callback, boolean openDetect) {
        if (callback == null || context == null) {
            AdapterCore.getLogger().e(TAG, "init DetectCallback params cannot be null");
            return false;
        }
        // Only a successful init blocks a second one. After a failed run initialized stays false,
        // so a later init repeats the registration and runDetect.
        if (initialized) {
            AdapterCore.getLogger().e(TAG, "has been init, cannot init again");
            return false;
        }
        appContext = context.getApplicationContext();
        // The callback is kept even when runDetect then fails, so doDetect still proceeds after a
        // failed init.
        this.callback = callback;
        setOpenDetect(openDetect);
        SecurityDetectorRegistry.getInstance().register(this.detector);
        int detectRet = DetectorWrapper.runDetect(callback, context.getAssets(), openDetect);
        // Success means runDetect returned STATUS_OK, which is 0.
        initialized = detectRet == STATUS_OK;
        return initialized;
    }

    public boolean init(@NonNull Context context, @NonNull DetectCallback callback) {
        return init(context, callback, true);
    }

    /**
     * Unlike setOpenDetect, this checks that init succeeded and also passes the new flag to
     * DetectorWrapper.setDebugMode.
     */
    public void setOpenDetect2(boolean isOpen) {
        if (!initialized) {
            AdapterCore.getLogger().e(TAG, "has not init success, setOpenDetect(" + isOpen + ") no effect");
            return;
        }
        setOpenDetect(isOpen);
        DetectorWrapper.setDebugMode(openDetect);
        AdapterCore.getLogger().d(TAG, "detect open status:" + isOpen);
    }

    /**
     * Opening creates a single-thread executor if none exists; closing shuts it down and drops it,
     * so the next opening builds a new one. Calling with the current value changes nothing.
     */
    public final void setOpenDetect(boolean isOpen) {
        this.openDetect = isOpen;
        if (openDetect && executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (!openDetect && executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public final void doDetect(DetectParams detectParams) {
        if (callback == null) {
            AdapterCore.getLogger().e(TAG, "BkeDetector not been init!!");
            return;
        }
        if (detectParams == null) {
            AdapterCore.getLogger().e(TAG, "got null DetectParams!!");
            return;
        }
        // Closed: the callback runs on the caller's thread with two empty lists and the request's
        // methodConfig and extendParams.
        if (!openDetect) {
            callback.onDetect(new ArrayList<>(), new ArrayList<>(),
                    detectParams.methodConfig, detectParams.extendParams);
        } else {
            // Open: with one worker thread, detections run one at a time in submission order.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    DetectorWrapper.startDetect(appContext, detectParams, callback);
                }
            });
        }
    }

    public void detect2(int methodConfig, String extendParams) {
        // Builds a request under a fixed method name, which then goes through the same checks as
        // requests from the registered detector.
        DetectParams detectParams = new DetectParams("com.dalveren.bke.lib.jni.tee.BkeDetector.detect", methodConfig, extendParams);
        doDetect(detectParams);
    }
}
