package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface ViewPropsSetter<T extends View> {
  void setScrollEnabled(T view, boolean value);

  void setShowsHorizontalScrollIndicator(T view, boolean value);

  void setShowsVerticalScrollIndicator(T view, boolean value);

  void setNestedScrollEnabled(T view, boolean value);

  void setPagingEnabled(T view, boolean value);

  void setSnapToEnd(T view, boolean value);

  void setAccessibilityHint(T view, @Nullable String value);

  void setSmoothScrollEnabled(T view, boolean value);

  void setHapticFeedbackEnabled(T view, boolean value);

  void setClipChildren(T view, boolean value);

  void setTestId(T view, @Nullable String value);

  void setFadingEdgeEnabled(T view, boolean value);

  void setZoomEnabled(T view, boolean value);

  void setInverted(T view, boolean value);

  void setAutoFocus(T view, boolean value);

  void setBackgroundImage(T view, @Nullable String value);

  /**
   * Takes a plain int. No range is enforced at this level.
   */
  void setMaxLines(T view, int value);

  void setDrawingCacheEnabled(T view, boolean value);

  void setBorderStyle(T view, @Nullable String value);

  void setLayoutAnimationEnabled(T view, boolean value);

  void setHasTouchListener(T view, boolean value);

  void setContentDescription(T view, @Nullable String value);

  void setEnabledState(T view, boolean value);

  void setNativeId(T view, String value);

  /**
   * Takes only the view and no prop value, like clearFocus, requestFocus, resetState and the
   * attach, detach and after-update hooks.
   */
  void resetProperties(T view);

  void setFocusableInTouchMode(T view, boolean value);

  void setSelected(T view, boolean value);

  void setLongClickable(T view, boolean value);

  void setVisibleToUser(T view, boolean value);

  void setOpaque(T view, boolean value);

  void setTooltipText(T view, @Nullable String value);

  void setKeyboardType(T view, @Nullable String value);

  void setReturnKeyType(T view, @Nullable String value);

  void setPlaceholderColor(T view, String value);

  void setSecureTextEntry(T view, boolean value);

  void setSelectTextOnFocus(T view, boolean value);

  void setAutoCorrect(T view, boolean value);

  void setEditable(T view, boolean value);

  void clearFocus(T view);

  void setSpellCheck(T view, boolean value);

  void requestFocus(T view);

  /**
   * A null map must be accepted, as with the other ReadableMap and ReadableArray setters.
   */
  void setStyleMap(T view, @Nullable ReadableMap value);

  void setAllowScaling(T view, boolean value);

  void setRole(T view, String value);

  void setHidden(T view, boolean value);

  void setCollapsable(T view, boolean value);

  void setAccessibilityLabel(T view, @Nullable String value);

  void setAccessibilityActions(T view, @Nullable ReadableArray value);

  void setImportantForAccessibility(T view, boolean value);

  void setContentSizeFit(T view, boolean value);

  void setUserInteractionEnabled(T view, boolean value);

  void setAnimated(T view, boolean value);

  void setReactClipping(T view, boolean value);

  void setTransformList(T view, @Nullable ReadableArray value);

  void setShadowMap(T view, @Nullable ReadableMap value);

  void setShadowVisible(T view, boolean value);

  void setCacheEnabled(T view, boolean value);

  void setBorderColorName(T view, @Nullable String value);

  /**
   * Opacity is passed as a double. No bounds are stated by this interface.
   */
  void setOpacityValue(T view, double value);

  void setGradientMap(T view, @Nullable ReadableMap value);

  void setIsolated(T view, boolean value);

  void setImageSource(T view, @Nullable String value);

  void resetState(T view);

  void setRotationLocked(T view, boolean value);

  void setElevationEnabled(T view, boolean value);

  void setRetainVisible(T view, boolean value);

  void setHardwareAccelerated(T view, boolean value);

  void setTintColorName(T view, @Nullable String value);

  void setTextAlignName(T view, @Nullable String value);

  void setTextAutoSize(T view, boolean value);

  void setLabelText(T view, @Nullable String value);

  void setIndeterminate(T view, boolean value);

  /**
   * Receives the view only. Implementations decide what to do after a batch of setters.
   */
  void onAfterUpdate(T view);

  void setDisplayName(T view, @Nullable String value);

  void setMaxLength(T view, int value);

  /**
   * Paired with onAttach. Both receive only the view.
   */
  void onDetach(T view);

  void setTrackingEnabled(T view, boolean value);

  void setLoggingEnabled(T view, boolean value);

  void onAttach(T view);
}
