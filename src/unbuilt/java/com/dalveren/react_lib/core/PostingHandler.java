/*
 * Android Handler that queues subscription and event pairs and dispatches them to an EventBus on
 * its looper's thread. enqueue adds each item under the handler's lock and posts a message only
 * when no drain is pending. handleMessage then dequeues and dispatches until the queue is empty or
 * the time budget is used up. The running flag is shared by both methods and keeps enqueue from
 * posting a second message while a drain is still pending.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

/**
 * Delivers queued events on the looper's thread. A single drain runs for at most
 * {@code maxMillisPerDrain} milliseconds before it reschedules itself with a new message.
 */
public class PostingHandler extends Handler implements EventPoster {

    public final int maxMillisPerDrain;

    public final EventBus              eventDispatcher;
    /**
     * True from the moment enqueue posts a message until a drain finds the queue empty or fails.
     */
    public       boolean               running;
    public final LinkedQueue           queue;

    public PostingHandler(EventBus eventDispatcher, Looper looper, int maxMillisPerDrain) {
        super(looper);
        this.eventDispatcher = eventDispatcher;
        this.maxMillisPerDrain = maxMillisPerDrain;
        this.queue = new LinkedQueue();
    }

    @Override
    public void handleMessage(Message m) {
        // tooLong records a successful reschedule. idle records an exit on an empty queue, where
        // running was already cleared under the lock.
        boolean tooLong = false;
        boolean idle = false;
        try {
            long started = SystemClock.uptimeMillis();
            QueuedEvent item;
            do {
                item = this.queue.dequeue();
                if (item == null) {
                    synchronized (this) {
                        // The second dequeue, done under the lock, catches an item that enqueue
                        // added after the unlocked check. Because running is cleared only here,
                        // such an enqueue either lands before this check or sees running false and
                        // posts its own message.
                        item = this.queue.dequeue();
                        if (item == null) {
                            this.running = false;
                            idle = true;
                            return;
                        }
                    }
                }

                // At least one item is dispatched per message. With a budget of 10 and a start at
                // uptime 1000, the elapsed check still passes at 1009 and first fails at 1010.
                this.eventDispatcher.dispatch(item);
            } while (SystemClock.uptimeMillis() - started < this.maxMillisPerDrain);

            // Rescheduling hands the looper back to other messages; running stays true, so enqueue
            // does not post a duplicate.
            if (sendMessage(obtainMessage())) {
                tooLong = true;
                return;
            }

            throw new EventBusException("Could not send handler message");
        } finally {
            // If dispatch throws or the reschedule send fails, running ends false, so the next
            // enqueue posts a fresh message.
            if (!idle) {
                this.running = tooLong;
            }
        }
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        QueuedEvent qe = QueuedEvent.create(subscription, event);
        synchronized (this) {
            queue.enqueue(qe);
            if (!running) {
                running = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

}
