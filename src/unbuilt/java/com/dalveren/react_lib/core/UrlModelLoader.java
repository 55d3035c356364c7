/*
 * Adapts java.net.URL models to an ImageUrl loader: each URL is wrapped in an ImageUrl, and
 * loading is delegated with the same size and options. The Factory asks the registry for the
 * ImageUrl-to-InputStream loader that does the actual work.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<ImageUrl, InputStream> dataLoader;

    public UrlModelLoader(ModelLoader<ImageUrl, InputStream> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height,
        @NonNull RequestOptions2 options) {
        return dataLoader.buildLoadData(new ImageUrl(url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Accepts every URL; whether it can actually be loaded is left to the delegate.
        return true;
    }

    /**
     * Factory for {@link UrlModelLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(ModelLoaderRegistry2 multiFactory) {
            return new UrlModelLoader(multiFactory.build(ImageUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

}
