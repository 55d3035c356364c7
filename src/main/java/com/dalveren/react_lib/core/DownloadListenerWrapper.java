/*
 * Adapts a ProgressListener3 so it can also be passed where a React Native
 * DevBundleDownloadListener is expected. Failure, progress and success calls go straight to the
 * delegate with their arguments unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;

/**
 * 包装进度回调，将所有回调转发给被包装的监听器
 */
public class DownloadListenerWrapper implements ProgressListener3, DevBundleDownloadListener {
    /**
     * Receives every forwarded call; the wrapper keeps no state of its own.
     */
    public final ProgressListener3 delegate;
    public DownloadListenerWrapper(@NonNull ProgressListener3 delegate){
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Exception e){
        delegate.onFailure(e);
    }

    @Override
    public void onProgress(@Nullable String status, @Nullable Integer done, @Nullable Integer total){
        delegate.onProgress(status, done, total);
    }

    @Override
    public void onSuccess(){
        delegate.onSuccess();
    }
}
