/*
 * Declares one method through which implementors report an integer type code.
 */
package com.dalveren.react_lib.core;

public interface Typed {

  public int getType();
}
