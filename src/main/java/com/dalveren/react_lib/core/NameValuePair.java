/*
 * Holds a mutable name and value string pair, with public fields and plain getters and setters.
 */
package com.dalveren.react_lib.core;

public class NameValuePair {

  public String name;
  public String value;

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
