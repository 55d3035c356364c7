/*
 * Describes one item view by its type code, title, layout resource id and container ViewGroup.
 */
package com.dalveren.react_lib.core;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public interface ItemViewProvider {
    int getItemType();

    String getTitle();

    @LayoutRes
    int getLayoutId();

    ViewGroup getContainer();
}
