/*
 * Supplies a View on request; the result may be null.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface ViewProvider {
     @Nullable2
     View getView();
}
