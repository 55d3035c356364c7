/*
 * Runs named repeating timers that send a countdown event to JavaScript on each tick. start parses
 * JSON options, checks the scene name and interval, clamps the lifetime, and then calls
 * startTimer. startTimer schedules a java.util.Timer and registers it under its scene in a
 * synchronized map. Registering a scene that already has a timer cancels the old one first. Each
 * tick compares elapsed wall time with the lifetime: once it is exceeded, the tick cancels its own
 * timer and removes the scene, and otherwise it sends the event. cancel and cancelAll cancel
 * timers and drop their map entries.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GACountDownTimer")
public class TimerModule extends ReactContextBaseJavaModule {

    private static final String TAG = "TimerModule";
    /**
     * Value in milliseconds. It is the largest allowed interval and the fallback lifetime, and
     * twenty times it (600000 ms, ten minutes) is the largest accepted lifetime.
     */
    private static final int DEFAULT_MAX_TIME = 30000;

    /**
     * Scene name to running Timer. The map is synchronized because each Timer's own thread removes
     * entries on expiry while bridge calls add and remove them.
     */
    private final Map<String, Timer> timers = Collections.synchronizedMap(new HashMap<>());
    private ReactApplicationContext reactApplicationContext;

    public TimerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactApplicationContext = reactApplicationContext;
    }

    /**
     * The first tick fires after one interval and then once every interval. startTime is captured
     * once so every tick measures total elapsed time. For example, with maxTime 1000 and interval
     * 300, ticks at about 300, 600 and 900 ms send events, and the tick at about 1200 ms cancels
     * the timer without sending one.
     */
    private void startTimer(final String scene, int maxTime, int interval) {
        final Timer timer = new Timer();
        final long startTime = System.currentTimeMillis();
        AdapterCore.getLogHandler().d(TAG, "timer startTime:" + startTime);

        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                //超过自动注销时间
                if (System.currentTimeMillis() - startTime > maxTime) {
                    AdapterCore.getLogHandler().d(TAG, "auto cancel timer:" + System.currentTimeMillis());
                    timer.cancel();
                    removeTimer(scene);
                    return;
                }

                SendSendReactEventImpl.sendTimeCountDownToRN(scene);
            }
        };
        timer.schedule(timerTask, interval, interval);

        addTimer(scene, timer);
    }

    /**
     * Cancelling the previous timer first keeps at most one timer per scene firing.
     */
    private void addTimer(String scene, Timer timer) {
        if (timers.containsKey(scene)) {
            removeTimer(scene);
        }
        timers.put(scene, timer);
    }

    /**
     * Returns true whenever the key is present, even if it maps to null. An absent scene is logged
     * and returns false.
     */
    private boolean removeTimer(String scene) {
        if (timers.containsKey(scene)) {
            Timer timer = timers.get(scene);
            if (timer != null) {
                timer.cancel();
            }
            timers.remove(scene);
            return true;
        }
        AdapterCore.getLogHandler().d(TAG, "Can not remove this scene:" + scene);
        return false;
    }

    @ReactMethod
    public void cancel(String scene, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "cancel timer:" + scene);
        // Empty or null scene names resolve false without touching the map.
        if (TextUtils.isEmpty(scene)) {
            promise.resolve(false);
        } else {
            promise.resolve(removeTimer(scene));
        }
    }

    @ReactMethod
    public void cancelAll(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "cancel all timer");
        // Resolves true only if every scene in the snapshot was still present when removed. A
        // timer that expires on its own between the snapshot and its removal makes the result
        // false. With no timers, it resolves false.
        if (!timers.isEmpty()) {
            boolean isCancelSuccess = true;
            // iterate over a snapshot, removeTimer modifies the map
            for (String scene : new ArrayList<>(timers.keySet())) {
                if (!removeTimer(scene)) {
                    isCancelSuccess = false;
                }
            }
            promise.resolve(isCancelSuccess);
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void start(String jsonOptions, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "start timer");
        if (TextUtils.isEmpty(jsonOptions)) {
            AdapterCore.getLogHandler().w(TAG, "Can not start timer because jsonOptions is empty");
            promise.resolve(false);
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonOptions);
            // optString and optInt return "" and 0 for missing keys. A missing countDownInterval
            // therefore fails the check below. A missing millisInFuture gives maxTime 0, so the
            // first tick cancels the timer without sending any event.
            String scene = json.optString("scene");
            int maxTime = json.optInt("millisInFuture");
            int interval = json.optInt("countDownInterval");

            //验证必需数据
            if (TextUtils.isEmpty(scene) || interval < 100 || interval > DEFAULT_MAX_TIME) {
                AdapterCore.getLogHandler().w(TAG, "Can not start timer:" + scene + "   " + interval);
                promise.resolve(false);
                return;
            }

            // A lifetime outside 0..600000 ms falls back to 30000, so 900000 becomes 30000.
            if (maxTime < 0 || maxTime > DEFAULT_MAX_TIME * 20) {// 控制在10min
                //如果入参不满足规范，缺省为30s
                maxTime = DEFAULT_MAX_TIME;
            }

            //开启计时器
            startTimer(scene, maxTime, interval);
            promise.resolve(true);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, Log.getStackTraceString(e));
            promise.resolve(false);
        }
    }

    @Override
    @NonNull
    public String getName() {
        return "GACountDownTimer";
    }
}
