/*
 * An EditText that shows one right-hand icon for password visibility and, optionally, a clear
 * button, and reacts to taps on it. setInputType and loadIcons turn the input type into iconMode.
 * refreshIconState combines iconMode with whether the field has text and with showClearAction,
 * then picks one of five drawables. onTextChanged calls it again only when the text goes between
 * empty and non-empty. onTouchEvent maps an ACTION_UP in the right-edge strips to the action for
 * the current icon. It can also keep the soft keyboard hidden after every touch.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;

public class BkeEditText extends AppCompatEditText {
    public static final String TAG = "BkeEditText";

    /**
     * Read from the bke_showClear attribute. When it is true and the field has text,
     * refreshIconState moves the icon index up by 3 to a drawable that includes the clear button.
     */
    public boolean showClearAction;
    /**
     * iconMode is 0 for a masked password, 1 for a visible password and -1 otherwise. iconIndex is
     * the drawable index that refreshIconState derives from it, and any value outside icons, such
     * as -1, means no icon is shown.
     */
    public Drawable[] icons = null;
    public int iconMode = -1,
            iconIndex = -1;
    public int clearAreaDp = 30;// 点击有效面积 dp

    /**
     * Screen density from DisplayUtils, used to turn clearAreaDp into pixel widths for the touch
     * strips.
     */
    public float density = 0;
    public int iconBoundsSize;
    /**
     * When false, onTouchEvent hides the soft keyboard after every touch.
     */
    public boolean usingSystemBkd = true;
    public Context context;
    public int maxLength = -1;


    public BkeEditText(Context context) {
        this(context, null);
    }

    public BkeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    /**
     * The order of steps matters: iconBoundsSize must be read before loadIcons sizes the
     * drawables. Field initializers run only after super returns, so any value set during the
     * super constructor through overridden methods such as setInputType is reset, and loadIcons
     * derives iconMode again.
     */
    public BkeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BkeEditText, defStyleAttr, 0);
        showClearAction = ta.getBoolean(R.styleable.BkeEditText_bke_showClear, false);
        ta.recycle();
        density = DisplayUtils.getDensity(context);
        iconBoundsSize = (int) getResources().getDimension(R.dimen.bke_editText_icon_bounds_size);
        loadIcons(context);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(BkeEditText.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(BkeEditText.class.getName());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int cx, cy;
        // Icon taps are handled only on ACTION_UP and only while an icon is shown. The event is
        // still passed to super afterwards, so the tap also gets the normal text handling.
        if (hasActiveIcon()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cx = (int) event.getRawX();
                cy = (int) event.getRawY();

                Rect rect = new Rect();
                getGlobalVisibleRect(rect);

                int iconGap = clearAreaDp;

                int right = rect.right;
                // With density 3 the zone spans right-90 to right. The product is cast to int
                // after multiplying, so 2.75 keeps its fraction.
                rect.left = right - (int) (iconGap * density);
                int left = rect.left;

                // iconIndex selects the action: 0 (masked eye) reveals, 1 (visible eye) masks, 2
                // clears. setInputType recomputes iconMode and refreshes the icon, so each tap on
                // the eye switches between indices 0 and 1, or between 3 and 4.
                switch (iconIndex) {
                    case 0:
                        if (left <= cx && cx <= right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        break;
                    case 1:
                        if (left <= cx && cx <= right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        break;
                    case 2:
                        if (left <= cx && cx <= right) {
                            setText("");
                            refreshIconState();
                        }
                        break;
                    // The combined icons are two strips wide: the rightmost clearAreaDp strip is
                    // the eye and the next one is the clear button. With density 2 the eye spans
                    // right-60 to right; a miss there is retried against right-120 to right, which
                    // in effect hits only right-120 to right-61.
                    case 3:
                        if (left <= cx && cx <= right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                            break;
                        } else {
                            rect.left = right - (int) (iconGap * 2 * density);
                            left = rect.left;
                            if (left <= cx && cx <= right) {
                                setText("");
                                refreshIconState();
                            }
                        }
                        break;
                    case 4:
                        if (left <= cx && cx <= right) {
                            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            break;
                        } else {
                            rect.left = right - (int) (iconGap * 2 * density);
                            left = rect.left;
                            if (left <= cx && cx <= right) {
                                setText("");
                                refreshIconState();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        boolean ret = super.onTouchEvent(event);
        // Hiding runs after super, so a keyboard shown by the normal touch handling is hidden
        // again; failures are only logged.
        if (!usingSystemBkd) {
            // Keep the soft keyboard hidden when the system keyboard is not in use
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "onTouchEvent is throw: ", e);
            }
        }
        return ret;
    }

    /**
     * Masks off the flag bits and compares class plus variation, so a password with extra flags
     * still matches. Visible passwords do not match here but match isVisiblePasswordInputType, and
     * that is how iconMode tells the two eye states apart.
     */
    public final boolean isPasswordInputType(int inputType) {
        final int variation =
                inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation
                == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public final boolean isVisiblePasswordInputType(int inputType) {
        final int variation =
                inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only a switch between empty and non-empty text changes the icon.
        int oldLength = text.length() - lengthAfter + lengthBefore;
        if ((oldLength == 0) != (text.length() == 0)) {
            refreshIconState();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Always stores an Editable, whatever type is asked for, so getText() can be passed to the
        // Selection calls below.
        super.setText(text, BufferType.EDITABLE);
    }

    @Override
    public void setSelection(int index) {
        Selection.setSelection(getText(), index);
    }

    @Override
    public void setSelection(int start, int stop) {
        Selection.setSelection(getText(), start, stop);
    }

    @Override
    public void selectAll() {
        Selection.selectAll(getText());
    }

    @Override
    public void extendSelection(int index) {
        Selection.extendSelection(getText(), index);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        if (ellipsis == TextUtils.TruncateAt.MARQUEE) {
            throw new IllegalArgumentException("EditText cannot use the ellipsize mode "
                    + "TextUtils.TruncateAt.MARQUEE");
        }
        super.setEllipsize(ellipsis);
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    @Override
    public MovementMethod getDefaultMovementMethod() {
        return ArrowKeyMovementMethod.getInstance();
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        if (isPasswordInputType(type)) {
            iconMode = 0;
        } else if (isVisiblePasswordInputType(type)) {
            iconMode = 1;
        } else {
            iconMode = -1;
        }
        refreshIconState();
    }

    public void setNeedShowClearAction(boolean showClearAction) {
        // Refreshes only when the value actually changes.
        if (this.showClearAction != showClearAction) {
            this.showClearAction = showClearAction;
            refreshIconState();
        }
    }

    public final boolean hasActiveIcon() {
        return icons != null && iconIndex >= 0 && iconIndex < icons.length;
    }

    /**
     * The last two drawables get bounds twice as large, which matches the two touch strips that
     * onTouchEvent checks for indices 3 and 4.
     */
    public void loadIcons(Context context) {
        Drawable pawOff = context.getResources().getDrawable(R.mipmap.bke_ic_eye_close);
        pawOff.setBounds(0, 0, iconBoundsSize, iconBoundsSize);
        Drawable pawOn = context.getResources().getDrawable(R.mipmap.bke_ic_eye_open);
        pawOn.setBounds(0, 0, iconBoundsSize, iconBoundsSize);
        Drawable clearDel = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_holo_light);
        clearDel.setBounds(0, 0, iconBoundsSize, iconBoundsSize);
        Drawable clearDelPawOff = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_hpsd_holo_light);
        clearDelPawOff.setBounds(0, 0, 2 * iconBoundsSize, 2 * iconBoundsSize);
        Drawable clearDelPawOn = context.getResources().getDrawable(R.mipmap.bke_ic_clear_del_vpsd_holo_light);
        clearDelPawOn.setBounds(0, 0, 2 * iconBoundsSize, 2 * iconBoundsSize);

        // The array order defines iconIndex: 0 and 1 are the eyes, 2 is clear alone, and 3 and 4
        // are 3 + iconMode, the combined drawables.
        icons = new Drawable[]{
                pawOff,
                pawOn,
                clearDel,
                clearDelPawOff,
                clearDelPawOn
        };
        if (isPasswordInputType(getInputType())) {
            iconMode = 0;
        } else if (isVisiblePasswordInputType(getInputType())) {
            iconMode = 1;
        } else {
            iconMode = -1;
        }
        refreshIconState();
    }

    // 无非就是有文本和无文本，密码眼镜的状态
    public void refreshIconState() {
        if (getText() == null || getText().length() < 1) {
            iconIndex = iconMode;
        } else {
            if (showClearAction) {
                iconIndex = 3 + iconMode;
            } else {
                iconIndex = iconMode;
            }
        }
        setCompoundDrawables(null, null,
                hasActiveIcon() ? icons[iconIndex] : null, null);;
        if (getText() != null) {
            setSelection(getText().length());
        }
        setTypeface(Typeface.DEFAULT);
    }


    public void setUsingSystemBkd(boolean usingSystemBkd) {
        this.usingSystemBkd = usingSystemBkd;
    }

    public int getMaxLength() {
        return this.maxLength;
    }


    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
