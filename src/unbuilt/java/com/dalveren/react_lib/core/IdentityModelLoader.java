/*
 * Glide-style loader that treats the model itself as the loaded data: it accepts every model, keys
 * each load on the model object, and its fetcher hands the model straight to the callback as local
 * data. The loader and its Factory hold no state, so one shared instance of each is cast to
 * whatever type parameter the caller needs.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/** A model loader that hands back the model itself as the loaded data. */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

  @SuppressWarnings("unchecked")
  public static <T> IdentityModelLoader<T> getInstance() {
    // The cast works for any T because the instance holds no Model-typed state.
    return (IdentityModelLoader<T>) INSTANCE;
  }

  @Deprecated // use getInstance
  public IdentityModelLoader() {
    // Do nothing.
  }

  @Override
  public boolean handles(@NonNull Model model) {
    return true;
  }

  @Override
  public LoadData<Model> buildLoadData(
      @NonNull Model model, int width, int height, @NonNull Options options) {
    // ObjectKey identifies the load by the model, so equal models share a key; width, height and
    // options play no part.
    return new LoadData<>(new ObjectKey(model), new ModelDataFetcher<>(model));
  }

  /**
   * Factory that returns the shared {@link com.dalveren.react_lib.core.IdentityModelLoader} instance.
   *
   * @param <Model> Class of handled models.
   */
  public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {

    public static final Factory<?> INSTANCE = new Factory<>();

    @SuppressWarnings("unchecked")
    public static <T> Factory<T> getInstance() {
      return (Factory<T>) INSTANCE;
    }

    @Deprecated // use getInstance
    public Factory() {
      // Do nothing.
    }

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      // Ignores multiFactory and returns the shared loader.
      return IdentityModelLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public static class ModelDataFetcher<Model> implements DataFetcher2<Model> {
    public final Model model;

    public ModelDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
      // The model is delivered synchronously on the calling thread, leaving nothing for cancel or
      // cleanup to stop or release.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    @NonNull
    public Class<Model> getDataClass() {
      // Uses the runtime class, so a subclass instance reports its subclass.
      return (Class<Model>) model.getClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // Reported as LOCAL because the data is the model already in memory.
      return DataSource.LOCAL;
    }
  }
}
