/*
 * Binds one target object to one reflected method and delivers posted events to it on the bus's
 * executor. post schedules dispatchSafely, which calls invokeSubscriber. An exception thrown by
 * the method is handed to the bus together with an EventSubscription built from the event, target
 * and method. create returns a plain subscriber for methods carrying MethodAnnotation and a
 * SynchronizedSubscriber for all others. Two subscribers are equal when they hold the same target
 * instance and an equal method.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

@ReflectBinding
public class EventSubscriber {
    public final Method method;
    @TestVisible
    public final Object target;
    @WeakField
    public EventDispatchBus bus;
    public final Executor executor;

    public EventSubscriber(EventDispatchBus bus, Object obj, Method method) {
        this.bus = bus;
        this.target = ArgChecks.checkNotNull(obj);
        this.method = method;
        // Lets reflection invoke non-public methods.
        method.setAccessible(true);
        // Read once here; post always uses this stored executor.
        this.executor = bus.getExecutor();
    }

    private void dispatchSafely(Object obj) {
        try {
            invokeSubscriber(obj);
        } catch (InvocationTargetException e) {
            EventDispatchBus eventBus = this.bus;
            // Passes the unwrapped cause, not the InvocationTargetException, along with a context
            // object describing this delivery.
            eventBus.handleException(e.getCause(), createProducer(obj));
        }
    }

    public static EventSubscriber create(EventDispatchBus bus, Object obj, Method method) {
        if (isSubscribeAnnotated(method)) {
            return new EventSubscriber(bus, obj, method);
        }
        return new SynchronizedSubscriber(bus, obj, method);
    }

    @Override
    public final boolean equals(@MaybeNull2 Object obj) {
        if (obj instanceof EventSubscriber) {
            EventSubscriber eventSubscriber = (EventSubscriber) obj;
            if (this.target == eventSubscriber.target && this.method.equals(eventSubscriber.method)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @TestVisible
    public void invokeSubscriber(Object obj) throws InvocationTargetException {
        try {
            this.method.invoke(this.target, ArgChecks.checkNotNull(obj));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + obj, e);
        } catch (IllegalAccessException e2) {
            throw new Error("Method became inaccessible: " + obj, e2);
        } catch (InvocationTargetException e3) {
            // An Error thrown by the method is rethrown as itself and so bypasses handleException.
            // Other causes reach dispatchSafely still wrapped.
            if (e3.getCause() instanceof Error) {
                throw ((Error) e3.getCause());
            }
            throw e3;
        }
    }

    public static boolean isSubscribeAnnotated(Method method) {
        return method.getAnnotation(MethodAnnotation.class) != null;
    }

    @Override
    public final int hashCode() {
        // Uses the target's identity hash to match equals, which compares targets with ==.
        return ((this.method.hashCode() + 31) * 31) + System.identityHashCode(this.target);
    }

    public final EventSubscription createProducer(Object obj) {
        return new EventSubscription(this.bus, obj, this.target, this.method);
    }

    public final void post(Object obj) {
        this.executor.execute(() -> dispatchSafely(obj));
    }

    @TestVisible
    public static final class SynchronizedSubscriber extends EventSubscriber {
        public SynchronizedSubscriber(EventDispatchBus bus, Object obj, Method method) {
            super(bus, obj, method);
        }

        @Override
        public void invokeSubscriber(Object obj) throws InvocationTargetException {
            // Locks on this subscriber, so concurrent posts to the same subscriber run the method
            // one at a time.
            synchronized (this) {
                super.invokeSubscriber(obj);
            }
        }
    }
}
