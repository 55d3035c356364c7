/*
 * Supplies a non-null resource of type Z along with its size and class, and releases it through
 * recycle.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface DataFetcher<Z> {
    @NonNull
    Z get();
    int getSize();
    void recycle();
    @NonNull
    Class<Z> getResourceClass();
}
