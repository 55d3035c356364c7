/*
 * Adds and removes non-null child views on a ViewContainerBase.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;

public interface ChildViewCollection extends ViewContainerBase {
    public void add(@NonNull View child);

    public void remove(@NonNull View child);
}
