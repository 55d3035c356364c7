/*
 * Exposes ReactArrayEditText to React Native as the native component named by REACT_CLASS. JS
 * props reach the view through the setters below, many of which forward unchanged to
 * ArrayBaseViewManager, while a few check for null or empty values or convert them first. Commands
 * arrive either as numeric ids from getCommandsMap or as strings, and both paths end in the
 * delegate built in the constructor. View callbacks registered in addEventEmitters become events
 * dispatched by the view's React tag, and the text sent with those events comes from
 * getEncryptString, the same value setTextReal compares against.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events.ReactSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events.ReactTextChangedEvent;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events.ReactTextInputSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events.ReactViewBlurEvent;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview.events.ReactViewFocusEvent;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Map;

/**
 * Manages the React-facing side of one kind of view, ReactArrayEditText. The name in the
 * annotation and the value returned by getName both come from REACT_CLASS, so changing that
 * constant renames the component on both sides.
 */
@ReactModule(name = ArrayEditTextManager.REACT_CLASS)
public class ArrayEditTextManager extends ArrayBaseViewManager<ReactArrayEditText>
        implements GAArrayEditTextManagerInterface<ReactArrayEditText> {
    private static final String TAG = "ArrayEditTextManager";

    /**
     * Built once in the constructor and shared by every view this manager creates. getDelegate
     * returns it, and the string form of receiveCommand forwards to it.
     */
    private final ViewManagerDelegate<ReactArrayEditText> mDelegate;
    public static final String REACT_CLASS = "GAArrayEditText";

    /**
     * These keys must match the event names the dispatched event classes report, because JS
     * handlers are looked up by them through getExportedCustomDirectEventTypeConstants.
     */
    private static final String EVENT_FOCUS_NAME = "topOnFocus";
    private static final String EVENT_BLUR_NAME = "topOnBlur";
    private static final String EVENT_CHANGE_NAME = "topOnChange";
    private static final String EVENT_SUBMIT_EDITING_NAME = "topSubmitEditing";
    private static final String EVENT_TOP_SUBMIT_EDITING_NAME = "topTopSubmitEditing";

    /**
     * Each is compared with equalsIgnoreCase in setKeyboardType, so "Numeric" and "numeric" select
     * the same keyboard.
     */
    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";
    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";
    private static final String KEYBOARD_TYPE_NUMBER_PAD = "number-pad";
    private static final String KEYBOARD_TYPE_DECIMAL_PAD = "decimal-pad";
    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";
    private static final String KEYBOARD_TYPE_VISIBLE_PASSWORD = "visible-password";

    /**
     * include following number and decimal character when setKeyboardType
     */
    private static final int INPUT_TYPE_KEYBOARD_NUMBER_PAD = 0x0002;
    private static final int INPUT_TYPE_KEYBOARD_DECIMAL_PAD = 0x2002;
    /**
     * Joins the number class with the signed and decimal flags, so the "numeric" keyboard accepts
     * a minus sign and a decimal point as well as digits.
     */
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED =
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    /**
     * Numeric command ids published by getCommandsMap. The int form of receiveCommand switches on
     * these same constants, so the two must stay in step.
     */
    private static final int FOCUS_TEXT_INPUT = 1;
    private static final int BLUR_TEXT_INPUT = 2;
    private static final int CLEAR_TEXT_INPUT = 3;

    /**
     * String command names handed to the delegate once a numeric id has been translated.
     */
    private static final String FOCUS = "focus";
    private static final String BLUR = "blur";
    private static final String CLEAR = "clear";

    public ArrayEditTextManager() {
        // Passes this manager to the delegate, which is how delegated prop and command handling
        // reaches the methods below.
        mDelegate = new GAArrayEditTextManagerDelegate<>(this);
    }

    /**
     * Clears the bits in flagsToUnset, then ORs in flagsToSet. Only the staged value changes here;
     * the view's live input type is not touched. Example: current 0x35, unset 0x0F, set 0x02 gives
     * (0x35 & ~0x0F) | 0x02 = 0x30 | 0x02 = 0x32.
     */
    private static void updateStagedInputTypeFlag(
            @NonNull ReactArrayEditText editText, int flagsToUnset, int flagsToSet) {
        int currentFlags = editText.getStagedInputType();
        editText.setStagedInputType((currentFlags & ~flagsToUnset) | flagsToSet);
    }

    /**
     * 设置边框颜色
     *
     * @param view  ReactArrayEditText
     * @param index the border color index
     * @param color 颜色
     */
    @Override
    public void setBorderColor(ReactArrayEditText view, int index, @Nullable Integer color) {
        // Forwards to ArrayBaseViewManager unchanged, where the shared styling logic lives. The
        // other plain super calls below work the same way.
        super.setBorderColor(view, index, color);
    }

    /**
     * 设置圆角
     *
     * @param view   ReactArrayEditText
     * @param borderRadius 圆角半径
     * @param index  圆角方位
     */
    @Override
    public void setBorderRadius(ReactArrayEditText view, int index, float borderRadius) {
        super.setBorderRadius(view, index, borderRadius);
    }

    @Override
    public void setBorderStyle(ReactArrayEditText view, @Nullable String borderStyle) {
        super.setBorderStyle(view, borderStyle);
    }

    @Override
    public void setBorderWidth(ReactArrayEditText view, int index, float width) {
        super.setBorderWidth(view, index, width);
    }

    /**
     * 设置输入光标是否显示
     *
     * @param editText  ReactArrayEditText
     * @param caretHide 默认false显示
     */
    @ReactProp(name = "caretHidden", defaultBoolean = false)
    @Override
    public void setCaretHidden(ReactArrayEditText editText, boolean caretHide) {
        // The prop says whether to hide the caret, while the view call says whether to show it, so
        // the value is negated.
        editText.setCursorVisible(!caretHide);
    }

    /**
     * 设置是否可编辑, 默认可编辑
     *
     * @param editText ReactArrayEditText
     * @param isEnable 是否可编辑
     */
    @ReactProp(name = "editable", defaultBoolean = true)
    @Override
    public void setEditable(ReactArrayEditText editText, boolean isEnable) {
        editText.setEditable(isEnable);
    }

    @Override
    public void setFontFamily(ReactArrayEditText view, @Nullable String fontFamily) {
        super.setFontFamily(view, fontFamily);
    }

    @ReactProp(name = "fontSize")
    @Override
    public void setFontSize(@NonNull ReactArrayEditText view, int fontSize) {
        AdapterCore.getLogHandler().d("ArrayEditTextManager", "---setFontSize---" + fontSize);
        // The int is passed straight to the view's setTextSize. No conversion or scaling happens
        // in this manager.
        view.setTextSize(fontSize);
    }

    @Override
    public void setFontStyle(ReactArrayEditText view, @Nullable String fontStyle) {
        super.setFontStyle(view, fontStyle);
    }

    @Override
    public void setFontVariant(ReactArrayEditText view, @Nullable ReadableArray variant) {
        super.setFontVariant(view, variant);
    }

    @Override
    public void setFontWeight(ReactArrayEditText view, @Nullable String fontWeight) {
        super.setFontWeight(view, fontWeight);
    }

    @Override
    public void setIncludeFontPadding(ReactArrayEditText view, boolean includepad) {
        super.setIncludeFontPadding(view, includepad);
    }

    /**
     * 直接设置输入类型
     *
     * @param editText  {@link ReactArrayEditText}
     * @param inputType integer inputType
     */
    @ReactProp(name = "inputType")
    @Override
    public void setInputType(@NonNull ReactArrayEditText editText, int inputType) {
        AdapterCore.getLogHandler().d(TAG, "---setInputType---" + inputType);
        // Replaces the whole input type at once, unlike keyboardType, which only swaps the class
        // and variation bits of the staged value.
        editText.setInputType(inputType);
    }

    /**
     * 设置键盘类型
     *
     * @param view   ReactArrayEditText
     * @param keyboardType 键盘类型
     */
    @ReactProp(name = "keyboardType")
    @Override
    public void setKeyboardType(ReactArrayEditText view, @Nullable String keyboardType) {
        // Each branch picks the class and variation bits for one keyboard name. Flag bits from
        // earlier calls are kept by the masked update that follows.
        int flagsToSet;
        if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(keyboardType)) {
            flagsToSet = INPUT_TYPE_KEYBOARD_NUMBERED;
        } else if (KEYBOARD_TYPE_NUMBER_PAD.equalsIgnoreCase(keyboardType)) {
            flagsToSet = INPUT_TYPE_KEYBOARD_NUMBER_PAD;
        } else if (KEYBOARD_TYPE_DECIMAL_PAD.equalsIgnoreCase(keyboardType)) {
            flagsToSet = INPUT_TYPE_KEYBOARD_DECIMAL_PAD;
        } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(keyboardType)) {
            flagsToSet = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(keyboardType)) {
            flagsToSet = InputType.TYPE_CLASS_PHONE;
        } else if (KEYBOARD_TYPE_VISIBLE_PASSWORD.equalsIgnoreCase(keyboardType)) {
            flagsToSet = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            // A null keyboardType also lands here, because equalsIgnoreCase returns false for
            // null. The staged input type then goes back to the plain text class.
            AdapterCore.getLogHandler().e(TAG, "Unknown keyboard type: " + keyboardType);
            flagsToSet = InputType.TYPE_CLASS_TEXT;
        }
        // The class and variation bits are replaced here, so only flag bits already staged survive
        // a keyboard type change. The result goes to the staged input type rather than straight to
        // setInputType as the inputType prop does.
        updateStagedInputTypeFlag(
                view,
                InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION,
                flagsToSet);
    }

    @Override
    public void setLetterSpacing(ReactArrayEditText view, float letterSpacing) {
        super.setLetterSpacing(view, letterSpacing);
    }

    @ReactProp(name = "maxLength")
    @Override
    public void setMaxLength(ReactArrayEditText view, @Nullable Integer maxLength) {
        // A null prop, for example when JS drops maxLength, is mapped to Integer.MAX_VALUE, which
        // in practice removes the length limit.
        if (null == maxLength) {
            view.setMaxLength(Integer.MAX_VALUE);
        } else {
            view.setMaxLength(maxLength);
        }
    }

    /**
     * 提示信息
     */
    @ReactProp(name = "placeholder")
    @Override
    public void setPlaceHolder(@NonNull ReactArrayEditText editText, String placeholder) {
        AdapterCore.getLogHandler()
                .d("ArrayEditTextManager", "---setPlaceHolder---" + placeholder);
        // A null placeholder is passed on as is, and the view decides how to treat it.
        editText.setHint(placeholder);
    }

    @ReactProp(name = "placeholderTextColor")
    @Override
    public void setPlaceHolderTextColor(@NonNull ReactArrayEditText editText,
            @NonNull String textColor) {
        AdapterCore.getLogHandler()
                .d("ArrayEditTextManager", "---setPlaceHolderTextColor---" + textColor);
        // The string must be one Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB" or a
        // named color. Anything else, or null, is logged and ignored.
        if (TextUtils.isEmpty(textColor)) {
            AdapterCore.getLogHandler().w(TAG, "setPlaceHolderTextColor value is empty");
            return;
        }
        try {
            editText.setHintTextColor(Color.parseColor(textColor));
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().e(TAG, "Unknown placeholder color: " + textColor);
        }
    }

    @ReactProp(name = "returnKeyType")
    @Override
    public void setReturnKeyType(ReactArrayEditText view, String returnKeyType) {
        // The string is passed to the view without checks, so any mapping or validation of return
        // key names happens there.
        view.setReturnKeyType(returnKeyType);
    }

    @ReactProp(name = "selectTextOnFocus", defaultBoolean = false)
    @Override
    public void setSelectTextOnFocus(ReactArrayEditText view, boolean selectTextOnFocus) {
        // When true, the view selects all of its text each time it gains focus.
        view.setSelectAllOnFocus(selectTextOnFocus);
    }

    @ReactProp(name = "value")
    @Override
    public void setText(@NonNull ReactArrayEditText editText, @Nullable String text) {
        AdapterCore.getLogHandler().d("ArrayEditTextManager", "---setText---" + text);
        // All value updates go through setTextReal, so the rules for empty and repeated values
        // live in one place.
        setTextReal(editText, text);
    }

    /**
     * Synchronized on the manager, so two value updates for any of its views never run this body
     * at once. An empty value is applied only when the view still holds text, which clears it. An
     * empty value on an already empty view, or a value equal to what getEncryptString reports, is
     * skipped, so JS echoing back the text the view just reported does not set it again. Example:
     * the view holds "12" and the prop is ""; the length is 2, so setEncryptedText("") runs.
     */
    private synchronized void setTextReal(ReactArrayEditText editText, @Nullable String text) {
        if (TextUtils.isEmpty(text) && editText.getTextLength() != 0) {
            editText.setEncryptedText(text);
            return;
        }
        if (TextUtils.isEmpty(text) || text.equals(editText.getEncryptString())) {
            return;
        }
        editText.setEncryptedText(text);
    }

    /**
     * 设置字体颜色
     *
     * @param view  ReactArrayEditText
     * @param color 字体颜色
     */
    @Override
    public void setTextColor(ReactArrayEditText view, @Nullable Integer color) {
        // A null color is ignored, so the view keeps whatever color it had before rather than
        // being reset.
        if (color == null) {
            AdapterCore.getLogHandler().w(TAG, "setTextColor value is null");
            return;
        }
        super.setTextColor(view, color);
    }

    @Override
    public void setTextDecorationLine(ReactArrayEditText view, @Nullable String textDecorationLine) {
        super.setTextDecorationLine(view, textDecorationLine);
    }

    @Override
    public void setTextShadowColor(ReactArrayEditText view, @Nullable Integer shadowColor) {
        // As with the text color, a null shadow color leaves the current shadow color in place.
        if (shadowColor == null) {
            AdapterCore.getLogHandler().w(TAG, "setTextShadowColor value is null");
            return;
        }
        super.setTextShadowColor(view, shadowColor);
    }

    @Override
    public void setTextShadowOffset(ReactArrayEditText view, @Nullable ReadableMap offset) {
        // A null offset is logged and skipped, so the base manager never receives a null map.
        if (offset == null) {
            AdapterCore.getLogHandler().w(TAG, "setTextShadowOffset value is null");
            return;
        }
        super.setTextShadowOffset(view, offset);
    }

    @Override
    public void setTextShadowRadius(ReactArrayEditText view, float shadowRadius) {
        super.setTextShadowRadius(view, shadowRadius);
    }

    @Override
    public void receiveCommand(
            @NonNull ReactArrayEditText editText, String commandId, @Nullable ReadableArray args) {
        // Every command, including the ones translated from numeric ids, passes through this log
        // and then the delegate.
        AdapterCore.getLogHandler().i(TAG, "commandId: " + commandId + ", args: " + args);
        mDelegate.receiveCommand(editText, commandId, args);
    }

    @Override
    public void receiveCommand(
            @NonNull ReactArrayEditText editText, int commandType, @Nullable ReadableArray args) {
        // Translates the numeric ids from getCommandsMap into their string names and re-enters the
        // string overload. For example, 2 becomes "blur". Any other id is only logged at debug
        // level and does nothing.
        switch (commandType) {
            case FOCUS_TEXT_INPUT: {
                receiveCommand(editText, FOCUS, args);
                break;
            }
            case BLUR_TEXT_INPUT: {
                receiveCommand(editText, BLUR, args);
                break;
            }
            case CLEAR_TEXT_INPUT: {
                receiveCommand(editText, CLEAR, args);
                break;
            }
            default: {
                AdapterCore.getLogHandler().d(TAG, "commandId:" + commandType);
            }
        }
    }

    @Override
    public void focus(ReactArrayEditText editText) {
        // The behavior of each command lives in ReactArrayEditText. This manager only picks which
        // view method to call.
        editText.focusInput();
    }

    @Override
    public void blur(ReactArrayEditText editText) {
        editText.resetFocus();
    }

    @Override
    public void clear(ReactArrayEditText editText) {
        editText.clearText();
    }

    /**
     * when enter is pressed and blurOnSubmit=true, clear focus
     */
    @ReactProp(name = "blurOnSubmit")
    @Override
    public void setBlurOnSubmit(ReactArrayEditText view, @Nullable Boolean blurOnSubmit) {
        // A null value is passed through. The keyboard callback in addEventEmitters reads the
        // result back with getBlurOnSubmit.
        view.setBlurOnSubmit(blurOnSubmit);
    }

    @ReactProp(defaultBoolean = true, name = "allowFontScaling")
    @Override
    public void setAllowFontScaling(ReactArrayEditText view, boolean allowFontScaling) {
        // The default of true applies when JS leaves the prop unset.
        view.setAllowFontScaling(allowFontScaling);
    }

    private static EventDispatcher getEventDispatcher(
            ReactContext reactContext, ReactArrayEditText editText) {
        // Looks up the dispatcher by the view's React tag, so it is fetched again on every event
        // rather than stored. This lets each event find the dispatcher for the view's current id.
        return UIManagerHelper.getEventDispatcherForReactTag(reactContext, editText.getId());
    }

    @Override
    public void addEventEmitters(
            @NonNull ThemedReactContext reactContext, @NonNull ReactArrayEditText editText) {
        // Each listener method turns one view callback into one event. Every event carries the
        // surface id and the view's tag, and only text changes also carry the current text.
        editText.setEditTextListener(new ArrayEditText.EditTextListener() {
            @Override
            public void onFocus() {
                getEventDispatcher(reactContext, editText)
                        .dispatchEvent(new ReactViewFocusEvent(reactContext.getSurfaceId(),
                                editText.getId()));
            }

            @Override
            public void onBlur() {
                getEventDispatcher(reactContext, editText)
                        .dispatchEvent(new ReactViewBlurEvent(reactContext.getSurfaceId(),
                                editText.getId()));
            }

            @Override
            public void onSubmitEditing() {
                getEventDispatcher(reactContext, editText)
                        .dispatchEvent(new ReactSubmitEditingEvent(reactContext.getSurfaceId(),
                                editText.getId()));
            }

            @Override
            public void onChangeText() {
                getEventDispatcher(reactContext, editText).dispatchEvent(
                        new ReactTextChangedEvent(reactContext.getSurfaceId(), editText.getId(),
                                editText.getEncryptString()));
            }
        });
        // Fires the submit event with the current text first and only then drops focus when
        // blurOnSubmit is set, so the submit event is queued before any blur the view may report.
        editText.setKeyBoardCallBack(() -> {
            getEventDispatcher(reactContext, editText).dispatchEvent(
                    new ReactTextInputSubmitEditingEvent(reactContext.getSurfaceId(),
                            editText.getId(), editText.getEncryptString()));
            // blurOnSubmit 为 true 时，按下 enter 键后失去焦点
            if (editText.getBlurOnSubmit()) {
                editText.clearFocus();
            }
        });
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // The keys are the command names JS uses, and the values must match the cases in the int
        // form of receiveCommand.
        return MapBuilder.of("focus", FOCUS_TEXT_INPUT, "blur", BLUR_TEXT_INPUT, "clear",
                CLEAR_TEXT_INPUT);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Direct events exported to JS
     *
     * @return Events
     */
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Links each native event name to the JS prop that receives it. An event is delivered only
        // if its name has an entry here.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_FOCUS_NAME, MapBuilder.of("registrationName", "onFocus"));
        builder.put(EVENT_BLUR_NAME, MapBuilder.of("registrationName", "onBlur"));
        builder.put(EVENT_CHANGE_NAME, MapBuilder.of("registrationName", "onChange"));
        builder.put(EVENT_SUBMIT_EDITING_NAME,
                MapBuilder.of("registrationName", "onSubmitEditing"));
        builder.put(EVENT_TOP_SUBMIT_EDITING_NAME,
                MapBuilder.of("registrationName", "topSubmitEditing"));
        return builder.build();
    }

    @Nullable
    @Override
    public ViewManagerDelegate<ReactArrayEditText> getDelegate() {
        return mDelegate;
    }

    @NonNull
    @Override
    public ReactArrayEditText createViewInstance(@NonNull ThemedReactContext themedReactContext) {
        // A new view is created for each component instance. addEventEmitters is then called on
        // each view to attach its listeners.
        return new ReactArrayEditText(themedReactContext);
    }
}
