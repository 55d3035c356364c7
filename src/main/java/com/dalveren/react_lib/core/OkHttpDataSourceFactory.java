/*
 * ExoPlayer HTTP data source factory that creates OkHttpDataSource instances sharing one OkHttp
 * Call.Factory, user agent and CacheControl. Its three shorter constructors pass null for the
 * values they omit and chain into the four-argument constructor. The base factory supplies the
 * default request properties for each new source.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    public final Call.Factory callFactory;
    public final @Nullable
    TransferListener transferListener;
    public final @Nullable
    String userAgent;
    public final @Nullable
    CacheControl cacheControl;

    public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
        // Neither a listener nor a CacheControl is set.
        this(callFactory, userAgent, null, null);
    }

    public OkHttpDataSourceFactory(
            Call.Factory callFactory, @Nullable String userAgent, @Nullable TransferListener listener) {
        this(callFactory, userAgent, listener, null);
    }

    public OkHttpDataSourceFactory(
            Call.Factory callFactory, @Nullable String userAgent, @Nullable CacheControl cacheControl) {
        this(callFactory, userAgent, null, cacheControl);
    }

    public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent, @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.transferListener = listener;
        this.cacheControl = cacheControl;
    }

    @Override
    public OkHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // Each call builds a new source with the current default request properties from the base
        // factory.
        OkHttpDataSource dataSource =
                new OkHttpDataSource(callFactory, userAgent, cacheControl, defaultRequestProperties);
        // The listener is attached only when one was given, and every source made by this factory
        // receives the same listener instance.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        return dataSource;
    }
}
