/*
 * A LockFreeQueue of TimedRunnable items that passes false to the parent constructor.
 */
package com.dalveren.react_lib.core;

public final class NonSharedPool extends LockFreeQueue<TimedRunnable> {

    public NonSharedPool() {
        super(false);
    }
}
