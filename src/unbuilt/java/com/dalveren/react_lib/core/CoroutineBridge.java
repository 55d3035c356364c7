/*
 * Runs a suspending block to completion on the calling thread, blocking until it finishes, and
 * returns its result. The main overload picks an event loop. With no interceptor in the context,
 * it obtains the thread-local loop and adds it to the context. With an interceptor, it keeps the
 * context as given and uses the interceptor only if it is a LocalEventLoop that should process
 * from context; otherwise it uses the thread's current loop, which may be null. BlockingRunner is
 * then started with the block and joined. The four-argument overload forwards to
 * CoroutineUtils.runBlocking.
 */
package com.dalveren.react_lib.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;

@SourceDebugInfo({"SMAP\nBuilders.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Builders.kt\nkotlinx/coroutines/BuildersKt__BuildersKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,102:1\n1#2:103\n*E\n"})
public final class CoroutineBridge
{
    // Runs the block on an event loop of the current thread and blocks until it completes
    public static final <T> T runBlockingOn( @NotNull final CoroutineContext context, @NotNull final Function2<? super CoroutineScopeHost, ? super Continuation3<? super T>, ? extends Object> function) throws InterruptedException {
        final Thread currentThread = Thread.currentThread();
        // Whether the context already has an interceptor decides whether a loop must be added.
        final InterceptorElement contextInterceptor = context.get(InterceptorElement.KEY);
        LocalEventLoop eventLoop;
        CoroutineContext newContext;
        if (contextInterceptor == null) {
            // Adding the loop with plus makes it the context's interceptor, so the block is
            // dispatched onto this thread.
            eventLoop = ThreadLocalLoops.INSTANCE.obtain();
            newContext = CoroutineContextKt.newCoroutineContext(GlobalScopeHolder.INSTANCE, context.plus(eventLoop));
        }
        else {
            eventLoop = null;
            final LocalEventLoop interceptorLoop;
            if (contextInterceptor instanceof LocalEventLoop) {
                interceptorLoop = (LocalEventLoop)contextInterceptor;
            }
            else {
                interceptorLoop = null;
            }
            // A LocalEventLoop interceptor is reused only when shouldProcessFromContext says so.
            // Every other case falls back to the thread's current loop.
            if (interceptorLoop != null) {
                if (interceptorLoop.shouldProcessFromContext()) {
                    eventLoop = interceptorLoop;
                }
                if (eventLoop == null) {
                    eventLoop = ThreadLocalLoops.INSTANCE.currentOrNull();
                }
            }
            else {
                eventLoop = ThreadLocalLoops.INSTANCE.currentOrNull();
            }
            newContext = CoroutineContextKt.newCoroutineContext(GlobalScopeHolder.INSTANCE, context);
        }
        // eventLoop can be null here when an interceptor is present and the thread has no current
        // loop.
        final BlockingRunner coroutine = new BlockingRunner<>(newContext, currentThread, eventLoop);

        // The coroutine is both the receiver passed to the block and the object joined.
        // joinBlocking's result is cast unchecked to T.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, function);
        return (T) coroutine.joinBlocking();
    }

    // Uses an empty context when bit 0 of mask is set
    public static Object runBlockingOn( CoroutineContext context, Function2 block, final int mask, Object unused) throws InterruptedException {

        // Other bits of mask and the unused argument are ignored. Mask 2 keeps the given context,
        // while mask 3 replaces it.
        if ((mask & 0x1) != 0x0) {
            context = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
        }
        return CoroutineUtils.runBlocking(context, (Function2) block);
    }
}
