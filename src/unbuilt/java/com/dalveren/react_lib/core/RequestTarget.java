/*
 * Base for Target2 implementations that only need to track their request. All lifecycle and load
 * callbacks do nothing, so subclasses override only those they need. The request is kept exactly
 * as set, which may be null.
 */
package com.dalveren.react_lib.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class RequestTarget<Z> implements Target2<Z> {

    public Request4 request;

    @Override
    @Nullable
    public Request4 getRequest() {
        return request;
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void setRequest(@Nullable Request4 request) {
        // Null is accepted and is then returned by getRequest.
        this.request = request;
    }
}
