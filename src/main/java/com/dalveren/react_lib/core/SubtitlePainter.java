/*
 * Draws one subtitle cue at a time onto a Canvas, either as styled text or as a scaled bitmap.
 * drawCue compares the cue, style, sizes and box with the previous call's inputs kept in the
 * public fields. If they all match, it redraws from the cached result; otherwise it stores the new
 * inputs and first rebuilds with layoutText or computeBitmapRect. layoutText produces two
 * StaticLayouts, one for the text and one for the edge effect, along with the top-left corner.
 * drawText then paints the window rectangle, the edge and the text, in that order, through one
 * shared TextPaint.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.util.Log;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Paints subtitle {@link Cue}s.
 */
public final class SubtitlePainter {

    public static final String TAG = "SubtitlePainter";

    /**
     * Horizontal padding on each side of the text, as a fraction of textSize; with textSize 40 it
     * gives (int)(40 * 0.125 + 0.5) = 5 px.
     */
    public static final float INNER_PADDING_RATIO = 0.125f;

    // Styled dimensions.
    public final float outlineWidth;
    /**
     * outlineWidth, shadowRadius and shadowOffset all hold the same two-dp length in pixels, fixed
     * at construction.
     */
    public final float shadowRadius;
    public final float shadowOffset;
    public final float spacingMult;
    public final float spacingAdd;

    /**
     * Shared by the text and edge layouts and changed by drawText for each edge type; drawCue sets
     * its typeface and layoutText its size, so it carries state from the last rebuilt cue.
     */
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final Paint bitmapPaint;

    // Previous input variables.
    @Nullable
    public CharSequence cueText;
    @Nullable
    public Layout.Alignment textAlignment;
    @Nullable
    public Bitmap cueBitmap;
    /**
     * These fields are the cache key drawCue checks on the next call; -Float.MAX_VALUE in line,
     * position, size or bitmapHeight means the cue leaves that dimension unset.
     */
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public float bitmapHeight;
    public float textSize;
    public float cueTextSize;
    public int foregroundColor;
    public int backgroundColor;
    public int windowColor;
    public int edgeType;
    public int edgeColor;
    public float bottomPaddingFraction;

    /**
     * Edges of the cue box in canvas pixels, from which layoutText and computeBitmapRect take the
     * parent width and height.
     */
    public int parentLeft;
    public int parentTop;
    public int parentRight;
    public int parentBottom;

    // Derived drawing variables.
    public StaticLayout textLayout;
    /**
     * textLayout and edgeLayout are both null after a skipped layout, which makes drawText draw
     * nothing; textLeft and textTop are the translation applied before drawing text.
     */
    public StaticLayout edgeLayout;
    public int textLeft;
    public int textTop;
    public int textPaddingX;
    public Rect bitmapRect;

    public SubtitlePainter(Context context) {
        int[] viewAttr =
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
        // Reads the theme's extra line spacing and spacing multiplier, defaulting to 0 px and 1,
        // which every StaticLayout built later uses.
        TypedArray styledAttributes = context.obtainStyledAttributes(null, viewAttr, 0, 0);
        spacingAdd = styledAttributes.getDimensionPixelSize(0, 0);
        spacingMult = styledAttributes.getFloat(1, 1);
        styledAttributes.recycle();

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Converts 2 dp to pixels; at densityDpi 480 this is round(2 * 480 / 160) = 6 px.
        int twoDpInPx =
                Math.round((2f * displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
        outlineWidth = twoDpInPx;
        shadowRadius = twoDpInPx;
        shadowOffset = twoDpInPx;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Draws the provided {@link Cue} into a canvas with the specified styling.
     * <p>
     * The layout from the previous call is reused when the cue, style, sizes and box are unchanged.
     * A dimension equal to -Float.MAX_VALUE counts as unset.
     *
     * @param cue                   The cue to draw.
     * @param style                 The style for the cue.
     * @param textSize              The text size to use for the cue.
     * @param cueTextSize           The size applied over the whole cue text, if positive.
     * @param bottomPaddingFraction The bottom padding fraction to apply when the cue's line is unset.
     * @param canvas                The canvas into which to draw.
     * @param cueBoxLeft            The left position of the enclosing cue box.
     * @param cueBoxTop             The top position of the enclosing cue box.
     * @param cueBoxRight           The right position of the enclosing cue box.
     * @param cueBoxBottom          The bottom position of the enclosing cue box.
     */
    @SuppressWarnings("ReferenceEquality")
    public void drawCue(Cue cue, CaptionStyleCompat style, float textSize, float cueTextSize,
                        float bottomPaddingFraction, Canvas canvas, int cueBoxLeft, int cueBoxTop, int cueBoxRight,
                        int cueBoxBottom) {
        // A cue without a bitmap is drawn as text.
        boolean isTextCue = cue.bitmap == null;
        // Bitmap cues keep black here, so their cache check always compares the same window color.
        int windowColor = Color.BLACK; // Fallback color in case style is invalid
        if (isTextCue) {
            // An empty or null text cue returns before the cache check, so the stored state from
            // the previous cue stays untouched.
            if (TextUtils.isEmpty(cue.text)) {
                return; // Nothing to draw
            }
            windowColor = cue.windowColorSet ? cue.windowColor : style.windowColor;
        }
        // Any differing input forces a rebuild; the bitmap is compared by reference, and the
        // typeface against the one last set on textPaint.
        if (equalText(this.cueText, cue.text)
                && Util.areEqual(this.textAlignment, cue.textAlignment)
                && this.cueBitmap == cue.bitmap
                && this.line == cue.line
                && this.lineType == cue.lineType
                && Util.areEqual(this.lineAnchor, cue.lineAnchor)
                && this.position == cue.position
                && Util.areEqual(this.positionAnchor, cue.positionAnchor)
                && this.size == cue.size
                && this.bitmapHeight == cue.bitmapHeight
                && this.foregroundColor == style.foregroundColor
                && this.backgroundColor == style.backgroundColor
                && this.windowColor == windowColor
                && this.edgeType == style.edgeType
                && this.edgeColor == style.edgeColor
                && Util.areEqual(this.textPaint.getTypeface(), style.typeface)
                && this.textSize == textSize
                && this.cueTextSize == cueTextSize
                && this.bottomPaddingFraction == bottomPaddingFraction
                && this.parentLeft == cueBoxLeft
                && this.parentTop == cueBoxTop
                && this.parentRight == cueBoxRight
                && this.parentBottom == cueBoxBottom) {
            // We can use the cached layout.
            drawContent(canvas, isTextCue);
            return;
        }

        // Every compared input is stored before rebuilding, so the next identical call takes the
        // cached branch even when this layout is skipped for lack of space.
        this.cueText = cue.text;
        this.textAlignment = cue.textAlignment;
        this.cueBitmap = cue.bitmap;
        this.line = cue.line;
        this.lineType = cue.lineType;
        this.lineAnchor = cue.lineAnchor;
        this.position = cue.position;
        this.positionAnchor = cue.positionAnchor;
        this.size = cue.size;
        this.bitmapHeight = cue.bitmapHeight;
        this.foregroundColor = style.foregroundColor;
        this.backgroundColor = style.backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = style.edgeType;
        this.edgeColor = style.edgeColor;
        this.textPaint.setTypeface(style.typeface);
        this.textSize = textSize;
        this.cueTextSize = cueTextSize;
        this.bottomPaddingFraction = bottomPaddingFraction;
        this.parentLeft = cueBoxLeft;
        this.parentTop = cueBoxTop;
        this.parentRight = cueBoxRight;
        this.parentBottom = cueBoxBottom;
        // Text cues need textLayout and edgeLayout, while bitmap cues need bitmapRect; drawContent
        // then takes the matching path.
        if (isTextCue) {
            Preconditions.checkNotNull(this.cueText);
            layoutText();
        } else {
            Preconditions.checkNotNull(cueBitmap);
            computeBitmapRect();
        }

        drawContent(canvas, isTextCue);
    }

    public final void drawContent(Canvas canvas, boolean isTextCue) {
        if (isTextCue) {
            drawText(canvas);
        } else {
            Preconditions.checkNotNull(bitmapRect);
            Preconditions.checkNotNull(cueBitmap);
            drawBitmap(canvas);
        }
    }

    @RequiresNonNull("cueText")
    @SuppressWarnings("ReferenceEquality")
    public final void layoutText() {
        // When cueText already is a SpannableStringBuilder, the spans added below go onto that
        // same object, which this.cueText also holds, instead of onto a copy.
        SpannableStringBuilder cueTextString =
                cueText instanceof SpannableStringBuilder
                        ? (SpannableStringBuilder) cueText
                        : new SpannableStringBuilder(cueText);
        int parentWidth = parentRight - parentLeft;
        int parentHeight = parentBottom - parentTop;

        textPaint.setTextSize(textSize);
        // Example: parentWidth 1080 and textSize 40 give a padding of 5 and an availableWidth of
        // 1070; with size 0.8 the width becomes 856.
        int textPaddingX = (int) (textSize * INNER_PADDING_RATIO + 0.5f);
        int availableWidth = parentWidth - textPaddingX * 2;

        if (size != -Float.MAX_VALUE) {
            availableWidth = (int) (availableWidth * size);
        }
        // A box narrower than twice the padding, or a size of zero or below, leaves no room, so
        // both layouts are cleared and drawText skips the cue.
        if (availableWidth <= 0) {
            Log.w(TAG, "Skipped drawing subtitle cue (insufficient space)");
            textLayout = null;
            edgeLayout = null;
            return;
        }
        // A cueTextSize of 0 or below leaves any size spans inside the cue text as they are.
        if (cueTextSize > 0) {
            // Apply the cue text size over the whole text.
            cueTextString.setSpan(
                    new AbsoluteSizeSpan((int) cueTextSize), 0, cueTextString.length(),
                    Spanned.SPAN_PRIORITY);
        }

        // This copy feeds only edgeLayout; taken after the size span, so both layouts measure
        // alike, and before the background span, so each copy can get its own.
        SpannableStringBuilder cueTextWithoutForegroundColorSpans = new SpannableStringBuilder(cueTextString);
        // Edge type 1 draws an outline, which must not take the text's foreground colors.
        if (edgeType == 1) {
            ForegroundColorSpan[] spans = cueTextWithoutForegroundColorSpans.getSpans(
                    0,
                    cueTextWithoutForegroundColorSpans.length(),
                    ForegroundColorSpan.class
            );
            for (ForegroundColorSpan span : spans) {
                cueTextWithoutForegroundColorSpans.removeSpan(span);
            }
        }
        // A background with zero alpha adds no span. With no edge or a drop shadow, the highlight
        // goes on the text layer; with outline, raised or depressed edges, it goes on the edge
        // copy, which drawText paints first.
        if (Color.alpha(backgroundColor) > 0) {
            switch (edgeType) {
                case 0:
                case 2:
                    cueTextString.setSpan(
                            new BackgroundColorSpan(backgroundColor),
                            0,
                            cueTextString.length(),
                            Spanned.SPAN_PRIORITY);
                    break;
                default:
                    cueTextWithoutForegroundColorSpans.setSpan(
                            new BackgroundColorSpan(backgroundColor),
                            0,
                            cueTextWithoutForegroundColorSpans.length(),
                            Spanned.SPAN_PRIORITY);
            }
        }
        Layout.Alignment textAlignment =
                this.textAlignment == null ? Layout.Alignment.ALIGN_CENTER : this.textAlignment;
        // This first layout only measures: its height and widest line decide the box, and it is
        // rebuilt below at the final width.
        textLayout =
                new StaticLayout(
                        cueTextString,
                        textPaint,
                        availableWidth,
                        textAlignment,
                        spacingMult,
                        spacingAdd,
                        true);
        int textHeight = textLayout.getHeight();
        int textWidth = 0;
        int lineCount = textLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            textWidth = Math.max((int) Math.ceil(textLayout.getLineWidth(i)), textWidth);
        }
        // A set size makes the box take its full share of width even for short text, so alignment
        // applies across that width.
        if (size != -Float.MAX_VALUE && textWidth < availableWidth) {
            textWidth = availableWidth;
        }
        // Padding is added on both sides; for example, a widest line of 600 with padding 5 gives a
        // box 610 wide.
        textWidth += textPaddingX * 2;

        int textLeft;
        int textRight;
        if (position != -Float.MAX_VALUE) {
            // Example: parentWidth 1080, position 0.5 and textWidth 400 give an anchor of 540; the
            // middle anchor puts textLeft at (1080 - 400) / 2 = 340, and the end anchor at 140.
            int anchorPosition = Math.round(parentWidth * position) + parentLeft;

            // Anchor 2 is the end, anchor 1 the middle.
            if (positionAnchor == 2) {
                textLeft = anchorPosition - textWidth;
            } else if (positionAnchor == 1) {
                textLeft = (anchorPosition * 2 - textWidth) / 2;
            } else {
                textLeft = anchorPosition;
            }
            // Clamping keeps a positioned box inside the parent and can shrink textWidth below;
            // without a position the box is centred and not clamped.
            textLeft = Math.max(textLeft, parentLeft);
            textRight = Math.min(textLeft + textWidth, parentRight);
        } else {
            int horizontalMargin = (parentWidth - textWidth) / 2;
            textLeft = parentLeft + horizontalMargin;
            textRight = textLeft + textWidth;
        }
        textWidth = textRight - textLeft;
        // A box pushed wholly outside the parent ends with zero or negative width, and the cue is
        // skipped.
        if (textWidth <= 0) {
            Log.w(TAG, "Skipped drawing subtitle cue (invalid horizontal positioning)");
            textLayout = null;
            edgeLayout = null;
            return;
        }

        int textTop;
        if (line != -Float.MAX_VALUE) {
            // Line type 0 anchors the box at a fraction of the parent height, with the same start,
            // middle and end anchors as the horizontal case.
            if (lineType == 0) {
                // line is a fraction of the parent height.
                int anchorPosition = Math.round(parentHeight * line) + parentTop;
                if (lineAnchor == 2) {
                    textTop = anchorPosition - textHeight;
                } else if (lineAnchor == 1) {
                    textTop = (anchorPosition * 2 - textHeight) / 2;
                } else {
                    textTop = anchorPosition;
                }
            } else {
                // line is interpreted as a line index (starting from 0) from the top.
                int firstLineHeight = textLayout.getLineBottom(0) - textLayout.getLineTop(0);
                if (line >= 0) {
                    textTop = Math.round(line * firstLineHeight) + parentTop;
                } else {
                    // Negative lines count from the bottom: -1 puts the last line flush with
                    // parentBottom, and -2 raises the box by one first-line height.
                    textTop = Math.round((line + 1) * firstLineHeight) + parentBottom - textHeight;
                }
            }
            // Both line types are then clamped into the parent; a box taller than the parent keeps
            // its bottom edge on parentBottom.
            if (textTop + textHeight > parentBottom) {
                textTop = parentBottom - textHeight;
            } else if (textTop < parentTop) {
                textTop = parentTop;
            }
        } else {
            // With the line unset, the box sits above the bottom by a fraction of the parent
            // height, for example 1920 * 0.08 = 153 px.
            textTop = parentBottom - textHeight - (int) (parentHeight * bottomPaddingFraction);
        }

        // Both final layouts use the clamped box width, so line breaks and alignment match between
        // text and edge; edgeLayout differs only in its spans.
        textLayout =
                new StaticLayout(
                        cueTextString,
                        textPaint,
                        textWidth,
                        textAlignment,
                        spacingMult,
                        spacingAdd,
                        true);
        edgeLayout =
                new StaticLayout(
                        cueTextWithoutForegroundColorSpans,
                        textPaint,
                        textWidth,
                        textAlignment,
                        spacingMult,
                        spacingAdd,
                        true);
        // Reached only when layout succeeds; each skip path returns earlier, after clearing both
        // layouts.
        this.textLeft = textLeft;
        this.textTop = textTop;
        this.textPaddingX = textPaddingX;
    }

    /**
     * Scales the width by size times the box width; with bitmapHeight unset, the height keeps the
     * bitmap's aspect ratio, so a box 1000 wide, size 0.5 and a 200 by 100 bitmap give 500 by 250.
     */
    @RequiresNonNull("cueBitmap")
    public final void computeBitmapRect() {
        Bitmap cueBitmap = this.cueBitmap;
        int parentWidth = this.parentRight - this.parentLeft;
        int parentHeight = this.parentBottom - this.parentTop;
        float anchorX = this.parentLeft + (parentWidth * this.position);
        float anchorY = this.parentTop + (parentHeight * this.line);

        int width = Math.round(parentWidth * this.size);
        int height =
                this.bitmapHeight != -Float.MAX_VALUE
                        ? Math.round(parentHeight * this.bitmapHeight)
                        : Math.round(width * ((float) cueBitmap.getHeight() / cueBitmap.getWidth()));
        int x;
        // Anchor 2 puts the right edge on the anchor and anchor 1 the centre; width / 2 is integer
        // division, so an odd width sits half a pixel right of centre.
        if (this.positionAnchor == 2) {
            x = Math.round(anchorX - width);
        } else if (this.positionAnchor == 1) {
            x = Math.round(anchorX - (width / 2));
        } else {
            x = Math.round(anchorX);
        }
        int y;
        // The same anchor rule applies vertically, measured from anchorY.
        if (this.lineAnchor == 2) {
            y = Math.round(anchorY - height);
        } else if (this.lineAnchor == 1) {
            y = Math.round(anchorY - (height / 2));
        } else {
            y = Math.round(anchorY);
        }
        this.bitmapRect = new Rect(x, y, x + width, y + height);
    }

    public final void drawText(Canvas canvas) {
        StaticLayout textLayout = this.textLayout;
        StaticLayout edgeLayout = this.edgeLayout;
        if (textLayout == null || edgeLayout == null) {
            // Nothing to draw.
            return;
        }

        // Saving and restoring around the translation leaves the caller's canvas transform as it
        // was.
        int saveCount = canvas.save();
        canvas.translate(this.textLeft, this.textTop);

        // Draw the background line rectangle.
        if (Color.alpha(windowColor) > 0) {
            // The window rectangle spans the layout plus the padding on each side, over the
            // layout's full height.
            backgroundPaint.setColor(windowColor);
            canvas.drawRect(
                    -textPaddingX,
                    0,
                    textLayout.getWidth() + textPaddingX,
                    textLayout.getHeight(),
                    backgroundPaint);
        }
        // Draw the edge: 1 outline, 2 drop shadow, 3 raised, 4 depressed.
        if (edgeType == 1) {
            // Outline: the edge copy, stripped of foreground color spans, is filled and stroked in
            // edgeColor beneath the text.
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(outlineWidth);
            textPaint.setColor(edgeColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            edgeLayout.draw(canvas);
        } else if (edgeType == 2) {
            // A drop shadow needs no separate pass, because the shadow set here lands under the
            // text layer drawn below.
            textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor);
        } else if (edgeType == 3 || edgeType == 4) {
            // Raised and depressed draw the edge copy with one shadow offset up-left, then leave a
            // down-right shadow on for the text layer; raised puts white up-left and edgeColor
            // down-right, depressed swaps them, and shadowRadius 6 gives offsets of 3 px.
            boolean raised = edgeType == 3;
            int colorUp = raised ? Color.WHITE : edgeColor;
            int colorDown = raised ? edgeColor : Color.WHITE;
            float offset = shadowRadius / 2f;
            textPaint.setColor(foregroundColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
            edgeLayout.draw(canvas);
            textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
        }

        // Draw the text layer.
        textPaint.setColor(foregroundColor);
        // FILL undoes the outline pass's stroke style, so the text layer is only filled.
        textPaint.setStyle(Paint.Style.FILL);
        textLayout.draw(canvas);
        // Clearing the shadow keeps it from carrying into the next draw through the shared paint.
        textPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

        canvas.restoreToCount(saveCount);
    }

    /**
     * True for the same reference, for two nulls, or when equals reports a match.
     */
    public static boolean equalText(@Nullable CharSequence first, @Nullable CharSequence second) {
        return first == second || (first != null && first.equals(second));
    }

    @RequiresNonNull({"cueBitmap", "bitmapRect"})
    public final void drawBitmap(Canvas canvas) {
        // A null source rectangle scales the whole bitmap into bitmapRect, filtered through
        // bitmapPaint.
        canvas.drawBitmap(cueBitmap, null, bitmapRect, bitmapPaint);
    }

}
