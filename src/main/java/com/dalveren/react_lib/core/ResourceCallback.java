/*
 * Callback for an image load into a Glide Target: onSuccess receives the loaded resource and its
 * DataSource, and onFailure a GlideException that may be null. Both return a boolean.
 */
package com.dalveren.react_lib.core;
import com.bumptech.glide.request.target.Target;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceCallback<R> {
    boolean onSuccess(
            R resource,
            Object model,
            Target<R> target,
            DataSource dataSource,
            boolean isFirstResource);

    boolean onFailure(
            @Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource);
}
