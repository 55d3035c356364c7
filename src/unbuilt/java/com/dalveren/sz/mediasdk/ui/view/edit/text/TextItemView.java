/*
 * Text sticker item that renders one TextEditInfo in a HighlightEditTextView inflated into itself.
 * setInfo applies the text, either plain font color or highlight colors, the size and optional
 * per-range color spans, then after a post caps auto-sizing to the screen minus padding. onMeasure
 * grows the measured size to cover the edit text and any size set through setTextWidth or
 * setTextHeight.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.react_lib.core.ColorInfoUtils;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.view.edit.base.BaseItemInfo;
import com.dalveren.sz.mediasdk.ui.view.edit.base.BaseItemView;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;

public class TextItemView extends BaseItemView {
    public static final int DEFAULT_TEXT_LIMIT = 28;
    public HighlightEditTextView editText;
    public int textWidth;
    public int textHeight;

    public TextEditInfo textEditInfo;

    public boolean selected;

    public ViewGroup itemContainer;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the view stays empty and editText stays null.
        if (inflater == null) {
            return;
        }
        View root = inflater.inflate(R.layout.media_sdk_layout_photo_editor_text_item_view, this, true);
        this.editText = root.findViewById(R.id.tv_text);
        // Gives each item a fresh id, so several items in one parent do not share the layout's
        // tv_text id.
        this.editText.setId(View.generateViewId());

        this.editText.setSelectionEnabled(false);
        // A Z of 1 draws this item above siblings that have no elevation.
        setTranslationZ(1F);
    }

    /**
     * color is a resource id. The text is reset to a plain string, which drops any spans, and then
     * drawn with the font color on a transparent highlight.
     */
    private void setTextColor(int color) {
        String text = editText.getText().toString();
        editText.setText(text);
        editText.setHighlightColors(ResourceUtils.getColor(color),
                ResourceUtils.getColorValue(R.color.transparent));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
        int expectHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The edit text's measured size is from its last measure pass. For example, a width spec
        // of 100, an edit text width of 150 and a textWidth of 120 give a width of 150 with the
        // spec's original mode.
        int realHeight = Math.max(expectHeight, editText.getMeasuredHeight());
        int realWidth = Math.max(expectWidth, editText.getMeasuredWidth());

        realHeight = Math.max(realHeight, textHeight);
        realWidth = Math.max(realWidth, textWidth);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.getMode(heightMeasureSpec));
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setItemContainer(ViewGroup viewGroup) {
        itemContainer = viewGroup;
    }

    @Override
    public void setInfo(BaseItemInfo itemInfo) {
        // The base class handles every info first; only TextEditInfo gets the text setup below.
        super.setInfo(itemInfo);

        if (!(itemInfo instanceof TextEditInfo)) {
            return;
        }

        textEditInfo = (TextEditInfo) itemInfo;
        int fontColorId = textEditInfo.getFontColorId();
        int backgroundColorId = textEditInfo.getBackgroundColorId();

        String text = textEditInfo.getText();
        editText.setText(text);

        TextPaint textPaint = editText.getPaint();
        textPaint.setAntiAlias(true);
        // Renders the edit text on a software layer using this anti-aliased paint.
        editText.setLayerType(LAYER_TYPE_SOFTWARE, textPaint);

        // Highlight mode paints both font and background colors; plain mode uses the font color on
        // a transparent background.
        if (textEditInfo.isHighLight()) {
            applyHighlight(fontColorId, backgroundColorId);
        } else {
            setTextColor(fontColorId);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textEditInfo.getTextSize());

        // Spans are applied only when both the color info and the text are non-empty, and the
        // spanned text replaces the plain text set above.
        if (!TextUtils.isEmpty(textEditInfo.getColorInfo()) && !TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(textEditInfo.getText());
            ColorInfoUtils.applyColorSpans(spannableString, textEditInfo.getColorInfo(), textEditInfo.getColorInfoIds());

            editText.setText(spannableString);
        }

        // Posted, so the limits are applied later on the UI thread rather than during setInfo. For
        // example, a screen height of 2000 with a padding of 24 caps the height at 1952.
        editText.post(new Runnable() {

            @Override
            public void run() {
                int maxPadding = ResourceUtils.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_vertical);
                editText.setAutoSizeMaxHeight(ScreenUtils.getScreenHeight(getContext()) - 2 * maxPadding);

                int horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.media_sdk_text_editor_text_padding_horizontal);
                editText.setAutoSizeMaxWidth(ScreenUtils.getScreenWidth(getContext()) - 2 * horizontalPadding);
            }
        });
    }

    /**
     * Both arguments are color resource ids, resolved here to the text and highlight colors.
     */
    public final void applyHighlight (int fontColor, int backgroundColor) {
        editText.setHighlightColors(ResourceUtils.getColor(fontColor),
                ResourceUtils.getColor(backgroundColor));
    }

    /**
     * Does not request a new layout; the value is used at the next onMeasure as a minimum height.
     */
    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    /**
     * Like setTextHeight, this is a minimum width read at the next onMeasure.
     */
    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }
}
