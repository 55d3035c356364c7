/*
 * A TextView that measures itself at its full original text size and lets uniform auto-size shrink
 * the text down to a set fraction of that size, in 1 sp steps. onMeasure sets the paint to the
 * full size. For AT_MOST specs it turns width and height into EXACTLY sizes worked out from the
 * text, so auto-size fits the text into that box. setTextSize and setTextAppearance switch
 * auto-size off, record the new full size and set up the range again. setText asks for a new
 * layout so the box follows the text.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DensityUtils;

public class AutoFitSizeTextView extends AppCompatTextView {

    private static final String TAG = "AutoFitSizeTextView";

    /**
     * Kept strictly between 0 and 1 by setPercent.
     */
    private float percent = 0.834f; //默认缩放至最大尺寸的83.4%
    /**
     * Field initializers run after the super constructor, so this reads the size already applied
     * from XML attributes.
     */
    private float originTextSize = getSystemTextSize();

    public AutoFitSizeTextView(@NonNull Context context) {
        super(context);
        configUniform();
    }

    public AutoFitSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        configUniform();
    }

    public AutoFitSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configUniform();
    }

    /**
     * Returns the current text size converted to system sp and back to px.
     */
    private float getSystemTextSize() {
        // The round trip through integer system sp snaps the size to a whole sp value.
        return DensityUtils.spToPxSystem(DensityUtils.pxToSpSystem(getTextSize()));
    }

    /**
     * Get the lines of contentText
     *
     * @return lines
     */
    private int getTextLines(String text, int width, TextPaint textPaint) {
        // Lines are the text width divided by the available width, rounded up, and capped by
        // maxLines when that is not negative. Example: 250px of text in 100px gives 3 lines. A
        // width of zero or less gives 0.
        int paintWidth = (int) Math.ceil(textPaint.measureText(text));
        if (width <= 0) {
            return 0;
        }
        int lines = paintWidth / width;
        if (width * lines < paintWidth) {
            lines++;
        }
        int maxLines = getMaxLines();
        return maxLines < 0 ? lines : Math.min(lines, maxLines);
    }

    public void configUniform() {
        // pxToSpSystem returns whole sp, so both ends of the range below are in sp.
        int textSizePix = DensityUtils.pxToSpSystem(getTextSize());
        // Example: 18 sp times 0.834 is 15.012, which truncates to 15, so auto-size runs from 15
        // to 18 sp. A size whose minimum truncates to 0 leaves auto-size unchanged.
        int minTextSize = (int) ((float) textSizePix * percent);
        if (textSizePix > minTextSize && minTextSize > 0) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, textSizePix, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        TextPaint textPaint = getPaint();
        String text = getText().toString();

        //强制使用最大字号
        textPaint.setTextSize(originTextSize);
        if (widthMode == MeasureSpec.AT_MOST) {
            // Width is the measured text plus horizontal padding, used only when it is smaller
            // than the space offered. Example: 120px of text plus 20px padding in 300px gives
            // exactly 140.
            int paintWidth = (int) Math.ceil(textPaint.measureText(text) + getTotalPaddingRight() + getTotalPaddingLeft());
            if (paintWidth < widthSize && paintWidth >= 0) {
                widthSize = paintWidth;
            }
            if (paintWidth < 0) {
                widthSize = 0;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
            int lineHeight = (metricsInt.bottom - metricsInt.top);
            int lineHeightWithoutLeadingMargin = metricsInt.descent - metricsInt.ascent;
            // The first line counts its full top-to-bottom height and each further line counts
            // descent minus ascent, plus vertical padding. Example: 2 lines at 30 and 25 give 55
            // before padding. With no lines the height is 0.
            int textLines = getTextLines(text, widthSize - getTotalPaddingLeft() - getTotalPaddingRight(), textPaint);
            int paintHeight = 0;
            if (textLines >= 1) {
                paintHeight = lineHeight + (textLines - 1) * lineHeightWithoutLeadingMargin
                        + getCompoundPaddingTop() + getCompoundPaddingBottom();
                // The computed height is capped at the offered size.
                paintHeight = (heightSize > paintHeight && paintHeight >= 0) ? paintHeight : heightSize;
            }

            // When no line fits, for example with no width left after padding, the height is
            // forced to exactly 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(paintHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPercent(float percent) {
        if (percent < 1 && percent > 0) {
            this.percent = percent;
            configUniform();
        } else {
            // Out-of-range values are only logged, and the current percent stays.
            AdapterCore.getLogHandler().d(TAG, "percent range is not correct");
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!isLayoutRequested()) {
            // A new layout makes onMeasure resize the box around the new text.
            requestLayout();
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // TextView ignores size changes while auto-size is on, so it is switched off first. The
        // appearance's size can then apply and be read back as the new full size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        super.setTextAppearance(context, resId);
        originTextSize = getSystemTextSize();
        configUniform();
    }

    @Override
    public void setTextSize(int unit, float size) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

        //设置原始字号
        float textSize = TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
        originTextSize = getSystemTextSize(textSize);
        //根据百分比重算最小字号
        int textSizePix = DensityUtils.pxToSpSystem(originTextSize);
        int minTextSize = (int) ((float) textSizePix * percent);

        // Applied only after the full size and minimum have been worked out from the requested
        // value.
        super.setTextSize(unit, size);

        // A minimum of 0 leaves auto-size off, as it was switched off above.
        if (minTextSize > 0) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, textSizePix, 1, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    private float getSystemTextSize(float originSize) {
        return DensityUtils.spToPxSystem(DensityUtils.pxToSpSystem(originSize));
    }
}
