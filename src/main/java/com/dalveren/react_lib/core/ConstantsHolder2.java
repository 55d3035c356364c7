/*
 * Two int flag values, 1 and 2, with one shared holder instance created when the class loads.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ConstantsHolder2 {
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;

  @NotNull
  public static final ConstantsHolder2 INSTANCE = new ConstantsHolder2();
}
