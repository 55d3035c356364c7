/*
 * Holds a read-only map from keys to providers for a dependency-injection map binding; as the
 * class is abstract and implements Factory, subclasses supply get. The Builder collects entries in
 * insertion order. put rejects null keys and providers, while putAll unwraps ProviderDelegate
 * layers recursively until it reaches a MapProviderFactory, then copies that factory's providers.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public abstract class MapProviderFactory<K, V, V2> implements dagger.internal.Factory<Map<K, V2>> {
    public final Map<K, Provider<V>> providers;

    public MapProviderFactory(Map<K, Provider<V>> providers) {
        // An unmodifiable view, so later changes to the map that was passed in still show through.
        this.providers = Collections.unmodifiableMap(providers);
    }

    public static Map getProviders(MapProviderFactory factory) {
        return factory.providers;
    }

    public final Map<K, Provider<V>> getProvidersMap() {
        return this.providers;
    }

    public abstract static class Builder<K, V, V2> {
        public final LinkedHashMap<K, Provider<V>> map;

        public Builder(int size) {
            this.map = CollectionUtils2.newLinkedHashMap(size);
        }

        public Builder<K, V, V2> put(K key, Provider<V> providerOfValue) {
            // A second put for the same key replaces the provider but keeps the key's original
            // position.
            this.map.put(dagger.internal.Preconditions.checkNotNull(key, "key"), dagger.internal.Preconditions.checkNotNull(providerOfValue, "provider"));
            return this;
        }

        public Builder<K, V, V2> putAll(Provider<Map<K, V2>> mapFactory) {
            if (mapFactory instanceof ProviderDelegate) {
                return this.putAll(((ProviderDelegate)mapFactory).getDelegate());
            } else {
                // Any provider that is neither a ProviderDelegate nor a MapProviderFactory fails
                // this cast with ClassCastException.
                MapProviderFactory<K, V, V2> mapProviderFactory = (MapProviderFactory)mapFactory;
                this.map.putAll(MapProviderFactory.getProviders(mapProviderFactory));
                return this;
            }
        }
    }
}
