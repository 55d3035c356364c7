/*
 * Holds four public Method slots, each null until a caller assigns it.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Method;

public final class ReflectedMethods {
  public Method firstMethod;
  public Method secondMethod;
  public Method thirdMethod;
  public Method fourthMethod;
}
