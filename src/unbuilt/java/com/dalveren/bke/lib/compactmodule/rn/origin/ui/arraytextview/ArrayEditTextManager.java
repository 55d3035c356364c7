/*
 * Exposes ReactArrayEditText to React Native as the native component "GAArrayEditText" and maps JS
 * props onto the view's setters. JS values go through the @ReactProp setters into the view. View
 * callbacks come back as React events: addEventEmitters installs listeners that build event
 * objects and send them through the event dispatcher for the view's react tag. The imperative
 * commands focus, blur and clear arrive as the integer ids from getCommandsMap and are routed by
 * receiveCommand. The keyboard type is not applied directly but folded into the view's staged
 * input type, which updateStagedInputTypeFlag rewrites bit by bit.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events.ReactSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events.ReactTextChangedEvent;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events.ReactTextInputSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events.ReactViewBlurEvent;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview.events.ReactViewFocusEvent;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Map;

@ReactModule(name = ArrayEditTextManager.REACT_CLASS)
public class ArrayEditTextManager extends ArrayBaseViewManager<ReactArrayEditText> {

    public static final String REACT_CLASS = "GAArrayEditText";
    private static final String TAG = "ArrayEditTextManager";

    //  实现commands的指令码
    private static final int FOCUS_TEXT_INPUT = 1;
    private static final int BLUR_TEXT_INPUT = 2;
    private static final int CLEAR_TEXT_INPUT = 3;
    //  inputType对齐 Andoird TextView
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED = 12290;
    private static final int INPUT_TYPE_KEYBOARD_NUMBER_PAD = 2;
    private static final int INPUT_TYPE_KEYBOARD_DECIMAL_PAD = 8194;
    //  键盘类型对齐 TextInput
    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";
    private static final String KEYBOARD_TYPE_NUMBER_PAD = "number-pad";
    private static final String KEYBOARD_TYPE_DECIMAL_PAD = "decimal-pad";
    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";
    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";
    private static final String KEYBOARD_TYPE_VISIBLE_PASSWORD = "visible-password";

    @ReactProp(defaultBoolean = true, name = "allowFontScaling")
    public void setAllowFontScaling(ReactArrayEditText view, boolean allowFontScaling) {
        view.setAllowFontScaling(allowFontScaling);
    }

    @ReactProp(name = "blurOnSubmit")
    public void setBlurOnSubmit(ReactArrayEditText view, @Nullable Boolean blurOnSubmit) {
        view.setBlurOnSubmit(blurOnSubmit);
    }

    @ReactProp(defaultBoolean = false, name = "caretHidden")
    public void setCaretHidden(ReactArrayEditText view, boolean caretHidden) {
        // The prop is inverted: caretHidden true makes the cursor invisible.
        view.setCursorVisible(!caretHidden);
    }

    @ReactProp(defaultBoolean = true, name = "editable")
    public void setEditable(ReactArrayEditText view, boolean editable) {
        view.setEditable(editable);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ReactArrayEditText view, int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setFontSize---" + fontSize);
        view.setTextSize(fontSize);
    }

    @ReactProp(name = "inputType")
    public void setInputType(@NonNull ReactArrayEditText view, int inputType) {
        AdapterCore.getLogHandler().d(TAG, "---setInputType---" + inputType);
        view.setInputType(inputType);
    }

    @ReactProp(name = "keyboardType")
    public void setKeyboardType(ReactArrayEditText view, @Nullable String keyboardType) {
        // equalsIgnoreCase is false for a null argument, so a null keyboardType falls through to
        // the last branch, which resets the staged input class to text.
        if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(keyboardType)) {
            // Mask 15 clears the low four bits of the staged type before the new bits are ORed in.
            // For example, a staged 33 with new bits 2 becomes 33 & ~15 = 32, then 32 | 2 = 34.
            updateStagedInputTypeFlag(view, 15, 12290);
        } else if (KEYBOARD_TYPE_NUMBER_PAD.equalsIgnoreCase(keyboardType)) {
            updateStagedInputTypeFlag(view, 15, 2);
        } else if (KEYBOARD_TYPE_DECIMAL_PAD.equalsIgnoreCase(keyboardType)) {
            updateStagedInputTypeFlag(view, 15, 8194);
        } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(keyboardType)) {
            updateStagedInputTypeFlag(view, 15, 33);
        } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(keyboardType)) {
            updateStagedInputTypeFlag(view, 15, 3);
        } else if (KEYBOARD_TYPE_VISIBLE_PASSWORD.equalsIgnoreCase(keyboardType)) {
            updateStagedInputTypeFlag(view, 15, 144);
        } else {
            updateStagedInputTypeFlag(view, 15, InputType.TYPE_CLASS_TEXT);
            AdapterCore.getLogHandler().e(TAG, "Unknown keyboard type: " + keyboardType);
        }
    }

    @ReactProp(name = "maxLength")
    public void setMaxLength(ReactArrayEditText view, @Nullable Integer maxLength) {
        // A null maxLength (prop removed) is turned into Integer.MAX_VALUE instead of being passed
        // on.
        if(maxLength == null){
            view.setMaxLength(Integer.MAX_VALUE);
        }else {
            view.setMaxLength(maxLength);
        }
    }

    @ReactProp(name = "placeholder")
    public void setPlaceHolder(@NonNull ReactArrayEditText view, String placeholder) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolder---" + placeholder);
        view.setHint(placeholder);
    }

    @ReactProp(name = "placeholderTextColor")
    public void setPlaceHolderTextColor(@NonNull ReactArrayEditText view, @NonNull String color) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolderTextColor---" + color);
        // Empty or null color strings leave the current hint color as it is. A string that
        // Color.parseColor rejects is logged, and the hint color also stays unchanged.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            view.setHintTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().e(TAG, "Unknown placeholder color: " + color);
        }
    }

    @ReactProp(name = "returnKeyType")
    public void setReturnKeyType(ReactArrayEditText view, String returnKeyType) {
        view.setReturnKeyType(returnKeyType);
    }

    @ReactProp(defaultBoolean = false, name = "selectTextOnFocus")
    public void setSelectTextOnFocus(ReactArrayEditText view, boolean selectTextOnFocus) {
        view.setSelectAllOnFocus(selectTextOnFocus);
    }

    @ReactProp(name = "value")
    public void setText(@NonNull ReactArrayEditText view, @Nullable String value) {
        AdapterCore.getLogHandler().d(TAG, "---setText---" + value);
        setTextReal(view, value);
    }

    /**
     * Synchronized on the manager instance. The view is rewritten only in two cases. An empty
     * value clears a view that still has text. A non-empty value is applied only when it differs
     * from the view's getEncryptString. An empty value on an already empty view does nothing, and
     * a value equal to what onChangeText last sent (also from getEncryptString) does not rewrite
     * the view.
     */
    private synchronized void setTextReal(ReactArrayEditText view, String value) {
        if (TextUtils.isEmpty(value) && view.getTextLength() != 0) {
            view.setEncryptedText(value);
        } else if (!TextUtils.isEmpty(value) && !value.equals(view.getEncryptString())) {
            view.setEncryptedText(value);
        }
    }

    /**
     * Installs two listeners on each new view. Every callback looks up the dispatcher again by the
     * view's id and sends one event carrying that id. Change and enter-key events also carry the
     * view's current getEncryptString value.
     */
    public void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull ReactArrayEditText view) {
        view.setEditTextListener(new ArrayEditText.EditTextListener() {
            public void onBlur() {
                getEventDispatcher(reactContext, view).dispatchEvent(new ReactViewBlurEvent(view.getId()));
            }

            public void onChangeText() {
                getEventDispatcher(reactContext, view).dispatchEvent(new ReactTextChangedEvent(view.getId(), view.getEncryptString()));
            }

            public void onFocus() {
                getEventDispatcher(reactContext, view).dispatchEvent(new ReactViewFocusEvent(view.getId()));
            }

            public void onSubmitEditing() {
                getEventDispatcher(reactContext, view).dispatchEvent(new ReactSubmitEditingEvent(view.getId()));
            }
        });
        view.setKeyBoardCallBack(new ArrayTextView.KeyEnterListener() {
            public void submitKeyEnter() {
                // The submit event is dispatched before focus is cleared, so JS receives it while
                // the view is still focused. Focus is dropped only when the view reports
                // blurOnSubmit as true.
                getEventDispatcher(reactContext, view).dispatchEvent(new ReactTextInputSubmitEditingEvent(view.getId(), view.getEncryptString()));
                if (view.getBlurOnSubmit()) {
                    view.clearFocus();
                }

            }
        });

    }

    //  Exported自定义事件
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each event as a direct event whose JS registration name equals its key, for
        // example "onFocus" maps to "onFocus".
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onFocus", MapBuilder.of("registrationName", "onFocus"));
        builder.put("onBlur", MapBuilder.of("registrationName", "onBlur"));

        builder.put("onChange", MapBuilder.of("registrationName", "onChange"));

        builder.put("onSubmitEditing", MapBuilder.of("registrationName", "onSubmitEditing"));
        builder.put("topSubmitEditing", MapBuilder.of("registrationName", "topSubmitEditing"));

        return builder.build();
    }

    @NonNull
    public ReactArrayEditText createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactArrayEditText(reactContext);
    }

    //  实现 focus(), blur(), clear()
    public void receiveCommand(@NonNull ReactArrayEditText reactCompactEditText, int id, @Nullable ReadableArray readableArray) {
        // Any id other than the three command constants is only logged at debug level, and the
        // view is left unchanged.
        switch(id) {
            case FOCUS_TEXT_INPUT:
                reactCompactEditText.focusInput();
                break;
            case BLUR_TEXT_INPUT:
                reactCompactEditText.resetFocus();
                break;
            case CLEAR_TEXT_INPUT:
                reactCompactEditText.clearText();
                break;
            default:
                AdapterCore.getLogHandler().d(TAG, "commandId:" + id);
                break;
        }
    }

    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("focus", 1, "blur", 2, "clear", 3);
    }

    /**
     * Resolves the dispatcher anew from the view's react tag on every call, rather than holding
     * one.
     */
    private static EventDispatcher getEventDispatcher(ReactContext reactContext, ReactArrayEditText view) {
        return UIManagerHelper.getEventDispatcherForReactTag(reactContext, view.getId());
    }

    /**
     * Because & binds tighter than |, this computes (staged & ~flagsToUnset) | flagsToSet. Bits in
     * flagsToUnset are cleared first, then flagsToSet is added.
     */
    private static void updateStagedInputTypeFlag(ReactArrayEditText reactCompactEditText, int flagsToUnset, int flagsToSet) {
        reactCompactEditText.setStagedInputType(reactCompactEditText.getStagedInputType() & ~flagsToUnset | flagsToSet);
    }

    @NonNull
    public String getName() {
        return REACT_CLASS;
    }
}
