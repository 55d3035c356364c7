/*
 * Runs callables, runnables or proxied interface calls on the held ExecutorService and waits at
 * most a positive timeout for each result. Every entry point checks its arguments, submits one
 * task and then blocks on the Future, either interruptibly or through Uninterruptibles. On timeout
 * the task is cancelled with interruption. newProxy wraps each interface call in a Callable and
 * sends it through the four-argument callWithTimeout, which learns from findInterruptibleMethods
 * whether that method may be interrupted. Task failures are unwrapped by rethrowCause or rewrapped
 * by the two wrapAndThrow methods.
 */
package com.dalveren.react_lib.core;
import com.google.common.collect.ObjectArrays;
import com.google.common.util.concurrent.TimeLimiter;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Instance {@link TimeLimiter} that wraps around ExecutorService.
 *
 */

@KeepMarker

@ProcessingMarker
@Keep3
public final class ExecutorTimeLimiter implements TimeLimiter {

    /**
     * Every call submits its own task here, and nothing in this class shuts the executor down, so
     * its lifecycle belongs to whoever supplied it.
     */
    public final ExecutorService executor;

    public ExecutorTimeLimiter(ExecutorService executor) {
        // Rejecting null here means the submit call in every method can rely on an executor being
        // present.
        this.executor = Preconditions.checkNotNull(executor);
    }

    /**
     * Creates a TimeLimiter instance using the given executor service to execute method calls.
     *
     * @param executor the ExecutorService that will execute the method calls on the target objects
     */
    public static ExecutorTimeLimiter create(ExecutorService executor) {
        return new ExecutorTimeLimiter(executor);
    }

    @Override
    public <T> T newProxy(
            final T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit) {
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(interfaceType);
        Preconditions.checkNotNull(timeoutUnit);
        // The timeout is checked here so that a bad value fails when the proxy is built rather
        // than on its first call.
        checkTimeout(timeoutDuration);
        // java.lang.reflect.Proxy can only implement interfaces, so a class is rejected up front
        // with a clearer message.
        Preconditions.checkArgument(interfaceType.isInterface(), "interfaceType must be an interface type");

        // This set is computed once per proxy and captured by the handler, so each call needs only
        // a set lookup on the Method the proxy passes in.
        final Set<Method> interruptibleMethods = findInterruptibleMethods(interfaceType);

        InvocationHandler handler =
                (obj, method, args) -> {
                    Callable<Object> callable =
                            () -> {
                                try {
                                    return method.invoke(target, args);
                                } catch (InvocationTargetException e) {
                                    // InvocationTargetException wraps whatever the target threw,
                                    // so rethrowing its cause gives callers the target's own
                                    // exception, with stack traces left unmerged. The throw
                                    // keyword only satisfies the compiler, since rethrowCause
                                    // never returns normally.
                                    throw rethrowCause(e, false);
                                }
                            };
                    // Only methods that declare InterruptedException may stop waiting when this
                    // thread is interrupted. For any other method the proxy would surface that
                    // exception as an UndeclaredThrowableException, so those calls wait
                    // uninterruptibly.
                    return callWithTimeout(
                            callable, timeoutDuration, timeoutUnit, interruptibleMethods.contains(method));
                };

        return newProxy(interfaceType, handler);
    }

    /**
     * getMethods includes public methods inherited from superinterfaces, so those are checked as
     * well. The match is by exact class, so a method that declares only a supertype such as
     * Exception is not counted.
     */
    public static Set<Method> findInterruptibleMethods(Class<?> interfaceType) {
        Set<Method> set = Sets.newHashSet();
        for (Method m : interfaceType.getMethods()) {
            if (declaresInterruptedException(m)) {
                set.add(m);
            }
        }
        return set;
    }

    public static boolean declaresInterruptedException(Method method) {
        for (Class<?> exType : method.getExceptionTypes()) {
            if (exType == InterruptedException.class) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T> T newProxy(Class<T> interfaceType, InvocationHandler handler) {
        Object object =
                Proxy.newProxyInstance(
                        interfaceType.getClassLoader(), new Class<?>[] {interfaceType}, handler);
        // cast checks the proxy object against interfaceType and turns the untyped Proxy result
        // into T.
        return interfaceType.cast(object);
    }

    @UnknownNullness
    public final <T> T callWithTimeout(
            Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit, boolean amInterruptible)
            throws Exception {
        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeoutUnit);
        checkTimeout(timeoutDuration);

        // The callable runs on an executor thread while this thread only waits on the Future.
        Future<T> future = executor.submit(callable);

        try {
            if (amInterruptible) {
                try {
                    return future.get(timeoutDuration, timeoutUnit);
                } catch (InterruptedException e) {
                    // The task is cancelled with interruption before the InterruptedException is
                    // passed on, so the worker is not left running for a caller that has stopped
                    // waiting.
                    future.cancel(true);
                    throw e;
                }
            } else {
                // getUninterruptibly keeps waiting through interrupts until the result arrives or
                // the timeout passes, and restores the interrupt flag afterwards.
                return Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
            }
        } catch (ExecutionException e) {
            // Unlike the unwrap in the proxy handler, this one appends the caller's stack trace to
            // the cause's, so the rethrown exception shows both the worker thread and the waiting
            // thread.
            throw rethrowCause(e, true);
        } catch (TimeoutException e) {
            future.cancel(true);
            // The timeout is rethrown as the unchecked UncheckedTimeoutException so that a proxied
            // method which does not declare TimeoutException can still raise it. For example, a
            // 2-second limit on a call that takes 5 seconds ends here after about 2 seconds, and
            // cancel(true) interrupts the worker.
            throw new UncheckedTimeoutException(e);
        }
    }

    /** Checks that the timeout is positive. */
    public static void checkTimeout(long timeout) {
        // Zero and negative timeouts are rejected with IllegalArgumentException-style checks
        // through Preconditions.
        Preconditions.checkArgument(timeout > 0, "timeout must be positive: %s", timeout);
    }

    /**
     * Unlike the four-argument form, this one throws the timeout as a checked TimeoutException and
     * passes a task failure on wrapped rather than unwrapped.
     */
    @Override
    @UnknownNullness
    @CanIgnoreReturnValue
    public <T> T callWithTimeout(
            Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, InterruptedException, ExecutionException {
        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeoutUnit);
        checkTimeout(timeoutDuration);

        Future<T> future = executor.submit(callable);

        try {
            return future.get(timeoutDuration, timeoutUnit);
        } catch (InterruptedException | TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapAndThrowExecutionException(e.getCause());
            // This line is never reached, because wrapAndThrowExecutionException throws on every
            // path; it lets the method compile without a return.
            throw new AssertionError();
        }
    }

    /**
     * This behaves like callWithTimeout except that interrupts of the waiting thread do not end
     * the wait, which is why InterruptedException is not declared.
     */
    @Override
    @UnknownNullness
    @CanIgnoreReturnValue
    public <T> T callUninterruptiblyWithTimeout(
            Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, ExecutionException {
        Preconditions.checkNotNull(callable);
        Preconditions.checkNotNull(timeoutUnit);
        checkTimeout(timeoutDuration);

        Future<T> future = executor.submit(callable);

        try {
            return Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapAndThrowExecutionException(e.getCause());
            throw new AssertionError();
        }
    }

    /**
     * Throws the given cause wrapped in an ExecutionError if it is an Error, in an
     * UncheckedExecutionException if it is a RuntimeException, and in an ExecutionException otherwise.
     */
    public final void wrapAndThrowExecutionException(Throwable cause) throws ExecutionException {
        // For example, an OutOfMemoryError becomes an ExecutionError, an IllegalStateException
        // becomes an UncheckedExecutionException, and an IOException becomes a checked
        // ExecutionException.
        if (cause instanceof Error) {
            throw new ExecutionError((Error) cause);
        } else if (cause instanceof RuntimeException) {
            throw new UncheckedExecutionException(cause);
        }
        throw new ExecutionException(cause);
    }

    /**
     * A Runnable completes with no value, so only its failure matters, and any cause is rethrown
     * unchecked through wrapAndThrowRuntimeException.
     */
    @Override
    public void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException, InterruptedException {
        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(timeoutUnit);
        checkTimeout(timeoutDuration);

        Future<?> future = executor.submit(runnable);

        try {
            future.get(timeoutDuration, timeoutUnit);
        } catch (InterruptedException | TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapAndThrowRuntimeException(e.getCause());
            throw new AssertionError();
        }
    }

    /**
     * This behaves like runWithTimeout, but interrupts during the wait are absorbed instead of
     * ending it.
     */
    @Override
    public void runUninterruptiblyWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit)
            throws TimeoutException {
        Preconditions.checkNotNull(runnable);
        Preconditions.checkNotNull(timeoutUnit);
        checkTimeout(timeoutDuration);

        Future<?> future = executor.submit(runnable);

        try {
            Uninterruptibles.getUninterruptibly(future, timeoutDuration, timeoutUnit);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            wrapAndThrowRuntimeException(e.getCause());
            throw new AssertionError();
        }
    }

    /**
     * Throws the given cause wrapped in an ExecutionError if it is an Error, and in an
     * UncheckedExecutionException otherwise.
     */
    public final void wrapAndThrowRuntimeException(Throwable cause) {
        if (cause instanceof Error) {
            throw new ExecutionError((Error) cause);
        }
        // Every cause that is not an Error, whether checked or not, ends up in an
        // UncheckedExecutionException, so this method never throws a checked exception.
        throw new UncheckedExecutionException(cause);
    }

    /**
     * Rethrows the cause of the given exception, or the exception itself if it has no cause or the
     * cause is neither an Exception nor an Error.
     */
    public static Exception rethrowCause(Exception e, boolean combineStackTraces)
            throws Exception {
        Throwable cause = e.getCause();

        // When there is no cause, the wrapper itself is thrown unchanged.
        if (cause == null) {
            throw e;
        }
        // setStackTrace changes the cause object itself, so any other holder of that cause also
        // sees the combined trace.
        if (combineStackTraces) {
            // Append the caller's stack trace to the cause's.
            cause.setStackTrace(
                    ObjectArrays.concat(cause.getStackTrace(), e.getStackTrace(), StackTraceElement.class));
        }
        if (cause instanceof Exception) {
            throw (Exception) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        // This line is reached only for a Throwable subclass that is neither an Exception nor an
        // Error. Such a cause cannot be rethrown under the declared signature, so the wrapper is
        // thrown instead.
        throw e;
    }
}
