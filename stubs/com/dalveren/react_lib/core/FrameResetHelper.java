// Stand-in for the liveness SDK's frame reset (its native engine's frame state, not in the tree): nothing to reset here.
package com.dalveren.react_lib.core;

public final class FrameResetHelper {
    private FrameResetHelper() {
    }

    public static void reset() {
    }
}
