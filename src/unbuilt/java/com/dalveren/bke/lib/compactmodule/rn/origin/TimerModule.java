/*
 * Runs named repeating timers for the React Native side. start parses JSON options and schedules
 * one java.util.Timer per scene. Each tick sends the scene name as a countdown event. Once the
 * time limit has passed, the timer cancels itself and sends the scene name plus "StopTimer".
 * Timers live in a map keyed by scene, so starting a scene again cancels its previous timer
 * silently, and cancel and cancelAll remove entries without sending the stop event.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:按场景管理的倒计时器，定时向RN发送事件
 */
@ReactModule(name = TimerModule.NAME)
public class TimerModule extends ReactContextBaseJavaModule {
    private final static String TAG = "TimerModule";

    /**
     * Serves as the upper bound for the tick interval and as the limit used when millisInFuture is
     * out of range.
     */
    private final static int DEFAULT_MAX_TIME = 30000;

    public final static String NAME = "GACountDownTimer";

    private ReactApplicationContext reactApplicationContext;

    /**
     * Written from the bridge thread and from each Timer's own thread, hence the synchronized
     * wrapper.
     */
    private final Map<String, Timer> timers = Collections.synchronizedMap(new HashMap<>());

    public TimerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactApplicationContext = reactContext;
    }

    /**
     * Replacing an existing scene cancels the old Timer without a stop event, so the map never
     * holds two timers for one scene.
     */
    private void addTimer(String scene, Timer timer) {
        if (timers.containsKey(scene)) {
            removeTimer(scene, false);
        }
        timers.put(scene, timer);
    }

    /**
     * Returns true only when the scene had an entry. The stop event is requested only by the
     * expiry path in startTimer, never by cancel or cancelAll.
     */
    private boolean removeTimer(String scene, boolean isSendStopTimerEvent) {
        if (timers.containsKey(scene)) {
            Timer timer = timers.get(scene);
            if (timer != null) {
                timer.cancel();
            }
            timers.remove(scene);
            if (isSendStopTimerEvent) {
                SendSendReactEventImpl.sendTimeCountDownToRN(scene + "StopTimer");
            }
            return true;
        } else {
            AdapterCore.getLogHandler().d(TAG, "Can not remove this scene:" + scene);
        }
        return false;
    }

    private void startTimer(String scene, int maxTime, int interval) {

        Timer timer = new Timer();
        // The first tick runs one interval after scheduling. Elapsed time is measured against this
        // wall-clock start rather than counted in ticks.
        long startTime = System.currentTimeMillis();
        AdapterCore.getLogHandler().d(TAG, "timer startTime:" + startTime);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // Example: with maxTime 5000 and interval 1000, the scene event goes out at about
                // 1s through 5s. The tick near 6s sees more than 5000 ms elapsed, stops the timer
                // and sends the stop event.
                if (currentTime - startTime > maxTime) {
                    AdapterCore.getLogHandler().d(TAG, "auto cancel timer:" + currentTime);
                    timer.cancel();
                    removeTimer(scene, true);
                } else {
                    SendSendReactEventImpl.sendTimeCountDownToRN(scene);
                }
            }
        };

        // Timer.schedule with a period is fixed-delay, so later ticks shift if one run is slow.
        timer.schedule(task, interval, interval);
        addTimer(scene, timer);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    /**
     * Resolves false for an empty scene or one with no running timer, and true when a timer was
     * removed.
     */
    @ReactMethod
    public void cancel(String scene, final Promise promise) {
            AdapterCore.getLogHandler().d(TAG, "cancel timer:" + scene);
            if (TextUtils.isEmpty(scene)) {
                promise.resolve(false);
                return;
            }
            promise.resolve(removeTimer(scene, false));
    }

    @ReactMethod
    public void cancelAll(final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "cancel all timer");
        if (timers.isEmpty()) {
            promise.resolve(false);
            return;
        }
        boolean cancelResult = true;
        // copy the keys, removeTimer modifies the map
        List<String> scenes = new ArrayList<>(timers.keySet());
        for (String scene : scenes) {
            // Resolves true only if every removal succeeded. An empty map resolves false before
            // reaching the loop.
            cancelResult = removeTimer(scene, false) && cancelResult ? true : false;
        }
        promise.resolve(cancelResult);
    }

    @ReactMethod
    public void start(String jsonOptions, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "start timer");
        if (TextUtils.isEmpty(jsonOptions)) {
            AdapterCore.getLogHandler().w(TAG, "Can not start timer because jsonOptions is empty");
            promise.resolve(false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonOptions);

            String scene = jsonObject.optString("scene");

            // optInt yields 0 when the field is missing or not convertible. An absent limit
            // therefore stays 0, and the first tick ends the timer.
            int maxTime = jsonObject.optInt("millisInFuture");

            int interval = jsonObject.optInt("countDownInterval");

            // Intervals must lie between 100 and 30000 ms inclusive. Any other interval, or an
            // empty scene, resolves false without scheduling anything.
            if (TextUtils.isEmpty(scene) || interval < 100 || interval > DEFAULT_MAX_TIME) {
                AdapterCore.getLogHandler().w(TAG, "Can not start timer:" + scene + "   " + interval);
                promise.resolve(false);
                return;
            }

            // A negative limit, or one above ten minutes, falls back to 30000 ms.
            if (maxTime < 0 || maxTime > 600000) {
                maxTime = DEFAULT_MAX_TIME;
            }

            startTimer(scene, maxTime, interval);
            promise.resolve(true);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
            promise.resolve(false);
        }
    }
}
