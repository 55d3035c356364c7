package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Model is the input a loader accepts; Data is the type its fetcher produces.
 */
public interface ModelLoader<Model, Data> {
  /** Holds the key identifying the source of the data, a set of alternate keys and
   * a fetcher that can be used to fetch the data. */
  class LoadData<Data> {
    /** The key that identifies the source of the data. */
    public final DigestWritable sourceKey;

    /** A set of alternate keys that may identify equivalent data. */
    public final List<DigestWritable> alternateKeys;

    /** A {@link DataFetcher2} that can be used to fetch the data. */
    public final com.bumptech.glide.load.data.DataFetcher<Data> fetcher;

    public LoadData(@NonNull DigestWritable sourceKey, @NonNull com.bumptech.glide.load.data.DataFetcher<Data> fetcher) {
      // The single-key form passes Collections.emptyList(), which is immutable, as the alternate
      // keys.
      this(sourceKey, Collections.<DigestWritable>emptyList(), fetcher);
    }

    public LoadData(@NonNull DigestWritable sourceKey, @NonNull List<DigestWritable> alternateKeys,
        @NonNull com.bumptech.glide.load.data.DataFetcher<Data> fetcher) {
      this.sourceKey = Preconditions.checkNotNull(sourceKey);
      this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
      this.fetcher = Preconditions.checkNotNull(fetcher);
    }
  }

  /**
   * May return null, so callers must check before using the fetcher. A true result from handles()
   * does not rule out null here.
   */
  @Nullable LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull RequestOptions2 options);

  /**
   * Returns true if this loader is capable of producing a {@link com.dalveren.react_lib.core.ModelLoader.LoadData} for the given model.
   *
   * @param model The model we might load.
   */
  boolean handles(@NonNull Model model);
}
