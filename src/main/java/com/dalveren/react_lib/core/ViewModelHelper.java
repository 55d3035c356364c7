/*
 * Provides static checks and lookups for page callbacks that ignore their arguments and return
 * fixed results: false for each boolean check, null from getValue and an empty string from
 * getText.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

public final class ViewModelHelper {
  public static boolean isReady(PageCallbacks pageCallbacks, ViewModel viewModel, LoginParams authParams) {
    return false;
  }

  public static boolean isAllowed(PageCallbacks pageCallbacks, LoginParams authParams) {
    return false;
  }

  public static Object getValue(PageCallbacks pageCallbacks, String text) {
    return null;
  }

  public static String getText(PageCallbacks pageCallbacks, String text, String text2, String text3) {
    return "";
  }

  public static String getLabel(PageCallbacks pageCallbacks) {
    // Unlike the other methods, this result comes from StringDecoder.applyKey applied to two
    // literal arguments.
    return StringDecoder.applyKey("160705", "wwuwuuwwv");
  }

  public static boolean isEnabled(PageCallbacks pageCallbacks, LoginParams authParams) {
    return false;
  }

  public static boolean isShown(
      PageCallbacks pageCallbacks,
      Activity activity,
      ViewModel viewModel,
      String text,
      String text2,
      String text3) {
    return false;
  }
}
