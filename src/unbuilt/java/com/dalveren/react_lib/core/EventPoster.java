/*
 * Offers three strategies for delivering one event to an iterator of subscribers. ImmediatePoster
 * calls each subscriber in turn on the caller's thread, QueuedPoster routes every pair through one
 * shared concurrent queue, and PerThreadPoster keeps a per-thread queue so that nested posts are
 * delivered after the current event. The static factories pick a strategy, and only immediate
 * hands out a shared instance.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@ReflectBinding
public abstract class EventPoster {

    public EventPoster() {
    }

    public static final class ImmediatePoster extends EventPoster {

        public static final ImmediatePoster INSTANCE = new ImmediatePoster();

        public ImmediatePoster() {
        }

        @Override
        public void post(Object event, Iterator<EventSubscriber> subscribers) {
            ArgumentChecks.checkNotNull(event);
            while (subscribers.hasNext()) {
                subscribers.next().post(event);
            }
        }

        public static ImmediatePoster getInstance() {
            return INSTANCE;
        }
    }

    public static final class QueuedPoster extends EventPoster {
        public final ConcurrentLinkedQueue<QueuedEvent> queue = QueueFactory.newConcurrentLinkedQueue();

        @Override
        public void post(Object event, Iterator<EventSubscriber> subscribers) {
            ArgumentChecks.checkNotNull(event);
            while (subscribers.hasNext()) {
                // All pairs are queued before any delivery, and any posting thread drains the
                // shared queue, so it may deliver pairs that another thread queued.
                queue.add(new QueuedEvent(event, subscribers.next()));
            }
            QueuedEvent a1;
            while ((a1 = queue.poll()) != null) {
                a1.subscriber.post(a1.event);
            }
        }

        public static final class QueuedEvent {
            public final Object event;
            public final EventSubscriber subscriber;

            public QueuedEvent(Object event, EventSubscriber subscriber) {
                this.event = event;
                this.subscriber = subscriber;
            }
        }
    }

    public static final class PerThreadPoster extends EventPoster {
        public final ThreadLocal<Queue<PerThreadEvent>> queueHolder =
                new ThreadLocal<Queue<PerThreadEvent>>() {
                    @Override
                    protected Queue<PerThreadEvent> initialValue() {
                        return QueueFactory.newQueue();
                    }
                };

        public final ThreadLocal<Boolean> isPosting =
                new ThreadLocal<Boolean>() {
                    @Override
                    protected Boolean initialValue() {
                        return false;
                    }
                };

        @Override
        public void post(Object event, Iterator<EventSubscriber> subscribers) {
            ArgumentChecks.checkNotNull(event);
            ArgumentChecks.checkNotNull(subscribers);
            Queue<PerThreadEvent> queue = queueHolder.get();
            queue.offer(new PerThreadEvent(event, subscribers));
            // A post made from inside a subscriber on this thread only enqueues; the running outer
            // loop delivers it after the current event has reached all its subscribers.
            if (!isPosting.get()) {
                isPosting.set(true);
                try {
                    PerThreadEvent c1;
                    while ((c1 = queue.poll()) != null) {
                        while (c1.subscribers.hasNext()) {
                            c1.subscribers.next().post(c1.event);
                        }
                    }
                } finally {
                    // Clearing both ThreadLocals here resets the thread even if a subscriber
                    // throws; any events still queued are then dropped, and initialValue supplies
                    // a fresh queue and false on the next post.
                    isPosting.remove();
                    queueHolder.remove();
                }
            }
        }

        public static final class PerThreadEvent {
            public final Object event;
            public final Iterator<EventSubscriber> subscribers;

            public PerThreadEvent(Object event, Iterator<EventSubscriber> subscribers) {
                this.event = event;
                this.subscribers = subscribers;
            }
        }
    }

    public abstract void post(Object event, Iterator<EventSubscriber> subscribers);

    public static EventPoster immediate() {
        return ImmediatePoster.getInstance();
    }

    public static EventPoster queued() {
        // Each call returns a new poster with its own queue.
        return new QueuedPoster();
    }

    public static EventPoster perThreadQueued() {
        return new PerThreadPoster();
    }

}
