package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A simple model loader for loading non-local http and https {@link Uri}s.
 *
 * @param <Data> The type of data that will be obtained (via an underlying http loader)
 *               for the model.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {

  /**
   * The scheme match is exact and case-sensitive: "HTTP" is not handled, and a null scheme
   * (relative Uri) gives false.
   */
  public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList("http", "https")));
  public final ModelLoader<ImageUrl, Data> delegate;

  public HttpUriLoader(ModelLoader<ImageUrl, Data> urlLoader) {
    delegate = urlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
      @NonNull RequestOptions2 options) {
    // The Uri is turned back into its string and handed to the ImageUrl loader, which does the
    // actual fetch.
    ImageUrl url = new ImageUrl(model.toString());
    return delegate.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    return SUPPORTED_SCHEMES.contains(model.getScheme());
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Each build asks the multi-factory for a new ImageUrl-to-InputStream delegate. This factory
      // holds no state, so teardown has nothing to release.
      return new HttpUriLoader<>(multiFactory.build(ImageUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
