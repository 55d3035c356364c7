/*
 * KeyedArgs holding one non-null string, which is returned as the only argument under a constant
 * key and type.
 */
package com.dalveren.react_lib.core;

public final class StringKey implements KeyedArgs {

  public final String value;

  public StringKey(String value) {
    // Null is rejected here, so getArgs never carries a null element.
    if (value == null) {
      throw new IllegalArgumentException();
    }
    this.value = value;
  }

  @Override
  public String getKey() {
    return "\0";
  }

  @Override
  public String getType() {
    return "";
  }

  @Override
  public Object[] getArgs() {
    return new Object[] {value};
  }
}
