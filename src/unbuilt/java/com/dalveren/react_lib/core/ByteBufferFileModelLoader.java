/*
 * A model loader that turns any File into a ByteBuffer of its contents, using Glide's Priority and
 * DataSource types. The factory builds a loader, and buildLoadData pairs an ObjectKey for the file
 * with a ByteBufferFetcher. The fetcher reads the whole file through ByteBufferUtil2.fromFile in
 * loadData and reports either the buffer or the IOException to the callback.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileModelLoader implements ModelLoader<File, ByteBuffer> {
    public static final String TAG = "ByteBufferFileLoader";

    /**
     * Accepts every file, so a missing or unreadable file shows up only when loadData fails.
     */
    @Override
    public boolean handles(@NonNull File file) {
        return true;
    }

    public static final class ByteBufferFetcher implements DataFetcher2<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher2.Callback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtil2.fromFile(this.file));
            } catch (IOException e) {
                if (Log.isLoggable(ByteBufferFileModelLoader.TAG, 3)) {
                    Log.d(ByteBufferFileModelLoader.TAG, "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        /**
         * Has nothing to release or interrupt, because the read finishes inside loadData.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public void teardown() {
        }

        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> build(@NonNull ModelLoaderRegistry2 multiFactory) {
            return new ByteBufferFileModelLoader();
        }
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height, @NonNull RequestOptions2 options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteBufferFetcher(model));
    }
}
