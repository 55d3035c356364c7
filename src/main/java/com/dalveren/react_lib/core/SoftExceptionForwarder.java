/*
 * Lets one ExceptionReporter also act as React Native's soft-exception listener; each call passes
 * its tag and throwable unchanged to the delegate fixed at construction.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactSoftExceptionLogger;

/**
 * Forwards React soft exceptions to the wrapped ExceptionReporter.
 */
public class SoftExceptionForwarder implements ExceptionReporter, ReactSoftExceptionLogger.ReactSoftExceptionListener {
  public final ExceptionReporter delegate;

  public SoftExceptionForwarder(@NonNull ExceptionReporter delegate) {
    this.delegate = delegate;
  }

  @Override
  public void logSoftException(String tag, Throwable e) {
    delegate.logSoftException(tag, e);
  }
}
