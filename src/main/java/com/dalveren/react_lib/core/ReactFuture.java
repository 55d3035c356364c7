package com.dalveren.react_lib.core;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

/**
 * @param <R> the result type
 */
public interface ReactFuture<R> extends Future<R>, Target<R> {
}
