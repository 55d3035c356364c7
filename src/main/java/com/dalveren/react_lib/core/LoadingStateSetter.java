/*
 * Sets a loading flag on a view of type T.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface LoadingStateSetter<T extends View> {
    void set__PERF_LOADING__(T view, boolean loading);
}
