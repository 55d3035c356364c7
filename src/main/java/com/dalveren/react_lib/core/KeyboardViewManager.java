/*
 * Runs a custom on-screen keyboard for each Activity alongside the system soft input. Activities
 * pass touch and key events to dispatchTouchEvent and dispatchKeyEvent. These look at the focused
 * editable view (EditText or CharSink) and decide whether to hide the system input, show the
 * KeyboardView bound to that view, or hide it and clear focus. Keyboards and scroll listeners are
 * stored under Activity.toString(), with keyboards held weakly. showKeyboard keeps one scroll
 * offset, shared across activities, when the field would be covered; hideKeyboard reports that
 * offset back, and onActivityDestroyed drops the activity's entries.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class KeyboardViewManager {
  public static final String TAG = "KeyboardViewManager";
  /**
   * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
   */
  public static volatile KeyboardViewManager instance;
  /**
   * Keyed by Activity.toString(); the weak reference lets a dropped view be rebuilt by
   * getOrCreateKeyboardView.
   */
  public HashMap<String, WeakReference<KeyboardView>> keyboardViews = new HashMap<>();
  public HashMap<String, KeyboardViewManager.KeyboardScrollListener> scrollListeners = new HashMap<>();
  /**
   * A touch inside a focused view in this set does not hide the system input in onTouchEvent;
   * matching is by identity.
   */
  public final HashSet<WeakReference<View>> touchIgnoredViews = new HashSet<>();
  /**
   * When one of these views has focus, dispatchTouchEvent shows the custom keyboard in place of
   * the system input, and dispatchKeyEvent consumes the key.
   */
  public final HashSet<WeakReference<View>> focusIgnoredViews = new HashSet<>();
  /**
   * -1 means not measured yet; showKeyboard measures once and every activity then shares the
   * value.
   */
  public int keyboardHeight = -1;
  /**
   * Integer.MIN_VALUE means no scroll is pending; any other value is the offset passed to the
   * listener by showKeyboard.
   */
  public int scrollOffset = Integer.MIN_VALUE;
  /**
   * toString of the activity that set scrollOffset, so that only its destruction resets the shared
   * offset.
   */
  private String scrollOwner;

  public static KeyboardViewManager getInstance() {
    if (instance == null) {
      synchronized(KeyboardViewManager.class) {
        if (instance == null) {
          instance = new KeyboardViewManager();
        }
      }
    }

    return instance;
  }

  /**
   * Linear scan comparing referents by identity; because w is non-null, cleared references never
   * match.
   */
  public final boolean isFocusIgnored(@NonNull View w) {
    Iterator<WeakReference<View>> iterator = this.focusIgnoredViews.iterator();

    WeakReference<View> reference;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      reference = iterator.next();
    } while(reference.get() != w);

    return true;
  }

  /**
   * Window-relative bounds, whereas isTouchOutside works in screen coordinates.
   */
  public final Rect getViewRect(View v) {
    int[] location = new int[]{0, 0};
    v.getLocationInWindow(location);
    int left = location[0];
    int top = location[1];
    int right = left + v.getWidth();
    int bottom = top + v.getHeight();
    return new Rect(left, top, right, bottom);
  }

  @NonNull
  public final KeyboardView getOrCreateKeyboardView(@NonNull Activity a) {
    KeyboardView keyboard = null;
    // Reuses a live keyboard; otherwise creates one, starts it invisible and overwrites any stale
    // entry.
    WeakReference<KeyboardView> k = this.keyboardViews.get(a.toString());
    if (k != null && k.get() != null) {
      keyboard = k.get();
    } else {
      keyboard = new KeyboardView(a);
      this.keyboardViews.put(a.toString(), new WeakReference<>(keyboard));
      keyboard.setVisibility(View.INVISIBLE);
    }

    return keyboard;
  }

  /**
   * Hides the system input when the touch lands strictly inside the focused editable view's window
   * bounds, unless that view is touch-ignored; any exception is logged and swallowed.
   */
  public void onTouchEvent(Activity a, MotionEvent event) {
    View currentFocus = a.getCurrentFocus();

    try {
      // isEditableView returns false for null, so currentFocus is non-null from here on.
      if (this.isEditableView(currentFocus)) {
        int[] location = new int[]{0, 0};
        currentFocus.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + currentFocus.getHeight();
        int right = left + currentFocus.getWidth();
        // Applies to any EditText or CharSink; the focused view is used as a plain View.
        if (event.getX() > (float)left && event.getX() < (float)right && event.getY() > (float)top && event.getY() < (float)bottom && currentFocus.hasFocus() && !this.isTouchIgnored(currentFocus)) {
          ((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    } catch (Exception e) {
      AdapterCore.getLogHandler().w("KeyboardViewManager", "onTouchEvent is throw: ", e);
    }

  }

  /**
   * Returns true, consuming the key, only for a focus-ignored view; otherwise returns false so
   * normal dispatch continues.
   */
  public boolean dispatchKeyEvent(Activity a, KeyEvent ev) {
    AdapterCore.getLogHandler().d("KeyboardViewManager", "---dispatchKeyEvent--");
    boolean isActionDown = ev.getAction() == KeyEvent.ACTION_DOWN;
    View focusView = this.getCurrentFocusView(a);
    if (focusView != null) {
      if (focusView.hasFocus()) {
        if (this.isFocusIgnored(focusView)) {
          IBinder token = focusView.getWindowToken();
          if (token != null) {
            ((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
          }
          return true;
        }
        // An ordinary focused field leaves the system input alone and only hides the custom
        // keyboard.
        this.hideKeyboard(a);
      } else {
        // With no real focus, the system input is hidden; only on ACTION_DOWN is focus cleared and
        // the custom keyboard hidden.
        IBinder token = focusView.getWindowToken();
        if (token != null) {
          InputMethodManager manager = (InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (isActionDown) {
          focusView.clearFocus();
          this.hideKeyboard(a);
        }
      }
    }

    return false;
  }

  /**
   * Only has side effects on the keyboards; hasDispatched is returned unchanged.
   */
  public boolean dispatchTouchEvent(Activity a, MotionEvent ev, boolean hasDispatched) {
    AdapterCore.getLogHandler().d("KeyboardViewManager", "---dispatchTouchEvent--");
    boolean isActionDown = ev.getAction() == MotionEvent.ACTION_DOWN;
    View focusView = this.getCurrentFocusView(a);
    // isTouchOutside treats null as outside, so inside this branch focusView, and therefore a, are
    // non-null.
    if (!this.isTouchOutside(focusView, ev)) {
      KeyboardView keyboardView;
      if (focusView.hasFocus()) {
        if (this.isFocusIgnored(focusView)) {
          IBinder token = focusView.getWindowToken();
          if (token != null) {
            ((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
          }

          // Both arguments are non-null here, so showKeyboard returns a keyboard, and binding on
          // every touch moves it to the touched view.
          keyboardView = this.showKeyboard(a, focusView);
          keyboardView.bindInputView(focusView);
        } else {
          this.hideKeyboard(a);
        }
      } else {
        IBinder token = focusView.getWindowToken();
        if (token != null) {
          ((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (isActionDown) {
          focusView.clearFocus();
          this.hideKeyboard(a);
        }
      }
    } else if (focusView != null) {
      IBinder token = focusView.getWindowToken();
      if (token != null && isActionDown) {
        ((InputMethodManager)a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
      }

      KeyboardView keyboardView = this.getKeyboardView(a);
      if (keyboardView != null && this.isTouchOutside(keyboardView, ev)) {
        if (isActionDown) {
          focusView.clearFocus();
          this.hideKeyboard(a);
        }
      } else if (keyboardView == null && isActionDown) {
        focusView.clearFocus();
      }
    }

    return hasDispatched;
  }

  /**
   * Removes only this activity's entries; the shared scroll offset is reset only if this activity
   * set it.
   */
  public void onActivityDestroyed(Activity a) {
    if (a != null) {
      this.keyboardViews.remove(a.toString());
      this.removeScrollListener(a);
      if (a.toString().equals(this.scrollOwner)) {
        this.scrollOffset = Integer.MIN_VALUE;
        this.scrollOwner = null;
      }
    }

  }

  @Nullable
  public final View getCurrentFocusView(@Nullable Activity a) {
    if (a != null && a.getWindow() != null) {
      // findFocus searches the whole decor tree; a focused view that is not editable counts as no
      // focus.
      View focusView = a.getWindow().getDecorView().findFocus();
      return this.isEditableView(focusView) ? focusView : null;
    } else {
      return null;
    }
  }

  public void setKeyboardType(@Nullable Activity a, int type) {
    if (a != null) {
      // Creates the keyboard if needed, so the type can be set before the first show.
      this.getOrCreateKeyboardView(a).setKeyBoardType(type);
    }
  }

  public boolean isTouchIgnored(View w) {
    Iterator<WeakReference<View>> iterator = this.touchIgnoredViews.iterator();

    WeakReference<View> reference;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      reference = iterator.next();
    } while(reference.get() != w);

    return true;
  }

  /**
   * Uses raw screen coordinates with inclusive edges: for left 100 and width 200, x = 300 is
   * inside and x = 300.5 is outside; a null view counts as outside.
   */
  public final boolean isTouchOutside(View v, MotionEvent event) {
    if (v == null) {
      return true;
    } else {
      float x = event.getRawX();
      float y = event.getRawY();
      int[] location = new int[]{0, 0};
      v.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int right = left + v.getWidth();
      int bottom = top + v.getHeight();
      return (float)left > x || x > (float)right || (float)top > y || y > (float)bottom;
    }
  }

  /**
   * A null array is skipped; adding the same view twice makes two entries, since WeakReference
   * uses identity equality.
   */
  public void addFocusIgnoredViews(View... w) {
    for(int i = 0; w != null && i < w.length; ++i) {
      this.focusIgnoredViews.add(new WeakReference<>(w[i]));
    }

  }

  public KeyboardView getKeyboardView(Activity a) {
    if (a == null) {
      return null;
    } else {
      WeakReference<KeyboardView> k = this.keyboardViews.get(a.toString());
      return k != null ? k.get() : null;
    }
  }

  public void addTouchIgnoredViews(View... w) {
    for(int i = 0; w != null && i < w.length; ++i) {
      this.touchIgnoredViews.add(new WeakReference<>(w[i]));
    }

  }

  /**
   * Derives a height in dp from screen width and dimension resources, truncating at each integer
   * division. Type 3 fits 10 keys with 11 margins, scales by 48/33 and adds 3 toolbar margins;
   * type 0 uses 3 columns at 49/116; any other type uses 4 columns at 51/86. All types stack 4
   * rows plus padding. Example, type 0, width 1080, margin 12: (1080-48)/3 = 344, 344*49/116 =
   * 145, then 580 plus 3 spacings and padding, converted to dp.
   */
  public static int calculateKeyboardHeight(Context a, int type) {
    int keyMargin = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_normal_item_spacing);
    int actionRowHeight = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_toolbar_item_vertical_margin);
    int screenWidth = ((WindowManager)a.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    int paddingTop = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_top_padding);
    int paddingBottom = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_padding_bottom_padding);
    int keyHeight;
    int rawKeyboardHeight;
    if (type == 3) {
      keyHeight = (screenWidth - 0 - keyMargin * 11) / 10;
      rawKeyboardHeight = keyHeight * 48 / 33;
      return DisplayUtils.pxToDp(a, rawKeyboardHeight * 4 + actionRowHeight * 3 + paddingTop + paddingBottom);
    } else if (type == 0) {
      int smallKeyMargin = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
      keyHeight = (screenWidth - 0 - keyMargin * 4) / 3;
      rawKeyboardHeight = keyHeight * 49 / 116;
      return DisplayUtils.pxToDp(a, rawKeyboardHeight * 4 + smallKeyMargin * 3 + paddingTop + paddingBottom);
    } else {
      int smallKeyMargin = (int)a.getResources().getDimension(R.dimen.bke_bc_keyboard_num_item_vertical_spacing);
      keyHeight = (screenWidth - 0 - keyMargin * 5) / 4;
      rawKeyboardHeight = keyHeight * 51 / 86;
      return DisplayUtils.pxToDp(a, rawKeyboardHeight * 4 + smallKeyMargin * 3 + paddingTop + paddingBottom);
    }
  }

  /**
   * Returns null when a or v is null. The view is bound only when the keyboard is first attached
   * at the bottom of the content FrameLayout; later calls rely on the caller to bind.
   */
  public KeyboardView showKeyboard(@Nullable Activity a, @Nullable View v) {
    AdapterCore.getLogHandler().d("KeyboardViewManager", "---showKbd--");
    if (a != null && v != null) {
      FrameLayout frameLayout = (FrameLayout)a.findViewById(android.R.id.content);
      KeyboardView keyboardView = this.getOrCreateKeyboardView(a);
      // Measured once with unspecified specs, and the cached height is then used for every later
      // show.
      if (this.keyboardHeight <= 0) {
        keyboardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.keyboardHeight = keyboardView.getMeasuredHeight();
      }

      if (keyboardView.getParent() == null) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        frameLayout.addView(keyboardView, lp);
        keyboardView.bindInputView(v);
      }

      Rect viewRect = this.getViewRect(v);
      Rect rect = this.getViewRect(frameLayout);
      AdapterCore.getLogHandler().d("KeyboardViewManager", "[%s, %s, %s]", viewRect.bottom, rect.bottom, this.keyboardHeight);
      KeyboardViewManager.KeyboardScrollListener scrollListener = this.scrollListeners.get(a.toString());
      // Scrolls only when no offset is pending, a listener exists and the gap below the field is
      // smaller than the keyboard. Example: content bottom 2000, field bottom 1500, height 700
      // gives 500 < 700, so the offset is -200.
      if (this.scrollOffset == Integer.MIN_VALUE && rect.bottom - viewRect.bottom < this.keyboardHeight && scrollListener != null) {
        this.scrollOffset = rect.bottom - viewRect.bottom - this.keyboardHeight;
        this.scrollOwner = a.toString();
        AdapterCore.getLogHandler().d("KeyboardViewManager", "need to scroll root view offset %s", this.scrollOffset);
        scrollListener.onScrollChanged(true, this.scrollOffset);
      }

      keyboardView.onLayoutComplete();
      return keyboardView;
    } else {
      return null;
    }
  }

  public final boolean isEditableView(@Nullable View focusView) {
    return focusView == null ? false : focusView instanceof EditText || focusView instanceof CharSink;
  }

  /**
   * Reports the pending offset with shown = false and resets the sentinel, but only if this
   * activity has a listener; otherwise the offset stays pending. The keyboard stays attached; only
   * its popup and bound input are cleared.
   */
  public void hideKeyboard(@Nullable Activity a) {
    AdapterCore.getLogHandler().d("KeyboardViewManager", "---hideKbd--");
    if (a != null) {
      WeakReference<KeyboardView> k = this.keyboardViews.get(a.toString());
      KeyboardView keyboardView = null;
      if (k != null && k.get() != null) {
        keyboardView = k.get();
      }

      KeyboardViewManager.KeyboardScrollListener scrollListener = this.scrollListeners.get(a.toString());
      if (this.scrollOffset != Integer.MIN_VALUE && scrollListener != null) {
        AdapterCore.getLogHandler().d("KeyboardViewManager", "---hideKbd %s--", this.scrollOffset);
        scrollListener.onScrollChanged(false, this.scrollOffset);
        this.scrollOffset = Integer.MIN_VALUE;
      }

      if (keyboardView != null) {
        keyboardView.resetPopup();
        keyboardView.clearInputView();
      }

    }
  }

  /**
   * A null listener or activity is ignored; a new listener replaces any earlier one for the same
   * activity.
   */
  public void setScrollListener(Activity a, KeyboardViewManager.KeyboardScrollListener scrollListener) {
    if (scrollListener != null && a != null) {
      this.scrollListeners.put(a.toString(), scrollListener);
    }

  }

  public void removeScrollListener(Activity a) {
    if (a != null) {
      this.scrollListeners.remove(a.toString());
    }

  }

  /**
   * Receives shown = true with the negative offset computed in showKeyboard, then shown = false
   * with the same value from hideKeyboard.
   */
  public interface KeyboardScrollListener {
    void onScrollChanged(boolean shown, int offset);
  }
}
