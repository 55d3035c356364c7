/*
 * Generic base whose getTypeArgument reads T from a subclass's generic superclass; onValue,
 * onString and onBytes do nothing unless overridden.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeReference2<T> {

  public Type getTypeArgument() {
    return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
  }

  public void onValue(T value) {

  }

  public void onString(String value) {

  }

  public void onBytes(byte[] value) {

  }
}
