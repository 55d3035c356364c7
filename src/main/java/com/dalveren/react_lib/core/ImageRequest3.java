/*
 * Declares one load overload for each supported model type. Each returns R so a request can be
 * chained, and @CheckResult flags callers that drop that result. The URL overload is deprecated
 * and is the only one without @NonNull. The Object overload accepts any model.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * Methods for starting a load from the different supported model types.
 *
 * @param <R> The type returned by every load method.
 */
public interface ImageRequest3<R> {
    @NonNull
    @CheckResult
    R load(@Nullable Drawable drawable);

    @NonNull
    @CheckResult
    R load(@Nullable Uri uri);

    @NonNull
    @CheckResult
    R load(@Nullable Bitmap bitmap);

    @NonNull
    @CheckResult
    R load(@Nullable String string);

    @Deprecated
    @CheckResult
    R load(@Nullable URL url);

    @NonNull
    @CheckResult
    R load(@Nullable byte[] model);

    @NonNull
    @CheckResult
    R load(@Nullable File file);

    /**
     * A single Integer id may name either a drawable or a raw resource.
     */
    @NonNull
    @CheckResult
    R load(@DrawableRes @RawRes @Nullable Integer resourceId);

    @NonNull
    @CheckResult
    R load(@Nullable Object model);
}
