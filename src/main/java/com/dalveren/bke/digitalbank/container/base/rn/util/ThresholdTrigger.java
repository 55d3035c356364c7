/*
 * Counts events in a sliding window of timeInterval seconds and calls the callback once the window
 * holds threshold entries. addCount drops expired timestamps, appends new ones and checks the
 * size, all under the object's lock.
 */
package com.dalveren.bke.digitalbank.container.base.rn.util;

import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 按计数和时间间隔触发回调的计数器
 */
public class ThresholdTrigger {

    private Deque<Long> mTimestampQueue;
    private TriggeredCallback mCallback; // 达到阈值之后的回调
    private int threshold; // 触发阈值（大于等于该值会进行回调）
    private int timeInterval; // 时间间隔（单位：秒）

    // 为 false 时不触发回调
    private volatile boolean available = true;

    public ThresholdTrigger(int threshold, int timeInterval, TriggeredCallback mCallback) {
        mTimestampQueue = new LinkedList<>();
        this.threshold = threshold;
        this.timeInterval = timeInterval;
        this.mCallback = mCallback;
    }

    public void addCount() {
        addCount(1);
    }

    public synchronized void addCount(int count) {
        if (mCallback == null || count <= 0) {
            return;
        }

        // Times are whole seconds, and an entry is dropped only when strictly older than the
        // interval. For example, with an interval of 10 at now=111, an entry from 100 goes and one
        // from 105 stays.
        long now = TrueTimeControl.INSTANCE.currentTimeMillis() / 1000;
        while (mTimestampQueue.size() != 0) {
            long oldest = mTimestampQueue.peekFirst();
            if (now - oldest > timeInterval) {
                mTimestampQueue.poll();
            } else {
                break;
            }
        }
        for (int i = 0; i < count; i++) {
            mTimestampQueue.add(now);
        }

        // Fires on every call while the size stays at or above threshold, not just once. Counts
        // are still recorded while paused.
        if (available && mTimestampQueue.size() >= threshold) {
            mCallback.onTriggered();
        }
    }

    public void pause() {
        available = false;
    }

    public void resume() {
        available = true;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public interface TriggeredCallback {
        void onTriggered();
    }
}
