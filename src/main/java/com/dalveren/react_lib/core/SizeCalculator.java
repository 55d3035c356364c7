/*
 * Reduces both sides by a fifth of the smaller one, then scales width by 10/11 and height by 4/5
 * using integer math, so 1000x500 gives (818, 320).
 */
package com.dalveren.react_lib.core;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class SizeCalculator {

  @NotNull
  public static final SizeCalculator INSTANCE = new SizeCalculator();

  @JvmStatic
  @NotNull
  public static final Pair<Integer, Integer> calculateSize(int width, int height) {
    int min = Math.min(width, height) / 5;
    return TuplesKt.to((Integer.valueOf((width - min) * 10 / 11)), Integer.valueOf((height - min) * 4 / 5));
  }
}
