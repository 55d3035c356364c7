/*
 * Declares the setters the pull-refresh delegate calls for the refreshing, title and useLottie
 * props.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh;

import android.view.View;

import androidx.annotation.Nullable;

public interface GAPullRefreshManagerInterface<T extends View> {
  void setRefreshing(T view, boolean value);
  void setTitle(T view, @Nullable String value);
  void setUseLottie(T view, boolean value);
}
