/*
 * Collects configuration for an EventBus2 through chainable setters and public fields, then passes
 * the builder itself to the EventBus2 constructor in build. installDefaultEventBus does the same
 * but stores the result in EventBus2's static default slot, under a lock on the EventBus2 class,
 * and refuses a second install. The logger and the subscriber info index are resolved when they
 * are read rather than when they are set. Unless another executor is set, builders share one
 * static cached thread pool.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBusException;

public class EventBusBuilder {
    /**
     * Created when the class loads and shared by every builder, and every bus it builds, that does
     * not set its own executor.
     */
    public final static ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean logSubscriberExceptions = true;
    public boolean logNoSubscriberMessages = true;
    public boolean sendSubscriberExceptionEvent = true;
    public boolean sendNoSubscriberEvent = true;
    /**
     * Fields without an initializer start as false or null, matching the defaults stated on their
     * setters.
     */
    public boolean throwSubscriberException;
    public boolean eventInheritance = true;
    public boolean ignoreGeneratedIndex;
    public boolean strictMethodVerification;
    public ExecutorService executorService = DEFAULT_EXECUTOR;
    /**
     * Both lists stay null until the first add, so code reading them must handle null for a
     * builder that never added anything.
     */
    public List<Class<?>> skipMethodVerificationForClasses;
    public List<TypeResolver> subscriberInfoIndexes;
    public LogHandler logger;
    /**
     * Checked first by getSubscriberInfoIndex. When it is null, the shared holder's secondary
     * index is used instead.
     */
    public ReadableCallback subscriberInfoIndex;

    public EventBusBuilder() {
    }

    /**
     * Default: true
     */
    public EventBusBuilder logSubscriberExceptions(boolean logSubscriberExceptions) {
        this.logSubscriberExceptions = logSubscriberExceptions;
        return this;
    }

    /**
     * Default: true
     */
    public EventBusBuilder logNoSubscriberMessages(boolean logNoSubscriberMessages) {
        this.logNoSubscriberMessages = logNoSubscriberMessages;
        return this;
    }

    /**
     * Default: true
     */
    public EventBusBuilder sendSubscriberExceptionEvent(boolean sendSubscriberExceptionEvent) {
        this.sendSubscriberExceptionEvent = sendSubscriberExceptionEvent;
        return this;
    }

    /**
     * Default: true
     */
    public EventBusBuilder sendNoSubscriberEvent(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    /**
     * Default: false
     */
    public EventBusBuilder throwSubscriberException(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
        return this;
    }

    /**
     * Default: true
     */
    public EventBusBuilder eventInheritance(boolean eventInheritance) {
        this.eventInheritance = eventInheritance;
        return this;
    }

    /**
     * Sets the executor service; defaults to a shared cached thread pool.
     */
    public EventBusBuilder executorService(ExecutorService executorService) {
        // A null argument is stored as is; the default pool is not restored.
        this.executorService = executorService;
        return this;
    }

    /**
     * Adds a class to the classes excluded from method verification.
     */
    public EventBusBuilder skipMethodVerificationFor(Class<?> clazz) {
        // Duplicates are kept, so adding the same class twice stores it twice.
        if (skipMethodVerificationForClasses == null) {
            skipMethodVerificationForClasses = new ArrayList<Class<?>>();
        }
        skipMethodVerificationForClasses.add(clazz);
        return this;
    }

    /**
     * Default: false
     */
    public EventBusBuilder ignoreGeneratedIndex(boolean ignoreGeneratedIndex) {
        this.ignoreGeneratedIndex = ignoreGeneratedIndex;
        return this;
    }

    /**
     * Default: false
     */
    public EventBusBuilder strictMethodVerification(boolean strictMethodVerification) {
        this.strictMethodVerification = strictMethodVerification;
        return this;
    }

    /**
     * Adds a subscriber info index.
     */
    public EventBusBuilder addIndex(TypeResolver index) {
        // A null index is appended like any other value, and duplicates are kept.
        if (subscriberInfoIndexes == null) {
            subscriberInfoIndexes = new ArrayList<TypeResolver>();
        }
        subscriberInfoIndexes.add(index);
        return this;
    }

    /**
     * Sets the log handler; without one, {@link #getLogger()} falls back to the provider's logger.
     */
    public EventBusBuilder logger(LogHandler logger) {
        this.logger = logger;
        return this;
    }

    public LogHandler getLogger() {
        // Resolved on every call, so a logger set after an earlier read takes effect on the next
        // call.
        if (logger != null) {
            return logger;
        } else {
            return LogHandler.LoggerProvider.getLogger();
        }
    }

    public ReadableCallback getSubscriberInfoIndex() {
        // Resolution order is the field, then SharedHolder's secondaryIndex when the holder is
        // available, then null. The holder is consulted again on every call.
        if (subscriberInfoIndex != null) {
            return subscriberInfoIndex;
        } else if (SharedHolder.isAvailable()) {
            return SharedHolder.getInstance().secondaryIndex;
        } else {
            return null;
        }
    }

    /**
     * Builds a bus from this configuration and installs it as the default instance. May be done only once.
     *
     * @throws EventBusException if there's already a default instance in place
     */
    public EventBus2 installDefaultEventBus() {
        // Holding the class lock makes the check and the assignment one atomic step for callers
        // that use the same lock. A second install throws even when it comes from a different
        // builder.
        synchronized (EventBus2.class) {
            if (EventBus2.defaultInstance != null) {
                throw new EventBusException("Default instance already exists." +
                        " It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            EventBus2.defaultInstance = build();
            return EventBus2.defaultInstance;
        }
    }

    /**
     * Builds an EventBus based on the current configuration.
     */
    public EventBus2 build() {
        // Returns a new bus on each call and leaves the default instance untouched.
        return new EventBus2(this);
    }

}
