package com.dalveren.react_lib.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

/**
 * Java-facing entry points for coroutine builders.
 * 
 * Each call is forwarded unchanged to {@link CoroutineBridge} or
 * {@link CoroutineDelegate}.
 */
public final class CoroutineUtils {
    
    /**
     * Runs a coroutine block on the specified context and returns its result.
     * 
     * @param <T> The return type of the coroutine
     * @param context The coroutine context to run on
     * @param block The coroutine block to execute
     * @return The result of the coroutine execution
     * @throws InterruptedException If the current thread is interrupted
     */
    public static final <T> T runBlocking(
        @NotNull CoroutineContext context,
        @NotNull Function2<? super CoroutineScope, ? super Continuation3<? super T>, ?> block
    ) throws InterruptedException {
        return CoroutineBridge.runBlockingOn(context, block);
    }
    
    /**
     * Variant of {@link #runBlocking} taking a default-argument mask and marker.
     */
    public static Object runBlockingWithDefaults(
        CoroutineContext context,
        Function2 block,
        int mask,
        Object marker
    ) throws InterruptedException {
        // Raw-typed twin of runBlocking. The result is an untyped Object, and mask and marker are
        // passed on without any check here.
        return CoroutineBridge.runBlockingOnWithDefaults(context, block, mask, marker);
    }
    
    /**
     * Runs a coroutine block in the specified coroutine context.
     * 
     * @param <T> The return type of the coroutine
     * @param context The coroutine context to run in
     * @param block The coroutine block to execute
     * @param completion The completion continuation
     * @return The result of the coroutine execution
     */
    @Nullable
    public static final <T> Object runInContext(
        @NotNull CoroutineContext context,
        @NotNull Function2<? super CoroutineScope, ? super Continuation3<? super T>, ?> block,
        @NotNull Continuation3<? super T> completion
    ) {
        // The block has the compiled shape of a Kotlin suspend lambda. The return is Object, not
        // T, because such a call may return the suspension marker and deliver the value to
        // completion later.
        return CoroutineDelegate.runInContext(context, block, completion);
    }
    
    /**
     * Starts a coroutine whose result is delivered through a Deferred.
     * 
     * @param <T> The return type of the coroutine
     * @param scope The coroutine scope
     * @param context Additional context elements
     * @param start Coroutine start mode
     * @param block The coroutine block to execute
     * @return A Deferred that will contain the result
     */
    @NotNull
    public static final <T> Deferred<T> async(
        @NotNull CoroutineScope scope,
        @NotNull CoroutineContext context,
        @NotNull CoroutineStart start,
        @NotNull Function2<? super CoroutineScope, ? super Continuation3<? super T>, ?> block
    ) {
        // No continuation is taken, so plain Java can call this. The value is read from the
        // returned Deferred.
        return CoroutineDelegate.async(scope, context, start, block);
    }
    
    /**
     * Variant of {@link #async} taking a default-argument mask and marker.
     */
    public static Deferred asyncWithDefaults(
        CoroutineScope scope,
        CoroutineContext context,
        CoroutineStart start,
        Function2 block,
        int mask,
        Object marker
    ) {
        // Nothing here validates mask or marker, and the raw Deferred carries no element type.
        return CoroutineDelegate.asyncWithDefaults(scope, context, start, block, mask, marker);
    }
    
    /**
     * Runs the block on the given dispatcher.
     * 
     * @param <T> The return type of the coroutine
     * @param context The dispatcher to run on
     * @param block The coroutine block to execute
     * @param completion The completion continuation
     * @return The result of the block execution
     */
    @Nullable
    public static final <T> Object withDispatcher(
        @NotNull CoroutineDispatcher context,
        @NotNull Function2<? super CoroutineScope, ? super Continuation3<? super T>, ?> block,
        @NotNull Continuation3<? super T> completion
    ) {
        // Same return convention as runInContext, but only a CoroutineDispatcher is accepted as
        // the context.
        return CoroutineDelegate.withDispatcher(context, block, completion);
    }
    
    /**
     * Starts a coroutine and returns its Job.
     * 
     * @param scope The coroutine scope
     * @param context Additional context elements  
     * @param start Coroutine start mode
     * @param block The coroutine block to execute
     * @return A Job representing the coroutine
     */
    @NotNull
    public static final Job launch(
        @NotNull CoroutineScope scope,
        @NotNull CoroutineContext context,
        @NotNull CoroutineStart start,
        @NotNull Function2<? super CoroutineScope, ? super Continuation3<? super kotlin.Unit>, ?> block
    ) {
        // The block's continuation expects kotlin.Unit, so a launched block yields no value. Only
        // the Job comes back.
        return CoroutineDelegate.launch(scope, context, start, block);
    }
    
    /**
     * Variant of {@link #launch} taking a default-argument mask and marker.
     */
    public static Job launchWithDefaults(
        CoroutineScope scope,
        CoroutineContext context,
        CoroutineStart start,
        Function2 block,
        int mask,
        Object marker
    ) {
        // Same unchecked pass-through as the other variants that take a mask and marker.
        return CoroutineDelegate.launchWithDefaults(scope, context, start, block, mask, marker);
    }
}
