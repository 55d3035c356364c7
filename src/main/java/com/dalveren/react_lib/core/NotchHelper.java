/*
 * Lazily picks a display-notch strategy for the device and forwards notch queries and
 * window-layout calls to it through one shared instance. Calls that delegate first run initImpl
 * when no strategy exists, then hand the Activity or Window to the strategy. The attach-based
 * variants defer that work until the decor view is attached to a window. hasNotch answers are kept
 * in the resolved and result fields, and setFullScreen works statically without any strategy.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class NotchHelper {

  /**
   * Read once at class initialization; every API-level branch below compares against these two
   * values.
   */
  public static final int SDK_INT = Build.VERSION.SDK_INT;
  public static final int SDK_P = Build.VERSION_CODES.P;

  public static final String TOOLBAR_CONTAINER = "toolbar_container";
  public static final String NOTCH_CONTAINER = "notch_container";

  public static NotchHelper instance;

  /**
   * Strategy that the notch work is delegated to; initImpl sets it on first use and returns early
   * once it is set, so it is not replaced there.
   */
  public NotchStrategy impl = null;

  // 保存是否有刘海屏的返回值
  public boolean resolved;
  /**
   * Shared by both hasNotch overloads, so an answer stored through one is returned by the other.
   */
  public boolean result;

  public static NotchHelper getInstance() {
    // Debug mode is turned on only when the instance is created, so setDebugMode keeps its value
    // on later getInstance calls.
    if (instance == null) {
      synchronized (NotchHelper.class) {
        if (instance == null) {
          StatusBarUtils2.debugMode = true;
          instance = new NotchHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Shows the system UI, clears FLAG_FULLSCREEN, hides the notch container and, on P and above,
   * sets cutout mode NEVER so content stays out of the cutout area; a null activity is ignored.
   */
  public static void setFullScreen(Activity activity) {
    if (activity == null) return;

    Window window = activity.getWindow();
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    StatusBarUtils2.hideNotchContainer(window);

    if (SDK_INT >= SDK_P) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
      window.setAttributes(params);
    }
  }

  public void applyNotch(Activity activity) {
    applyNotchLayout(activity, null);
  }

  /**
   * Applies the portrait or landscape notch layout depending on the current orientation.
   */
  public void applyNotchLayout(Activity activity, Listener2 listener) {
    if (activity == null) return;

    if (impl == null) {
      initImpl();
    }
    if (impl == null) {
      return;
    }
    // Any orientation other than portrait, including undefined or square, takes the landscape
    // branch.
    boolean isPortrait = isPortrait(activity);
    if (isPortrait) {
      impl.applyLightStatusBar(activity, listener);
    } else {
      impl.applyNavigationBar(activity, listener);
    }
  }

  /**
   * Test whether current device has notch
   */
  public boolean hasNotch(Activity activity) {
    if (activity == null) return false;

    // When no strategy can be created, false is stored and marked resolved; otherwise the
    // strategy's answer is stored in result.
    if (!resolved) {
      if (impl == null) {
        initImpl();
      }
      if (impl == null) {
        result = false;
        resolved = true;
      } else {
        result = impl.hasNotch(activity.getWindow());
      }
    }
    return result;
  }

  /**
   * Reads the current resource configuration, so it reflects the orientation at call time;
   * activity must be non-null.
   */
  public final boolean isPortrait(Activity activity) {
    Resources res = activity.getResources();
    Configuration config = res.getConfiguration();
    return config.orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  public int getNotchHeight(Activity activity) {
    if (activity == null) return 0;

    if (impl == null) {
      initImpl();
    }
    if (impl == null) {
      return 0;
    }
    return impl.getNotchHeight(activity.getWindow());
  }

  /**
   * Below O the base strategy is used; on O to O_MR1 the first vendor check that matches wins, in
   * the order A, B, FtFeature, Oppo, E, else base; on P and up vendor A gets the Pie strategy and
   * all others the default Pie one. For example, API 27 with isVendorA false and isVendorB true
   * gets VendorNotchStrategyB even if supportsFtFeature is also true.
   */
  public final void initImpl() {
    if (impl != null) return;

    if (SDK_INT < Build.VERSION_CODES.O) {
      impl = new BaseNotchStrategy();
      return;
    }

    RomChecker romChecker = RomChecker.getInstance();

    // Android 8.0 - 8.1：按厂商选择实现
    if (SDK_INT < SDK_P) {
      if (romChecker.isVendorA()) {
        impl = new VendorNotchStrategyA();
      } else if (romChecker.isVendorB()) {
        impl = new VendorNotchStrategyB();
      } else if (romChecker.supportsFtFeature()) {
        impl = new FtFeatureHelper();
      } else if (romChecker.isOppo()) {
        impl = new OppoNotchHelper();
      } else if (romChecker.isVendorE()) {
        impl = new VendorNotchStrategyE();
      } else {
        impl = new BaseNotchStrategy();
      }
    } else {
      if (romChecker.isVendorA()) {
        impl = new PieNotchStrategy();
      } else {
        impl = new DefaultPieNotchStrategy();
      }
    }
  }

  /**
   * Bypasses the strategy; window must be non-null because its context is read.
   */
  public int getStatusBarHeight(final Window window) {
    return StatusBarUtils2.getStatusBarHeight(window.getContext());
  }

  public void releaseNotch(Activity activity) {
    if (activity == null) return;

    if (impl == null) {
      initImpl();
    }
    if (impl != null) {
      impl.resetWindow(activity);
    }
  }

  public void ensureNotchCallback(final Activity activity, final Listener2 listener) {
    if (impl == null) {
      initImpl();
    }
    if (impl != null) {
      impl.applyWindowStyle(activity, listener);
    }
  }

  /**
   * Applies the notch layout each time the decor view is attached to the window.
   *
   * @param activity current activity
   * @param listener callback passed to the notch strategy
   */
  public void applyNotchOnAttach(Activity activity, Listener2 listener) {
    if (activity == null) return;

    // The listener is never removed, so the layout is reapplied on every attach; if the decor view
    // is already attached, nothing runs until it is attached again.
    activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        applyNotchLayout(activity, listener);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {

      }
    });
  }

  /**
   * Clearing is registering with a null listener, so the strategy's applyDefault still runs.
   */
  public void clearNotchCallback(final Activity activity) {
    registerNotchCallback(activity, null);
  }

  public void applyNotchDefault(Activity activity) {
    applyNotch(activity);
  }

  public void applyNotchOnAttachDefault(Activity activity) {
    applyNotchOnAttach(activity, null);
  }

  public void registerNotchCallback(final Activity activity, final Listener2 listener) {
    if (activity == null) return;

    if (impl == null) {
      initImpl();
    }
    if (impl != null) {
      impl.applyDefault(activity, listener);
    }
  }

  public void registerNotchOnAttach(Activity activity) {
    registerNotchCallbackOnAttach(activity, null);
  }

  public void registerNotchCallbackOnAttach(Activity activity, Listener2 listener) {
    if (activity == null) return;

    activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        registerNotchCallback(activity, listener);
        // Removes itself after the first attach so registration happens once, unlike
        // applyNotchOnAttach.
        activity.getWindow().getDecorView().removeOnAttachStateChangeListener(this);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {

      }
    });
  }

  public void unregisterNotchCallback(Activity activity) {
    clearNotchCallback(activity);
  }

  public boolean hasNotch(Window window) {
    if (window == null) return false;

    if (!resolved) {
      if (impl == null) {
        initImpl();
      }
      if (impl == null) {
        result = false;
        resolved = true;
      } else {
        result = impl.hasNotch(window);
      }
    }
    return result;
  }

  public int getNotchHeight(Window window) {
    if (window == null) return 0;

    if (impl == null) {
      initImpl();
    }
    if (impl == null) {
      return 0;
    }
    return impl.getNotchHeight(window);
  }

  /**
   * Returns this so it can be chained after getInstance, and overrides the true value set at
   * creation.
   */
  public NotchHelper setDebugMode(boolean debugModeWatcher) {
    StatusBarUtils2.debugMode = debugModeWatcher;
    return this;
  }
}
