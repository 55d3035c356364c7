/*
 * Base activity that passes lifecycle events to an attached PageView and routes activity results
 * to callbacks registered by request code. It creates a PageBridge on demand for listeners and
 * flags. It also shows a stepped loading animation over a mask view. onCreate uses the intent's
 * sys bundle when no saved state exists, then calls onInit and onRestoreData. onDestroy clears the
 * handlers, destroys the page and recycles the decor view. The options menu is disabled.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.android.appkit.R;
import com.dalveren.apm.base.activity.LaunchTracker;

import java.lang.ref.WeakReference;

public abstract class BaseActivity2 extends Activity {
  public static String SYS_INTENT_KEY = "__sys__intent";
  /**
   * This is the key of the intent bundle extra that getSysBundle reads as fallback start-up state.
   */
  public static String SYS_BUNDLE_KEY = "__sys";
  /**
   * Set only by setContentView(View), and only when that view is a PageView. Because the reference
   * is weak, forwarding stops quietly once the page is collected.
   */
  public WeakReference<PageView> pageRef;
  public View rootView;
  /**
   * Callbacks keyed by request code. The array is null until the first registerCommand call
   * creates it.
   */
  public SparseArray<EventCallback> commandHandlers;
  public PageBridge bridge;
  public ImageView loadingImage;
  public Animation loadingAnimation;
  /**
   * True from onCreate or onResume until the next onPause.
   */
  public boolean resumed;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    ExceptionLogger.debug("onActivityResult:requestCode=%d data:%s", requestCode, data);
    if (commandHandlers != null) {
      // Only the callback registered for this request code runs. It is not removed after firing,
      // so it stays until clearCommands or onDestroy.
      EventCallback callback = commandHandlers.get(requestCode);
      if (callback != null) {
        callback.onEvent(resultCode, data);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Declared final so that subclasses cannot populate the menu.
    return true;
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    // intentionally block onPrepareOptionsMenu calling
    return false;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // intentionally block onOptionsItemSelected calling
    return false;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    ExceptionLogger.debug("onConfigurationChanged:%s", newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    LaunchTracker.recordLaunchSource(this, "onCreate");
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before any content view is set, so it comes right after
    // super.onCreate and before onInit.
    requestNoTitle();
    resumed = true;

    // get the sys bundle from intent
    if (savedInstanceState == null) {
      // On a first launch the intent's sys bundle takes the place of saved state. That way onInit
      // and onRestoreData receive data both on first start and on recreation. The bundle is null
      // when the intent has no such extra.
      savedInstanceState = getSysBundle();
    }

    onInit(savedInstanceState);

    if (Flags.enabled) {
      ActivityMonitor.getInstance(this).onActivityCreated(this);
    }

    // onRestoreData runs only when one of the two sources supplied a bundle, and it always runs
    // after onInit.
    if (savedInstanceState != null) {
      onRestoreData(savedInstanceState);
    }
  }

  /**
   * cancel the title
   */
  public void requestNoTitle() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  public void onInit(Bundle savedInstanceState) {
  }

  public void onRestoreData(Bundle savedInstanceState) {
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  public void onDestroy() {
    // Teardown order: handlers are cleared first, then onReleased runs while the page view is
    // still alive, and the page is destroyed after that. All of it happens before super.onDestroy.
    rootView = null;
    if (commandHandlers != null) {
      commandHandlers.clear();
    }
    onReleased();
    if (pageRef != null) {
      final PageView pageView = pageRef.get();
      if (pageView != null) {
        pageView.onDestroy();
      }
      pageRef = null;
    }
    // recycle views
    if (getWindow().getDecorView() != null) {
      ViewRecycler.recycleView(getWindow().getDecorView());
    }
    super.onDestroy();
    if (Flags.enabled) {
      ActivityMonitor.getInstance(this).onActivityDestroyed(this);
    }
  }

  public void onReleased() {
  }

  @Override
  public void finish() {
    closeActivity();
  }

  /**
   * Final, and calls Activity.finish directly, so it closes the activity even when a subclass
   * overrides finish.
   */
  public final void closeActivity() {
    super.finish();
  }

  public Bundle getSysBundle() {
    return getIntent().getBundleExtra(SYS_BUNDLE_KEY);
  }

  @Override
  public void onLowMemory() {
    ExceptionLogger.debug("onLowMemory:%s", this);
    super.onLowMemory();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  public abstract int getLayoutRes();

  public abstract PageBridge createBridge();

  @Override
  public void onPause() {
    // The page is paused only when the subclass opts in through usesPage, and this happens before
    // super.onPause.
    if (pageRef != null && usesPage()) {
      final PageView pageView = pageRef.get();
      if (pageView != null) {
        pageView.onPause();
      }
    }
    super.onPause();

    // Clears the tracked current activity, which onResume sets back to this activity.
    ActivityTracker.getInstance().setCurrentActivity(null);
    resumed = false;
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    ExceptionLogger.debug("onRestoreInstanceState:%s from:%s", savedInstanceState, this);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @Override
  public void onResume() {
    super.onResume();
    ActivityTracker.getInstance().setCurrentActivity(this);
    // The page is resumed after super.onResume, the reverse of the order used in onPause.
    if (pageRef != null && usesPage()) {
      PageView pageView = pageRef.get();
      if (pageView != null) {
        pageView.onResume();
      }
    }
    if (Flags.enabled) {
      ActivityMonitor.getInstance(this).onActivityResumed(this);
    }
    resumed = true;
  }

  public abstract boolean usesPage();

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    // The bridge is disposed on every stop. After the activity comes back, the next addListener or
    // putFlag creates and attaches a fresh one.
    disposeBridge();
    super.onStop();
  }

  @Override
  public void setContentView(View view) {
    // Any other view type leaves an earlier pageRef unchanged. onAttach runs before
    // super.setContentView installs the view.
    if (view instanceof PageView) {
      PageView pageView = (PageView) view;
      this.pageRef = new WeakReference<>(pageView);
      pageView.onAttach();
    }
    super.setContentView(view);
  }

  /**
   * NOT SUPPORTED
   */
  @Override
  public void openOptionsMenu() {
    // intentionally block openOptionsMenu calling
  }

  /**
   * NOT SUPPORTED
   */
  @Override
  public void closeOptionsMenu() {
    // intentionally block closeOptionsMenu calling
  }

  public void showLoading(View maskView) {
    // A call made while an image is already shown returns early, so at most one loading image
    // exists.
    if (loadingImage != null) {
      return;
    }
    loadingImage = new ImageView(this);
    loadingImage.setImageResource(getLayoutRes());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    loadingImage.setLayoutParams(params);
    if (loadingAnimation == null) {
      // The animation is built once and reused by every later showLoading call.
      loadingAnimation = android.view.animation.AnimationUtils.loadAnimation(this,
          R.anim.progress_anim);
      loadingAnimation.setDuration(600);
      loadingAnimation.setInterpolator(new Interpolator() {

        @Override
        public float getInterpolation(float input) {
          // Advances the animation in six jumps instead of smoothly. Input 0.5 gives floor(3)/6 =
          // 0.5, and input 0.6 gives floor(3.6)/6 = 0.5. Each step therefore holds for one sixth
          // of 600 ms, which is 100 ms.
          return ((float) Math.floor(input * 6)) / 6;
        }
      });
    }
    // The mask view's parent must be a FrameLayout, or the cast throws ClassCastException. With no
    // mask or no parent, the image is created but never added, yet isLoading still reports true.
    if (maskView != null && maskView.getParent() != null) {
      FrameLayout layout = (FrameLayout) maskView.getParent();
      layout.addView(loadingImage);
      loadingImage.setAnimation(loadingAnimation);
      loadingAnimation.start();
    }
  }

  public void hideLoading(View maskView) {
    // The image is removed through maskView's parent FrameLayout. loadingImage is reset either
    // way, so the next showLoading builds a new image.
    if (loadingImage != null) {
      loadingAnimation.cancel();
      loadingImage.clearAnimation();
      if (loadingImage.getParent() != null) {
        ((FrameLayout) maskView.getParent()).removeView(loadingImage);
      }
      loadingImage = null;
    }
  }

  public boolean isLoading() {
    return loadingImage != null;
  }

  public void onSetup() {
  }

  public boolean isBridgeReady() {
    // False whenever no bridge exists, which includes any time after onStop has disposed it.
    return bridge != null && bridge.isReady();
  }

  public void disposeBridge() {
    if (bridge != null) {
      bridge.dispose();
      bridge = null;
    }
  }

  /**
   * register activity result command
   *
   * @param command  requestCode
   * @param callback callback
   * @return false if the command has been registered
   */
  public boolean registerCommand(int command, final EventCallback callback) {
    if (commandHandlers == null) {
      commandHandlers = new SparseArray<EventCallback>();
    }

    // Each request code holds one callback. A second registration is logged and refused, and the
    // first callback is kept.
    if (commandHandlers.get(command) != null) {
      ExceptionLogger.error(
          "already register the command:%d, %s", command,
          getLocalClassName());
      return false;
    }
    commandHandlers.put(command, callback);
    return true;
  }

  public void clearCommands() {
    // Requires an earlier registerCommand call, because commandHandlers is created there.
    commandHandlers.clear();
  }

  public void openActivity(Class clazz) {
    Intent intent = new Intent(this, clazz);
    startActivity(intent);
  }

  public boolean isResumed() {
    return resumed;
  }

  public void addListener(String type, PageBridge.BridgeListener listener) {
    // Creates and attaches the bridge on first use. putFlag does the same, so either call can come
    // first.
    if (bridge == null) {
      bridge = createBridge();
      bridge.attach(this);
    }
    bridge.addListener(type, listener);
  }

  public void putFlag(String name, boolean value) {
    if (bridge == null) {
      bridge = createBridge();
      bridge.attach(this);
    }
    bridge.putFlag(name, value);
  }

  public Object getExtra(String name) {
    Bundle data = getIntent().getExtras();
    if (data == null) {
      ExceptionLogger.warn("intent bundle is null");
      return null;
    }
    // Returns null both when the intent has no extras, which is logged as a warning, and when the
    // key is absent.
    return data.get(name);
  }

  public int getIntArg(String name) {
    Object arg = getExtra(name);
    // A missing extra reads as 0. Any other value is parsed from its toString, so the string "12"
    // and the Integer 12 both give 12. A non-numeric value throws NumberFormatException.
    if (arg == null) {
      return 0;
    }
    String value = arg.toString();
    return Integer.parseInt(value);
  }
}
