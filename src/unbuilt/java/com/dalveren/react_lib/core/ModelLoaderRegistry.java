/*
 * Registers model loader factories by model class and data class, and hands out loaders built from
 * them. Storing and building are delegated to ModelLoaderRegistry2. Loader lists are cached per
 * model class in ModelLoaderCache. Each append, prepend, replace or remove clears the whole cache,
 * so later lookups rebuild from the current registrations, and replace and remove also tear down
 * the factories they drop. Mutations and cache access happen inside methods synchronized on the
 * registry.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    /**
     * Holds the registered factories; every change to the registrations goes through it.
     */
    public final ModelLoaderRegistry2 multiModelLoaderFactory;
    /**
     * Per-model-class cache of built loader lists. It is backed by a HashMap and is guarded only
     * by the registry's synchronized methods.
     */
    public final ModelLoaderCache cache = new ModelLoaderCache();

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new ModelLoaderRegistry2(throwableListPool));
    }

    public ModelLoaderRegistry(@NonNull ModelLoaderRegistry2 multiModelLoaderFactory) {
        this.multiModelLoaderFactory = multiModelLoaderFactory;
    }

    @NonNull
    public static <A> Class<A> getModelClass(@NonNull A model) {
        // getClass returns Class<? extends A>; the unchecked cast narrows it to Class<A> for the
        // generic lookups.
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        // Builds a loader for this exact model and data pair on every call; the cache is not used.
        return multiModelLoaderFactory.build(modelClass, dataClass);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
            @NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = cache.getCachedLoaders(modelClass);
        if (loaders == null) {
            // The list is made unmodifiable because the same instance is returned to every caller
            // until the cache is next cleared.
            loaders = Collections.unmodifiableList(multiModelLoaderFactory.getModelLoaders(modelClass));
            // cacheLoaders throws if an entry already exists; the cache miss just above, under the
            // same lock, rules that out.
            cache.cacheLoaders(modelClass, loaders);
        }
        return loaders;
    }

    public synchronized <Model, Data> void appendModelLoader(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        multiModelLoaderFactory.append(modelClass, dataClass, factory);
        // Clearing the cache after each change stops lists built before the change from being
        // returned.
        cache.clearCache();
    }

    public synchronized <Model, Data> void prependModelLoader(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        multiModelLoaderFactory.prepend(modelClass, dataClass, factory);
        cache.clearCache();
    }

    public synchronized <Model, Data> void replaceModelLoader(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> removed =
                multiModelLoaderFactory.replace(modelClass, dataClass, factory);
        // The factories that were replaced are torn down before the cache is cleared.
        teardownLoaders(removed);
        cache.clearCache();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <Model, Data> void teardownLoaders(
            @NonNull List<ModelLoaderFactory<? extends Model, ? extends Data>> factories) {
        // Raw types let factories with mixed generic types be torn down in one loop.
        for (ModelLoaderFactory factory : factories) {
            factory.teardown();
        }
    }

    public synchronized <Model, Data> void removeModelLoaders(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        List<ModelLoaderFactory<? extends Model, ? extends Data>> removed =
                multiModelLoaderFactory.remove(modelClass, dataClass);
        teardownLoaders(removed);
        cache.clearCache();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @NonNull
    public <A> List<ModelLoader<A, ?>> getLoadersForModel(@NonNull A model) {
        List<ModelLoader<A, ?>> modelLoaders = getModelLoaders(getModelClass(model));
        // When nothing is registered for the model's class, the exception carries only the model.
        if (modelLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        }
        int size = modelLoaders.size();
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        boolean listEmpty = true;
        // Keeps the loaders whose handles(model) is true. The list is allocated only at the first
        // match, sized for the loaders left: with 5 loaders and the first match at i = 2, its
        // capacity is 3.
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                if (listEmpty) {
                    filteredLoaders = new ArrayList<>(size - i);
                    listEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }

        if (filteredLoaders.isEmpty()) {
            // Loaders exist but none accepts this model, so the exception also carries the full
            // list that was tried.
            throw new Registry.NoModelLoaderAvailableException(model, (List) modelLoaders);
        }

        return filteredLoaders;
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        // Data classes come straight from the factory store; this lookup is not cached.
        return multiModelLoaderFactory.getDataClasses(modelClass);
    }

    /**
     * Maps each model class to its built loader list; an entry stays until the next clearCache.
     */
    public static class ModelLoaderCache {
        public final Map<Class<?>, CachedLoaders<?>> loaderMap = new HashMap<>();

        @SuppressWarnings("unchecked")
        @Nullable
        public <Model> List<ModelLoader<Model, ?>> getCachedLoaders(Class<Model> modelClass) {
            CachedLoaders<Model> cachedLoaders = (CachedLoaders<Model>) loaderMap.get(modelClass);
            return cachedLoaders == null ? null : cachedLoaders.loaders;
        }

        @SuppressWarnings("unchecked")
        public <Model> void cacheLoaders(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // put runs before the check, so on a duplicate the new list has already replaced the
            // old one when the exception is thrown.
            CachedLoaders<?> previous = loaderMap.put(modelClass, new CachedLoaders<>(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public void clearCache() {
            loaderMap.clear();
        }

        /**
         * Wraps a list so the map can hold lists of different Model types under one value type.
         */
        public static class CachedLoaders<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
