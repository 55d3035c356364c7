/*
 * Receives the outcome of a Glide load, either a resource with its data source and a validity flag
 * or a GlideException, and exposes a result object.
 */
package com.dalveren.react_lib.core;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface DataFetchCallback {
    void onDataReady(Resource<?> resource, DataSource dataSource, boolean isValidResource);

    void onLoadFailed(GlideException glideException);

    Object getResult();
}
