/*
 * Extends the ArrayEditText adapter with an error indicator and a password visibility toggle. An
 * inner LinearLayout child serves as the indicator area: a non-empty error shows it with the
 * configured stroke width and background color, and an empty error or disabled error mode hides it
 * with zero stroke. For a password-type ArrayEditText whose end icon mode is 1, an eye icon
 * switches masking on and off and then notifies an optional listener. A focus listener, created
 * once and shared, updates the clear icon and forwards each focus change to a delegate.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DimensionUtils;
import com.dalveren.react_lib.core.MaskTransformationMethod;

import java.lang.reflect.Field;

public class BkeArrayTextInputLayout extends AdaptTextInputLayout {
    /**
     * Created lazily by ensureFocusListener, then reused for every attach.
     */
    public View.OnFocusChangeListener editTextFocusListener = null;
    public EditTextFocusChangeDelegate focusChangeDelegate = null;
    /**
     * Set when a LinearLayout child is added, or found later by findIndicatorArea; while it is
     * null, show and hide only change the stroke widths.
     */
    public View indicatorArea = null;
    /**
     * Only the three-argument addView overload tags the indicator with this marker.
     */
    public final Object indicatorTag = new Object();
    public final int strokeWidth;
    public final int indicatorBackgroundColor;
    public final String logTag = "BkeArrayTextInputLayout";

    public OnEndIconClickListener endIconClickListener;

    public BkeArrayTextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public BkeArrayTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.textInputStyle);
    }

    public BkeArrayTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout, defStyleAttr, 0);

        // The stroke width defaults to 1dp and is applied to both normal and focused box strokes
        // while an error is shown.
        strokeWidth = attributes.getDimensionPixelSize(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_strokeWidth, DimensionUtils.dpToPx(context, 1.0F));
        indicatorBackgroundColor = attributes.getColor(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_indicatorBackgroundColor, Color.parseColor("#FFF4F4"));
        // Error icons are on by default; setting the attribute to false removes the icon drawable.
        if (!attributes.getBoolean(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_showErrorIconEnabled, true)) {
            setErrorIconDrawable(null);
        }
        setDefaultPasswordInputConfig(attributes.getBoolean(com.dalveren.bke.lib.commonui.R.styleable.BkeTextInputLayout_bke_defaultPasswordInputConfig, true));
        attributes.recycle();
    }

    @Override
    public void addView(View child, int width, int height) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
            // Unlike the LayoutParams overload below, this path also tags the child.
            child.setTag(indicatorTag);
        }
        super.addView(child, width, height);
    }

    @Override
    @RequiresApi(api = 29)
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof LinearLayout) {
            indicatorArea = child;
        }
        super.addView(child, index, params);

        // Checked after super.addView, once the child is attached; only an ArrayEditText whose
        // input type passes ۦ gets the eye icon setup.
        if (child instanceof ArrayEditText && ۦ(((ArrayEditText) child).getInputType())) {
            if (1 == getEndIconMode()) {
                // use custom icon
                setEndIconDrawable(com.dalveren.bke.lib.commonui.R.drawable.bke_password_eye);
                setEndIconOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayEditText editText = BkeArrayTextInputLayout.this.getEditText();
                        if (editText != null) {
                            int index = ᐟ(editText);
                            // Toggles masking: a masked field becomes plain with a null method,
                            // and any other method, including none, becomes masked.
                            if (editText.getTransformationMethod() instanceof MaskTransformationMethod) {
                                editText.setTransformationMethod(null);
                            } else {
                                editText.setTransformationMethod(MaskTransformationMethod.getInstance());
                            }
                            if (index >= 0) {
                                ᔋ(editText, index);
                            }
                            ᵥ();
                        }

                        // The external listener runs after the toggle, and runs even when no edit
                        // text is found.
                        if (endIconClickListener != null) {
                            endIconClickListener.onEndIconClick();
                        }
                    }
                });

                ArrayEditText textEdit = (ArrayEditText) getEditText();
                if (textEdit != null) {
                    // The field starts masked, so a password is hidden until the eye icon is
                    // tapped.
                    textEdit.setTransformationMethod(MaskTransformationMethod.getInstance());
                }
            }
        }
    }

    @Override
    public void setBoxBackgroundMode(int mode) {
        AdapterCore.getLogHandler().d(logTag, "setBoxBackgroundMode current = " + getBoxBackgroundMode() + " new = " + mode);
        super.setBoxBackgroundMode(mode);
    }

    @Override
    public void setError(@Nullable CharSequence errorText) {
        AdapterCore.getLogHandler().d(logTag, "setError:" + errorText);
        // Null or empty text hides the indicator; the indicator is updated before the base class
        // handles the error text.
        if (TextUtils.isEmpty(errorText)) {
            hideIndicatorArea();
        } else {
            showIndicatorArea();
        }

        super.setError(errorText);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Disabling hides the indicator; enabling shows nothing until setError receives non-empty
        // text.
        if (!enabled) {
            hideIndicatorArea();
        }
    }

    public Object getSuperFieldValue(Object object, String fieldString) {
        Object obj = null;
        try {
            // Looks one level above the runtime class: for a BkeArrayTextInputLayout that is
            // AdaptTextInputLayout, but for a subclass it is this class. Any failure, such as a
            // missing field, is swallowed and returns null.
            Field f = object.getClass().getSuperclass().getDeclaredField(fieldString);
            f.setAccessible(true);
            obj = f.get(object);
        } catch (Exception ex) {
        }
        return obj;
    }

    public final void hideIndicatorArea() {
        // Zero stroke in both states removes the box outline along with the indicator.
        setBoxStrokeWidth(0);
        setBoxStrokeWidthFocused(0);
        findIndicatorArea();
        if (indicatorArea != null) {
            indicatorArea.setVisibility(View.GONE); // GONE
        }
    }

    public final void showIndicatorArea() {
        AdapterCore.getLogHandler().d(logTag, "showIndicatorArea");
        setBoxStrokeWidth(strokeWidth);
        setBoxStrokeWidthFocused(strokeWidth);
        findIndicatorArea();
        if (null != indicatorArea) {
            AdapterCore.getLogHandler().d(logTag, "null != indicatorArea");
            indicatorArea.setVisibility(View.VISIBLE);
            indicatorArea.setBackgroundColor(indicatorBackgroundColor);
        }
    }

    /**
     * The delegate is stored even when there is no edit text yet; in that case the listener is not
     * attached and an error is logged instead.
     */
    public void setOnEditTextFocusChangeDelegate(EditTextFocusChangeDelegate delegate) {
        focusChangeDelegate = delegate;
        ensureFocusListener();
        if (getEditText() != null) {
            getEditText().setOnFocusChangeListener(editTextFocusListener);
        } else {
            AdapterCore.getLogHandler().e(logTag, "getEditText() is null~, please check it!");
        }
    }

    public final void ensureFocusListener() {
        if (editTextFocusListener == null) {
            // Creating the listener once means every attach installs the same instance.
            editTextFocusListener = this::onEditTextFocusChanged;
        }
    }

    private void onEditTextFocusChanged(View view, boolean hasFocus) {
        AdapterCore.getLogHandler().d(logTag, "onFocusChange EditText");
        this.ԍ = hasFocus;
        // The clear icon is shown only while focused with at least one character; losing focus or
        // an empty field hides it.
        setClearIconVisibility(hasFocus && getEditText().getTextLength() > 0 ? View.VISIBLE : View.GONE);
        if (focusChangeDelegate != null) {
            focusChangeDelegate.onFocusChange(view, hasFocus);
        }
    }

    public final void findIndicatorArea() {
        // The first result is cached; later calls return at once without rescanning.
        if (indicatorArea != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct children are scanned, and the first LinearLayout wins.
            if (child instanceof LinearLayout) {
                indicatorArea = child;
                break;
            }
        }
    }

    // password-like input types: text password, variation password, visible password, web password
    public static boolean isPasswordInputType(EditText editText) {
        // Compares the whole input type for equality, so a value that combines one of these with
        // other flag bits fails the check.
        return editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128
                || editText.getInputType() == 144 || editText.getInputType() == 224);
    }

    public void setOnEndIconClickListener(OnEndIconClickListener listener) {
        // Holds a single listener; each call replaces the previous one, and null stops the
        // notifications.
        endIconClickListener = listener;
    }

    public interface OnEndIconClickListener {
        void onEndIconClick();
    }

    /**
     * Receives every focus change of the edit text after the clear icon has been updated.
     */
    public interface EditTextFocusChangeDelegate {
        void onFocusChange(View view, boolean hasFocus);
    }
}
