/*
 * Linked chain of caller frames, each possibly null at its end.
 */
package com.dalveren.react_lib.core;

@kotlin.SinceKotlin(
    version = "1.3"
)
public interface CallerFrame {
   @Nullable
   CallerFrame getCallerFrame();

   @Nullable
   StackTraceElement getStackTraceElement();
}
