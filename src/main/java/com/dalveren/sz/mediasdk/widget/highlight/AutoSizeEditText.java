/*
 * Grows or shrinks the text of an editable Roboto field one whole sp at a time, between 8 and 28,
 * so that its wrapped height stays within maxHeight when laid out at maxWidth. Text edits,
 * typeface changes and new limits all lead into fitText. fitText asks the inner
 * AutoSizeTextMeasurer how much height is left over at trial sizes, then applies the chosen size
 * through setIntTextSize. The measurer reads the view's paint, its spacing settings and the
 * maxHeight field. While either limit is zero, the text-change and requestAutoSize paths skip
 * fitting.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoEditText;

public class AutoSizeEditText extends RobotoEditText {

    public final static int MAX_TEXT_SIZE = 28;
    public final static int MIN_TEXT_SIZE = 8;

    /**
     * Created in initMeasurer, so it stays null until the constructor body runs; fitText returns
     * early while it is null.
     */
    public AutoSizeTextMeasurer measurer;
    /**
     * Current size in sp, kept here because getTextSize reports pixels. Field initializers run
     * after the superclass constructor, so any callback made from that constructor sees 0 here,
     * false in autoSizeEnabled and a null measurer.
     */
    public int intTextSize = MAX_TEXT_SIZE;
    /**
     * Height limit in pixels that measureHeightDelta subtracts from. It and maxWidth must both be
     * positive before text edits or requestAutoSize will refit.
     */
    public int maxHeight;
    /**
     * Wrapping width in pixels, passed as the width of every trial layout.
     */
    public int maxWidth;
    public boolean autoSizeEnabled = true;

    public AutoSizeEditText(Context context) {
        super(context);
        initMeasurer();
    }

    public AutoSizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMeasurer();
    }

    public AutoSizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMeasurer();
    }

    /**
     * Every edit refits the text while auto sizing is on and both limits are positive.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (autoSizeEnabled && maxHeight > 0 && maxWidth > 0) {
            fitText(text.toString());
        }
    }

    /**
     * Each limit setter refits at once, but only after both limits have been set to positive
     * values.
     */
    public void setAutoSizeMaxHeight(int height){
        maxHeight = height;
        requestAutoSize();
    }

    public void setAutoSizeMaxWidth(int width){
        maxWidth = width;
        requestAutoSize();
    }

    public int getIntTextSize() {
        return intTextSize;
    }

    /**
     * Stores the sp value and applies it. fitText reads it back through getIntTextSize as the
     * starting point of the next fit.
     */
    public void setIntTextSize(int intTextSize) {
        this.intTextSize = intTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, intTextSize);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);

        // 重新自适应文字大小
        if (autoSizeEnabled) {
            Editable text = getText();
            if (text != null) {
                fitText(text.toString());
            }
        }
    }

    /**
     * Measures once at the current size. Spare height grows the text, overflow shrinks it while
     * above MIN_TEXT_SIZE, and a delta of exactly zero changes nothing.
     */
    public final void fitText(String text) {
        if (measurer == null) return;

        // 先判断有没有超，如果有，进行字体缩小
        int desiredHeight = measurer.measureHeightDelta(text, getIntTextSize(), maxWidth);
        // Example: at 20 sp, a delta of 6 at 21 and 0 at 22 gives 22, because an exact fit still
        // counts; a delta of -4 at 22 would leave 21.
        if (desiredHeight > 0) {
            // 可以放大字体，继续判断是否能放大一个字号
            int increaseSize = getIntTextSize();
            // Stops at MAX_TEXT_SIZE, so text already at 28 is set to 28 again without any trial
            // layout.
            while (increaseSize + 1 <= MAX_TEXT_SIZE) {
                desiredHeight = measurer.measureHeightDelta(text, increaseSize + 1, maxWidth);
                if (desiredHeight > 0) {
                    increaseSize++;
                } else {
                    if (desiredHeight >= 0) {
                        increaseSize++;
                    }
                    break;
                }
            }
            setIntTextSize(increaseSize);
        } else if (desiredHeight < 0 && getIntTextSize() > MIN_TEXT_SIZE) {
            // 逐级缩小字号，直到高度放得下
            int curTextSize = getIntTextSize();
            // Shrink one sp at a time and keep the first size whose delta is not negative,
            // stopping at MIN_TEXT_SIZE.
            // Starting from 20, a delta of -8 at 19 and 4 at 18 gives 18.
            do {
                int lowerSize = curTextSize - 1;
                int heightDelta = measurer.measureHeightDelta(text, lowerSize, maxWidth);
                curTextSize = lowerSize;
                if (heightDelta >= 0) {
                    break;
                }
            } while (curTextSize > MIN_TEXT_SIZE);
            setIntTextSize(curTextSize);
        }
    }

    /**
     * Refits the current text under the same conditions as onTextChanged; the limit setters use it
     * too.
     */
    public final void requestAutoSize() {
        if (autoSizeEnabled && maxHeight > 0 && maxWidth > 0){
            Editable text = getText();
            if (text != null){
                fitText(text.toString());
            }
        }
    }

    /**
     * Only flips the flag. Turning it back on does not refit until the next edit, typeface change
     * or requestAutoSize call.
     */
    public void setAutoSizeEnabled(boolean enabled){
        autoSizeEnabled = enabled;
    }

    /**
     * Builds the same layout as measureHeightDelta and returns {width, height} in pixels;
     * StaticLayout reports the width it was given as its width.
     */
    public int[] measureText(final String text, final int textSize, final int maxWidth) {
        TextPaint tempTextPaint = new TextPaint(getPaint());
        tempTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));

        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                    text, 0, text.length(), tempTextPaint, maxWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .setBreakStrategy(getBreakStrategy())
                    .setHyphenationFrequency(getHyphenationFrequency())
                    .setMaxLines(Integer.MAX_VALUE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setUseLineSpacingFromFallbacks(isFallbackLineSpacing());
            }

            staticLayout = builder.build();
        } else {
            staticLayout = new StaticLayout(
                    text, tempTextPaint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }

        return new int[]{staticLayout.getWidth(), staticLayout.getHeight()};
    }

    /**
     * Runs from each constructor after the field initializers, so intTextSize is MAX_TEXT_SIZE and
     * every view starts at 28 sp.
     */
    public final void initMeasurer() {
        measurer = new AutoSizeTextMeasurer();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, intTextSize);
    }

    /**
     * Non-static so that it can read the view's paint, its line settings and maxHeight.
     */
    public class AutoSizeTextMeasurer {
        public int measureHeightDelta(final String text,
                               final int textSize,
                               final int widthLimit) {

            // The copied paint keeps the view's typeface and flags while only the size changes,
            // and the view's own paint is left as it was.
            TextPaint tempTextPaint = new TextPaint(getPaint());
            tempTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));

            StaticLayout staticLayout;
            // From API 23 the builder carries break strategy and hyphenation, and from API 28
            // fallback line spacing too, so the trial layout matches the view; older versions pass
            // only spacing and padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                        text, 0, text.length(), tempTextPaint, widthLimit)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                        .setIncludePad(getIncludeFontPadding())
                        .setBreakStrategy(getBreakStrategy())
                        .setHyphenationFrequency(getHyphenationFrequency())
                        .setMaxLines(Integer.MAX_VALUE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setUseLineSpacingFromFallbacks(isFallbackLineSpacing());
                }

                staticLayout = builder.build();
            } else {
                staticLayout = new StaticLayout(
                        text, tempTextPaint, widthLimit,
                        Layout.Alignment.ALIGN_NORMAL,
                        getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            }

            // Spare height in pixels: with maxHeight 300 and a layout 320 tall the result is -20,
            // which fitText treats as overflow.
            return maxHeight - staticLayout.getHeight();
        }
    }
}
