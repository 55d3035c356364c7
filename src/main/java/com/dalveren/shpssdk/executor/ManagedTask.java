/*
 * Wraps one supplier call as a Runnable whose lifecycle is tracked in an atomic state, so the
 * worker that runs it and a caller that cancels it can race without losing a transition. run()
 * produces the value on a pool thread, and every listener callback is then delivered on the main
 * thread. cleanup() then unregisters the task from the dispatcher's pending queue, cancels any
 * schedule and fires the completion listener. Repeating tasks stay in the running state between
 * runs and clean up only on cancellation or an error.
 */
package com.dalveren.shpssdk.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.CallSuper;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

class ManagedTask<T> implements Runnable {
    private static final String TAG = ManagedTask.class.getSimpleName();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_CANCELLING = 2;
    private static final int STATE_INTERRUPTED = 3;
    private static final int STATE_COMPLETED = 4;
    private static final int STATE_FAILED = 5;

    /**
     * Changes only through compareAndSet; IDLE and RUNNING are the only states from which cancel()
     * succeeds.
     */
    private AtomicInteger state = new AtomicInteger(STATE_IDLE);
    /**
     * Guarded by this object's monitor so cancel() can read it while run() sets and clears it on
     * another thread.
     */
    private Thread workerThread;
    private boolean repeating = false;
    private ScheduledFuture scheduledFuture;

    private TaskCallbacks.TaskSupplier<T> taskProvider;
    private TaskCallbacks.FinishCallback interruptListener;
    private TaskCallbacks.StartCallback completeListener;
    private TaskCallbacks.ErrorCallback errorListener;
    private TaskCallbacks.SuccessCallback<T> resultListener;

    public ManagedTask() {
    }

    private void notifyError(Throwable exception) {
        if (errorListener != null) {
            errorListener.onError(exception);
        }
        cleanup();
    }

    private void notifyInterrupted() {
        if (interruptListener != null) {
            interruptListener.onFinish();
        }
        cleanup();
    }

    /**
     * Runs inline when already on the main looper, so a callback started from the main thread is
     * not deferred behind queued messages; otherwise it is posted.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                workerThread = Thread.currentThread();
            }
            // A repeated fixed-rate trigger finds the state already RUNNING, which is allowed only
            // for repeating tasks; any other state, such as CANCELLING after cancel(), ends the
            // task through cleanup instead of calling the supplier.
            if (!state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
                boolean allowedRepeat = repeating && state.get() == STATE_RUNNING;
                if (!allowedRepeat) {
                    cleanup();
                    return;
                }
            }
            TaskCallbacks.TaskSupplier<T> provider = taskProvider;
            if (provider == null) {
                return;
            }
            final T output = provider.onDoTask();
            if (repeating) {
                if (state.get() != STATE_RUNNING) {
                    cleanup();
                    return;
                }
            } else {
                // For a one-shot task the result is delivered only if the state can still leave
                // RUNNING; if cancel() moved it to CANCELLING during the supplier call, the
                // compare fails and the result is dropped.
                if (!state.compareAndSet(STATE_RUNNING, STATE_FAILED)) {
                    cleanup();
                    return;
                }
            }
            runOnMainThread(() -> deliverResult(output));
        } catch (InterruptedException e) {
            // Changes the state only when the interrupt came after cancel(); in every case the
            // interrupt listener and cleanup run on the main thread.
            state.compareAndSet(STATE_CANCELLING, STATE_INTERRUPTED);
            runOnMainThread(this::notifyInterrupted);
        } catch (Throwable e) {
            state.compareAndSet(STATE_RUNNING, STATE_COMPLETED);
            runOnMainThread(() -> notifyError(e));
        } finally {
            synchronized (this) {
                workerThread = null;
            }
        }
    }

    private void deliverResult(Object value) {
        TaskCallbacks.SuccessCallback<T> callback = resultListener;
        if (callback != null) {
            callback.onSuccess((T) value);
        }
        // A repeating task keeps its pending entry and scheduled future after each result so later
        // triggers still run it.
        if (!repeating) {
            cleanup();
        }
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public ManagedTask<T> setInterruptListener(TaskCallbacks.FinishCallback taskInterruptListener) {
        this.interruptListener = taskInterruptListener;
        return this;
    }

    public ManagedTask<T> setCompleteListener(TaskCallbacks.StartCallback taskCompleteListener) {
        this.completeListener = taskCompleteListener;
        return this;
    }

    public ManagedTask<T> setErrorListener(TaskCallbacks.ErrorCallback taskErrorListener) {
        this.errorListener = taskErrorListener;
        return this;
    }

    public ManagedTask<T> setResultListener(TaskCallbacks.SuccessCallback<T> taskResultListener) {
        this.resultListener = taskResultListener;
        return this;
    }

    public void setScheduledFuture(ScheduledFuture future) {
        scheduledFuture = future;
    }

    @CallSuper
    public void cleanup() {
        try {
            // Removing the task from the dispatcher's queue makes any later delayed or repeated
            // trigger skip it; cancelling the future with interruption stops the fixed-rate
            // schedule.
            Queue<ManagedTask> tasks = TaskDispatcher.getInstance().getPendingTasks();
            if (tasks != null) {
                tasks.remove(this);
            }
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            scheduledFuture = null;
            if (completeListener != null) {
                completeListener.onStart();
            }
        } catch (Throwable e) {
            Log.e(TAG, XorHexCodec.decodeXor("111F1B1F041F1E1911570214051C5712191518031B02120504571305041A04574D57", "wvuvwwwwv") + e.toString());
        }
    }

    public boolean cancel() {
        // Succeeds at most once, from IDLE or RUNNING; in any later state it logs and returns
        // false.
        if (state.compareAndSet(STATE_IDLE, STATE_CANCELLING) || state.compareAndSet(STATE_RUNNING, STATE_CANCELLING)) {
            // A task that has not started yet has no worker thread to interrupt
            synchronized (this) {
                if (workerThread != null) {
                    workerThread.interrupt();
                }
            }
            return true;
        }
        Log.e(TAG, XorHexCodec.decodeXor("1614181B18025515171B16131957021D13560114051E", "uuvuwvuvv"));
        return false;
    }

    public ManagedTask<T> setTaskProvider(TaskCallbacks.TaskSupplier<T> taskProvider) {
        this.taskProvider = taskProvider;
        return this;
    }
}
