package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * Creates the React instance builder of the framework build in use (UIManagerHolder.getFactory),
 * its image pipeline running on the given executors.
 */
public interface ReactInstanceBuilderFactory {

    ReactInstanceBuilder createBuilder(Context context, ExecutorProvider executorProvider);
}
