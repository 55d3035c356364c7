/*
 * Contract for data-bound lists: createBinding inflates a layout into a ViewDataBinding under a
 * parent, bindItem fills it for a position given the layout and item count, and the implementation
 * holds the item list and a Response2 callback. setItems accepts null, while the callback getter
 * and setter are non-null.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public interface ItemBinder<T> {

   @NonNull
   ViewDataBinding createBinding(@NonNull LayoutInflater inflater, @LayoutRes int layoutId, @NonNull ViewGroup parent);

   void bindItem(@NonNull ViewDataBinding binding, int position, @LayoutRes int layoutRes, int count, T item);

   T getItem(int position);

   void setItems(@Nullable List<T> items);

   void setItemCallback(@NonNull Response2<T> itemCallback);

   @NonNull
   Response2<T> getItemCallback();
}
