package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Window helpers of the notch strategies: full-screen layouts and the black bar over the cutout. */
public final class StatusBarUtils2 {
  public static boolean debugMode;

  /** Content is laid out under a transparent status bar. */
  public static void applyFullScreen(Window window) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    View decor = window.getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  public static void notifyListener(Window window, Listener2 listener) {
    if (listener == null) {
      return;
    }
    NotchHelper helper = NotchHelper.getInstance();
    Event2 event = new Event2();
    event.setNotchHeight(helper.getNotchHeight(window));
    event.setHasNotch(helper.hasNotch(window));
    listener.onEvent(event);
  }

  /** Hides the status and navigation bars; with keep, hides them again whenever the system shows them. */
  public static void setFullScreen(final Window window, boolean keep) {
    final int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    final View decor = window.getDecorView();
    decor.setSystemUiVisibility(flags);
    if (keep) {
      decor.setOnSystemUiVisibilityChangeListener(visibility -> {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          decor.setSystemUiVisibility(flags);
        }
      });
    }
  }

  public static int getStatusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    if (debugMode) {
      Log.d("StatusBarUtils2", "status bar height " + height);
    }
    return height;
  }

  public static void hideNotchContainer(Window window) {
    View bar = window.getDecorView().findViewWithTag(NotchHelper.NOTCH_CONTAINER);
    if (bar != null) {
      bar.setVisibility(View.GONE);
    }
  }

  /** A black bar of status bar height at the top of the window, over the cutout. */
  public static void addStatusBarPlaceholder(Window window) {
    ViewGroup decor = (ViewGroup) window.getDecorView();
    View bar = decor.findViewWithTag(NotchHelper.NOTCH_CONTAINER);
    if (bar == null) {
      bar = new View(window.getContext());
      bar.setTag(NotchHelper.NOTCH_CONTAINER);
      bar.setBackgroundColor(Color.BLACK);
      decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          getStatusBarHeight(window.getContext()), Gravity.TOP));
    }
    bar.setVisibility(View.VISIBLE);
  }
}
