/*
 * Keeps a context and two Clock2 stores, injected with the primary and secondary qualifier
 * annotations. It builds a ProcessorConfig for each token by passing all four values to
 * ProcessorConfig.create.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public class ProcessorConfigFactory {
    public final Context context;

    public final Clock2 primaryStore;
    public final Clock2 secondaryStore;

    @Constructor2
    public ProcessorConfigFactory(Context context, @PrimaryClock Clock2 primaryStore, @SecondaryClock Clock2 secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }

    public ProcessorConfig create(String token) {
        return ProcessorConfig.create(
                context, primaryStore, secondaryStore, token);
    }
}
