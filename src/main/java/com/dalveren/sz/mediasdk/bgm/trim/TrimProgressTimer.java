/*
 * Counts playback ticks for a trim selection on a java.util.Timer thread and reports them to a
 * listener as start, progress and completion events. Each tick runs every period milliseconds and,
 * while running, advances elapsed by one, measured from baseline against threshold. In ready mode
 * the count loops back to baseline once threshold is reached; otherwise it stops there and keeps
 * reporting completion. The tick body and the state-changing methods lock on the same instance,
 * and start needs a listener set first.
 */
package com.dalveren.sz.mediasdk.bgm.trim;

import java.util.Timer;
import java.util.TimerTask;

public class TrimProgressTimer {

    /**
     * Non-null exactly while scheduled. stop cancels it and clears it, so start can create a fresh
     * one.
     */
    public Timer timer;

    /**
     * 开始计时播放到目标毫秒数的毫秒值。
     */
    public int baseline = 0;

    /**
     * 当已经播放的毫秒数减去 {@link #baseline} 达到此阈值时，{@link TrimProgressListener#onComplete()} 会被调用。
     */
    public int threshold;

    /**
     * 已经播放的毫秒数，可通过 {@link #offsetElapsed(int)} 调整。
     */
    public int elapsed = 0;

    /**
     * <p>为 false 时计时暂停，见 {@link #pause()} 与 {@link #resume()}。
     */
    public boolean running = true;

    /**
     * <p>为 true 时达到阈值后回到 {@link #baseline} 循环计时；为 false 时达到阈值后停止递增。
     */
    public boolean ready = false;

    /**
     * <p>未就绪时，首次计时会调用一次 {@link TrimProgressListener#onStart()}。
     */
    public boolean playPending = true;

    /**
     * 就绪时是否递增 {@link #elapsed}。
     */
    public boolean playEnabled = true;

    /**
     * 计时器的执行周期（毫秒）。
     */
    public long period;
    /**
     * Must be set before start, which calls onStart without a null check; the tick's onStart and
     * onComplete calls do the same.
     */
    public TrimProgressListener listener;

    public TrimProgressTimer(int period) {
        this.period = period;
    }

    public TrimProgressTimer(int period, TrimProgressListener listener) {
        this.period = period;
        this.listener = listener;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public synchronized int getElapsed() {
        return elapsed;
    }

    /**
     * Represents status of the timer
     * <p>
     * When {@link #pause()} and then {@link #resume()} are executed, the {@link Timer} is not restarted.
     * <p>
     * When {@link #stop()} and then {@link #start()} are executed, the {@link Timer} is restarted.
     *
     * @return true when the {@link Timer} is scheduled.
     */
    public boolean isScheduled() {
        return timer != null;
    }

    /**
     * Places elapsed offset units past baseline; with baseline 500 and offset 20, elapsed becomes
     * 520.
     */
    public synchronized void offsetElapsed(int offset) {
        elapsed = baseline + offset;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setListener(TrimProgressListener listener) {
        this.listener = listener;
    }

    public void setPlayEnabled(boolean enabled) {
        this.playEnabled = enabled;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public synchronized void resume() {
        running = true;
        // Resuming rewinds elapsed to baseline rather than continuing from where pause left it.
        elapsed = baseline;
    }

    public synchronized void pause() {
        // Has no effect before start or after stop.
        if (isScheduled()) {
            running = false;
        }
    }

    public synchronized void restart() {
        stop();
        // Clears baseline and elapsed before start, so counting restarts from 0 and onStart fires
        // again.
        baseline = 0;
        elapsed = 0;
        running = true;
        start();
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer();
            // Fires once when the timer is created, before the first tick.
            listener.onStart();

            // A delay of 0 means the first tick runs at once, and scheduleAtFixedRate keeps later
            // ticks on a fixed schedule.
            timer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // Locks the outer object so that ticks do not interleave with pause, resume,
                    // offsetElapsed, restart or stop.
                    synchronized (TrimProgressTimer.this) {
                    if (running) {
                        if (ready) {
                            // The check runs before the increment. With baseline 0, threshold 3
                            // and playEnabled set, ticks report 1, 2 and 3; the fourth tick resets
                            // to 0, fires onComplete and onStart, then reports 1.
                            if (elapsed - baseline >= threshold) {
                                elapsed = baseline;
                                listener.onComplete();
                                listener.onStart();
                            }
                            // With playEnabled false the count holds, but progress is still
                            // reported on each tick.
                            if (playEnabled) {
                                elapsed++;
                            }
                            if (listener != null) {
                                listener.onProgress(elapsed);
                            }
                        } else {
                            // playPending is cleared here and no method in this class sets it
                            // back, so this onStart fires at most once per instance.
                            if (playPending) {
                                listener.onStart();
                                playPending = false;
                            }
                            if (listener != null) {
                                listener.onProgress(elapsed);
                            }
                            // Once threshold is reached, elapsed stops growing and onComplete
                            // fires on every later tick until ready is set or elapsed moves back.
                            if (elapsed - baseline >= threshold) {
                                listener.onComplete();
                            } else {
                                elapsed++;
                            }
                        }
                    }
                    }
                }
            }, 0, period);
        } else {
            // An already scheduled timer only resumes counting: elapsed and baseline are kept, and
            // onStart is not called.
            running = true;
        }
    }

    public synchronized void stop() {
        if (isScheduled()) {
            // Cancelling does not reset running, elapsed or baseline; they carry over to the next
            // start.
            timer.cancel();
            timer = null;
        }
    }

    public interface TrimProgressListener {
        void onComplete();

        void onStart();

        void onProgress(int elapsed);
    }
}
