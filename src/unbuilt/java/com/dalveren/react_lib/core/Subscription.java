/*
 * Pairs a target object with a handler as one registration. Its active flag starts true and is
 * volatile, so a change made on one thread is seen by others.
 */
package com.dalveren.react_lib.core;

public final class Subscription {

    public final Object target;
    public final SubscriptionHandler handler;
    public volatile boolean active;

    public Subscription(Object target, SubscriptionHandler handler) {
        this.target = target;
        this.handler = handler;
        this.active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription subscription = (Subscription) other;
            // Targets are compared by identity, handlers by equals.
            return target == subscription.target
                    && handler.equals(subscription.handler);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash adds the target's own hashCode to the hash of the handler's method.
        return target.hashCode() + handler.method.hashCode();
    }
}
