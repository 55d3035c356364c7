/*
 * Glide transformation that applies GPUImage's toon filter with an edge threshold and a number of
 * quantization levels. equals, hashCode and the disk cache key are all derived from these two
 * values, so differently configured instances are cached separately.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class ToonFilterTransform extends GpuFilterTransformation {

    public static final int VERSION4 = 1;
    public static final String ID = "jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation." + VERSION4;

    public float threshold;
    public float quantizationLevels;

    /**
     * Creates an instance with default values.
     */
    public ToonFilterTransform() {
        // Defaults are a threshold of 0.2 and 10 quantization levels.
        this(0.2f, 10f);
    }

    public ToonFilterTransform(float threshold, float quantizationLevels) {
        super(new GPUImageToonFilter());
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;

        // The filter built in the super call is configured once here; reassigning the public
        // fields later changes equality and cache keys but not the filter.
        GPUImageToonFilter filter = (GPUImageToonFilter) getFilter();
        filter.setThreshold(this.threshold);
        filter.setQuantizationLevels(this.quantizationLevels);
    }

    @Override
    public String toString() {
        return "ToonFilterTransformation(threshold=" + threshold + ",quantizationLevels=" + quantizationLevels + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ToonFilterTransform) {
            ToonFilterTransform that = (ToonFilterTransform) o;
            return that.threshold == threshold
                    && that.quantizationLevels == quantizationLevels;
        }
        return false;
    }

    @Override
    public int hashCode() {

        // Adds the scaled values to a fixed seed: threshold 0.2 contributes 200 and 10 levels
        // contribute 100.
        int hashCode = 1209810327;
        hashCode += (int) (threshold * 1000);
        hashCode += (int) (quantizationLevels * 10);
        return hashCode;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Concatenates the ID with both values, so the defaults give
        // "…ToonFilterTransformation.10.210.0".
        messageDigest.update((ID + threshold + quantizationLevels)
                .getBytes(Key.CHARSET));
    }

}
