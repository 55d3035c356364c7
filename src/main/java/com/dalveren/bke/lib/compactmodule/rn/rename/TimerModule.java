/*
 * Exposes per-scene countdown timers to React Native, keyed by a scene string. `start` parses and
 * validates JSON options, then `startTimer` schedules a `java.util.Timer`. Each tick sends a
 * countdown event for the scene until the maximum time has passed. After that the task cancels its
 * own timer and drops it from the map. `timers` is shared between bridge calls and timer threads,
 * and a new timer for an existing scene cancels and replaces the old one.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GACountDownTimer")
public class TimerModule extends ReactContextBaseJavaModule {

    //loooper最长时间
    private final static int DEFAULT_MAX_TIME = 30000;

    private static final String TAG = "TimerModule";

    private ReactApplicationContext reactApplicationContext;

    //已经开启的倒计时
    private final Map<String, Timer> timers = Collections.synchronizedMap(new HashMap<>());

    public TimerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactApplicationContext = reactApplicationContext;
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return "GACountDownTimer";
    }

    /**
     * Cancels any timer already running for this scene before storing the new one, so the old
     * scene's ticks stop.
     */
    private void addTimer(String scene, Timer timer) {
        if (timers.containsKey(scene)) {
            removeTimer(scene);
        }
        timers.put(scene, timer);
    }

    /**
     * Returns true only if the scene had an entry. Cancelling prevents further ticks, and the
     * entry is removed even when its value is null.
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

    private void startTimer(String scene, int maxTime, int interval) {
        final Timer timer = new Timer();

        // Elapsed time is measured from here. With interval 1000 and maxTime 3000, about three
        // events are sent before the tick near 4000 ms cancels.
        final long startTime = System.currentTimeMillis();

        AdapterCore.getLogHandler().d(TAG, "timer startTime:" + startTime);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - startTime > maxTime) {
                    AdapterCore.getLogHandler().d(TAG, "auto cancel timer:" + System.currentTimeMillis());
                    timer.cancel();
                    //可以不调用
                    synchronized (timers) {
                        // Identity check so that a newer timer that replaced this scene through a
                        // later `start` is not removed by the old task.
                        if (timers.get(scene) == timer) {
                            timers.remove(scene);
                        }
                    }
                } else {
                    SendSendReactEventImpl.sendTimeCountDownToRN(scene);
                }
            }
        };

        // The first tick comes after one interval, not immediately.
        timer.schedule(timerTask, interval, interval);

        addTimer(scene, timer);
    }

    @ReactMethod
    public void cancel(String scene, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "cancel timer:" + scene);
        // Empty or null scene resolves false without touching the map.
        if (TextUtils.isEmpty(scene)) {
            promise.resolve(false);
        } else {
            promise.resolve(removeTimer(scene));
        }
    }

    @ReactMethod
    public void cancelAll(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "cancel all timer");

        // Stays true only if every removal returns true.
        boolean result = true;

        if (!timers.isEmpty()) {
            // iterate over a snapshot, removeTimer modifies the map
            for (String key : new ArrayList<>(timers.keySet())) {
                boolean res = removeTimer(key);
                if (result && !res) {
                    result = false;
                }
            }
            promise.resolve(result);
        } else {
            // An empty map resolves false rather than true.
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void start(String jsonOptions, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "start timer");

        if (TextUtils.isEmpty(jsonOptions)) {
            AdapterCore.getLogHandler().w(TAG, "Can not start timer because jsonOptions is empty");
            promise.resolve(false);
        } else {
            try {
                JSONObject options = new JSONObject(jsonOptions);
                String scene = options.optString("scene");
                // `optInt` yields 0 when a field is missing or not numeric. With maxTime 0, the
                // first tick cancels the timer without sending.
                int millisInFuture = options.optInt("millisInFuture");
                int countDownInterval = options.optInt("countDownInterval");
                // Accepted interval is 100 to 30000 ms inclusive.
                if (TextUtils.isEmpty(scene) || countDownInterval < 100 || countDownInterval > 30000) {
                    AdapterCore.getLogHandler().w(TAG, "Can not start timer:" + scene + "   " + countDownInterval);
                    promise.resolve(false);
                } else {
                    // Out-of-range durations are clamped: 700000 or -1 become 30000, while 5000
                    // stays 5000.
                    startTimer(scene, millisInFuture < 0 || millisInFuture > 600000 ? DEFAULT_MAX_TIME : millisInFuture, countDownInterval);
                    promise.resolve(true);
                }
            } catch (JSONException e) {
                // Malformed JSON resolves the promise with false instead of rejecting it.
                AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                promise.resolve(false);
            }
        }
    }



}
