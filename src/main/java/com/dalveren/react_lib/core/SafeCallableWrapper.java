/*
 * Wraps another SafeCallable: call() goes through SafeCallHelper.runSafely, while safeCall()
 * invokes the wrapped callable's call directly.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.interfaces.SafeCallable;

public final class SafeCallableWrapper implements SafeCallable {
    public final SafeCallable callable;

    public SafeCallableWrapper(SafeCallable callable) {
        super();
        this.callable = callable;
    }

    public Object call() {
        return SafeCallHelper.runSafely(this);
    }

    public final Object safeCall() {
        return callable.call();
    }

}
