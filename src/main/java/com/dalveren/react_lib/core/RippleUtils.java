/*
 * Turns a ripple ColorStateList into the colors a ripple drawable uses, and checks ripple colors
 * for problems. createColorStateList asks getRippleColorForState for one color per state spec.
 * When ALPHA_ADJUST_ENABLED is true, each color first passes through boostAlpha.
 * sanitizeRippleColor replaces null with a transparent list, and hasEnabledInteractionState tests
 * a state array for enabled plus an interaction state.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RippleUtils {
  @VisibleForTesting public static final String NON_TRANSPARENT_WARNING =
      "Use a non-transparent color for the default color as it will be used to finish ripple animations.";

  /**
   * Chooses between the two-entry list with boosted alpha and the ten-entry list with unchanged
   * colors, in both createColorStateList and getRippleColorForState.
   */
  public static final boolean ALPHA_ADJUST_ENABLED = true;

  public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
  public static final int[] STATE_HOVERED_FOCUSED = new int[] {android.R.attr.state_hovered, android.R.attr.state_focused};
  public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
  public static final int[] STATE_HOVERED = new int[] {android.R.attr.state_hovered};

  public static final int[] STATE_SELECTED_PRESSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED_HOVERED_FOCUSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
  public static final int[] STATE_SELECTED_FOCUSED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_focused};
  public static final int[] STATE_SELECTED_HOVERED =
      new int[] {android.R.attr.state_selected, android.R.attr.state_hovered};
  public static final int[] STATE_SELECTED =
      new int[] {android.R.attr.state_selected};
  public static final int[] STATE_ENABLED_PRESSED =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  @VisibleForTesting public static final String TAG = RippleUtils.class.getSimpleName();

  public static @NonNull ColorStateList createColorStateList(@Nullable ColorStateList rippleColor) {
    if (ALPHA_ADJUST_ENABLED) {
      // ColorStateList uses the first spec that matches, so the selected entry must come before
      // StateSet.NOTHING, which acts as the fallback for every other state.
      int[][] stateList = new int[][]{STATE_SELECTED, StateSet.NOTHING};
      int[] stateColors = new int[2];
      // Each entry takes the pressed variant of its color, so the ripple shows its pressed color
      // whether or not the view is pressed.
      stateColors[0] = getRippleColorForState(rippleColor, STATE_SELECTED_PRESSED);
      stateColors[1] = getRippleColorForState(rippleColor, STATE_PRESSED);
      return new ColorStateList(stateList, stateColors);
    } else {
      // The more specific specs come first; for example, selected plus pressed must come before
      // plain selected, or plain selected would match first and give the wrong color.
      int[][] stateList = new int[10][];
      int[] stateColors = new int[10];

      stateList[0] = STATE_SELECTED_PRESSED;
      stateColors[0] = getRippleColorForState(rippleColor, STATE_SELECTED_PRESSED);

      stateList[1] = STATE_SELECTED_HOVERED_FOCUSED;
      stateColors[1] = getRippleColorForState(rippleColor, STATE_SELECTED_HOVERED_FOCUSED);

      stateList[2] = STATE_SELECTED_FOCUSED;
      stateColors[2] = getRippleColorForState(rippleColor, STATE_SELECTED_FOCUSED);

      stateList[3] = STATE_SELECTED_HOVERED;
      stateColors[3] = getRippleColorForState(rippleColor, STATE_SELECTED_HOVERED);

      stateList[4] = STATE_SELECTED;
      // Selected with no interaction state, and the final fallback, are transparent so that no
      // ripple tint shows at rest.
      stateColors[4] = Color.TRANSPARENT;

      stateList[5] = STATE_PRESSED;
      stateColors[5] = getRippleColorForState(rippleColor, STATE_PRESSED);

      stateList[6] = STATE_HOVERED_FOCUSED;
      stateColors[6] = getRippleColorForState(rippleColor, STATE_HOVERED_FOCUSED);

      stateList[7] = STATE_FOCUSED;
      stateColors[7] = getRippleColorForState(rippleColor, STATE_FOCUSED);

      stateList[8] = STATE_HOVERED;
      stateColors[8] = getRippleColorForState(rippleColor, STATE_HOVERED);

      stateList[9] = StateSet.NOTHING;
      stateColors[9] = Color.TRANSPARENT;

      return new ColorStateList(stateList, stateColors);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @ColorInt
  public static int boostAlpha(@ColorInt int color) {
    // Doubles the alpha and caps it at 255: an alpha of 64 becomes 128, and an alpha of 200
    // becomes 255, not 400. The RGB channels are unchanged.
    return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
  }

  @ColorInt
  public static int getRippleColorForState(@Nullable ColorStateList rippleColor, int[] state) {
    // When no spec matches, the list's default color is used. A null list gives TRANSPARENT, whose
    // alpha of 0 stays 0 after boosting.
    int stateColor = (rippleColor != null) ? rippleColor.getColorForState(state, rippleColor.getDefaultColor()) : Color.TRANSPARENT;
    return ALPHA_ADJUST_ENABLED ? boostAlpha(stateColor) : stateColor;
  }

  @NonNull
  public static ColorStateList sanitizeRippleColor(@Nullable ColorStateList rippleColor) {
    // A null list is replaced by a list that is transparent in every state, so callers always get
    // a non-null result.
    if (rippleColor == null) {
      return ColorStateList.valueOf(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
        && Color.alpha(rippleColor.getDefaultColor()) == 0
        && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
      // Only logs a warning on API 27 and below, when the default color is fully transparent but
      // the enabled and pressed color is not; the list is returned unchanged.
      Log.w(TAG, NON_TRANSPARENT_WARNING);
    }
    return rippleColor;
  }

  /** Returns true if a state list contains an "enabled" and one other interaction state. */
  public static boolean hasEnabledInteractionState(@NonNull int[] stateSet) {
    // Order and duplicates in the array don't matter: {enabled, pressed} gives true, {pressed}
    // gives false, and an empty array gives false.
    boolean hasEnabled = false;
    boolean hasInteraction = false;
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        hasEnabled = true;
      } else if (state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        hasInteraction = true;
      }
    }
    return hasEnabled && hasInteraction;
  }
}
