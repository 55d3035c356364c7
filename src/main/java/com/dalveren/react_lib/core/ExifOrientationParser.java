/*
 * Supplies image orientation to Glide by reading the EXIF orientation tag through ExifInterface,
 * and never identifies image types. The ByteBuffer orientation call wraps the buffer in a stream
 * and reuses the stream path.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifOrientationParser implements ImageHeaderParser {

    /**
     * Type detection is never attempted: both getType overloads answer UNKNOWN whatever the input.
     */
    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) {
        return ImageType.UNKNOWN;
    }

    @NonNull
    @Override
    public ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
        throws IOException {
        ExifInterface exifInterface = new ExifInterface(is);
        // A missing tag reads as ORIENTATION_NORMAL, so untagged images report the normal value,
        // not unknown.
        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only an explicit undefined value maps to Glide's unknown orientation; every other tag
        // value passes through unchanged.
        return rotation == ExifInterface.ORIENTATION_UNDEFINED ? ImageHeaderParser.UNKNOWN_ORIENTATION : rotation;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer,
        @NonNull ArrayPool byteArrayPool)
        throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }

}
