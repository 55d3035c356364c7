/*
 * Routes React Native props and commands for a Lottie view to the typed setters and actions of the
 * view manager it wraps. setProperty matches each prop name, converts the raw bridge value and
 * substitutes a default when it is null, while any name it does not list falls through to the base
 * delegate. receiveCommand maps four command names onto play, pause, resume and reset.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/**
 * U must implement both the base manager interface and LottieViewManagerInterface so that
 * mViewManager exposes the Lottie setters and commands.
 */
public class LottieViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & LottieViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public LottieViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "__PERF_LOADING__":
        // A null boolean prop means unset and becomes false; the other boolean props follow the
        // same rule.
        mViewManager.set__PERF_LOADING__(view, value == null ? false : (boolean) value);
        break;
      case "cacheComposition":
        mViewManager.setCacheComposition(view, value == null ? false : (boolean) value);
        break;
      case "colorFilters":
        // No default here: a null value is passed through unchanged.
        mViewManager.setColorFilters(view, (ReadableArray) value);
        break;
      case "enableMergePathsAndroidForKitKatAndAbove":
        mViewManager.setEnableMergePathsAndroidForKitKatAndAbove(view, value == null ? false : (boolean) value);
        break;
      case "imageAssetsFolder":
        mViewManager.setImageAssetsFolder(view, value == null ? null : (String) value);
        break;
      case "loop":
        mViewManager.setLoop(view, value == null ? false : (boolean) value);
        break;
      case "progress":
        // The value is cast to Double and narrowed to float, e.g. 0.5 becomes 0.5f; null becomes
        // 0.
        mViewManager.setProgress(view, value == null ? (float) 0 : ((Double) value).floatValue());
        break;
      case "renderMode":
        mViewManager.setRenderMode(view, value == null ? null : (String) value);
        break;
      case "resizeMode":
        mViewManager.setResizeMode(view, value == null ? null : (String) value);
        break;
      case "sourceJson":
        mViewManager.setSourceJson(view, value == null ? null : (String) value);
        break;
      case "sourceName":
        mViewManager.setSourceName(view, value == null ? null : (String) value);
        break;
      case "speed":
        // Speed keeps double precision; a null speed becomes 0.0.
        mViewManager.setSpeed(view, value == null ? 0.0 : ((Double) value).doubleValue());
        break;
      default:
        // Any prop name not listed above is handled by BaseViewManagerDelegate.
        super.setProperty(view, propName, value);
    }
  }

  @Override
  public void receiveCommand(T view, String commandName, ReadableArray args) {
    // A command name matching no case is ignored without error.
    switch (commandName) {
      case "resume": {
        mViewManager.resume(view);
        break;
      }
      case "play": {
        // play reads integers from the first two argument slots in that order, so args must hold
        // at least two entries.
        mViewManager.play(view, args.getInt(0), args.getInt(1));
        break;
      }
      case "pause": {
        mViewManager.pause(view);
        break;
      }
      case "reset": {
        mViewManager.reset(view);
        break;
      }
    }
  }
}
