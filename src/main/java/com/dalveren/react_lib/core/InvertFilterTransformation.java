/*
 * A Glide transformation that applies GPUImage's color-invert filter through
 * GpuFilterTransformation. All instances are interchangeable: they compare equal, share one hash
 * code and write the same disk cache key from ID3.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

public class InvertFilterTransformation extends GpuFilterTransformation {

    public static final String ID3 =
            "jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation.1";
    public static final int VERSION3 = 1;

    public InvertFilterTransformation() {
        super(new GPUImageColorInvertFilter());
    }

    @Override public String toString() {
        return "InvertFilterTransformation()";
    }

    /**
     * Any two instances are equal, because the filter has no parameters.
     */
    @Override public boolean equals(Object o) {
        return o instanceof InvertFilterTransformation;
    }

    /**
     * A constant, which keeps it consistent with equals for all instances.
     */
    @Override public int hashCode() {
        return 2014901395;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Cached results are keyed by ID3 alone, so changing that string means previously cached
        // images are no longer matched.
        messageDigest.update(ID3.getBytes(Key.CHARSET));
    }
}
