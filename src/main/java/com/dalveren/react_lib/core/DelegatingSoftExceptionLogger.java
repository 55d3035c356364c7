/*
 * Adapts an ExceptionReporter to React Native's soft-exception listener, so each soft exception
 * React reports reaches the delegate with its tag and throwable unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactSoftExceptionLogger;

/**
 * Forwards soft exceptions to the wrapped {@link ExceptionReporter}.
 */
public class DelegatingSoftExceptionLogger implements
	ExceptionReporter, ReactSoftExceptionLogger.ReactSoftExceptionListener {
	public final ExceptionReporter delegate;


	public DelegatingSoftExceptionLogger(@NonNull final ExceptionReporter delegate) {
		this.delegate = delegate;
	}

	@Override
	public void logSoftException(String tag, Throwable throwable) {
		delegate.logSoftException(tag, throwable);
	}
}
