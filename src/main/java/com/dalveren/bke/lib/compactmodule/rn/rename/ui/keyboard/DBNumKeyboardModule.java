/*
 * Bridges a custom on-screen number keyboard to React Native text inputs that are identified by
 * React tag. show() parses the keyboard options, resolves the ReactEditText on the UI thread,
 * builds one of three keyboard views and wires its key presses to both the EditText and JS events.
 * The EditText's focus listener then drives showKbd and hideKbd. Those two methods attach the view
 * to the activity content frame and detach it again, and they coordinate through the shared
 * flagNoHiding map and the notNeedAnimation flag. kbdViewMap keeps one weak reference per tag so
 * that config() can reach the keyboard that is currently built.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard;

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
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.UIManagerHelper;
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
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.JsonHelper2;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the JS name "GADigitalKeyboard", which must match getName().
 */
@ReactModule(name = "GADigitalKeyboard")
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {

    private static final String TAG = "DBNumKeyboardModule";
    public ReactApplicationContext reactApplicationContext;
    /**
     * Shared by every keyboard: set when a hide animation starts while some tag is flagged as
     * showing, and cleared when the next show animation starts or when a hide animation ends.
     */
    public boolean notNeedAnimation = false;
    /**
     * Keyed by String.valueOf(tag): showKbd sets the entry to true and hideKbd clears it, and
     * hideKbd only animates a keyboard out while its entry is true.
     */
    public HashMap<String, Boolean> flagNoHiding = new HashMap<>();

    /**
     * Main-looper handler used to defer view removals until after the animation callback that
     * requests them has returned.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak references let a keyboard whose activity is gone be collected; access is synchronized
     * because config runs on the React native-modules thread while show writes from the UI thread.
     */
    public HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();
    /**
     * Optional, and consulted only when the keyboard type is neither 0 nor 3, to supply the
     * end-key text.
     */
    private DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;

    public DBNumKeyboardModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;

    }

    /**
     * Enables or disables the confirm key of the keyboard last built for this tag, and does
     * nothing if show() has not run for it or the view has been collected.
     */
    @ReactMethod
    public void config(int tag, boolean returnButtonEnable) {
        AdapterCore.getLogHandler().d(TAG, "---config---%s", returnButtonEnable);
        WeakReference<KeyboardBaseView> viewWeakReference;
        synchronized (kbdViewMap) {
            viewWeakReference = kbdViewMap.get(tag);
        }
        if (viewWeakReference == null) return;
        if (viewWeakReference.get() == null) return;

        KeyboardBaseView dbKeyboardNumView = viewWeakReference.get();
        if (dbKeyboardNumView != null) {
            // View changes must happen on the main thread, while this React method is called from
            // the native-modules thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dbKeyboardNumView.setConfirmKeyEnable(returnButtonEnable);
                }
            });
        }
    }

    /**
     * Builds and shows a keyboard for the EditText with this tag; dataInfo is a JSON string
     * holding keyboardType, returnKeyType and inPopup, and an empty string aborts silently.
     */
    @ReactMethod
    public void show(int tag, String dataInfo, Callback callback) {
        AdapterCore.getLogHandler().d(TAG, "---show---tag is %s keyboardInfo is %s ", tag, dataInfo);
        if (TextUtils.isEmpty(dataInfo)) {
            return;
        }
        // Defaults stay in force for any key at or after the first missing one, because getInt and
        // getBoolean throw and parsing stops there, so a missing "inPopup" leaves it false.
        int keyboardType = 0;
        int confirmKeyType = 0;
        boolean inPopup = false;
        try {
            JSONObject keyboardInfo = new JSONObject(dataInfo);

            keyboardType = keyboardInfo.getInt("keyboardType");

            confirmKeyType = keyboardInfo.getInt("returnKeyType");

            inPopup = keyboardInfo.getBoolean("inPopup");

        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
        }
        // Falls back to the app's top activity when the React context has no current activity.
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getTopActivity();
        } else {
            activity = getCurrentActivity();
        }
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "keyboard show failed, because current Activity is null.");
            return;
        }

        // The runnable may execute later or be retried, so it holds the activity weakly and
        // rechecks it before building views.
        WeakReference<Activity> activityWrf = new WeakReference<>(activity);
        boolean finalInPopup = inPopup;
        int finalKeyboardType = keyboardType;
        int finalConfirmKeyType = confirmKeyType;
        UiThreadUtil.runOnUiThread(new Runnable() {
            // With 3 retries at 50 ms, the tag is tried up to 4 times over about 150 ms before the
            // call gives up.
            private final static long RETRY_DELAY = 50;
            private int mRetryCount = 3;
            @Override
            public void run() {
                ReactEditText editText = getEditById(tag);
                if (editText == null) {
                    // The view may not be registered yet; retry a few times before giving up
                    if (mRetryCount > 0) {
                        mRetryCount--;
                        AdapterCore.getLogHandler().i(TAG, "ReactEditText is null, try again.");
                        ThreadUtils2.postMainDelayed(this, RETRY_DELAY);
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "try keyboard show, but cannot get EditText by React tag.");
                    }
                    return;
                }
                // Stops the system IME from opening when this EditText gains focus, so only the
                // custom keyboard appears.
                editText.setShowSoftInputOnFocus(false);
                Activity activity = activityWrf.get();
                if (activity == null || activity.isFinishing()) {
                    AdapterCore.getLogHandler().w(TAG, "keyboard show, but activity is null or finishing");
                    return;
                }
                KeyboardBaseView keyboardView;
                // Type 3 builds the full KeyboardView, whose third argument is true unless
                // inPopup; type 0 builds the digital-number view; any other value builds
                // KeyboardNumView.
                if (finalKeyboardType == 3) {
                    keyboardView = new KeyboardView(activity, null, !finalInPopup);
                    keyboardView.bindInputView(editText);
                    keyboardView.setKeyBoardType(finalKeyboardType);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else if (finalKeyboardType == 0) {
                    keyboardView = new KeyboardDigitalNumView(activity, null);
                    keyboardView.bindInputView(editText);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                } else {
                    KeyboardNumView dbKeyboardNumView = new KeyboardNumView(activity, null);
                    dbKeyboardNumView.bindInputView(editText);
                    dbKeyboardNumView.setImeOptions(finalConfirmKeyType);
                    keyboardView = dbKeyboardNumView;
                    if (dbNumKeyBoardModuleDelegate != null) {
                        dbKeyboardNumView.setEndKeyText(dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
                    }
                }
                // The regulation callback always answers true, and auto-hide is off because hiding
                // is driven by the EditText's focus changes below.
                keyboardView.setDefaultRegulationInterface(() -> true);
                keyboardView.setAutoHide(false);
                // An empty click listener makes the keyboard clickable, so taps on its blank areas
                // are consumed instead of reaching views underneath.
                keyboardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // A second show() for the same tag replaces the stored reference, and the previous
                // keyboard is detached so that two views for one input never stay on screen.
                WeakReference<KeyboardBaseView> oldRef;
                synchronized (kbdViewMap) {
                    oldRef = kbdViewMap.put(tag, new WeakReference<>(keyboardView));
                }
                KeyboardBaseView oldView = oldRef != null ? oldRef.get() : null;
                if (oldView != null && oldView != keyboardView && oldView.getParent() != null) {
                    ((ViewGroup) oldView.getParent()).removeView(oldView);
                }
                keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
                    @Override
                    public void onKeyAdd(String text) {
                        // Each key is reported to JS before the EditText is edited, for example
                        // {"char":"5"} and then an insert of "5" at the caret.
                        keyPress(tag, text);
                        addChar(editText, text);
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

                // Refocusing re-shows this same keyboardView without the height callback
                // (needParse false) but with animation; losing focus hides it, and both cases also
                // send a "focus" event carrying "true" or "false".
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        hideSoftInput();
                        if (focused) {
                            AdapterCore.getLogHandler().d(TAG, "---show tag is %s---", tag);
                            showKbd(tag, keyboardView, callback, false, true);
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "---hide tag is %s---", tag);
                            hideKbd(tag, keyboardView);
                        }
                        sendEventToRN(tag, "focus", Boolean.toString(focused));
                    }
                });
                // Initial show: the callback receives the height only here, and the slide-in
                // animation is skipped when the keyboard sits in a popup.
                hideSoftInput();
                showKbd(tag, keyboardView, callback, true, !finalInPopup);
            }
        });
    }

    /**
     * Resolves the promise with a JSON string such as {"keyboardHeight":N}, computed for the
     * current activity, or 255 when there is none.
     */
    @ReactMethod
    public void getKeyboardHeightByKeyboardType(int keyboardType, Promise promise) {

        AdapterCore.getLogHandler().d(TAG, "---keyboardType--- %s", keyboardType);
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                data.put("keyboardHeight", getCurrentActivity() != null ?
                        KeyboardViewManager.calculateKeyboardHeight(getCurrentActivity(), keyboardType) : 255);
                promise.resolve(JsonHelper2.gson.toJson(data));
            }
        });
    }

    /**
     * Slides the keyboard out and detaches it, but only when it is visible and showKbd has flagged
     * this tag; clearing the flag first means repeated focus-loss calls run the animation only
     * once.
     */
    public void hideKbd(int tag, KeyboardBaseView keyboardView) {
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getTopActivity();
        } else {
            activity = getCurrentActivity();
        }
        if (keyboardView != null) {
            if (activity == null) return;
            if (keyboardView.getVisibility() != View.VISIBLE) return;
            // A missing entry, meaning showKbd never ran for this tag, counts as not showing, so
            // nothing is hidden.
            if (flagNoHiding.get(String.valueOf(tag)) != null && flagNoHiding.get(String.valueOf(tag))) {
                flagNoHiding.put(String.valueOf(tag), false);

                Animation hide = AnimationUtils.loadAnimation(activity, R.anim.bke_bc_keyborad_push_bottom_out);
                keyboardView.startAnimation(hide);
                hide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // This tag's flag is already false at this point, so the scan below can
                        // only match keyboards that other tags are showing.
                        AdapterCore.getLogHandler().d(TAG, "---hide onAnimationStart---");
                        // Another keyboard is being shown: skip the hide animation and remove the view at once
                        for (String keyTag : flagNoHiding.keySet()) {
                            if (flagNoHiding.get(keyTag) != null && flagNoHiding.get(keyTag)) {
                                notNeedAnimation = true;

                                if (keyboardView != null) {
                                    keyboardView.setVisibility(View.GONE);
                                    if (keyboardView.getParent() != null) {
                                        // Removal is posted to run after this callback returns;
                                        // the pending show animation then sees notNeedAnimation
                                        // and skips its own animation.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((ViewGroup) (keyboardView.getParent())).removeView(keyboardView);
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
                        if (keyboardView != null) {
                            keyboardView.setVisibility(View.GONE);
                            if (keyboardView.getParent() != null) {
                                // The parent is read again inside the posted runnable because a
                                // show call in the meantime may already have re-attached or
                                // detached the view.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewParent viewParent = keyboardView.getParent();
                                        if(viewParent != null){
                                            ((ViewGroup) viewParent).removeView(keyboardView);
                                        }
                                    }
                                });
                            }
                        }
                        // Reset here so that a hide without a competing show does not suppress the
                        // next show animation.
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
     * Attaches keyboardView to the bottom of the activity's content frame and makes it visible;
     * needParse controls whether the callback gets the height, and animation controls the
     * slide-in.
     */
    public void showKbd(int tag, KeyboardBaseView keyboardView, Callback callback, boolean needParse, boolean animation) {
        // Marked before anything else so that a hide animation already running for another tag
        // sees a keyboard is showing and cuts itself short.
        flagNoHiding.put(String.valueOf(tag), true);
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getTopActivity();
        } else {
            activity = getCurrentActivity();
        }
        FrameLayout contentView = activity.findViewById(android.R.id.content);
        // A view can have only one parent, so it is detached first; this also moves it when show
        // is called again for the same view.
        if (keyboardView.getParent() != null) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
        // Full width, wrapped height, pinned to the bottom of the android.R.id.content
        // FrameLayout, so it overlays the page.
        contentView.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AdapterCore.getLogHandler().d(TAG, "---showKbd visibile %s---", keyboardView.getVisibility());
        keyboardView.setVisibility(View.VISIBLE);
        if (animation) {
            Animation show = AnimationUtils.loadAnimation(activity, R.anim.bke_bc_keyborad_push_bottom_in);
            keyboardView.startAnimation(show);
            show.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    AdapterCore.getLogHandler().d(TAG, "---show onAnimationStart---");
                    // Consumes the flag that hideKbd set when it abandoned its animation, and
                    // cancels the slide-in so the keyboard appears at once.
                    if (notNeedAnimation) {
                        show.cancel();
                        if (keyboardView != null) keyboardView.setVisibility(View.VISIBLE);
                        notNeedAnimation = false;
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AdapterCore.getLogHandler().d(TAG, "---show onAnimationEnd---");
                    if (keyboardView != null) keyboardView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // The height reported to JS is the fixed value 220 serialized through KbdResult, not a
        // measured size.
        if (callback != null && needParse) {
            KbdResult kbd = new KbdResult();
            kbd.kbdHeight = 220;
            callback.invoke(JsonHelper2.gson.toJson(kbd));
        }
    }

    /**
     * Reports a key to JS as a "char" event; key values are the typed text, "back" or "done".
     */
    public void keyPress(int editId, String keyValue) {
        sendEventToRN(editId, "char", keyValue);
        AdapterCore.getLogHandler().d(TAG, "---keyPress---tag is %s, key is %s ", editId, keyValue);
    }

    /**
     * Publishes the event as the JSON {"type":"input","param":{type:eventData,"tag":editId}}, for
     * example keyPress(12,"5") gives {"type":"input","param":{"char":"5","tag":12}}. The event is
     * dropped when no React context exists.
     */
    public void sendEventToRN(int editId, String type, String eventData) {
        ReactInstance2 context = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();

        JsonObject keyEvent = new JsonObject();
        keyEvent.addProperty("type", "input");

        JsonObject eventParam = new JsonObject();
        eventParam.addProperty(type, eventData);
        eventParam.addProperty("tag", editId);
        keyEvent.add("param", eventParam);
        if (context != null) {
            context.setGlobalVariable("didReceiveAppEvent", keyEvent.toString());
        }
    }

    /**
     * Hides the system IME from whichever view currently holds focus in the activity; it does
     * nothing when there is no activity or no focused view.
     */
    public void hideSoftInput() {
        Activity activity = null;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getTopActivity();
        } else {
            activity = getCurrentActivity();
        }
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inserts the typed text at the caret, first replacing any selected range, and respects the
     * EditText's LengthFilter. Example: limit 6, text "1234" with the caret at 4 and sequence
     * "567": 4+3 > 6, so it is cut to "56", giving "123456" with the caret at 6.
     */
    public void addChar(ReactEditText editText, String sequence) {
        int limit = getEditTextMaxLength(editText);
        if (editText == null || TextUtils.isEmpty(sequence)) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A full field rejects input only when nothing is selected; with a selection, the selected
        // range is removed first, which frees room.
        if (limit > 0) {
            if (editText.getText() != null && editText.getText().length() >= limit && start == end) {
                return;
            }
        }
        if (editText.getText() != null) {
            if (start > -1 && end > -1 && start != end) {
                editText.getText().replace(start, end, "");
            }
            // Trims the sequence to whatever room is left once any selection has been deleted.
            if (limit != -1 && sequence.length() + editText.getText().length() > limit) {
                sequence = sequence.substring(0, limit - editText.getText().length());
            }

            Editable editable = editText.getEditableText();
            // A negative selection start means the EditText has no caret, so nothing is inserted.
            if (start >= 0 && editable != null) {
                editable.insert(start, sequence);
                int newSelection = start + sequence.length();
                // The new caret position is checked against the length because a filter on the
                // Editable may have changed what was actually inserted.
                if (newSelection <= editable.length()) {
                    editText.setSelection(newSelection);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "newSelect " + newSelection +
                            " exceed " + editable.length());
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "--addChar-- skip " +
                        "for startSelect: " + start + ", sequence: " + sequence);
            }
        }
    }

    /**
     * Handles the back key: deletes the selected range, or else the one character before the
     * caret, and it does nothing when the caret is at 0.
     */
    public void deleteChar(ReactEditText editText) {
        if (editText == null) return;
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (editText.getText() != null) {
            // With a selection, the text is rebuilt without the range and the caret placed at its
            // start, so "12345" with 1..3 selected becomes "145" with the caret at 1.
            if (end > start) {
                editText.setText(editText.getText().subSequence(0, start) + "" + editText.getText().subSequence(end, editText.getText().length()));
                editText.setSelection(start);
            } else {
                // Without a selection, "1234" with the caret at 2 becomes "134" with the caret at
                // 1.
                if (start > 0) {
                    editText.getText().delete(start - 1, start);
                    editText.setSelection(start - 1);
                }
            }
        }

    }

    /**
     * Returns the max of the first LengthFilter among the EditText's filters, or -1 when it has
     * none, which addChar treats as unlimited.
     */
    public int getEditTextMaxLength(ReactEditText editText) {
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return "GADigitalKeyboard";
    }

    /**
     * Resolves a React tag to its view through the UIManager responsible for that tag. It returns
     * null when the view is not a ReactEditText or when resolution throws
     * IllegalViewOperationException, which happens, for example, before the view has been created;
     * show() retries in that case.
     */
    @NullnessQualifier3
    public ReactEditText getEditById(int tag) {
        UIManager uiManager = UIManagerHelper.getUIManagerForReactTag(
                getReactApplicationContext(), tag);
        try {
            if (uiManager != null) {
                View view = uiManager.resolveView(tag);
                if (view instanceof ReactEditText) {
                    return (ReactEditText) view;
                }
            }
        } catch (IllegalViewOperationException e) {
            AdapterCore.getLogHandler().e(TAG, "getEditById throw Exception: ", e);
        }
        return null;

    }

    /**
     * Supplies the end-key label for KeyboardNumView; it is read once per show() call, when the
     * view is built.
     */
    public interface DBNumKeyBoardModuleDelegate {
        String getKeyBoardEndKeyContent();
    }

    public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate){
        this.dbNumKeyBoardModuleDelegate = dbNumKeyBoardModuleDelegate;
    }

}
