/*
 * Keeps the collapsed hint of a text input layout in one fixed color. After each drawable-state
 * change and each setError call, it uses reflection to read a text-helper field from the class
 * directly above BkeTextInputLayout. It then sets that helper's collapsed text color to hintColor,
 * overriding the color the base layout just chose.
 */
package com.dalveren.bke.biz.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.internal.CollapsingTextHelper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StringDecoder;

import java.lang.reflect.Field;

public class ReferrerCodeInputTextLayout extends BkeTextInputLayout {
    public static final String DECODED_VALUE = StringDecoder.applyKey("2710111304051304351A11123F1807030222100D033A170E190302", "uuwvvwvvv");

    /**
     * Defaults to a color resource read through the application. setHintColor only stores a new
     * value, which takes effect at the next state change or setError.
     */
    public int hintColor = AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_black_alpha_small);

    public ReferrerCodeInputTextLayout(Context context) {
        super(context);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当前组件被点击，或者异常时，自动将提示文案的颜色重置
     * see：drawableStateChanged()
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after super so it overrides the color the base class set for the new state.
        updateCollapsedTextColor();
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        updateCollapsedTextColor();
    }


    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    // Reaches the text helper of the superclass by reflection and applies the hint color
    @SuppressLint("RestrictedApi")
    public void updateCollapsedTextColor() {
        try {
            // If the field is missing, holds null or is not a CollapsingTextHelper, the exception
            // is logged as a warning and the hint keeps the base layout's color.
            Field helperField = BkeTextInputLayout.class.getSuperclass().getDeclaredField(StringDecoder.applyKey("14181A1A1706041F191023130E023E121A071205", "wwvvvvwvw"));
            helperField.setAccessible(true);
            CollapsingTextHelper collapsingTextHelper = (CollapsingTextHelper) helperField.get(this);
            collapsingTextHelper.setCollapsedTextColor(ColorStateList.valueOf(hintColor));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("ReferrerCodeInputTextLayout", "collapsingTextHelper maybe removed from system", e);
        }
    }
}
