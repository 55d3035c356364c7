/*
 * Contract for a view showing one T item: bindItem, nullable updateItem, and accessors for its
 * Context and View.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

public interface ItemView<T> {

    void bindItem(T item);
    void updateItem(@Nullable T item);

    Context getContext();
    View getView();
}
