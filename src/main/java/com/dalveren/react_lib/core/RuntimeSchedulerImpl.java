package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReactSoftExceptionLogger;

/**
 * RuntimeScheduler over React Native 0.73: the reporter hears every soft exception the
 * framework logs.
 */
public class RuntimeSchedulerImpl implements RuntimeScheduler {

    @Override
    public void setExceptionReporter(ExceptionReporter reporter) {
        ReactSoftExceptionLogger.addListener(reporter::logSoftException);
    }
}
