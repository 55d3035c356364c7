package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final String ANDROID_ASSET_SEGMENT = "android_asset";

  public static final String ASSET_URI_PREFIX = ContentResolver.SCHEME_FILE +
      ":///" + ANDROID_ASSET_SEGMENT + "/";

  public static final int ASSET_PREFIX_LENGTH = ASSET_URI_PREFIX.length();

  public final AssetManager assetManager;
  public final AssetFetcherFactory<Data> fetcherFactory;

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> assetFetcherFactory) {
    this.assetManager = assetManager;
    this.fetcherFactory = assetFetcherFactory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                      @NonNull RequestOptions2 options) {
    return new LoadData<>(new ObjectKey(model),
            fetcherFactory.createFetcher(assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    // The isEmpty check runs before get(0), so a file URI with no path segments is rejected
    // instead of throwing.
    return ContentResolver.SCHEME_FILE.equals(model.getScheme())
        && !model.getPathSegments().isEmpty()
        && ANDROID_ASSET_SEGMENT.equals(model.getPathSegments().get(0));
  }

  public static class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher2<ParcelFileDescriptor> createFetcher(AssetManager assetManager, String path) {
      return new AssetFileDescriptorFetcher(assetManager, path);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry2 multiFactory) {
      // Passes itself as the fetcher factory, so loaders built here produce file descriptor
      // fetchers over this factory's AssetManager.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher2<InputStream> createFetcher(AssetManager assetManager, String path) {
      return new AssetStreamLoader(assetManager, path);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry2 multiFactory) {
      // Same pattern as the descriptor factory, but the loader's fetchers are AssetStreamLoader
      // instances that yield InputStreams.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public interface AssetFetcherFactory<Data> {
    DataFetcher2<Data> createFetcher(AssetManager asset, String path);
  }

}
