/*
 * Implements a React Native native module that puts an in-app keyboard view in place of the system
 * soft keyboard for a React text input. The `show` method takes a React tag and a JSON config and
 * resolves the tag to a native ReactEditText. It then builds a keyboard view of the requested
 * type, docks it at the bottom of the activity's content FrameLayout, and wires each key both into
 * the EditText and back to JavaScript through the global "didReceiveAppEvent" variable. Later
 * focus changes on the input show or hide that same keyboard view with slide animations. Three
 * pieces of state are shared across calls and keyboards: `kbdViewMap` holds the latest view per
 * tag, while `flagNoHiding` and `notNeedAnimation` let a hide animation yield to a keyboard that
 * is appearing.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.keyboard;

import android.app.Activity;
import android.content.Context;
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

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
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
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.KbdResult;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ReactInstance2;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GADigitalKeyboard")
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {

    private static final String TAG = "DBNumKeyboardModule";
    /**
     * Read only when a KeyboardNumView is built in show, so setting it later affects only
     * keyboards created afterwards.
     */
    private DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;

    public ReactApplicationContext reactApplicationContext;

    public DBNumKeyboardModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactApplicationContext = reactContext;
    }

    /**
     * Keys are String.valueOf(tag), not the int tag. showKbd sets a tag's value to true, and
     * hideKbd sets it to false when it starts a hide; hideKbd does nothing unless the value is
     * true.
     */
    public HashMap<String, Boolean> flagNoHiding = new HashMap<>();// 有新键盘出现时，以前的键盘不显示隐藏动画
    /**
     * One flag shared by every keyboard. The hide listener sets it when another tag is showing,
     * and the next show animation cancels itself and clears it.
     */
    public boolean notNeedAnimation = false;// 隐藏动画时，有新的键盘出现，不需要隐藏动画
    /**
     * Main-looper handler used to defer removeView calls out of animation callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());//动画加载过程中，view全局跟新，通知主线程绘制

    /**
     * Maps a React tag to the keyboard view most recently built for it. Weak references let a
     * discarded view be collected, and access in config and show is synchronized on the map
     * itself.
     */
    public HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();

    /**
     * 获取当前input的最大长度
     *
     * @param editText
     * @return
     */
    public int getEditTextMaxLength(ReactEditText editText) {
        // Stays -1 when the input has no LengthFilter, and only the first LengthFilter found
        // counts; for example, filters [LengthFilter(6)] yield 6.
        int MAX = -1;
        for (InputFilter inputFilter : editText.getFilters()) {
            if (inputFilter instanceof InputFilter.LengthFilter) {
                MAX = ((InputFilter.LengthFilter) inputFilter).getMax();
                break;
            }
        }
        return MAX;
    }

    /**
     * 通过react标签，获取activity中的EditText
     *
     * @param tag
     * @return
     */
    public ReactEditText getEditById(int tag) {
        // Reaches the NativeViewHierarchyManager through two declared methods via reflection, then
        // asks it to resolve the React tag to its native view.
        UIImplementation uiImplementation =
                getReactApplicationContext().getNativeModule(UIManagerModule.class).getUIImplementation();
        Class clz = uiImplementation.getClass();
        try {
            Method getOperaQueueMethod = clz.getDeclaredMethod("getUIViewOperationQueue");
            getOperaQueueMethod.setAccessible(true);
            UIViewOperationQueue operaQueue = (UIViewOperationQueue) getOperaQueueMethod.invoke(uiImplementation);
            Method getNaViewHiera = operaQueue.getClass().getDeclaredMethod("getNativeViewHierarchyManager");
            getNaViewHiera.setAccessible(true);
            NativeViewHierarchyManager nativeViewHierarchyManager =
                    (NativeViewHierarchyManager) getNaViewHiera.invoke(operaQueue);
            // A failed lookup, or a view that is not a ReactEditText, throws here and ends in the
            // catch blocks, so callers get null instead of an exception.
            return (ReactEditText) nativeViewHierarchyManager.resolveView(tag);
        } catch (NoSuchMethodException e) {
            AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
        } catch (IllegalAccessException e) {
            AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
        } catch (InvocationTargetException e) {
            AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
        } catch (Exception e) {
            // Catch-all for anything else thrown along the chain; every failure path logs and
            // falls through to return null.
            AdapterCore.getLogHandler().w(TAG, "getEditById is throw: ", e);
        }
        return null;
    }

    /**
     * 当前键盘点击add后，向react发送对应事件
     *
     * @param tag
     * @param paramValue
     */
    public void keyPress(int tag, String paramValue) {
        // Notifies JavaScript before the text is edited, with payload
        // {"type":"input","param":{"char":paramValue,"tag":tag}}.
        sendEventToRN(tag, "char", paramValue);
        AdapterCore.getLogHandler().d(TAG, "---keyPress---tag is %s, key is %s ", tag, paramValue);
    }

    /**
     * 向editText add字符串
     *
     * @param reactInput
     * @param chars
     */
    public void addChar(ReactEditText reactInput, String chars) {
        // The max is read before the null guard below, so reactInput must be non-null when this
        // method is entered.
        int maxLength = getEditTextMaxLength(reactInput);
        if (reactInput == null || TextUtils.isEmpty(chars)) {
            return;
        }
        int start = reactInput.getSelectionStart();
        int end = reactInput.getSelectionEnd();
        // A full field rejects input only for a bare cursor; a selection is still allowed because
        // deleting it below frees room.
        if (maxLength > 0 && reactInput.getText() != null && reactInput.getText().length() >= maxLength
                && start == end) {
            return;
        }
        if (reactInput.getText() == null) {
            return;
        }
        // A non-empty selection is cleared first, so the new characters replace it at the
        // selection start.
        if (start > -1 && end > -1 && start != end) {
            reactInput.getText().replace(start, end, "");
        }
        // Trims the input to whatever room is left. With max 6, text "1234" and a cursor at 4,
        // adding "567" gives 3 + 4 = 7 > 6, so chars becomes "56" and the text becomes "123456".
        if (maxLength != -1 && (chars.length() + reactInput.getText().length() > maxLength)) {
            chars = chars.substring(0, maxLength - reactInput.getText().length());
        }

        Editable currentText = reactInput.getEditableText();  // 返回此TextView中的文本
        // A negative start means the input has no selection, so nothing is inserted.
        if (start < 0 || currentText == null) {
            AdapterCore.getLogHandler()
                    .w(TAG, "--addChar-- skip for startSelect: " + start + ", sequence: " + chars);
            return;
        }

        // Worked case: text "1234", selection 1..3, chars "5678", max 6. The deletion leaves "14",
        // 4 + 2 is not above 6, so the insert gives "156784" with the cursor at 5.
        currentText.insert(start, chars);  // 将文字插入当前的位置

        // The cursor moves to just after the inserted text; the bounds check keeps setSelection
        // from being given an index past the end.
        int newSelect = start + chars.length();
        if (newSelect <= currentText.length()) {// 避免选区超出文本长度
            reactInput.setSelection(start + chars.length());
        } else {
            AdapterCore.getLogHandler().w(TAG, "newSelect " + newSelect + " exceed " + currentText.length());
        }
    }

    /**
     * 处理退格键
     *
     * @param editText
     */
    public void deleteChar(ReactEditText editText) {
        if (editText != null) {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (editText.getText() == null) {
                return;
            }
            // For a range selection, the text is rebuilt without that range and the cursor is
            // placed where the range began.
            if (end > start) {
                editText.setText(editText.getText().subSequence(0, start).toString() + editText.getText()
                        .subSequence(end, editText.getText().length())
                        .toString());
                editText.setSelection(start);
            } else if (start > 0) {
                editText.getText().delete(start - 1, start);
                editText.setSelection(start - 1);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Falls back to the app's top activity when the bridge has no current activity; the same
        // pattern is used in show, hideKbd and showKbd.
        Activity activity = getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Called whenever this keyboard appears or focus changes, so the system IME does not
            // stay on screen over the in-app keyboard.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 向RN发送当前键盘tag的输入事件
     *
     * @param key
     * @param type
     * @param value
     */
    public void sendEventToRN(int key, String type, String value) {
        ReactInstance2 reactInstanceHolder =
                ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        // Builds {"type":"input","param":{type: value,"tag":key}}. The value is always a string,
        // even for focus events, which send "true" or "false".
        JsonObject obj = new JsonObject();
        obj.addProperty("type", "input");
        JsonObject param = new JsonObject();
        param.addProperty(type, value);
        param.addProperty("tag", key);
        obj.add("param", param);
        // With no current React context the event is silently dropped.
        if (reactInstanceHolder != null) {
            reactInstanceHolder.setGlobalVariable("didReceiveAppEvent", obj.toString());
        }
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return "GADigitalKeyboard";
    }

    /**
     * 修改返回键状态
     *
     * @param tag
     * @param isReturnButtonEnable
     */
    @ReactMethod
    public void config(final int tag, boolean isReturnButtonEnable) {
        AdapterCore.getLogHandler().d(TAG, "---config---%s", isReturnButtonEnable);
        WeakReference<KeyboardBaseView> keyboardContainerWeakReference;
        // Only the map lookup is locked; the view itself is touched later on the UI thread.
        synchronized (kbdViewMap) {
            keyboardContainerWeakReference = kbdViewMap.get(tag);
        }
        // Returns silently when show has not yet created a keyboard for this tag or the view has
        // been collected.
        if (keyboardContainerWeakReference == null || keyboardContainerWeakReference.get() == null) {
            return;
        }
        KeyboardBaseView keyboardView = keyboardContainerWeakReference.get();
        if (null != keyboardView) {
            // Toggles the confirm key on the UI thread, since the call arrives from the bridge.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    keyboardView.setConfirmKeyEnable(isReturnButtonEnable);
                }
            });
        }
    }

    @ReactMethod
    public void getKeyboardHeightByKeyboardType(final int keyboardType, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "---keyboardType--- %s", keyboardType);
        // Resolves with a JSON string such as {"keyboardHeight":h} rather than a map, so
        // JavaScript must parse the result.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Integer> map = new HashMap<>();
                int height = 0;
                Activity activity = getCurrentActivity();
                if (activity != null) {
                    height = KeyboardViewManager.calculateKeyboardHeight(activity, keyboardType);
                } else {
                    // Without a current activity the promise still resolves, using the fixed value
                    // 255. This branch does not fall back to the top activity.
                    height = 255;
                }
                map.put("keyboardHeight", height);
                promise.resolve(GsonUtil.GSON.toJson(map));
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param tag
     * @param keyboardInfo
     * @param callback
     */
    @ReactMethod
    public void show(final int tag, String keyboardInfo, final Callback callback) {
        AdapterCore.getLogHandler().d(TAG, "---show---tag is %s keyboardInfo is %s ", tag, keyboardInfo);
        // An empty config returns without invoking the callback.
        if (TextUtils.isEmpty(keyboardInfo)) {
            return;
        }

        int keyboardType = 0;
        int confirmKeyType = 0;

        boolean inPopup = false;

        // getInt and getBoolean throw on a missing or mistyped key. Any value read before the
        // failure is kept, and the rest stay at 0, 0 and false.
        try {
            JSONObject jsonObject = new JSONObject(keyboardInfo);
            keyboardType = jsonObject.getInt("keyboardType");

            confirmKeyType = jsonObject.getInt("returnKeyType");

            inPopup = jsonObject.getBoolean("inPopup");

        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
        }

        Activity keyboardActivity = getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        if (keyboardActivity == null) {
            AdapterCore.getLogHandler().e(TAG, "keyboard show failed, because current Activity is null.");
            return;
        }

        final int finalType = keyboardType;
        final boolean finalInPopup = inPopup;
        final WeakReference<Activity> activityWrf = new WeakReference<>(keyboardActivity);
        final int finalConfirmKeyType = confirmKeyType;
        ThreadUtils2.runOnMain(new Runnable() {
            // The tag may not resolve to a view yet. The runnable reposts itself up to three more
            // times, 50 ms apart, which gives four attempts in total before it logs and gives up.
            private static final long RETRY_DELAY = 50; // 50ms
            private int mRetryCount = 3;

            @Override
            public void run() {

                final ReactEditText editText = getEditById(tag);
                if (editText == null) {
                    if (mRetryCount > 0) {
                        mRetryCount--;
                        AdapterCore.getLogHandler().i(TAG, "ReactEditText is null, try again.");
                        ThreadUtils2.postMainDelayed(this, RETRY_DELAY);
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "try keyboard show, but cannot get EditText by React tag.");
                    }
                    return;
                }

                // Keeps the system IME from opening when this input gains focus, because the
                // custom keyboard takes over that role.
                editText.setShowSoftInputOnFocus(false);
                Activity currActivity = activityWrf.get();
                if (currActivity == null || currActivity.isFinishing()) {
                    AdapterCore.getLogHandler().w(TAG, "keyboard show, but activity is null or finishing");
                    return;
                }

                final KeyboardBaseView keyboardView;
                // Type 3 builds a KeyboardView and type 0 a KeyboardDigitalNumView; any other
                // value builds a KeyboardNumView. Only type 3 passes its type to setKeyBoardType
                // and receives the inPopup setting.
                if (finalType == 3) {
                    keyboardView = new KeyboardView(currActivity, null, !finalInPopup);
                    keyboardView.bindInputView(editText);
                    keyboardView.setKeyBoardType(finalType);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else if (finalType == 0) {
                    keyboardView = new KeyboardDigitalNumView(currActivity, null);
                    keyboardView.bindInputView(editText);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else {
                    KeyboardNumView numKeyboardView = new KeyboardNumView(currActivity, null);
                    keyboardView = numKeyboardView;
                    keyboardView.bindInputView(editText);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                    // Only the KeyboardNumView branch gets custom end-key text, and only when a
                    // delegate has been set.
                    if (dbNumKeyBoardModuleDelegate != null) {
                        numKeyboardView.setEndKeyText(dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
                    }
                }
                keyboardView.setDefaultRegulationInterface(()->true);
                keyboardView.setAutoHide(false);
                // Setting a click listener makes the keyboard view clickable, so taps on it are
                // consumed rather than reaching views behind it.
                keyboardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                WeakReference<KeyboardBaseView> oldRef;
                // Registers the new view for this tag and takes back the previous one. If that
                // older view is still attached, it is removed so two keyboards for one tag are
                // never shown at once.
                synchronized (kbdViewMap) {
                    oldRef = kbdViewMap.put(tag, new WeakReference<>(keyboardView));
                }
                KeyboardBaseView oldView = oldRef == null ? null : oldRef.get();
                if (oldView != null && oldView != keyboardView && oldView.getParent() != null) {
                    ((ViewGroup) oldView.getParent()).removeView(oldView);
                }

                // Add and delete first report the key to JavaScript, then edit the native text.
                // Confirm only reports "done" and leaves the text unchanged.
                keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
                    @Override
                    public void onKeyAdd(String key) {
                        keyPress(tag, key);
                        addChar(editText, key);
                    }

                    @Override
                    public void onKeyDelete() {
                        keyPress(tag, "back");
                        deleteChar(editText);
                    }

                    @Override
                    public void onKeyConfirm() {
                        keyPress(tag, "done");
                    }

                    @Override
                    public void onPopupDismiss() {
                        KeyboardInputActions.clearInput(this);
                    }

                    @Override
                    public void onKeyboardShow() {
                        KeyboardInputActions.cancelInput(this);
                    }

                    @Override
                    public void onKeyboardHide() {
                        KeyboardInputActions.resetInput(this);
                    }
                });

                // Focus drives the same keyboard view from here on. Gaining focus shows it with
                // animation but without the callback; losing focus hides it. In both cases a
                // "focus" event carrying "true" or "false" is then sent to JavaScript.
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        hideSoftInput();
                        if (hasFocus) {
                            AdapterCore.getLogHandler().d(TAG, "---show tag is %s---", tag);
                            showKbd(tag, keyboardView, callback, false, true);
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "---hide tag is %s---", tag);
                            hideKbd(tag, keyboardView);
                        }
                        sendEventToRN(tag, "focus", Boolean.toString(hasFocus));
                    }
                });

                // The first display is the only one that invokes the callback (isDefault true),
                // and it animates only when the keyboard is not in a popup.
                hideSoftInput();
                showKbd(tag, keyboardView, callback, true, !finalInPopup);
            }
        });

    }

    public void hideKbd(final int viewTag, final KeyboardBaseView keyboardView) {
        Activity activity =
                getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        // Nothing happens when the view is already hidden or gone, or when no activity is
        // available.
        if (keyboardView == null || activity == null || keyboardView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Requires the tag's flag to be true, that is, shown by showKbd and not yet hidden.
        // Clearing it on the next line makes a second hide call for the same tag a no-op.
        if (flagNoHiding.get(String.valueOf(viewTag)) == null || !flagNoHiding.get(String.valueOf(viewTag))) {
            return;
        }
        flagNoHiding.put(String.valueOf(viewTag), false);
        final Animation hide = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_up_to_hide);
        keyboardView.startAnimation(hide);

        // The listener is attached after startAnimation. Its callbacks come from the animation's
        // later frames, so onAnimationStart still fires.
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AdapterCore.getLogHandler().d(TAG, "---hide onAnimationStart---");
                // This view's own flag is already false, so a true value here means some other
                // tag's keyboard is showing. In that case this view is hidden at once,
                // notNeedAnimation is set, and the hide animation is cancelled.
                for (Object tag : flagNoHiding.keySet()) {
                    if (flagNoHiding.get(String.valueOf(tag)) != null && flagNoHiding.get(String.valueOf(tag))) {
                        notNeedAnimation = true;
                        if (keyboardView != null) {
                            keyboardView.setVisibility(View.GONE);
                            if (keyboardView.getParent() != null) {
                                // Removal is posted to the handler instead of being done inside
                                // the animation callback.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
                                    }
                                });
                            }
                        }
                        hide.cancel();
                        break;
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AdapterCore.getLogHandler().d(TAG, "---hide onAnimationEnd---");
                // The view is hidden and then removed from its parent on a later main-thread turn.
                // The parent is checked again there because another path may already have detached
                // it.
                if (keyboardView != null) {
                    keyboardView.setVisibility(View.GONE);
                    if (keyboardView.getParent() != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewParent parent = keyboardView.getParent();
                                if (parent != null) {
                                    ((ViewGroup) parent).removeView(keyboardView);
                                }
                            }
                        });
                    }
                }
                // Cleared at the end of each hide, so a stale value cannot cancel a later show
                // animation.
                notNeedAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showKbd(int viewTag, final KeyboardBaseView keyboardView, Callback callback, boolean isDefault,
            boolean needAnimation) {
        // Marks the tag as shown before anything else, so a hide running at the same time can see
        // it through flagNoHiding.
        flagNoHiding.put(String.valueOf(viewTag), true);
        Activity activity =
                getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        // Assumes the activity's android.R.id.content view is a FrameLayout; the keyboard is laid
        // over the page content at the bottom edge.
        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        // Detaching from any earlier parent first prevents addView from failing on a view that
        // already has a parent.
        if (keyboardView.getParent() != null) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
        // Full width, height from the view's own content, anchored to the bottom of the content
        // frame.
        contentView.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AdapterCore.getLogHandler().d(TAG, "---showKbd visibile %s---", keyboardView.getVisibility());
        keyboardView.setVisibility(View.VISIBLE);
        if (needAnimation) {
            final Animation show = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_down_to_up);
            keyboardView.startAnimation(show);
            show.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AdapterCore.getLogHandler().d(TAG, "---show onAnimationStart---");
                    // Set by a hide that found another keyboard showing. The show skips its slide
                    // and stays visible, and the flag is consumed.
                    if (notNeedAnimation) {
                        show.cancel();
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

        // The callback fires only on the first display from show, never from focus changes. It
        // reports the fixed height 220 rather than a measured one.
        if (callback != null && isDefault) {
            KbdResult kbdResult = new KbdResult();
            kbdResult.kbdHeight = 220;
            callback.invoke(GsonUtil.GSON.toJson(kbdResult));
        }
    }

    /**
     * Supplies the end-key text for KeyboardNumView keyboards.
     */
    public interface DBNumKeyBoardModuleDelegate {
        String getKeyBoardEndKeyContent();
    }

    /**
     * Replaces any earlier delegate; passing null stops end-key text from being set on keyboards
     * built afterwards.
     */
    public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate) {
        this.dbNumKeyBoardModuleDelegate = dbNumKeyBoardModuleDelegate;
    }

}
