/*
 * Dispatches each item to the callback registered for its runtime class, keeping classes and
 * callbacks in two parallel lists that share indexes.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<T> implements ResultCallback9<T> {

  public final List<Class<? extends T>> viewTypes = new ArrayList<>(2);
  public final List<ResultCallback9<? extends T>> binders = new ArrayList<>(2);

  public MultiTypeAdapter() {

  }

  @Override
  public void onResult(@NonNull Response2 response, int position, T model) {
    for (int i = 0; i < viewTypes.size(); i++) {
      // The first registered class that accepts the model wins, so a supertype registered before a
      // subtype handles both: with Object then String, a String goes to the Object callback. A
      // null model matches nothing and throws.
      if (viewTypes.get(i).isInstance(model)) {
        ((ResultCallback9<T>) binders.get(i)).onResult(response, position, model);
        return;
      }
    }
    throw new IllegalArgumentException("Missing class for item " + model);
  }

  public MultiTypeAdapter<T> registerLayout(@NonNull Class<? extends T> clazz, int itemType, @LayoutRes int layout) {
    // indexOf matches the exact class, so re-registering replaces the callback in place and keeps
    // its position in dispatch order.
    int index = viewTypes.indexOf(clazz);
    if (index >= 0) {
      binders.set(index, createLayoutBinder(itemType, layout));
    } else {
      viewTypes.add(clazz);
      binders.add(createLayoutBinder(itemType, layout));
    }
    return this;
  }

  public <E extends T> MultiTypeAdapter<T> registerBinder(@NonNull Class<E> clazz, @NonNull ResultCallback9<E> binder) {
    int index = viewTypes.indexOf(clazz);
    if (index >= 0) {
      binders.set(index, binder);
    } else {
      viewTypes.add(clazz);
      binders.add(binder);
    }
    return this;
  }

  @NonNull
  public final ResultCallback9<T> createLayoutBinder(final int itemType, @LayoutRes final int layout) {
    return new ResultCallback9<T>() {

      @Override
      public void onResult(@NonNull Response2 response, int position, T model) {
        // Ignores position and model and only sets the item type and layout on the response.
        response.setLayout(itemType, layout);
      }
    };
  }

  public int getItemTypeCount() {
    return viewTypes.size();
  }

}
