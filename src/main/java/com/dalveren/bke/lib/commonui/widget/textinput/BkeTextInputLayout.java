/*
 * A TextInputLayout that adds three behaviours. A password EditText added to a layout with no end
 * icon gets a password-eye toggle, which swaps the transformation method, keeps the cursor and
 * notifies an optional listener. Setting or clearing an error shows or hides an indicator area,
 * the first LinearLayout child, together with the box stroke width. A shared focus listener on the
 * EditText shows the clear icon only while the field is focused and has text, and forwards each
 * change to a delegate.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;
import android.text.method.PasswordTransformationMethod;

import java.lang.reflect.Field;

public class BkeTextInputLayout extends TextInputLayout {

    public final String TAG = "BkeTextInputLayout";
    /**
     * The first LinearLayout child, found in addView or later by findIndicatorArea. It is shown
     * with indicatorBackgroundColor while an error is set and hidden otherwise.
     */
    public View indicatorArea = null;
    public final Object tagKey = new Object();
    /**
     * Box stroke width used while an error is shown, read from bke_strokeWidth (1dp converted to
     * pixels by default). Hiding the error sets the stroke to 0.
     */
    public final int strokeWidth;
    public final int indicatorBackgroundColor;

    public EndIconClickListener endIconClickListener;
    /**
     * Last focus state reported by the EditText focus listener.
     */
    public boolean onFocus;
    /** With the default config a password field added to this layout gets the password eye. */
    public boolean defaultPasswordInputConfig = true;

    public void setDefaultPasswordInputConfig(boolean enabled) {
        defaultPasswordInputConfig = enabled;
    }

    /** Shows or hides the clear-text end icon. */
    public void setClearIconVisibility(int visibility) {
        // Has no effect unless the end icon mode is clear text.
        if (getEndIconMode() == END_ICON_CLEAR_TEXT) {
            setEndIconVisible(visibility == VISIBLE);
        }
    }

    public BkeTextInputLayout(Context context) {
        this(context, null);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.textInputStyle);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout, defStyleAttr, 0);
        strokeWidth = typedArray.getDimensionPixelSize(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_strokeWidth, DisplayUtils.dpToPx(context, 1.0F));
        indicatorBackgroundColor = typedArray.getColor(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_indicatorBackgroundColor, Color.parseColor("#FFF4F4"));
        // A false bke_showErrorIconEnabled removes the error icon. The password config attribute
        // defaults to true.
        if(!typedArray.getBoolean(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_showErrorIconEnabled, true)) {
            setErrorIconDrawable(null);
        }
        setDefaultPasswordInputConfig(typedArray.getBoolean(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_defaultPasswordInputConfig, true));
        typedArray.recycle();
    }

    @Override
    public void addView(View child, int width, int height) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
            // The tagKey object marks this child so it can be recognised by its tag.
            child.setTag(tagKey);
        }
        super.addView(child, width, height);
    }

    @Override
    @RequiresApi(api = 29)
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
        }
        // Read before super.addView, so the checks below see the end icon mode as it was before
        // the child was attached.
        int iconMode = getEndIconMode();
        super.addView(child, index, params);
        // Only a password EditText in a layout with no end icon gets the toggle, and only while
        // defaultPasswordInputConfig is on.
        if (defaultPasswordInputConfig && child instanceof EditText && isPasswordInputType((EditText) child) && iconMode == END_ICON_NONE) {
            setEndIconMode(END_ICON_PASSWORD_TOGGLE);
        }
        // The custom drawable and click handler are installed only when the toggle replaced a
        // layout that had no end icon before this add.
        if (child instanceof EditText && isPasswordInputType((EditText) child) && iconMode == END_ICON_NONE && END_ICON_PASSWORD_TOGGLE == getEndIconMode()) {
            setEndIconDrawable(com.dalveren.bke.lib.commonui.R.drawable.bke_password_eye);
            setEndIconOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = getEditText();
                    if (editText != null) {
                        // The selection end is read before the transformation method is swapped
                        // and restored after it, so the cursor stays put; -1 means no selection
                        // and is skipped.
                        int cursorPosition = editText.getSelectionEnd();
                        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            editText.setTransformationMethod(null);
                        } else {
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (cursorPosition >= 0) {
                            editText.setSelection(cursorPosition);
                        }
                        refreshEndIconDrawableState();
                    }

                    if (endIconClickListener != null) {
                        endIconClickListener.onEndIconClick();
                    }
                }
            });

            EditText editText = getEditText();
            if (editText != null) {
                // Starts the field masked, matching the toggle's first state.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }


    public void setOnEndIconClickListener(EndIconClickListener onEndIconClickListener) {
        endIconClickListener = onEndIconClickListener;
    }

    public void addEditTextWatcher(TextWatcher watcher) {
        if (getEditText() != null) {
            getEditText().addTextChangedListener(watcher);
        } else {
            AdapterCore.getLogHandler().e(TAG, "getEditText() is null~, please check it!");
        }
    }

    public Object getReflectField(Object object, String fieldName) {
        Object value = null;
        try {
            // Looks the field up only on the immediate superclass of the object's runtime class;
            // any failure is logged and yields null.
            Field claFrameworkField = object.getClass().getSuperclass().getDeclaredField(fieldName);
            claFrameworkField.setAccessible(true);
            value = claFrameworkField.get(object);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getReflectField is throw: ", e);
        }
        return value;
    }

    public static boolean isPasswordInputType(EditText textV) {
        // Compares only the class and variation bits, so extra flag bits are ignored.
        if (null == textV) {
            return false;
        }
        int type = textV.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        // Unlike BkeEditText.isPasswordInputType, this also matches visible passwords, so they get
        // the eye toggle too.
        return 16 == type || 128 == type || 144 == type || 224 == type
                || (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD) == type
                || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == type
                || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == type
                || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) == type;
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Disabling errors also hides the indicator area and removes the stroke.
        if (!enabled) {
            hideIndicatorArea();
        }
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        AdapterCore.getLogHandler().d(TAG, "setError:" + error);
        // Null or empty hides the indicator and anything else shows it; this happens before super
        // updates the error text.
        if (TextUtils.isEmpty(error)) {
            hideIndicatorArea();
        } else {
            showIndicatorArea();
        }
        super.setError(error);
    }

    public void setOnEditTextFocusChangeDelegate(FocusChangeDelegate focusChangeDelegate) {
        // Replaces any focus listener the EditText already has with this layout's shared listener,
        // which forwards to the delegate. With no EditText yet, only the delegate is stored.
        focusDelegate = focusChangeDelegate;
        ensureFocusChangeListener();
        if (getEditText() != null) {
            getEditText().setOnFocusChangeListener(focusChangeListener);
        } else {
            AdapterCore.getLogHandler().e(TAG, "getEditText() is null~, please check it!");
        }
    }

    @Override
    public void setBoxBackgroundMode(int mode) {
        AdapterCore.getLogHandler().d(TAG, "setBoxBackgroundMode current = " + getBoxBackgroundMode() + " new = " + mode);
        super.setBoxBackgroundMode(mode);
    }

    public interface FocusChangeDelegate {
        void onFocusChange(View v, boolean hasFocus);
    }

    public interface EndIconClickListener {
        void onEndIconClick();
    }

    public FocusChangeDelegate focusDelegate;
    public OnFocusChangeListener focusChangeListener = null;

    public final void ensureFocusChangeListener() {
        // Created once and reused, so repeated calls install the same listener.
        if (focusChangeListener == null) {
            focusChangeListener = (v, hasFocus) -> onEditTextFocusChange(v, hasFocus);
        }
    }

    private void onEditTextFocusChange(View v, boolean hasFocus) {
        AdapterCore.getLogHandler().d(TAG, "onFocusChange EditText");
        onFocus = hasFocus;
        // The clear icon shows only while the field is focused and its text is non-empty.
        int iconMode = (hasFocus && !TextUtils.isEmpty(getEditText().getText())) ? VISIBLE : GONE;
        setClearIconVisibility(iconMode);

        if (focusDelegate != null) {
            focusDelegate.onFocusChange(v, hasFocus);
        }
    }

    public final void showIndicatorArea() {
        AdapterCore.getLogHandler().d(TAG, "showIndicatorArea");
        // Sets both the normal and the focused stroke, so the error border looks the same with or
        // without focus.
        setBoxStrokeWidth(strokeWidth);
        setBoxStrokeWidthFocused(strokeWidth);
        findIndicatorArea();
        if (null != indicatorArea) {
            AdapterCore.getLogHandler().d(TAG, "null != indicatorArea");
            indicatorArea.setVisibility(VISIBLE);
            indicatorArea.setBackgroundColor(indicatorBackgroundColor);
        }
    }

    public final void findIndicatorArea() {
        // Once found, the view stays cached; the search takes the first LinearLayout child.
        if (indicatorArea != null) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof LinearLayout) {
                if ((indicatorArea = view) != null) {
                    break;
                }
            }
        }
    }

    public final void hideIndicatorArea() {
        // A stroke of 0 removes the border that showIndicatorArea added.
        setBoxStrokeWidth(0);
        setBoxStrokeWidthFocused(0);
        findIndicatorArea();
        if (null != indicatorArea) {
            indicatorArea.setVisibility(GONE);
        }
    }
}
