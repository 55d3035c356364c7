package com.dalveren.react_lib.core;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link InputStream} variant of {@link AssetPathFetcher} that opens an asset stream.
 */
public class AssetStreamLoader extends AssetPathFetcher<InputStream> {

    /**
     * The path and the stream it yields are handled by AssetPathFetcher; this subclass only says how
     * to open and close an InputStream.
     */
    public AssetStreamLoader(AssetManager manager, String asset) {
        super(manager, asset);
    }

    @Override
    public void close(InputStream is) throws IOException {
        // Closes the stream that loadResource returned; an IOException from close reaches the
        // caller.
        is.close();
    }

    @Override
    public InputStream loadResource(AssetManager manager, String path) throws IOException {
        // The path is relative to the assets folder, and the caller owns the returned stream.
        return manager.open(path);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
