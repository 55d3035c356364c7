package com.dalveren.shopeetracker.interfaces;

import java.util.concurrent.Callable;

/** A callable whose work is in safeCall (SafeRunnable's counterpart with a result). */
public interface SafeCallable extends Callable<Object> {
    @Override
    Object call();

    Object safeCall();
}
