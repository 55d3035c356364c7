/*
 * Supplies an Executor through Dagger's Factory interface. get delegates to the static
 * provideExecutor, which calls ExecutorFactory.createSingleThreadExecutor on every call rather
 * than caching the result.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

public final class ExecutorProvider2 implements dagger.internal.Factory<Executor> {
    public static ExecutorProvider2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Executor provideExecutor() {
        // checkNotNull throws a NullPointerException with this message if the factory returns
        // null.
        return dagger.internal.Preconditions.checkNotNull(
                ExecutorFactory.createSingleThreadExecutor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Executor get() {
        return provideExecutor();
    }

    public static final class InstanceHolder {
        public static final ExecutorProvider2 INSTANCE = new ExecutorProvider2();

        public static ExecutorProvider2 getInstance() {
            return INSTANCE;
        }
    }
}
