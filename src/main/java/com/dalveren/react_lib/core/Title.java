/*
 * Wraps one text value. A chainable Builder collects the text, and build copies it into a new
 * Title, so later setText calls do not change that Title.
 */
package com.dalveren.react_lib.core;

public class Title {

  public String text;

  public Title(Builder builder) {
    text = builder.text;
  }

  public String getText() {
    return text;
  }

  public static final class Builder {
    public String text;

    public Builder() {
    }

    public Title build() {
      return new Title(this);
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }
  }
}
