/*
 * Material transition pairing a FadeTransition as the primary effect with a ScaleMotion that
 * starts at 0.92 scale and does not scale on exit. Duration and easing come from the theme
 * attributes motionDurationLong1 and motionEasingStandard.
 */
package com.dalveren.react_lib.core;

import android.os.Build;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScaleMotion2 extends Visibility2<FadeTransition> {

  public static final float scaleFactor = 0.92f;

  @AttrRes
  public static final int durationLongAttr = R.attr.motionDurationLong1;

  @AttrRes
  public static final int easingAttr = R.attr.motionEasingStandard;

  public ScaleMotion2() {
    super(buildDefaultSpec(), buildScaleSpec());
  }

  public static FadeTransition buildDefaultSpec() {
    return new FadeTransition();
  }

  public static AnimatorProvider buildScaleSpec() {
    ScaleMotion provider = new ScaleMotion();
    provider.setScaleOnExit(false);
    provider.setStartScale(scaleFactor);
    return provider;
  }

  /**
   * Both attribute getters ignore their boolean argument and return the same attribute in either
   * direction.
   */
  @Override
  @AttrRes
  public int getEnterDurationAttr(boolean entering) {
    return durationLongAttr;
  }

  @Override
  @AttrRes
  public int getExitEasingAttr(boolean entering) {
    return easingAttr;
  }
}
