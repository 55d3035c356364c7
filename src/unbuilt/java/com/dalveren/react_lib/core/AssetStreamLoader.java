package com.dalveren.react_lib.core;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@link InputStream} variant of {@link ResourceLoader} that opens an asset stream.
 */
public class AssetStreamLoader extends ResourceLoader<InputStream> {

    /**
     * The path and the stream it yields are handled by ResourceLoader; this subclass only says how
     * to open and close an InputStream.
     */
    public AssetStreamLoader(AssetManager manager, String asset) {
        super(manager, asset);
    }

    @Override
    public void closeStream(InputStream is) throws IOException {
        // Closes the stream that openStream returned; an IOException from close reaches the
        // caller.
        is.close();
    }

    @Override
    public InputStream openStream(AssetManager manager, String path) throws IOException {
        // The path is relative to the assets folder, and the caller owns the returned stream.
        return manager.open(path);
    }

    @NonNull
    @Override
    public Class<InputStream> getResultType() {
        return InputStream.class;
    }
}
