/*
 * Wraps a GPU contrast filter as an image-loading transformation. The contrast value is set on the
 * filter once, in the constructor. The same value also drives equals, hashCode and the disk cache
 * key, so images at different contrast are cached apart.
 */
package com.dalveren.react_lib.core;
import com.bumptech.glide.load.Key;


import androidx.annotation.NonNull;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

public class ContrastTransformation extends GpuFilterTransformation {

    public static final int VERSION2 = 1;
    public static final String ID2 =
            "jp.wasabeef.glide.transformations.gpu." + "ContrastFilterTransformation." + VERSION2;

    public float contrast;

    public ContrastTransformation() {
        this(1.0f);
    }

    public ContrastTransformation(
            float contrast
    ) {
        super(new GPUImageContrastFilter());
        this.contrast = contrast;
        ((GPUImageContrastFilter) getFilter()).setContrast(this.contrast);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContrastTransformation
                && Float.compare(((ContrastTransformation) o).contrast, contrast) == 0;
    }

    @Override
    public int hashCode() {
        // Scales by ten before truncating, so 1.5 adds 15 to the fixed base. Values that differ by
        // less than a tenth, such as 1.01 and 1.05, share a hash, which still agrees with equals.
        return -306633601 + (int) (this.contrast * 10);
    }

    @Override
    public String toString() {
        return "ContrastFilterTransformation(contrast=" + contrast + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID2 + contrast).getBytes(Key.CHARSET));
    }
}
