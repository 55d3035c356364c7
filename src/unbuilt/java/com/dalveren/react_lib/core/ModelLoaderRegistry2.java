package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Contains all registered {@link ModelLoaderFactory}s and builds the {@link ModelLoader}s
 * they produce.
 */
@SuppressWarnings("rawtypes")
public class ModelLoaderRegistry2 {

  public final MultiModelLoaderFactory multiModelLoaderFactory;
  public final List<Entry2<?, ?>> entries = new ArrayList<>();
  public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();

  public final Pools.Pool<List<Throwable>> listPool;
  /**
   * Entries whose factories are building a loader further up the current call chain. build and
   * getModelLoaders skip these entries, so a factory that asks this registry for loaders again
   * cannot recurse into itself. The set is only changed while this object's lock is held.
   */
  public final Set<Entry2<?, ?>> activeEntries = new HashSet<>();

  public ModelLoaderRegistry2(@NonNull Pools.Pool<List<Throwable>> listPool) {
    this(listPool, DEFAULT_FACTORY);
  }

  @VisibleForTesting
  public ModelLoaderRegistry2(
      @NonNull Pools.Pool<List<Throwable>> listPool,
      @NonNull MultiModelLoaderFactory multiModelLoaderFactory
  ) {
    this.listPool = listPool;
    this.multiModelLoaderFactory = multiModelLoaderFactory;
  }

  /**
   * Removes every entry that handles the given pair, then appends the new factory. The new factory
   * therefore ends up last, not in the removed entries' places. Returns the removed factories in
   * registry order.
   */
  @NonNull
  @SuppressWarnings({"unchecked", "unused"})
  public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>>
      replace(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    List<ModelLoaderFactory<? extends Model, ? extends Data>> removed = remove(modelClass, dataClass);
    append(modelClass, dataClass, factory);
    return removed;
  }

  /**
   * Adds the given factory to the <em>end</em> of the list of existing
   * factories for the given model and data class.
   *
   * <p> Factories that were registered earlier will be tried first. </p>
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   * @param factory    The factory that will produce a model loader that can translate
   *                   the given model into data of the given type.
   */
  public synchronized <Model, Data> void append(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    addEntry(modelClass, dataClass, factory, /*append=*/ true);
  }

  /**
   * Adds the given factory to the <em>beginning</em> of the list of existing
   * factories for the given model and data class.
   *
   * @param modelClass The model class.
   * @param dataClass  The data class.
   * @param factory    The factory that will produce a model loader that can translate
   *                   the given model into data of the given type.
   */
  public synchronized <Model, Data> void prepend(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    addEntry(modelClass, dataClass, factory, /*append=*/ false);
  }

  /**
   * Unchecked cast: the caller must pass an entry whose factory really produces Model to Data.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public final <Model, Data>
  ModelLoaderFactory<Model, Data> getFactory(@NonNull Entry2<?, ?> entry) {
    return (ModelLoaderFactory<Model, Data>) entry.factory;
  }

  /**
   * Builds one loader per entry whose model class is a supertype of modelClass, over all data
   * classes, in registry order. Returns an empty list when nothing matches and never throws for
   * that case.
   */
  @NonNull
  public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(@NonNull Class<Model> modelClass) {
    try {
      List<ModelLoader<Model, ?>> modelLoaders = new ArrayList<>();
      for (Entry2<?, ?> entry : entries) {
        // Avoid stack overflow from recursively creating model loaders by only creating loaders in recursive
        // requests if they haven't been created earlier in the chain. For example:
        // A Uri loader may translate to another model, which in turn may translate back to a Uri. The original
        // Uri loader should be available in the second request to avoid hitting infinite recursion.
        if (activeEntries.contains(entry)) {
          continue;
        }
        if (entry.handlesModel(modelClass)) {
          // The entry is marked before building so a nested lookup from inside its factory skips
          // it. It is unmarked right after so later sibling entries can still use it.
          activeEntries.add(entry);
          //noinspection unchecked
          modelLoaders.add((ModelLoader<Model, ?>) this.<Object, Object>buildLoader(entry));
          activeEntries.remove(entry);
        }
      }
      return modelLoaders;
    } catch (Throwable t) {
      // A failure can leave entries marked at several nesting levels. Clearing them all stops the
      // next top-level call from skipping them.
      activeEntries.clear();
      throw t;
    }
  }

  @NonNull
  public synchronized <Model, Data> List<ModelLoaderFactory<? extends Model, ? extends Data>>
  remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
    List<ModelLoaderFactory<? extends Model, ? extends Data>> factories = new ArrayList<>();
    for (Iterator<Entry2<?, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
      Entry2<?, ?> entry = iterator.next();
      // Matching uses isAssignableFrom, so remove(String.class, InputStream.class) also removes an
      // entry registered for (Object.class, InputStream.class).
      if (entry.handles(modelClass, dataClass)) {
        iterator.remove();
        factories.add(this.<Model, Data>getFactory(entry));
      }
    }
    return factories;
  }

  @NonNull
  public synchronized <Model, Data> ModelLoader<Model, Data> build(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass) {
    try {
      List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
      boolean ignoredAnyEntries = false; // 标识出现相同ModelLoaderFactory的情况
      for (Entry2<?, ?> entry : entries) {
        // Avoid stack overflow recursively creating model loaders by only creating loaders in
        // recursive requests if they haven't been created earlier in the chain. For example:
        // A Uri loader may translate to another model, which in turn may translate back to a Uri. The
        // original Uri loader should be available in the second request.
        // Ignore entries we've created earlier in the chain to avoid having duplicates in the
        // resulting list.
        if (activeEntries.contains(entry)) {
          // This is set for any skipped active entry, even one that would not have matched.
          ignoredAnyEntries = true;
          continue;
        }
        if (entry.handles(modelClass, dataClass)) {
          activeEntries.add(entry);
          loaders.add(this.<Model, Data>buildLoader(entry));
          activeEntries.remove(entry);
        }
      }
      // Two or more matches are wrapped into a single loader. A single match is returned as is.
      if (loaders.size() > 1) {
        return multiModelLoaderFactory.createMultiLoader(loaders, listPool);
      } else if (loaders.size() == 1) {
        return loaders.get(0);
      } else {
        // Avoid crashing if recursion results in no loaders available. The assertion is supposed to
        // catch completely unhandled types, recursion may mean a subtype isn't handled somewhere
        // down the stack, which is less serious.
        if (ignoredAnyEntries) {
          return ModelLoaderRegistry2.emptyModelLoader();
        }
        // Reached only when no entry matched and no entry was skipped.
        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
      }
    } catch (Throwable t) {
      activeEntries.clear();
      throw t;
    }
  }

  /**
   * Returns one shared instance, cast to whatever types the caller needs.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
    return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
  }

  /**
   * The factory receives this registry so it can build loaders for other types through it, which
   * is what makes recursion possible.
   */
  @NonNull
  public final <Model, Data> ModelLoader<Model, Data> buildLoader(@NonNull Entry2<?, ?> entry) {
    return Preconditions3.checkNotNull((ModelLoader<Model, Data>) entry.factory.build(this));
  }

  /**
   * append and prepend call this while holding this object's lock, because the entries list has no
   * locking of its own. Each prepend goes ahead of all earlier ones.
   */
  public final <Model, Data> void addEntry(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
      boolean append) {

    Entry2<Model, Data> entry = new Entry2<>(modelClass, dataClass, factory);
    entries.add(append ? entries.size() : 0, entry);
  }

  /**
   * Returns the distinct data classes in first-seen registry order. Active entries are not skipped
   * here.
   */
  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (Entry2<?, ?> entry : entries) {
      if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
        result.add(entry.dataClass);
      }
    }

    return result;
  }

  @SuppressWarnings("rawtypes")
  public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new ModelLoaderRegistry2.EmptyModelLoader();

  /**
   * An entry registered for Object.class handles every model class.
   */
  public static class Entry2<Model, Data> {
    public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
    public final Class<Data> dataClass;
    public final Class<Model> modelClass;

    public Entry2(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> dataClass,
        @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handlesModel(@NonNull Class<?> modelClass) {
      return this.modelClass.isAssignableFrom(modelClass);
    }

    public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
      return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }
  }

  /**
   * handles always returns false and buildLoadData always returns null.
   */
  public static class EmptyModelLoader implements ModelLoader<Object, Object> {

    @Override
    @Nullable
    public ModelLoader.LoadData<Object> buildLoadData(
        @NonNull Object o,
        int width,
        int height,
        @NonNull RequestOptions2 options) {
      return null;
    }

    @Override
    public boolean handles(@NonNull Object o) {
      return false;
    }

  }

  public static class MultiModelLoaderFactory {
    @NonNull
    public <Model, Data> MultiModelLoader<Model, Data> createMultiLoader(
        @NonNull List<ModelLoader<Model, Data>> modelLoaders, @NonNull Pools.Pool<List<Throwable>> listPool) {

      return new MultiModelLoader<>(modelLoaders, listPool);
    }
  }
}
