package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/** Looks up the stack frame that belongs to a given class. */
public final class CallerLocator {
  @NotNull
  public final StackTraceElement findCoreHolder2Frame() {
    // The new Exception captures the stack at this call. The lookup passes only the simple class
    // name, without its package.
    return StackTraceFinder.findFrame(new Exception(), CoreHolder2.class.getSimpleName());
  }

  @NotNull
  public final StackTraceElement findCoreHolder3Frame() {
    return StackTraceFinder.findFrame(new Exception(), CoreHolder3.class.getSimpleName());
  }
}
