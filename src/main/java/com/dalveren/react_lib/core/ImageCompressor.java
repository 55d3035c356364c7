package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {
    public static final String TAG = StringDecoder.applyKey("390214141820021F1B06", "uwvuvuvvw");

    public interface CompressCallback {
        void onCompressed(@javax.annotation.Nullable File file);
    }

    /**
     * Compresses the image with Luban and always reports exactly one file: the compressed one, or
     * sourceFile when there is no result or an error.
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
                            // The source is deleted only when Luban wrote a different file;
                            // deleting the same path would remove the result itself.
                            if (sourceFile != null && !file.getAbsolutePath().equals(sourceFile.getAbsolutePath())) {
                                // delete old file
                                ThreadUtils2.runOnMain(() -> deleteFile(sourceFile));
                            }
                            callback.onCompressed(file);
                        } else {
                            AdapterCore.getLogHandler().d("LubanUtils", "compress file is null");
                            // A null result falls back to the original file so the caller still
                            // gets a path.
                            callback.onCompressed(sourceFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AdapterCore.getLogHandler().e("LubanUtils", "luban compress on error %s", e);
                        // On failure the original file is passed back and kept.
                        callback.onCompressed(sourceFile);
                    }

                    private void deleteFile(File file) {
                        if (file.exists()) {
                            boolean result = file.delete();
                            AdapterCore.getLogHandler().d("LubanUtils", StringDecoder.applyKey("11101A130212550319161A1B060412060557131C1A134C57", "uuvvvwuvw") + result);
                        }
                    }
                }).launch();
    }

}
