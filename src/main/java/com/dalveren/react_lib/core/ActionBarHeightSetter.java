/*
 * Contract for writing an action bar height onto a view of type T.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface ActionBarHeightSetter<T extends View> {

   void setActionBarHeight(T t, int actionBarHeight);
}
