/*
 * Maps a LiveConsumable of Upstream values into a non-null ObservableLiveData of Downstream
 * values.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ObservableTransformer<Upstream, Downstream> {
    @NonNull
    ObservableLiveData<Downstream> apply(@NonNull LiveConsumable<Upstream> upstream);
}
