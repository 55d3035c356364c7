/*
 * Tooltip drawable: a MaterialShapeDrawable whose bottom edge is an arrow, with centered text
 * drawn on top. loadFromAttributes reads text, appearance, colors and sizes from the Tooltip
 * style. attachTo records the anchor view's screen x and visible window frame and keeps them
 * current through a layout listener. From those, getHorizontalOffset shifts the body to stay
 * inside the window while createArrowEdge moves the arrow the other way so it still points at the
 * anchor. setRevealFraction drives a scale-and-fade reveal that draw applies.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

/** Drawable that draws text inside a tooltip shape with an arrow pointing at its anchor. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TooltipDrawable extends MaterialShapeDrawable
    implements TextMeasurer.Delegate {

  /**
   * Style and theme attribute that both create overloads pass when none are given.
   */
  @StyleRes public static final int DEFAULT_STYLE_RES = R.style.Widget_MaterialComponents_Tooltip;
  @AttrRes public static final int DEFAULT_STYLE_ATTR = R.attr.tooltipStyle;

  @NonNull public final Context context;
  /**
   * Scratch metrics refilled by getTextOffset on each call instead of allocating.
   */
  @Nullable public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
  /**
   * Measures and paints the text, with this drawable as its TextMeasurer.Delegate.
   */
  @NonNull public final TextMeasurer textHelper = new TextMeasurer(this);

  @NonNull
  public final View.OnLayoutChangeListener layoutChangeListener =
      new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
          // Re-reads anchor position and window frame after each layout of the attached view, so
          // later offsets use current values.
          updateAnchor(v);
        }
      };

  /**
   * Visible window area of the anchor, filled by updateAnchor and used to keep the body on screen.
   */
  @NonNull public final Rect windowFrame = new Rect();

  @Nullable public CharSequence text;
  public int padding;
  public int arrowSize;
  public int minWidth;
  public int minHeight;
  public int layoutMargin;
  /**
   * Scale and pivot fractions used in draw; setRevealFraction changes scale and moves pivotY to
   * 1.2, below the bottom edge.
   */
  public float scaleX = 1f;
  public float scaleY = 1f;
  /**
   * pivotX stays at the horizontal center.
   */
  public final float pivotX = 0.5f;
  public float pivotY = 0.5f;
  /**
   * Applied only to the text paint, and only when a text appearance is set.
   */
  public float alpha = 1.0F;

  /**
   * Screen x of the anchor view, from getLocationOnScreen.
   */
  public int anchorX;

  @NonNull
  public static TooltipDrawable create(@NonNull Context context) {
    return createFromAttributes(context, null, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES);
  }

  @NonNull
  public static TooltipDrawable create(@NonNull Context context, @Nullable AttributeSet attrs) {
    return createFromAttributes(context, attrs, DEFAULT_STYLE_ATTR, DEFAULT_STYLE_RES);
  }

  @NonNull
  public static TooltipDrawable createFromAttributes(
      @NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    TooltipDrawable tooltip = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
    // Runs after construction because it reads the context field assigned in the constructor.
    tooltip.loadFromAttributes(attrs, defStyleAttr, defStyleRes);
    return tooltip;
  }

  public TooltipDrawable(
      @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    // Gives the text paint the display density so text sizes scale with the screen.
    textHelper.getTextPaint().density = context.getResources().getDisplayMetrics().density;
    // Center alignment lets drawText pass bounds.centerX() as the x position.
    textHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public int getIntrinsicWidth() {
    // Example: padding 8 and text 40 px wide give 56; with minWidth 64 the width is 64.
    return (int) Math.max(2 * padding + getTextWidth(), minWidth);
  }

  @Override
  public int getIntrinsicHeight() {
    // Height ignores padding: the text size or minHeight, whichever is larger.
    return (int) Math.max(textHelper.getTextPaint().getTextSize(), minHeight);
  }

  @Override
  public boolean onStateChange(int[] state) {
    return super.onStateChange(state);
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    final ShapeAppearanceModel appearanceModel = getShapeAppearanceModel();

    // Rebuilds the bottom edge because the arrow clamp and offset depend on the new bounds width.
    setShapeAppearanceModel(
        appearanceModel.toBuilder().setBottomEdge(createArrowEdge()).build());
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    canvas.save();

    final float hOffset = getHorizontalOffset();
    // Lifts the body by arrowSize*(sqrt(2)-1); for arrowSize 10 that is about -4.14 px.
    final float vOffset = -(float) (arrowSize * Math.sqrt(2) - arrowSize);

    // Scales around a point given by pivotX and pivotY as fractions of the bounds width and
    // height.
    canvas.scale(scaleX, scaleY,
        this.getBounds().left + (this.getBounds().width() * (this.pivotX)),
        this.getBounds().top + (this.getBounds().height() * (this.pivotY)));
    // Shifts everything by the window-fitting offset; the arrow edge carries the opposite offset,
    // so it still points at the anchor.
    canvas.translate(
        hOffset,
        vOffset);

    // Shape first, then text on top; both use the transform that restore removes.
    super.draw(canvas);
    drawText(canvas);

    canvas.restore();
  }

  /**
   * Sets the reveal progress, 0 to 1
   */
  public void setRevealFraction(@FloatRange(from = 0.0f, to = 1.0f) float fraction) {
    // Pivot below the bottom edge makes the tooltip grow upward from beneath itself.
    this.pivotY = 1.2F;
    this.scaleX = this.scaleY = fraction;
    // Alpha follows fraction through Interpolators2.interpolate and reaches the screen only
    // through drawText.
    this.alpha =
        Interpolators2.interpolate(0.0F, 1.0F, 0.19F, 1.0F,
            fraction);
    invalidateSelf();
  }

  @Override
  public void invalidateText() {
    invalidateSelf();
  }

  public void setText(@Nullable CharSequence text) {
    // TextUtils.equals handles nulls and skips redundant re-measuring and redraws for unchanged
    // text.
    if (!TextUtils.equals(this.text, text)) {
      this.text = text;
      textHelper.setDirty(true);
      invalidateSelf();
    }
  }

  public void setTextAppearanceResource(@StyleRes int id) {
    setTextAppearance(new TextAppearance(context, id));
  }

  public void setTextAppearance(@Nullable TextAppearance textAppearance) {
    textHelper.setTextAppearance(textAppearance, context);
  }

  public void setTextResource(@StringRes int id) {
    setText(context.getResources().getString(id));
  }

  /**
   * Padding affects only getIntrinsicWidth; setting it redraws but leaves current bounds
   * unchanged.
   */
  public void setPadding(@Px int padding) {
    this.padding = padding;
    invalidateSelf();
  }

  public void setLayoutMargin(@Px int layoutMargin) {
    // getHorizontalOffset keeps this gap between the body and the window edges.
    this.layoutMargin = layoutMargin;
    invalidateSelf();
  }

  public void setMinWidth(@Px int minWidth) {
    this.minWidth = minWidth;
    invalidateSelf();
  }


  public void setMinHeight(@Px int minHeight) {
    this.minHeight = minHeight;
    invalidateSelf();
  }


  @Nullable
  public CharSequence getText() {
    return text;
  }


  public int getPadding() {
    return padding;
  }


  @Nullable
  public TextAppearance getTextAppearance() {
    return textHelper.getTextAppearance();
  }


  public int getLayoutMargin() {
    return layoutMargin;
  }


  public int getMinWidth() {
    return minWidth;
  }


  public int getMinHeight() {
    return minHeight;
  }

  /**
   * Null is ignored. Reads the anchor now, then keeps it current through the layout listener until
   * detachFrom.
   */
  public void attachTo(@Nullable View view) {
    if (view == null) {
      return;
    }

    updateAnchor(view);
    view.addOnLayoutChangeListener(layoutChangeListener);
  }


  public void detachFrom(@Nullable View view) {
    if (view == null) {
      return;
    }

    // Stops updates only; anchorX and windowFrame keep their last values.
    view.removeOnLayoutChangeListener(layoutChangeListener);
  }

  public final void loadFromAttributes(
      @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    TypedArray typedArray =
        ThemeAttributes.obtainStyledAttributes(context, attrs, R.styleable.Tooltip, defStyleAttr,
            defStyleRes);

    // Arrow size comes from a dimension resource, not the style, and must be set before
    // createArrowEdge below.
    this.arrowSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);

    // Re-set the shape appearance model so we apply the correct arrow size.
    setShapeAppearanceModel(
        getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowEdge()).build());

    // Goes through setText so a changed text triggers a redraw.
    setText(typedArray.getText(R.styleable.Tooltip_android_text));

    TextAppearance textAppearance =
        TextAppearanceResolver.getTextAppearance(context, typedArray, R.styleable.Tooltip_android_textAppearance);

    // An explicit textColor in the Tooltip style overrides the color of the TextAppearance.
    if (textAppearance != null
        && typedArray.hasValue(R.styleable.Tooltip_android_textColor)) {
      textAppearance.setTextColor(
          TextAppearanceResolver.getColorStateList(context, typedArray, R.styleable.Tooltip_android_textColor));
    }

    // Can be null when no appearance is set; drawText then skips its state and alpha updates.
    setTextAppearance(textAppearance);

    final int onBackground =
        ThemeColors.resolveColorAttrOrThrow(
            context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());

    // Fallback fill: colorBackground at alpha 229 (about 90%) composited over colorOnBackground at
    // alpha 153 (60%), used only when backgroundTint is absent.
    final int backgroundColor =
        ThemeColors.compositeColors(
            ColorUtils.setAlphaComponent(
                ThemeColors.resolveColorAttrOrThrow(
                    context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()),
                229),
            ColorUtils.setAlphaComponent(onBackground, 153));
    setFillColor(
        ColorStateList.valueOf(
            typedArray.getColor(R.styleable.Tooltip_backgroundTint, backgroundColor)));
    // Stroke always comes from colorSurface.
    setStrokeColor(
        ColorStateList.valueOf(
            ThemeColors.resolveColorAttrOrThrow(context, R.attr.colorSurface,
                TooltipDrawable.class.getCanonicalName())));
    // Missing padding, size and margin attributes default to 0.
    padding = typedArray.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
    minWidth = typedArray.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
    minHeight = typedArray.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
    this.layoutMargin =
        typedArray.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);
    // Released after the last read; the array must not be used afterwards.
    typedArray.recycle();
  }

  public final float getHorizontalOffset() {
    int deltaX;
    // Right overflow example: window right 1080, bounds right 300, anchorX 900, margin 16 give
    // -136, shifting left 136 px.
    if (windowFrame.right - this.getBounds().right - anchorX - layoutMargin
        < 0) {
      deltaX = windowFrame.right - this.getBounds().right - anchorX - layoutMargin;
    } else if (windowFrame.left - this.getBounds().left - anchorX + layoutMargin
        > 0) {
      deltaX = windowFrame.left - this.getBounds().left - anchorX + layoutMargin;
    } else {
      // Fits on both sides, so no shift.
      deltaX = 0;
    }

    return deltaX;
  }

  public final float getTextOffset() {
    textHelper.getTextPaint().getFontMetrics(fontMetrics);
    // Ascent is negative, so this is the signed midpoint of the glyph box; subtracting it from
    // centerY centers the text vertically.
    return (fontMetrics.descent + fontMetrics.ascent) / 2f;
  }

  public final EdgeTreatment createArrowEdge() {
    // Negated so the arrow moves opposite to the body shift and stays over the anchor.
    final float hOffset = -getHorizontalOffset();

    // Arrow size is side*sqrt(2)
    final float maxAllowed = (float) (this.getBounds().width() - (arrowSize * Math.sqrt(2))) / 2;
    // Clamps the arrow to within maxAllowed of center so it stays on the edge; a shift of 136
    // becomes 92.9.
    final float offset =
        Math.min(
            Math.max(hOffset, -maxAllowed),
            (float) maxAllowed);
    return new OffsetShapeDelegate(new ArrowEdge(arrowSize), offset);
  }

  public final void updateAnchor(@NonNull View anchorView) {
    int[] array = new int[2];
    // Only index 0, the x coordinate, is kept.
    anchorView.getLocationOnScreen(array);
    this.anchorX = array[0];
    anchorView.getWindowVisibleDisplayFrame(windowFrame);
  }

  public final void drawText(@NonNull Canvas canvas) {
    // Null text draws only the shape.
    if (text == null) {
      return;
    }

    Rect bounds = getBounds();
    int y = (int) getTextY(bounds);

    if (textHelper.getTextAppearance() != null) {
      // State and alpha reach the paint only when an appearance exists.
      textHelper.getTextPaint().drawableState = getState();
      textHelper.updateDrawState(context);
      textHelper.getTextPaint().setAlpha((int) (this.alpha * 255));
    }

    // The full text is drawn; nothing is cut to fit the width.
    CharSequence truncated = text;

    canvas.drawText(truncated, 0, truncated.length(), bounds.centerX(), y, textHelper.getTextPaint());
  }

  public final float getTextY(@NonNull Rect bounds) {
    return bounds.centerY() - this.getTextOffset();
  }

  public final float getTextWidth() {
    // Null text counts as zero width, leaving the intrinsic width at 2*padding or minWidth.
    if (text == null) {
      return 0;
    }

    return textHelper.getTextWidth(text.toString());
  }
}
