/*
 * Single-method cleanup callback; DoNotMock steers tests to real instances over mocks.
 */
package com.dalveren.react_lib.core;
import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.DoNotMock;

@DoNotMock("Use an instance of one of the Finalizable*Reference classes")
@Beta
@ProcessingMarker
@KeepMarker
public interface CleanupHook {
   void cleanup();
}
