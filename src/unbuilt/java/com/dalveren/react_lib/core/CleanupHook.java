package com.dalveren.react_lib.core;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
@UsageNote("Use an instance of one of the Finalizable*Reference classes")
@BetaMarker
@ProcessingMarker
@KeepMarker
public interface CleanupHook {
   void cleanup();
}
