/*
 * Adapts ArrayEditText to the generic AbsTextInputLayout base by overriding its hooks. Each hook
 * forwards a read or write to the ArrayEditText and falls back to a fixed default when the view is
 * null. Compound drawables are kept in this layout's own four-slot array and returned from there,
 * and when a prefix is shown the left drawable's width is added to the edit text's left padding.
 * Text-change callbacks are wrapped in ArrayTextView listeners and stored in a map keyed by the
 * callback, so the same callback can detach its listener later.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.custom.AbsTextInputLayout;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.react_lib.core.DimensionUtils;
import com.dalveren.react_lib.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public class AdaptTextInputLayout extends AbsTextInputLayout<ArrayEditText> {
    /**
     * Registering the same callback twice replaces its stored entry, so only the newest wrapper
     * can be looked up for removal.
     */
    public Map<ReportCallback, ArrayTextView.TextChangeListener> listeners = new HashMap<>();
    /**
     * Starts at 12dp and is replaced by the ArrayEditText's own left padding when that child is
     * added; it is the baseline for the prefix padding.
     */
    public int startPadding = 0;
    /**
     * Slots in left, top, right, bottom order, filled by ˢ and returned as is by ˡ.
     */
    public Drawable[] compoundDrawables = new Drawable[]{null, null, null, null};

    public AdaptTextInputLayout(@NonNull Context context) {
        super(context);
        startPadding = DimensionUtils.dpToPx(context, 12.0F);
    }

    public AdaptTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startPadding = DimensionUtils.dpToPx(context, 12.0F);
    }

    public AdaptTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startPadding = DimensionUtils.dpToPx(context, 12.0F);
    }

    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof ArrayEditText) {
            // Read before super.addView, so the child's left padding as set in XML becomes the
            // baseline.
            startPadding = child.getPaddingLeft();
        }
        super.addView(child, index, params);
    }

    @Override
    public Class getEntryClass() {
        return ArrayEditText.class;
    }

    @Override
    public Drawable[] ˡ(ArrayEditText view) {
        // Returns the field itself, so callers that write into the array change this layout's
        // stored drawables.
        return compoundDrawables;
    }

    @Override
    public void ᔊ(ArrayEditText view, int drawablePadding) {
    }

    @Override
    public void ˢ(ArrayEditText view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (compoundDrawables != null && compoundDrawables.length >= 4) {
            compoundDrawables[0] = left;
            compoundDrawables[1] = top;
            compoundDrawables[2] = right;
            compoundDrawables[3] = bottom;
        }
        // With a non-empty prefix on a visible prefix view, the padding becomes startPadding plus
        // the left drawable's right bound, e.g. 36 + 60 = 96px; the padding is left unchanged when
        // left is null or its right bound is 0.
        if (!TextUtils.isEmpty(getPrefixText()) && getPrefixTextView().getVisibility() == View.VISIBLE) {
            if (left != null && left.getBounds() != null && left.getBounds().right != 0) {
                view.setPaddingLeft(startPadding + left.getBounds().right);
            }
        } else if (!TextUtils.isEmpty(getPrefixText()) && getPrefixTextView().getVisibility() == View.GONE) {
            view.setPaddingLeft(startPadding);
        }
    }

    @Override
    public int יּ(ArrayEditText view) {
        return 1;
    }

    @Override
    public void ৲(ArrayEditText view, CharSequence hint) {
        if (view != null) {
            view.setHint(hint);
        }
    }

    @Override
    public void ᔉ(ArrayEditText view, int minLines) {
    }

    @Override
    public void ᔋ(ArrayEditText view, int gravity) {
    }

    @Override
    public void ᕑ(ArrayEditText view, TransformationMethod method) {
        if (view != null) {
            view.setTransformationMethod(method);
        }
    }

    @Override
    public void ᵎ(ArrayEditText view) {
        if (view != null) {
            view.clear();
        }
    }

    @Override
    public int ۥ(ArrayEditText view) {
        // Each padding getter returns 0 when there is no view.
        if (view != null) {
            return view.getPaddingLeft();
        } else {
            return 0;
        }
    }

    @Override
    public int ˮ(ArrayEditText view) {
        if (view != null) {
            return view.getPaddingBottom();
        } else {
            return 0;
        }
    }

    @Override
    public int ᐣ(ArrayEditText view) {
        if (view != null) {
            return view.getPaddingTop();
        } else {
            return 0;
        }
    }

    @Override
    public int ᐠ(ArrayEditText view) {
        if (view != null) {
            return view.getPaddingRight();
        } else {
            return 0;
        }
    }

    @Override
    public int ᐟ(ArrayEditText view) {
        // Returns -1 when there is no view, which callers can test as "no cursor".
        if (view != null) {
            return view.getCursorPositionIndex();
        } else {
            return -1;
        }
    }

    @Override
    public int ᐩ(ArrayEditText view) {
        if (view != null) {
            return view.getGravity();
        } else {
            // Fallback gravity when there is no view.
            return Gravity.TOP | Gravity.START;
        }
    }

    @Override
    public float ᐪ(ArrayEditText view) {
        if (view != null) {
            return view.getTextSize();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence ᑊ(ArrayEditText view) {
        if (view != null) {
            return view.getHint();
        } else {
            return "";
        }
    }

    @Override
    public ColorStateList ᕀ(ArrayEditText view) {
        if (view != null) {
            // Wraps the single hint color in a ColorStateList that gives that color for every
            // state.
            return ColorStateList.valueOf(view.getHintTextColor());
        } else {
            return null;
        }
    }

    @Override
    public int ᐡ(ArrayEditText view) {
        if (view != null) {
            return view.getTextLength();
        } else {
            return 0;
        }
    }

    @Override
    public int ᵕ(ArrayEditText view) {
        if (view != null) {
            return  view.getInputType();
        } else {
            return 0;
        }
    }

    @Override
    public TransformationMethod ᒽ(ArrayEditText view) {
        if (view != null) {
            return view.getTransformationMethod();
        } else {
            return null;
        }
    }

    @Override
    public void ʽ(ArrayEditText view, ReportCallback callback) {
        if (view != null) {
            // Text changes report the new length through onFailure, e.g. typing "abc" gives
            // onFailure(3), and clearing the text reports onSuccess.
            ArrayTextView.TextChangeListener listener =  new ArrayTextView.TextChangeListener() {
                @Override
                public void onTextChanged(@NonNull CharSequence text) {
                    callback.onFailure(text.length());
                }

                @Override
                public void onTextCleared() {
                    callback.onSuccess();
                }
            };
            view.addTextChangeListener(listener);
            // Stored so ʸ can find this wrapper and detach it from the view.
            listeners.put(callback, listener);
        }
    }

    @Override
    public void ʸ(ArrayEditText view, ReportCallback callback) {
        if (view != null) {
            // A callback that was never registered gets null from the map, and that null is passed
            // on to removeTextChangeListener.
            view.removeTextChangeListener(listeners.remove(callback));
        }
    }

    @Override
    public Typeface ᔇ(ArrayEditText view) {
        if (view != null) {
            return view.getTypeface();
        } else {
            return Typeface.DEFAULT;
        }
    }
}
