/*
 * Abstract Kotlin Function1 from Throwable to Unit that adds an abstract handleError taking a
 * possibly null Throwable.
 */
package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

abstract public class ThrowableCallback implements Function1<Throwable, Unit> {

    public abstract void handleError(@Nullable2 Throwable throwable);
}
