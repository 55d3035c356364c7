/*
 * Connects a React Native text input to an on-screen keyboard drawn by the app rather than the
 * system keyboard. JS calls show with a view tag and a JSON description; the module finds the
 * native edit text for that tag, builds one of three keyboard views and pins it to the bottom of
 * the activity's content frame. Each key press edits the text locally and is also emitted to JS as
 * an "input" event. Focus changes on the edit text then show or hide that same keyboard view with
 * slide animations. The tag-keyed maps kbdViewMap and flagNoHiding, together with
 * notNeedAnimation, are shared by the show and hide paths, so a hide that starts while another tag
 * is still marked shown is cut short without animating.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.textinput.ReactEditText;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.GsonHolder;
import com.dalveren.react_lib.core.KeyClickDefaults;
import com.dalveren.react_lib.core.KeyboardHeightHelper;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ThreadPool;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GADigitalKeyboard")
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {

  private static final String TAG = "DBNumKeyboardModule";

  public ReactApplicationContext reactApplicationContext;

  /**
   * Set by a hide animation's start callback when some tag is still flagged as shown. The next
   * show animation to start reads it, cancels itself and clears it; a hide animation's end also
   * clears it.
   */
  public boolean notNeedAnimation = false;
  /**
   * Keyed by the tag as a String. showKbd sets it to true and hideKbd sets it to false as it
   * starts animating. hideKbd only animates while the entry is true, so a second hide for a tag
   * that was not shown again does nothing.
   */
  public HashMap<String, Boolean> flagNoHiding = new HashMap<>();
  /**
   * Main-looper handler used to remove keyboard views later, outside the animation callbacks that
   * decide to remove them.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Holds the latest keyboard built for each tag, weakly, so the map alone does not keep a
   * detached view alive. Access is synchronized on the map because show writes it on the UI thread
   * and config reads it on the bridge's calling thread.
   */
  public HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();
  private DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;

  /**
   * Supplies the end-key text for KeyboardNumView; it is read only when show builds that keyboard
   * type.
   */
  public interface DBNumKeyBoardModuleDelegate{
    String getKeyBoardEndKeyContent();
  }

  public DBNumKeyboardModule(@NullnessQualifier3 ReactApplicationContext reactContext) {

    super(reactContext);
    this.reactApplicationContext = reactContext;

  }

  @NullnessQualifier3
  @Override
  public String getName() {
    return "GADigitalKeyboard";
  }

  /**
   * Works out the height on ThreadPool and resolves the promise with a JSON string, not a map, for
   * example {"keyboardHeight":255} when there is no current activity.
   */
  @ReactMethod
  public void getKeyboardHeightByKeyboardType(int keyboardType, final Promise promise) {
    AdapterCore.getLogHandler().i(TAG, "---keyboardType--- %s", keyboardType);;
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        HashMap<String, Integer> kbdResult = new HashMap<>();
        int height = 255;
        if (getCurrentActivity() != null) {
          height = KeyboardHeightHelper
              .getHeight(getCurrentActivity(), keyboardType);
        }
        kbdResult.put("keyboardHeight", height);
        promise.resolve(GsonHolder.gson.toJson(kbdResult));
      }
    });
  }

  /**
   * keyboardInfo must be a JSON object with keyboardType, returnKeyType and inPopup. If a field is
   * missing, the parse stops there, keeps the fields already read and leaves the rest at 0, 0 and
   * false. For example, {"keyboardType":3} gives type 3, confirm key 0 and not in a popup. An
   * empty keyboardInfo returns before the callback is ever invoked.
   */
  @ReactMethod
  public void show(int tag, String keyboardInfo, final Callback callback) {
    AdapterCore.getLogHandler().i(TAG, "---show---tag is %s keyboardInfo is %s ", tag, keyboardInfo);;
    if (TextUtils.isEmpty(keyboardInfo)) {
      return;
    }
    int keyboardType = 0;
    int confirmKeyType = 0;
    boolean inPopup = false;
    try {
      JSONObject object = new JSONObject(keyboardInfo);
      keyboardType = object.getInt("keyboardType");
      confirmKeyType = object.getInt("returnKeyType");
      inPopup = object.getBoolean("inPopup");
    } catch (JSONException e) {
      AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
    }
    final int finalType = keyboardType;
    final boolean finalInPopup = inPopup;
    final int finalConfirmKeyType = confirmKeyType;
    // Everything below touches views, so it runs on the UI thread.
    UiThreadUtil.runOnUiThread(
        new Runnable() {
          @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
          @Override
          public void run() {
            ReactEditText mEditText = getEditById(tag);
            // Focusing the input must no longer raise the system keyboard. setShowSoftInputOnFocus
            // needs API 21, which is why the annotation is there.
            mEditText.setShowSoftInputOnFocus(false);
            final Activity activity;
            if (getCurrentActivity() == null) {
              activity = AppManager.getInstance().getTopActivity();
            } else {
              activity = getCurrentActivity();
            }
            if (activity == null || activity.isFinishing()) {
              AdapterCore.getLogHandler().w(TAG, "keyboard show, but activity is null or finishing");
              return;
            }

            KeyboardBaseView keyboardTemp = null;

            // Type 3 builds KeyboardView, passing !inPopup as its third argument, and is the only
            // type that also receives setKeyBoardType. Type 0 builds KeyboardDigitalNumView. Any
            // other value builds KeyboardNumView, whose end key takes the delegate's text when a
            // delegate is set.
            if (finalType == 3) {
              keyboardTemp = new KeyboardView(activity, null, !finalInPopup);
              keyboardTemp.bindEditText(mEditText);
              keyboardTemp.setKeyBoardType(finalType);
              keyboardTemp.setImeOptions(finalConfirmKeyType);
            } else if (finalType == 0) {
              keyboardTemp = new KeyboardDigitalNumView(activity, null);
              keyboardTemp.bindEditText(mEditText);
              keyboardTemp.setImeOptions(finalConfirmKeyType);
            } else {
              keyboardTemp = new KeyboardNumView(activity, null);
              keyboardTemp.bindEditText(mEditText);
              keyboardTemp.setImeOptions(finalConfirmKeyType);
              if (dbNumKeyBoardModuleDelegate != null) {
                ((KeyboardNumView)keyboardTemp)
                        .setEndKeyContent(dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
              }
            }

            final KeyboardBaseView keyboardView  = keyboardTemp;
            // The regulation check always passes, and auto-hide is turned off; showing and hiding
            // are driven from the focus listener below.
            keyboardView.setDefaultRegulationInterface(() -> true);
            keyboardView.setAutoHide(false);
            // An empty click listener still makes the view clickable, so taps on its blank areas
            // are consumed instead of reaching the views under it.
            keyboardView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
              }
            });
            // A repeated show for the same tag replaces the stored view. The old view is detached
            // if it is still attached, so two keyboards never stack for one input.
            WeakReference<KeyboardBaseView> oldRef;
            synchronized (kbdViewMap) {
              oldRef = kbdViewMap.put(tag, new WeakReference<>(keyboardView));
            }
            KeyboardBaseView oldView = oldRef == null ? null : oldRef.get();
            if (oldView != null && oldView != keyboardView && oldView.getParent() != null) {
              ((ViewGroup) oldView.getParent()).removeView(oldView);
            }
            // Added keys and delete are first sent to JS as "char" events and then applied to the
            // text here. Confirm only notifies JS with "done". End, close and reset are passed to
            // KeyClickDefaults.
            keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
              @Override
              public void onKeyAdd(String sequence) {
                keyPress(tag, sequence);
                addChar(mEditText, sequence);
              }

              @Override
              public void onKeyDelete() {
                keyPress(tag, "back");
                deleteChar(mEditText);
              }

              @Override
              public void onKeyConfirm() {
                keyPress(tag, "done");
              }

              @Override
              public void onKeyEnd() {
                KeyClickDefaults.endDefault(this);
              }

              @Override
              public void onKeyClose() {
                KeyClickDefaults.closeDefault(this);
              }

              @Override
              public void onKeyReset() {
                KeyClickDefaults.resetDefault(this);
              }

            });
            // This replaces any focus listener already on the input. Gaining focus re-shows the
            // keyboard without calling the callback and always animated, even in a popup. Losing
            // focus hides it. Both cases report "true" or "false" to JS as a "focus" event.
            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
              @Override
              public void onFocusChange(View v, boolean hasFocus) {
                hideSoftInput();
                if (hasFocus) {
                  AdapterCore.getLogHandler().i(TAG, "---show tag is %s---", tag);
                  showKbd(tag, keyboardView, callback, false, true);
                } else {
                  AdapterCore.getLogHandler().i(TAG, "---hide tag is %s---", tag);
                  hideKbd(tag, keyboardView);
                }
                sendEventToRN(tag, "focus", Boolean.toString(hasFocus));
              }
            });
            hideSoftInput();
            // The first show is the only one that calls the callback, and it animates only when
            // the keyboard is not in a popup.
            showKbd(tag, keyboardView, callback, true, !finalInPopup);
          }
        });
  }

  /**
   * The tag is marked shown first, so a hide animation that starts after this sees it and skips
   * its own animation. The view is detached from any earlier parent and added full width,
   * wrap-content height, at the bottom of android.R.id.content.
   */
  public void showKbd(int tag, final KeyboardBaseView keyboardView, final Callback callback, boolean invokeCallback, boolean withAnimation) {

    flagNoHiding.put(String.valueOf(tag), true);
    final Activity activity;
    if (getCurrentActivity() == null) {
      activity = AppManager.getInstance().getTopActivity();
    } else {
      activity = getCurrentActivity();
    }
    FrameLayout mainContent = (FrameLayout) activity.findViewById(android.R.id.content);
    if (keyboardView.getParent() != null){
      ViewGroup group = (ViewGroup)keyboardView.getParent();
      group.removeView(keyboardView);
    }
    mainContent.addView(keyboardView, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    AdapterCore.getLogHandler().i(TAG, "---showKbd visibile %s---", keyboardView.getVisibility());
    keyboardView.setVisibility(View.VISIBLE);
    if (withAnimation) {
      final Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_down_to_up);
      keyboardView.startAnimation(mAnimation);
      mAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          AdapterCore.getLogHandler().d(TAG, "---show onAnimationStart---");
          // A hide has just been cut short for another tag, so this show snaps into place instead
          // of sliding up, and the flag is consumed.
          if (notNeedAnimation) {
            mAnimation.cancel();
            if (keyboardView != null) {
              keyboardView.setVisibility(View.VISIBLE);
            }
            notNeedAnimation = false;
          }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          AdapterCore.getLogHandler().d(TAG, "---show onAnimationEnd---");
          if (keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }

    // On later focus gains invokeCallback is false, so JS gets the height once for each show call.
    if (callback != null && invokeCallback) {
      // 小键盘高度固定220
      KbdResult result = new KbdResult();
      result.kbdHeight = 220;
      callback.invoke(GsonHolder.gson.toJson(result));
    }
  }

  /**
   * This only acts on a visible view whose tag is flagged shown. The flag is cleared before the
   * animation starts, so this tag's own entry does not count in the scan below.
   */
  public void hideKbd(int tag, final KeyboardBaseView keyboardView) {
    final Activity activity;
    if (getCurrentActivity() == null) {
      activity = AppManager.getInstance().getTopActivity();
    } else {
      activity = getCurrentActivity();
    }

    if (keyboardView != null && activity != null) {
      if(keyboardView.getVisibility() == View.VISIBLE
          && flagNoHiding.get(String.valueOf(tag)) != null
          && flagNoHiding.get(String.valueOf(tag))) {
        flagNoHiding.put(String.valueOf(tag), false);
        final Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_up_to_hide);
        keyboardView.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            AdapterCore.getLogHandler().d(TAG, "---hide onAnimationStart---");
            // If any tag is still flagged shown when the slide-down starts, the slide-down is
            // skipped. This view is made GONE at once, notNeedAnimation tells the pending show to
            // skip its animation, and the view is detached.
            Set<String> temp = flagNoHiding.keySet();
            for (String key : temp) {
              if (flagNoHiding.get(key) != null && flagNoHiding.get(key)) {
                notNeedAnimation = true;
                if (keyboardView != null) {
                  keyboardView.setVisibility(View.GONE);
                  if (keyboardView.getParent() != null) {
                    // Removal is posted instead of done inside the animation callback, so the view
                    // hierarchy is not changed while the animation is being dispatched.
                    handler.post(new Runnable() {
                      @Override
                      public void run() {
                        ViewGroup group = (ViewGroup)keyboardView.getParent();
                        group.removeView(keyboardView);
                      }
                    });
                  }
                }
                mAnimation.cancel();
                break;
              }
            }
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            AdapterCore.getLogHandler().d(TAG, "---hide onAnimationEnd---");
            if (keyboardView != null) {
              keyboardView.setVisibility(View.GONE);
              ViewParent parent = keyboardView.getParent();
              if (parent != null) {
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    // The parent is read again when the post runs, because the view may have been
                    // detached in the meantime.
                    ViewParent currentParent = keyboardView.getParent();
                    if (currentParent != null) {
                      ((ViewGroup) currentParent).removeView(keyboardView);
                    }
                  }
                });
              }
            }
            notNeedAnimation = false;
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
      }
    }
  }

  /**
   * Every key reaches JS through the same "char" event; delete and confirm are sent as the literal
   * values "back" and "done".
   */
  public void keyPress(int tag, String sequence) {
    sendEventToRN(tag, "char", sequence);
    AdapterCore.getLogHandler().i(TAG, "---keyPress---tag is %s, key is %s ", tag, sequence);;
  }


  /**
   * Closes the system keyboard for whichever view has focus in the activity. It does nothing when
   * there is no activity or no focused view.
   */
  public void hideSoftInput() {
    final Activity activity;
    if (getCurrentActivity() == null) {
      activity = AppManager.getInstance().getTopActivity();
    } else {
      activity = getCurrentActivity();
    }
    if (activity == null) {
      return;
    }
    final View v = activity.getCurrentFocus();
    if (v != null) {
      final InputMethodManager imm = (InputMethodManager) activity
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Does nothing if show was never called for the tag or the view has been collected. The change
   * is applied on the main thread.
   */
  @ReactMethod
  public void config(int tag, boolean returnButtonEnable) {

    AdapterCore.getLogHandler().i(TAG, "---config---%s", returnButtonEnable);
    WeakReference<KeyboardBaseView> viewWeakReference;
    synchronized (kbdViewMap) {
      viewWeakReference = kbdViewMap.get(tag);
    }
    if (viewWeakReference != null && viewWeakReference.get() != null) {
      final KeyboardBaseView view = viewWeakReference.get();
      if (view != null) {
        ThreadUtils.runOnMainThread(
            new Runnable() {
              public void run() {
               view.setConfirmKeyEnable(returnButtonEnable);
              }
            });
      }
    }
  }

  /**
   * Turns a React tag into its native view by going UIImplementation, then its view operation
   * queue, then its NativeViewHierarchyManager, then resolveView. The loop repeats the whole
   * lookup until it gets a non-null view, and logs any exception on the way.
   */
  public ReactEditText getEditById(int tag) {

    ReactEditText candidate = null;
    while (candidate == null) {

      UIImplementation uiImplementation;
      UIManagerModule uiManagerModule = getReactApplicationContext().getNativeModule(
          UIManagerModule.class);
      uiImplementation = uiManagerModule.getUIImplementation();

      try {
        Class uiImplementationClass = uiImplementation.getClass();
        // getDeclaredMethod finds only methods declared on the runtime class itself, and
        // setAccessible lets them be called whatever their visibility.
        Method micMethod = uiImplementationClass.getDeclaredMethod("getUIViewOperationQueue");
        micMethod.setAccessible(true);
        UIViewOperationQueue uiViewOperationQueue = (UIViewOperationQueue) micMethod
            .invoke(uiImplementation);

        Class uiViewOperationQueueClass = uiViewOperationQueue.getClass();
        Method getNativeViewHierarchyManagerMethod = uiViewOperationQueueClass
            .getDeclaredMethod("getNativeViewHierarchyManager");
        getNativeViewHierarchyManagerMethod.setAccessible(true);
        NativeViewHierarchyManager nativeViewHierarchyManager = (NativeViewHierarchyManager) getNativeViewHierarchyManagerMethod
            .invoke(uiViewOperationQueue);

        candidate = (ReactEditText) nativeViewHierarchyManager.resolveView(tag);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
      }
      catch (Exception e) {
        AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
      }
    }
    return candidate;
  }

  /**
   * Inserts at the cursor, respecting any LengthFilter. With no selection, a full field rejects
   * the key. With a selection, the selection is deleted first and the sequence is then cut to fit.
   * For example, with max 6 and text "1234", "567" becomes "56", is inserted, and the cursor moves
   * 2 places.
   */
  public void addChar(ReactEditText mEditText, String sequence) {
    int maxLength = getEditTextMaxLength(mEditText);
    if (mEditText == null || TextUtils.isEmpty(sequence)) {
      return;
    }
    final int startSelect = mEditText.getSelectionStart();
    int endSelect = mEditText.getSelectionEnd();
    if (maxLength > 0 && mEditText.getText() != null
        && mEditText.getText().length() >= maxLength
        && startSelect == endSelect) {
      return;
    }

    if (mEditText.getText() != null) {
      if (startSelect > -1 && endSelect > -1) {
        if (startSelect != endSelect) {
          // Deleting the selection first is what lets typing over selected text work even in a
          // full field: "123456" with 2..4 selected and "9" typed becomes "12956" with the cursor
          // at 3.
          mEditText.getText().replace(startSelect, endSelect, "");
        }
      }
      if (maxLength != -1
          && (sequence.length() + mEditText.getText().length()) > maxLength) {
        sequence = sequence
            .substring(0, maxLength - mEditText.getText().length());
      }
      Editable editable = mEditText.getEditableText();
      if (startSelect >= 0 && editable != null) {
        editable.insert(startSelect, sequence);
        int newSelect = startSelect + sequence.length();
        // The cursor is moved only if it stays within the text; otherwise the insert stands and
        // the case is just logged.
        if (newSelect <= editable.length()) {
          mEditText.setSelection(newSelect);
        } else {
          AdapterCore.getLogHandler().w(TAG, "newSelect " + newSelect + " exceed " + editable.length());
        }
      } else {
        AdapterCore.getLogHandler().w(TAG, "--addChar-- skip for startSelect: " + startSelect + ", sequence: " + sequence);
      }
    }
  }

  /**
   * A selection is removed by rebuilding the text without it, leaving the cursor at its start.
   * Otherwise the character before the cursor is deleted, so "1234" with the cursor at 2 becomes
   * "134" with the cursor at 1. At position 0 nothing changes.
   */
  public void deleteChar(ReactEditText mEditText) {
    if (mEditText != null) {
      int startSelect = mEditText.getSelectionStart();
      int endSelect = mEditText.getSelectionEnd();
      if (mEditText.getText() != null) {
        if (endSelect > startSelect) {
          mEditText.setText(new StringBuilder().append(mEditText.getText().subSequence(0, startSelect))
              .append(mEditText.getText()
                  .subSequence(endSelect, mEditText.getText().length())));
          mEditText.setSelection(startSelect);
        } else if (startSelect > 0) {
          mEditText.getText().delete(startSelect - 1, startSelect);
          mEditText.setSelection(startSelect - 1);
        }
      }
    }
  }

  /**
   * Emits "didReceiveAppEvent" with a JSON string such as
   * {"type":"input","param":{"char":"5","tag":12}}. The event is dropped when there is no current
   * React context.
   */
  public void sendEventToRN(int reactTag, String keyName, String value) {
    ReactContext reactContext = ReactSDK.getInstance().reactInstanceManager()
        .getCurrentReactContext();
    JsonObject finalObject = new JsonObject();
    finalObject.addProperty("type", "input");
    JsonObject paramObject = new JsonObject();
    paramObject.addProperty(keyName, value);
    paramObject.addProperty("tag", reactTag);
    finalObject.add("param", paramObject);
    if (reactContext != null) {
      reactContext.getJSModule(ViewEventEmitterModule.RCTDeviceEventEmitter.class)
          .emit("didReceiveAppEvent", finalObject.toString());
    }
  }

  /**
   * Returns the max of the first LengthFilter found, or -1 when the input has no length limit.
   */
  public int getEditTextMaxLength(ReactEditText reactEditText) {
    for (InputFilter filter : reactEditText.getFilters()) {
      if (filter instanceof InputFilter.LengthFilter) {
        return ((InputFilter.LengthFilter) filter).getMax();
      }
    }
    return -1;
  }

  /**
   * The delegate is read only when show builds a KeyboardNumView, so it must be set before that
   * call to have any effect.
   */
  public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate delegate){
    this.dbNumKeyBoardModuleDelegate = delegate;
  }

}
