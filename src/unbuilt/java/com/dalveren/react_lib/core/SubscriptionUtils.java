/*
 * Static extension-style helpers: dispose calls dispose on the given ValueSource, and getHolder
 * returns the context field of a TimedRunnable.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionUtils {
    public static final void dispose(@NotNull ValueSource $this$dispose) {
        $this$dispose.dispose();
    }

    @NotNull
    public static final ValueSource getHolder(@NotNull TimedRunnable $this$holder) {
        return $this$holder.context;
    }

    public static void getHolder$annotations(TimedRunnable $this$holder) {}
}
