package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper on Handler, allow set token for each Runnable to cancel them by canceling the specific token.
 * */
public final class TokenizedHandler {

    /**
     * Runs on the main looper. For a tokened post, the token sits in msg.obj and is released after
     * the runnable runs, so the count drops once per executed task.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Runnable runnable = msg.getCallback();
            if (runnable != null) {
                runnable.run();
                releaseFromMessage((HandlerToken) msg.obj);
            } else {
                super.handleMessage(msg);
            }
        }
    };
    /**
     * Every read and write of this map happens while synchronized on the map itself.
     */
    public final static Map<String, HandlerToken> tokenMap = new HashMap<>();

    public static final class HandlerToken {
        public final String key;
        public int refCount = 0;

        public HandlerToken(String key) {
            this.key = key;
        }
    }

    /**
     * set a runnable into main queue
     *
     * @param tag   tag of task, use to cancel future; an empty tag posts the task without a token
     * @param r     runnable to enqueue
     * @param delay delay time
     * */
    public static void postTask(String tag, Runnable r, long delay) {
        if ("".equals(tag)) {
            mainHandler.postDelayed(r, delay);
            return;
        }
        // postAtTime needs an absolute uptime, so the relative delay is converted: 500 ms at
        // uptime 10000 gives 10500.
        delay = SystemClock.uptimeMillis() + delay;
        // Each post takes one reference on the tag's token; running the task gives it back.
        final HandlerToken token = acquire(tag);
        final Runnable task = r;
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                task.run();
                releaseFromMessage(token);
            }
        }, token, delay);
    }

    /**
     * Cancels all pending runnables that were posted with the given tag.
     *
     * @param tag tag the tasks were posted with
     */
    public static void cancel(String tag) {
        HandlerToken token;
        synchronized (tokenMap) {
            // The tag is unmapped first, so later posts with the same tag get a fresh token that
            // this removal does not touch.
            token = tokenMap.remove(tag);
        }
        if (token == null) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(token);
    }

    public static void releaseFromMessage(HandlerToken token) {
        release(token);
    }

    public static void release(HandlerToken token) {
        synchronized (tokenMap) {
            if (--token.refCount == 0) {
                HandlerToken existing = tokenMap.remove(token.key);
                // A newer token under the same key, created after a cancel, is put back rather
                // than dropped.
                if (existing != token) {
                    tokenMap.put(token.key, existing);
                }
            }
        }
    }

    /**
     * Posts with the same tag share one live token, so a single cancel removes all of them.
     */
    public static HandlerToken acquire(String tag) {
        synchronized (tokenMap) {
            HandlerToken retVal = tokenMap.get(tag);
            if (retVal == null) {
                retVal = new HandlerToken(tag);
                tokenMap.put(tag, retVal);
            }
            retVal.refCount++;
            return retVal;
        }
    }

}
