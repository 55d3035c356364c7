package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Accepts every file and hands it back unchanged through FileDataFetcher. The requested width and
 * height are ignored.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        return true;
    }

    @Override
    public DataFetcher<File> buildLoadData(@NonNull File file, int i, int i2, @NonNull Options options) {
        return new FileDataFetcher(file);
    }
}
