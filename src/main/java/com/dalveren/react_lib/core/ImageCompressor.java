/*
 * Shrinks image files in two independent ways. compressFile hands a file to the Luban library, and
 * each of Luban's success and error callbacks answers the caller once: with Luban's output, or
 * with the untouched source when the output is null or compression fails. compressTo runs
 * synchronously on a Builder's settings. It picks a power-of-two decode subsample from the target
 * size, encodes the bitmap, lowers JPEG quality until a byte limit is met, and writes the bytes to
 * a named file.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {
    public static final String TAG = StringDecoder.applyKey("390214141820021F1B06", "uwvuvuvvw");

    public interface CompressCallback {
        void onCompressed(@javax.annotation.Nullable File file);
    }

    /**
     * The callback gets null only when sourceFile is null and Luban either returns no file or
     * reports an error.
     */
    public static void compressFile(Context context, final File sourceFile, @NotNull final CompressCallback callback) {
        Luban.with(context)
                .load(sourceFile)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        AdapterCore.getLogHandler().d("LubanUtils", "compress start");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        if (file != null) {
                            AdapterCore.getLogHandler().d("LubanUtils", "new file is %s", file.getAbsolutePath());
                            // The source is deleted only when Luban produced a different path. If
                            // Luban handed back the source itself, deleting it would remove the
                            // very file the callback is about to receive.
                            if (sourceFile != null && !file.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                                // delete old file
                                ThreadUtils2.runOnMain(() -> deleteFile(sourceFile));
                            }
                            callback.onCompressed(file);
                        } else {
                            AdapterCore.getLogHandler().d("LubanUtils", "compress file is null");
                            // With no output file, the caller still gets an answer: the
                            // uncompressed source.
                            callback.onCompressed(sourceFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AdapterCore.getLogHandler().e("LubanUtils", "luban compress on error %s", e);
                        // On error the source is returned unchanged, so the caller can proceed
                        // with the original image.
                        callback.onCompressed(sourceFile);
                    }

                    // Deletes only an existing file and logs whether File.delete succeeded; a
                    // failed delete is not reported to the caller.
                    private void deleteFile(File file) {
                        if (file.exists()) {
                            boolean result = file.delete();
                            AdapterCore.getLogHandler().d("LubanUtils", StringDecoder.applyKey("11101A130212550319161A1B060412060557131C1A134C57", "uuvvvwuvw") + result);
                        }
                    }
                }).launch();
    }

    /**
     * Set only by Builder.build. compressTo reads every setting from it, so an instance must come
     * from a Builder.
     */
    private Builder options;

    /**
     * Writes the image scaled down to fit the set width/height, at the set quality; a JPEG over the
     * max size (bytes, 0 = none) is written again 10 quality points lower, down to 10.
     */
    public File compressTo(File source) throws IOException {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // subsample can be chosen before the real decode.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // The sample size doubles while halving once more still keeps both sides at or above the
        // target. For a 4000x3000 source and a 1000x750 target: 2000x1500 fits, so the size
        // becomes 2; 1000x750 still fits, so it becomes 4; 500x375 is too small, so the loop stops
        // at 4. A zero width or height skips subsampling.
        while (options.width > 0 && options.height > 0
                && bounds.outWidth / (decode.inSampleSize * 2) >= options.width && bounds.outHeight / (decode.inSampleSize * 2) >= options.height) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        // decodeFile returns null for a missing or undecodable file; that becomes an IOException
        // instead of a null result.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int quality = options.quality;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(options.format, quality, out);
        // Each pass re-encodes 10 points lower, and only JPEG is retried. With quality 100 and a
        // 200000-byte limit, passes try 90, 80 and so on until the output fits. The loop stops at
        // quality 10 even if the output is still too large.
        while (options.maxSize > 0 && out.size() > options.maxSize && options.format == Bitmap.CompressFormat.JPEG && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(options.format, quality, out);
        }
        // The encoded bytes are already in memory, so the bitmap can be recycled before the file
        // is written.
        bitmap.recycle();
        File dir = options.outputDir != null ? new File(options.outputDir) : options.context.getCacheDir();
        // The result of mkdirs is ignored. If the directory cannot be made, opening the stream
        // below throws FileNotFoundException, which is an IOException.
        dir.mkdirs();
        // PNG gets .png and every other format gets .jpg. An existing file with the same name is
        // overwritten.
        File target = new File(dir, options.name + (options.format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        }
        return target;
    }

    public static class Builder {
        final Context context;
        float width;
        float height;
        int quality = 100;
        /**
         * The default name is fixed when the Builder is created, so compressors built from one
         * Builder write to the same file.
         */
        String name = String.valueOf(System.currentTimeMillis());
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String outputDir;
        /**
         * A maxSize of 0 disables the quality loop. Likewise, a width or height of 0 disables
         * subsampling.
         */
        long maxSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setOutputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImageCompressor build() {
            ImageCompressor compressor = new ImageCompressor();
            compressor.options = this;
            return compressor;
        }
    }
}
