package com.dalveren.react_lib.core;

import org.junit.runner.Description;

public final class NamedDescription {

  public final Description description;
  public final String name;

  public NamedDescription(Description description, String name) {
    // Both arguments are required. A null for either one throws NullPointerException here.
    if (name == null || description == null) {
      throw null;
    }
    this.description = description;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Description getDescription() {
    return description;
  }



}
