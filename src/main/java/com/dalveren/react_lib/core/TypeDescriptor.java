/*
 * Exposes EventBus SubscriberMethod entries, a target class, an optional flag and a delegate
 * TypeDescriptor.
 */
package com.dalveren.react_lib.core;

public interface TypeDescriptor {
    org.greenrobot.eventbus.SubscriberMethod[] getEntries();

    Class<?> getTargetClass();

    boolean isOptional();

    TypeDescriptor getDelegate();
}
