/*
 * Immutable settings for Lottie loading: whether to cache, whether to fetch over the network,
 * whether to use a file cache, an optional cache-directory provider, an optional network fetcher,
 * and the AsyncUpdates mode. The nested Builder holds mutable public defaults (no file cache,
 * network and cache on, AsyncUpdates.AUTOMATIC). Its setters change those values and return the
 * builder for chaining, and build copies the current values into a new instance. A builder accepts
 * one cache provider, set either from a directory or by wrapping another provider.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.network.LottieNetworkFetcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.AsyncUpdates;

import java.io.File;

public class CacheConfig2 {

    public final boolean enableCache;

    public final boolean enableNetwork;

    public final boolean useFileCache;

    /**
     * Null when neither setCacheDir nor setCacheProvider was called on the builder.
     */
    @Nullable
    public final FileProvider2 provider;

    @Nullable
    public final LottieNetworkFetcher strategy;

    public final AsyncUpdates asyncUpdates;

    /**
     * Private, so instances are created only through Builder.build.
     */
    private CacheConfig2(@Nullable LottieNetworkFetcher strategy, @Nullable FileProvider2 provider,
                         boolean useFileCache, boolean enableNetwork, boolean enableCache, AsyncUpdates asyncUpdates) {
        this.strategy = strategy;
        this.provider = provider;
        this.useFileCache = useFileCache;
        this.enableNetwork = enableNetwork;
        this.enableCache = enableCache;
        this.asyncUpdates = asyncUpdates;
    }

    public final static class Builder
    {
        public boolean useFileCache = false;
        public boolean enableNetwork = true;
        public boolean enableCache = true;

        public AsyncUpdates asyncUpdates = AsyncUpdates.AUTOMATIC;

        @Nullable
        public FileProvider2 provider;
        @Nullable
        public LottieNetworkFetcher strategy;

        @NonNull
        public Builder setCacheDir(@NonNull final File dir) {
            // A second call to setCacheDir or setCacheProvider on the same builder throws instead
            // of replacing the provider, so the first one set stays.
            if (provider != null) {
                throw new IllegalStateException("There is already a cache provider!");
            }
            provider = new FileProvider2() {
                @NonNull
                @Override
                public File getFile() {
                    // The directory check runs on each getFile call rather than when the builder
                    // is configured. A missing or non-directory path therefore fails only when the
                    // cache is actually used.
                    if (!dir.isDirectory()) {
                        throw new IllegalArgumentException("cache file must be a directory");
                    }
                    return dir;
                }
            };
            return this;
        }

        @NonNull
        public Builder setCacheProvider(@NonNull final FileProvider2 p) {
            if (provider != null) {
                throw new IllegalStateException("There is already a cache provider!");
            }
            // Wraps the caller's provider so the same is-directory check applies, at lookup time,
            // to whatever file that provider returns.
            provider = new FileProvider2() {
                @NonNull
                @Override
                public File getFile() {
                    File file = p.getFile();
                    if (!file.isDirectory()) {
                        throw new IllegalArgumentException("cache file must be a directory");
                    }
                    return file;
                }
            };
            return this;
        }

        /**
         * Sets the cache strategy to use.
         */
        @NonNull
        public Builder setCacheStrategy(@NonNull LottieNetworkFetcher strategy) {
            // Unlike the provider setters, this replaces an earlier fetcher without error.
            this.strategy = strategy;
            return this;
        }

        @NonNull
        public CacheConfig2 build() {
            // The builder fields are public and can also be set directly. Build reads them as they
            // are at this moment, so later builder changes do not affect an instance already
            // built.
            return new CacheConfig2(strategy, provider, useFileCache, enableNetwork, enableCache, asyncUpdates);
        }

        @NonNull
        public Builder setAsyncUpdates(AsyncUpdates asyncUpdates) {
            this.asyncUpdates = asyncUpdates;
            return this;
        }

        @NonNull
        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

        @NonNull
        public Builder setEnableNetwork(boolean enableNetwork) {
            this.enableNetwork = enableNetwork;
            return this;
        }

        @NonNull
        public Builder setUseFileCache(boolean use) {
            this.useFileCache = use;
            return this;
        }
    }

}
