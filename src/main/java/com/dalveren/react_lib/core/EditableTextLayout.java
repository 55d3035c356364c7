/*
 * Keeps a CharSequence together with its paint, width, gravity, line and selection settings, and
 * turns them into a StaticLayout that it can draw and query. Setters that change the layout store
 * the new value and set dirty. They do not rebuild anything. ensureLayout rebuilds the layout only
 * when none exists or dirty is set. The drawing and most measuring calls run ensureLayout first,
 * so they see current settings. The edit methods change the text only when it is a
 * CharListSequence; for any other CharSequence they do nothing.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;

import com.dalveren.bke.lib.commonui.arraytextview.InputType;

public class EditableTextLayout {
    public static final int BLACK_COLOR = Color.BLACK;
    public static final int DEFAULT_TEXT_SIZE = DisplayUtils.spToPxSystem(15.0f);
    public static final int HIGHLIGHT_COLOR = 1711310199;
    public static final String TAG = "TextLayout";
    /**
     * When non-null, ensureLayout applies this span over the whole text on a copy. The stored text
     * is left without it.
     */
    public FixedLineHeightSpan lineSpan;
    @Nullable
    public StaticLayout layout;
    public int maxLines = Integer.MAX_VALUE;
    /**
     * -1 means no selection end. draw highlights only when both selection ends are zero or more.
     */
    public int selectionEnd = -1;
    public int selectionStart = -1;
    public CharSequence text = new CharListSequence(new char[0]);
    /**
     * Starts true, so the first layout query builds a layout. Every layout-affecting setter sets
     * it, and only ensureLayout clears it.
     */
    public transient boolean dirty = true;
    public boolean singleLine = false;
    public boolean includePad = false;
    public int gravity = Gravity.START | Gravity.TOP;
    public float letterSpacingPx = 0.0f;
    /**
     * Width in pixels handed to the layout builder. In single-line mode it may be widened for one
     * build.
     */
    public int maxWidth = 1080;
    @Nullable
    public TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
    public TextPaint textPaint = new TextPaint();
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path selectionPath = new Path();
    @Dimension
    public float textSize = DEFAULT_TEXT_SIZE;
    @ColorInt
    public int textColor = BLACK_COLOR;

    public EditableTextLayout() {
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        this.textPaint.setColor(BLACK_COLOR);
        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        // ORs the anti-alias and subpixel flags into whatever flags the paint already has, so
        // earlier flags stay set.
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | this.textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        this.textPaint.setTypeface(typeface);
        this.highlightPaint.setColor(HIGHLIGHT_COLOR);
        this.highlightPaint.setStyle(Paint.Style.FILL);
    }

    public void setHyphenation(int hyphenation) {
    }

    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        this.dirty = true;
    }

    /**
     * The relative mask keeps START and END distinct from LEFT and RIGHT. For example, START|TOP
     * becomes START, which maps to ALIGN_NORMAL. CENTER becomes CENTER_HORIZONTAL, which maps to
     * ALIGN_CENTER. Any other value, such as FILL_HORIZONTAL, falls back to ALIGN_NORMAL.
     */
    public final Layout.Alignment resolveAlignment() {
        switch (this.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                return Layout.Alignment.ALIGN_CENTER;
            case Gravity.LEFT:
            case GravityCompat.START:
                return Layout.Alignment.ALIGN_NORMAL;
            case Gravity.RIGHT:
            case GravityCompat.END:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_NORMAL;
        }
    }

    /**
     * The float y is truncated toward zero before the line lookup.
     */
    public int getLineForY(float y) {
        ensureLayout();
        return this.layout.getLineForVertical((int) y);
    }

    public float getFirstLineHeight() {
        StaticLayout staticLayout = this.layout;
        if (staticLayout == null) {
            return 0.0f;
        }
        Rect bounds = new Rect();
        try {
            staticLayout.getLineBounds(0, bounds);
            return bounds.height();
        } catch (IndexOutOfBoundsException e) {
            return 0.0f;
        }
    }

    public int getLineTop(int line) {
        ensureLayout();
        return this.layout.getLineTop(line);
    }

    public void setSingleLine(boolean singleline) {
        this.singleLine = singleline;
        this.dirty = true;
    }

    /**
     * Before any layout exists, the call returns at once and selectionStart is not stored.
     * Otherwise it stores the value and rebuilds selectionPath from the current layout.
     */
    public void setSelectionStart(int start) {
        StaticLayout staticLayout = this.layout;
        if (staticLayout == null) {
            return;
        }
        this.selectionStart = start;
        staticLayout.getSelectionPath(this.selectionStart, this.selectionEnd, this.selectionPath);
    }

    /**
     * Returns -1 until a layout exists. After that it brings the layout up to date, then maps y to
     * a line and x to a character offset on that line.
     */
    public int getOffsetForPosition(float x, float y) {
        if (this.layout == null) {
            return -1;
        }
        ensureLayout();
        return this.layout.getOffsetForHorizontal(getLineForY(y), x);
    }

    /**
     * BoringLayout.isBoring gives metrics only for simple single-line text. For any other text
     * this falls back to the layout width, which is the width passed to the builder rather than
     * the text's own extent.
     */
    public int measureTextWidth() {
        BoringLayout.Metrics metrics = BoringLayout.isBoring(this.text, this.textPaint);
        if (metrics == null) {
            return getWidth();
        }
        return metrics.width;
    }

    /**
     * With a selection, the layout draws selectionPath filled with highlightPaint behind the text,
     * at vertical cursor offset 0.
     */
    public void draw(@NonNull Canvas canvas) {
        ensureLayout();
        if (this.selectionStart >= 0 && this.selectionEnd >= 0) {
            this.layout.draw(canvas, this.selectionPath, this.highlightPaint, 0);
        } else {
            this.layout.draw(canvas);
        }
    }

    public final int getWidth() {
        ensureLayout();
        return this.layout.getWidth();
    }

    /**
     * Does not call ensureLayout, so it answers from the last built layout. It returns -1 if none
     * exists.
     */
    public int getLineForOffset(int offset) {
        StaticLayout staticLayout = this.layout;
        if (staticLayout == null) {
            return -1;
        }
        return staticLayout.getLineForOffset(offset);
    }

    /**
     * Applies only when the text is a CharListSequence. Any other text is left unchanged, and
     * dirty is not set.
     */
    public void deleteCharAt(int index) {
        CharSequence charSequence = this.text;
        if (charSequence instanceof CharListSequence) {
            ((CharListSequence) charSequence).removeAt(index);
            this.dirty = true;
        }
    }

    public void deleteRange(int start, int end) {
        if (this.text instanceof CharListSequence) {
            ((CharListSequence) this.text).removeRange(Math.min(start, end), Math.max(start, end));
            this.dirty = true;
        }
    }

    public void setEllipsize(@Nullable TextUtils.TruncateAt mEllipsize) {
        this.ellipsize = mEllipsize;
        this.dirty = true;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(this.textColor);
        this.dirty = true;
    }

    /**
     * The x position just after the last character.
     */
    public float getEndX() {
        return getPrimaryHorizontal(getLength());
    }

    public float getPrimaryHorizontal(int offset) {
        ensureLayout();
        // Offsets past the end are clamped to the length. Any exception from the layout is logged,
        // and the method returns 0.
        int offset2 = Math.min(offset, getLength());
        try {
            return this.layout.getPrimaryHorizontal(offset2);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e(TAG, "layout getPrimaryHorizontal error: " + e);
            return 0.0f;
        }
    }

    public int getHeight() {
        ensureLayout();
        return this.layout.getHeight();
    }

    public void setTextSize(@Dimension(unit = Dimension.PX) float size) {
        this.textSize = size;
        this.textPaint.setTextSize(size);
        // Letter spacing is stored in pixels, but the paint takes it relative to text size, so it
        // must be recomputed when the size changes.
        updateLetterSpacing();
        this.dirty = true;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        this.dirty = true;
    }

    public Typeface getTypeface() {
        return this.textPaint.getTypeface();
    }

    public void setTypeface(Typeface tf) {
        TextPaint textPaint = this.textPaint;
        if (textPaint != null) {
            textPaint.setTypeface(tf);
        }
        this.dirty = true;
    }

    @Deprecated
    @NonNull
    public char[] getChars() {
        return new char[0];
    }

    @NonNull
    public CharSequence getText() {
        return this.text;
    }

    public int getLength() {
        return this.text.length();
    }

    /** A layout has been built (it is built on the first measure). */
    public boolean isLayoutReady() {
        return this.layout != null;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public Layout getLayout() {
        return this.layout;
    }

    public boolean isSingleLine() {
        return this.singleLine;
    }

    public int getLineBottom(int line) {
        ensureLayout();
        return this.layout.getLineBottom(line);
    }

    @NonNull
    public String getSelectedText() {
        // The selection ends are ordered first, so a selection made backwards gives the same
        // substring.
        if (this.text instanceof CharListSequence) {
            int start = Math.min(this.selectionStart, this.selectionEnd);
            int end = Math.max(this.selectionStart, this.selectionEnd);
            return ((CharListSequence) this.text).substring(start, end);
        }
        return "";
    }

    /**
     * Returns true only when the value changed. Only then is the paint updated and the layout
     * marked for rebuild.
     */
    public boolean setLetterSpacing(float space) {
        if (this.letterSpacingPx != space) {
            this.letterSpacingPx = space;
            updateLetterSpacing();
            this.dirty = true;
            return true;
        }
        return false;
    }

    public void setFontFeatureSettings(String fontFeatureSettings) {
        // TextUtils.equals accepts nulls on either side. The paint is only touched when the
        // setting actually differs.
        if (!TextUtils.equals(fontFeatureSettings, this.textPaint.getFontFeatureSettings())) {
            this.textPaint.setFontFeatureSettings(fontFeatureSettings);
        }
    }

    public boolean setUnderlineText(boolean underline) {
        // Returns whether the paint changed. It does not set dirty.
        if (this.textPaint.isUnderlineText() != underline) {
            this.textPaint.setUnderlineText(underline);
            return true;
        }
        return false;
    }

    public boolean setStrikeThru(boolean strikeThru) {
        if (this.textPaint.isStrikeThruText() != strikeThru) {
            this.textPaint.setStrikeThruText(strikeThru);
            return true;
        }
        return false;
    }

    public void setLeadingMargin(float leadingMargin) {
        // Converts the dp value to pixels and creates a new span. ensureLayout applies that span
        // at the next rebuild.
        this.lineSpan = new FixedLineHeightSpan(DisplayUtils.dpToPxSystem(leadingMargin));
        this.dirty = true;
    }

    public void setText(@NonNull CharSequence text) {
        this.text = text;
        this.dirty = true;
    }

    public void setWidth(int maxWidth) {
        // A negative width is clamped to 0 before it is stored.
        if (maxWidth < 0) {
            maxWidth = 0;
        }
        this.maxWidth = maxWidth;
        this.dirty = true;
    }

    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        this.textPaint.setShadowLayer(radius, dx, dy, shadowColor);
    }

    public final void ensureLayout() {
        StaticLayout.Builder builder;
        // Rebuilds only when no layout exists or a setter marked it dirty. Otherwise the cached
        // layout is reused.
        if (this.layout == null || this.dirty) {
            int width = this.maxWidth;
            // In single-line mode the width becomes the larger of maxWidth and the text's desired
            // width, rounded up. The text therefore does not wrap, and maxWidth itself is not
            // overwritten.
            if (this.singleLine) {
                // Wide enough to hold the whole text on one line; maxWidth itself is kept.
                width = Math.max(width, (int) Math.ceil(Layout.getDesiredWidth(this.text, this.textPaint)));
            }
            CharSequence text = this.text;
            if (this.lineSpan != null) {
                // The span goes on a SpannableStringBuilder copy, so this.text never carries it.
                // EXCLUSIVE_EXCLUSIVE spans from 0 to the copy's length.
                text = new SpannableStringBuilder(this.text);
                ((SpannableStringBuilder) text).setSpan(this.lineSpan, 0, ((SpannableStringBuilder) text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // StaticLayout.Builder exists only from API 23. Older devices use the constructor with
            // spacing multiplier 1, extra spacing 0 and no maxLines or ellipsize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder builder2 = StaticLayout.Builder.obtain(text, 0, text.length(), this.textPaint, width).setAlignment(resolveAlignment()).setIncludePad(this.includePad).setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE).setMaxLines(this.maxLines);
                // The simple break strategy and no justification are set only on API 29 and above.
                // Fallback line spacing is set only on API 28 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder = builder2.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
                } else {
                    builder = builder2;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder = builder.setUseLineSpacingFromFallbacks(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder = builder.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                }
                TextUtils.TruncateAt truncateAt = this.ellipsize;
                if (truncateAt != null) {
                    builder = builder.setEllipsize(truncateAt);
                }
                this.layout = builder.build();
            } else {
                this.layout = new StaticLayout(text, 0, text.length(), this.textPaint, width, resolveAlignment(), 1.0f, 0.0f, this.includePad);
            }
            // The selection path is recomputed against the new layout, so a later draw highlights
            // the right glyphs.
            this.layout.getSelectionPath(this.selectionStart, this.selectionEnd, this.selectionPath);
            this.dirty = false;
        }
    }

    public void setSelectionEnd(int selectionEnd) {
        StaticLayout staticLayout = this.layout;
        if (staticLayout == null) {
            return;
        }
        this.selectionEnd = selectionEnd;
        staticLayout.getSelectionPath(this.selectionStart, selectionEnd, this.selectionPath);
    }

    public void insertChar(char c, int index) {
        CharSequence charSequence = this.text;
        if (charSequence instanceof CharListSequence) {
            ((CharListSequence) charSequence).insertChar(c, index);
            this.dirty = true;
        }
    }

    public void insertText(CharSequence text, int index) {
        CharSequence charSequence = this.text;
        if (charSequence instanceof CharListSequence) {
            ((CharListSequence) charSequence).insert(text, index);
            this.dirty = true;
        }
    }

    public void setInputType(@NonNull InputType inputType) {
        if (this.text instanceof CharListSequence) {
            // Password input types turn on masking in the CharListSequence. Other types turn it
            // off.
            boolean mask = InputType.isPasswordType(inputType);
            ((CharListSequence) this.text).setMasked(mask);
            this.dirty = true;
        }
    }

    public boolean setIncludePad(boolean includePad) {
        // Returns true and marks the layout dirty only when the value changes.
        if (this.includePad != includePad) {
            this.includePad = includePad;
            this.dirty = true;
            return true;
        }
        return false;
    }

    public final void updateLetterSpacing() {
        // A zero text size is skipped so the division never runs on zero.
        if (this.textSize == 0.0f) {
            return;
        }
        // Converts pixels to ems. For example, 3 px of spacing at a 15 px text size gives 0.2.
        float letterSpacing = this.letterSpacingPx / this.textSize;
        this.textPaint.setLetterSpacing(letterSpacing);
        this.dirty = true;
    }
}
