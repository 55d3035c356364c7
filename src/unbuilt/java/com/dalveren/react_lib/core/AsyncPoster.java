/*
 * Delivers events off the posting thread. post queues a QueuedEvent and submits this runnable to
 * the dispatcher's executor, and each run takes one queued event and passes it to
 * invokeSubscriber. Every post schedules exactly one run, so a run that finds the queue empty
 * throws IllegalStateException.
 */
package com.dalveren.react_lib.core;

public class AsyncPoster implements Runnable, ReadableResult {
    public final EventBus2 dispatcher;
    public final LinkedQueue queue = new LinkedQueue();

    public AsyncPoster(EventBus2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        QueuedEvent queuedEvent = this.queue.dequeue();
        if (queuedEvent != null) {
            this.dispatcher.invokeSubscriber(queuedEvent);
            return;
        }
        throw new IllegalStateException("No pending post available");
    }

    @Override
    public void post(ListenerKey listenerKey, Object obj) {
        this.queue.enqueue(QueuedEvent.obtain(listenerKey, obj));
        this.dispatcher.getExecutor().execute(this);
    }
}
