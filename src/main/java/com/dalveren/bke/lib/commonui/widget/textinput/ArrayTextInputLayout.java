/*
 * A LinearLayout that draws a floating hint over its first child, an ArrayEditText, using
 * Material's CollapsingTextHelper. The constructor reads the hint text, hint color and collapsed
 * size from XML and hands them to the helper. On the first layout the child is bound and its focus
 * listener installed; every layout then recomputes the helper's expanded and collapsed bounds from
 * the child's rect. Focus changes run a ValueAnimator that moves the helper's expansion fraction
 * between 0 and 1, and draw paints the helper's text after the children.
 */
package com.dalveren.bke.lib.commonui.widget.textinput;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CollapsingTextHelper;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ViewGeometry;
import com.google.android.material.animation.AnimationUtils;

@SuppressLint("RestrictedApi")
public class ArrayTextInputLayout extends LinearLayout {

    /**
     * Duration of the hint animation in milliseconds, as passed to ValueAnimator.setDuration.
     */
    public static final int animationDuration = 167;
    /**
     * Computed once when the class loads; it pushes the expanded hint's band down from the top of
     * the edit rect.
     */
    public static final int hintTopOffset = DisplayUtils.dpToPxSystem(10);

    /**
     * Holds the hint text, colors, sizes, bounds and expansion fraction; all hint state lives here
     * rather than in fields of this layout.
     */
    public final CollapsingTextHelper collapsingHelper = new CollapsingTextHelper(this);
    /**
     * Reused on every layout to receive the child's rect, so layout allocates no new Rect.
     */
    public final Rect editRect = new Rect();
    /**
     * Shared output of both bounds getters, so each result must be used before the other getter is
     * called.
     */
    public final Rect bounds = new Rect();
    /**
     * Created lazily by initAnimator, the first time animateToFraction needs it.
     */
    public ValueAnimator animator;
    /**
     * Stays null until the first onLayout binds child 0.
     */
    public ArrayEditText editText;

    public ArrayTextInputLayout(Context context) {
        this(context, null);
    }

    public ArrayTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrayTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read attrs from xml
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ArrayTextInputLayout);
        String hint = attributes.getString(R.styleable.ArrayTextInputLayout_android_hint);
        int hintColor = attributes.getColor(R.styleable.ArrayTextInputLayout_bke_hintTextColor, Color.GRAY);
        // Falls back to 12sp, converted with the system display metrics through spToPx.
        float collapsedSize = attributes.getDimension(R.styleable.ArrayTextInputLayout_bke_collapsedTextSize, spToPx(12));
        // Recycled only after every value has been read, because the TypedArray can't be used once
        // recycled.
        attributes.recycle();

        // set attrs to inner handler
        setHintTextColor(hintColor);
        setHintInternal(hint);
        setCollapsedTextSize(collapsedSize);
    }

    private void setHintInternal(CharSequence hint) {
        collapsingHelper.setText(hint);
    }

    private void setHintTextColor(@ColorInt int hintTextColor) {
        collapsingHelper.setCollapsedTextColor(ColorStateList.valueOf(hintTextColor));
        collapsingHelper.setExpandedTextColor(ColorStateList.valueOf(hintTextColor));
    }

    private void setCollapsedTextSize(float collapsedTextSize) {
        collapsingHelper.setCollapsedTextSize(collapsedTextSize);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Runs after super.draw so the hint is painted over the edit text and any other children.
        collapsingHelper.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Binding waits for layout because children from XML are not yet attached when the
        // constructor runs; the child at index 0 is cast to ArrayEditText, so any other view type
        // there fails with a ClassCastException.
        if (editText == null) {
            bindEditText();
        }

        // update collapsing text bounds
        Rect editRect = this.editRect;
        ViewGeometry.getDescendantRect(this, editText, editRect);
        collapsingHelper.setExpandedTextGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        collapsingHelper.setCollapsedTextGravity(Gravity.TOP | Gravity.LEFT);
        // Each getter returns the same shared Rect, so each result is handed to the helper at
        // once, before the next getter overwrites it.
        collapsingHelper.setExpandedBounds(getExpandedBounds(editRect));
        collapsingHelper.setCollapsedBounds(getCollapsedBounds(editRect));
        // Makes the helper recompute text positions from the new bounds and gravities.
        collapsingHelper.recalculate();
    }

    public final void initAnimator() {
        // A second call throws; animateToFraction only calls this while the animator is still
        // null.
        if (animator != null) {
            throw new IllegalStateException("please do not init animate again");
        }
        animator = new ValueAnimator();
        animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(this::onAnimatorUpdate);
    }

    public final void animateToFraction(float toFraction) {
        // Exact float comparison: if the helper already sits at the target, no animation starts.
        if(collapsingHelper.getExpansionFraction() == toFraction){
            return;
        }
        if (animator == null) {
            initAnimator();
        }
        // Starting from the current fraction lets a focus change in mid-animation turn around from
        // where the hint is, with no jump.
        animator.setFloatValues(collapsingHelper.getExpansionFraction(), toFraction);
        animator.start();
    }

    public final void bindEditText() {
        if (animator != null) {
            throw new IllegalStateException("please do not bind ArrayEditText again");
        }
        // Replaces any focus listener the child already had, and uses the child's text size as the
        // expanded hint size so the resting hint matches typed text.
        editText = (ArrayEditText) getChildAt(0);
        editText.setOnFocusChangeListener(this::onEditTextFocusChange);
        float defaultSize = editText.getTextSize();
        collapsingHelper.setExpandedTextSize(defaultSize);
    }

    @SuppressWarnings("all")
    private void onAnimatorUpdate(ValueAnimator animator) {
        collapsingHelper.setExpansionFraction((float) animator.getAnimatedValue());
    }

    @SuppressWarnings("all")
    private void onEditTextFocusChange(View view, boolean hasFocus) {
        // Only an unfocused, empty field returns the hint to fraction 0, the expanded state inside
        // the field; focus or any text moves it to 1, the collapsed state at the top.
        if (!hasFocus && editText.getTextLength() <= 0) {
            animateToFraction(0f);
        } else {
            animateToFraction(1f);
        }
    }

    @NonNull
    public final Rect getExpandedBounds(@NonNull Rect editRect) {
        Rect rect = bounds;
        // Example: an edit rect from 0 to 48px at density 3 gives an offset of 30px, so the
        // expanded hint is vertically centered in the 30 to 48px band.
        rect.top = editRect.top + hintTopOffset;
        rect.bottom = editRect.bottom;
        rect.left = editRect.left;
        rect.right = editRect.right;
        return rect;
    }

    @NonNull
    public final Rect getCollapsedBounds(@NonNull Rect editRect) {
        Rect rect = bounds;
        // The collapsed bounds equal the edit rect; TOP gravity then places the small hint at its
        // upper edge.
        rect.top = editRect.top;
        rect.bottom = editRect.bottom;
        rect.left = editRect.left;
        rect.right = editRect.right;
        return rect;
    }

    public float spToPx(float sp) {
        // Uses the system display metrics rather than this view's context; at scaledDensity 3,
        // 12sp becomes 36px.
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return sp * metrics.scaledDensity;
    }
}
