/*
 * Defines a coroutine-context element that receives uncaught throwables through handleException.
 * All implementations share the one Key2 instance as their key, so a context holds at most one
 * such handler. ElementDefaults forwards fold, get, minusKey and plus to Kotlin's
 * CoroutineContext.Element.DefaultImpls, giving Java implementers ready bodies for those interface
 * methods.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface ExceptionHandler2 extends CoroutineContext.Element {

    /**
     * Context lookup matches on this key object, so an implementation's getKey has to return this
     * same instance for get(KEY) to find it.
     */
    @NotNull
    Key2 KEY = Key2.INSTANCE;

    public static final class ElementDefaults {
        public static <R> R fold(@NotNull ExceptionHandler2 exceptionHandler2, R r, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(exceptionHandler2, r, operation);
        }

        @Nullable2
        public static <E extends CoroutineContext.Element> E get(@NotNull ExceptionHandler2 exceptionHandler2, @NotNull CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(exceptionHandler2, key);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull ExceptionHandler2 exceptionHandler2, @NotNull CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(exceptionHandler2, key);
        }

        @NotNull
        public static CoroutineContext plus(@NotNull ExceptionHandler2 exceptionHandler2, @NotNull CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(exceptionHandler2, context);
        }
    }

    public static final class Key2 implements CoroutineContext.Key<ExceptionHandler2> {

        @NotNull
        public static final Key2 INSTANCE = new Key2();
    }

    void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) throws IllegalAccessException, InvocationTargetException;
}
