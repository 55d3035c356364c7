/*
 * Helpers for throwables: one restores the current thread's interrupt flag after an
 * InterruptedException, and one is an instance check that tolerates null.
 */
package com.dalveren.react_lib.core;

@Keep3
@com.google.common.annotations.GwtCompatible(emulated = true)
public final class Throwables2 {

    public static void propagateIfInterrupt(Throwable throwable) {
        com.google.common.base.Preconditions.checkNotNull(throwable);
        if(throwable instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isInstanceOf(@MaybeNull2 Throwable throwable,  Class<? extends Throwable> clazz) {
        // Class.isInstance returns false for null.
        return clazz.isInstance(throwable);
    }
}
