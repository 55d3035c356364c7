/*
 * Holds shared RxJava function objects for lifecycle-bound streams. The first maps an
 * OutsideLifecycleException to true and rethrows any other error. The second passes a Boolean item
 * through as the filter decision. The third turns any item into a Completable that fails with
 * CancellationException.
 */
package com.dalveren.react_lib.core;

import com.trello.rxlifecycle4.OutsideLifecycleException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.CancellationException;

public final class RxUtils {
    public static final Function<Throwable, Boolean> LIFECYCLE_ERROR_HANDLER = new Function<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable err) throws Exception {
            if(!(err instanceof OutsideLifecycleException)) {
                // Exceptions.propagate always throws, wrapping checked exceptions in a
                // RuntimeException, so the return below is never reached and only satisfies the
                // compiler.
                Exceptions.propagate(err);

                return false;
            } else {
                return true;
            }
        }
    };
    public static final Predicate<Boolean> IS_TRUE = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean b) throws Exception {
            return b;
        }
    };
    public static final Function<Object, Completable> CANCEL_COMPLETABLE = new Function<Object, Completable>() {
        @Override
        public Completable apply(Object shouldCancel) throws Exception {
            return Completable.error(new CancellationException());
        }
    };

    public RxUtils() {
        throw new AssertionError("No instances!");
    }
}
