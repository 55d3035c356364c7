/*
 * Delivers completion callbacks for DownloadListener3 objects. An interrupted listener gets onOver
 * at once, and an attached one gets onOver on a bounded background pool. Any other listener goes
 * to a main-thread Handler, either directly or, in parallel mode (maxParallel above zero) when not
 * forced, through a queue drained in batches. The queue and the pending list are shared between
 * callers and the main thread under lock. Each batch message calls drainQueue again after running,
 * so batches follow one another until the queue is empty.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ClassName: TaskDispatcher
 * Description: 分发任务
 */
public class TaskDispatcher {

    public static final int DEFAULT_MAX_PARALLEL = 10;
    public static final int DEFAULT_QUEUE_SIZE = 5;
    public static final Executor COMPLETED_EXECUTOR = ThreadPools.newBoundedPool(DEFAULT_QUEUE_SIZE, "BlockCompleted");
    public static final int MSG_RUN = 1;
    public static final int MSG_DISPATCH = 2;
    /**
     * maxParallel is both the parallel-mode switch and the delay given to sendMessageDelayed for
     * each batch. It is static, so a change affects the singleton.
     */
    public static int maxParallel;
    /**
     * The largest number of listeners moved from the queue into pending per batch in parallel
     * mode.
     */
    public static int maxQueueDrain;
    public final Handler handler;
    public final LinkedBlockingQueue<DownloadListener3> queue;
    /**
     * This is the batch in flight. The same list object is sent in MSG_DISPATCH and cleared only
     * after runAll, so drainQueue starts no new batch while it is non-empty.
     */
    public final ArrayList<DownloadListener3> pending;
    public final Object lock;

    public static TaskDispatcher getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final TaskDispatcher INSTANCE = new TaskDispatcher();
        public static TaskDispatcher get(){
            return INSTANCE;
        }
    }

    public void submit(final DownloadListener3 listener) {
        this.process(listener, false);
    }

    public void process(final DownloadListener3 listener, final boolean isForce) {
        if (listener == null) return;
        if (listener.isInterrupted()) {
            listener.onOver();
            return;
        }

        // Attached listeners are handed to the pool here and never reach the Handler.
        if (tryRunAsync(listener)) return;
        // Outside parallel mode, listeners left in the queue are posted first, so they run on the
        // Handler ahead of this one instead of staying stranded.
        if (!isParallel() && !this.queue.isEmpty()) {
            synchronized (this.lock) {
                if (!this.queue.isEmpty()) {
                    for (final DownloadListener3 theListener : this.queue)
                        postToHandler(theListener);
                }
                this.queue.clear();
            }
        }

        // isForce bypasses the queue even in parallel mode.
        if (isParallel() && !isForce)
            this.enqueue(listener);
        else postToHandler(listener);
    }

    public TaskDispatcher() {
        this.lock = new Object();
        this.pending = new ArrayList<>();
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback());
        this.queue = new LinkedBlockingQueue<>();
    }

    public final void postToHandler(final DownloadListener3 listener) {
        this.handler.sendMessage(this.handler.obtainMessage(MSG_RUN, listener));
    }

    public final void drainQueue() {
        int theMax = 0;
        synchronized (this.lock) {
            // A batch is still pending. The MSG_DISPATCH handler calls drainQueue again once that
            // batch is cleared.
            if (!this.pending.isEmpty() || this.queue.isEmpty()) {
                return;
            }
            if (!isParallel())
                this.queue.drainTo(this.pending);
            else {
                theMax = maxParallel;
                // E.g. with 12 queued and maxQueueDrain 5, this batch takes 5, and the next two
                // drains take 5 and 2.
                for (int i = 0, newSize = Math.min(this.queue.size(), maxQueueDrain); i < newSize; i++) {
                    this.pending.add(this.queue.remove());
                }
            }
        }
        // The delay is maxParallel in parallel mode and 0 otherwise. With the defaults, a batch is
        // delivered 10 ms after draining.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_DISPATCH, this.pending), theMax);
    }

    public final void enqueue(final DownloadListener3 listener) {
        synchronized (this.lock) {
            queue.offer(listener);
        }
        this.drainQueue();
    }


    public static boolean tryRunAsync(final DownloadListener3 listener) {
        if (listener != null && listener.isAttached()) {
            COMPLETED_EXECUTOR.execute(new Runnable() {
                public void run() {
                    listener.onOver();
                }
            });
            return true;
        }
        return false;
    }

    public static boolean isParallel() {
        return maxParallel > 0;
    }


    /**
     * ClassName: MessageCallback
     * Description: 处理Handler handleMessage
     */
    public static class MessageCallback implements Handler.Callback {


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RUN:
                    final DownloadListener3 listener = (DownloadListener3) msg.obj;
                    listener.onOver();
                    break;
                case MSG_DISPATCH:
                    // Draining again after the batch runs keeps the batches going until the queue
                    // empties.
                    runAll((ArrayList<DownloadListener3>) msg.obj);
                    TaskDispatcher.drain(TaskDispatcher.getInstance());
                    break;
            }
            return true;
        }

        public final void runAll(final ArrayList<DownloadListener3> listenerQueue){
            for(final DownloadListener3 listener : listenerQueue){
                // Null entries are skipped. Attached listeners go to the pool, and the rest get
                // onOver here on the main thread.
                if (listener != null && !tryDispatch(listener)) {
                    listener.onOver();
                }

            }
            // Clearing the shared pending list lets the following drainQueue form a new batch.
            listenerQueue.clear();
        }
    }

    public static void drain(final TaskDispatcher dispatcher) {
        dispatcher.drainQueue();
    }

    public static boolean tryDispatch(final DownloadListener3 listener) {
        return tryRunAsync(listener);
    }

    static {
        // With these defaults, parallel mode is on.
        maxParallel = TaskDispatcher.DEFAULT_MAX_PARALLEL;
        TaskDispatcher.maxQueueDrain = TaskDispatcher.DEFAULT_QUEUE_SIZE;
    }
}
