/*
 * Describes one event-bus subscriber class through the TypeDescriptor contract and builds the
 * SubscriberMethod entries for it. getTargetClass, isOptional and getDelegate report the three
 * constructor values; getDelegate does so by creating a new instance of the given descriptor class
 * on each call. The create methods use reflection to look up a handler on the subscriber class by
 * name and event type, then wrap it with its thread mode, priority and sticky flag.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSubscriberInfo implements TypeDescriptor {
    public final Class subscriberClass;
    public final Class<? extends TypeDescriptor> superSubscriberInfoClass;
    public final boolean shouldCheckSuperclass;

    public BaseSubscriberInfo(Class subscriberClass, Class<? extends TypeDescriptor> superSubscriberInfoClass, boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public Class getTargetClass() {
        return subscriberClass;
    }

    @Override
    public boolean isOptional() {
        return shouldCheckSuperclass;
    }

    @Override
    public TypeDescriptor getDelegate() {
        // A null class means there is no delegate, and null is returned. Otherwise newInstance
        // needs an accessible no-argument constructor, and either reflective failure is rethrown
        // unchecked.
        if (superSubscriberInfoClass != null) {
            try {
                return superSubscriberInfoClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    public SubscriberMethod createSubscriberMethod(
            String methodName, Class<?> eventType, ThreadMode threadMode,
            int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared directly on subscriberClass, of any
            // visibility, that take exactly one parameter of eventType. An inherited handler
            // raises NoSuchMethodException, which is reported as EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass
                    + ". Maybe a missing ProGuard rule?", e);
        }
    }

    public SubscriberMethod createDefaultSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod createPostingSubscriberMethod(
            String methodName, Class<?> eventType) {
        return createSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

}
