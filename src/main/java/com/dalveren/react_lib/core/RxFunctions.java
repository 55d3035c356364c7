/*
 * Shared always-true function objects: one AlwaysTrue instance serves both as a Callable returning
 * TRUE and as an RxJava Predicate accepting every item, and the class itself cannot be
 * instantiated.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxFunctions {
    public static final RxFunctions.AlwaysTrue ALWAYS_TRUE = new RxFunctions.AlwaysTrue(Boolean.TRUE);
    public static final Callable<Boolean> ALWAYS_TRUE_CALLABLE = ALWAYS_TRUE;
    /**
     * The cast succeeds because the object is an AlwaysTrue, which also implements Predicate.
     */
    public static final Predicate<Object> ALWAYS_TRUE_PREDICATE = (Predicate<Object>)ALWAYS_TRUE_CALLABLE;

    public RxFunctions() {
        super();
        // Always throws, so the class is reached only through its static fields.
        throw new AssertionError("No instances.");
    }

    public static final class AlwaysTrue implements Callable<Boolean>, Predicate<Object> {
        public final Boolean value;

        public AlwaysTrue(Boolean value) {
            super();
            this.value = value;
        }

        @Override public boolean test(Object object) throws Exception {
            return this.value.booleanValue();
        }

        @Override // java.util.concurrent.Callable
        public Boolean call() {
            return this.value;
        }
    }

}
