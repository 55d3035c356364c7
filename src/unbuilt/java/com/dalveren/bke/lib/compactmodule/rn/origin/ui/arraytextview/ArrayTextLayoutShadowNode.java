/*
 * Shadow node that measures text for layout: it keeps an EditableTextLayout holding the text and
 * its styling and answers Yoga's measure calls from it. Props from JS update the layout. Text and
 * size changes call markUpdated, which also dirties the Yoga node so measurement runs again. Font
 * family, style and weight only record values and set a dirty flag. The typeface built from them
 * is applied lazily in measureText once the themed context is known. After layout,
 * onCollectExtraUpdates sends the node's padding to the native view.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTypefaceUtils;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CharListSequence;
import com.dalveren.react_lib.core.EditableTextLayout;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.RichSpanned;
import com.dalveren.react_lib.core.RichTextFactory;

/**
 * Registers itself as its Yoga measure function in the constructor, so Yoga calls measure, and
 * through it measureText, whenever it needs this node's size.
 */
public class ArrayTextLayoutShadowNode extends LayoutShadowNode implements YogaMeasureFunction {
    private static final String TAG = "ArrayTextLayoutShadowNode";
    /**
     * Sentinel passed to ReactTextUpdate in onCollectExtraUpdates. The -1 start values of font
     * weight and style use the same number.
     */
    public static final int UNSET = -1;
    /**
     * The single layout object that all text, font and size props write to, and that measureText
     * reads its sizes from.
     */
    public final EditableTextLayout textLayout = new EditableTextLayout();
    /**
     * Padding in pixels added around the layout's own size during measurement. Each defaults to 0.
     */
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    @Nullable
    private String mFontFamily = null;
    private int mFontWeight = -1;
    private int mFontStyle = -1;
    private String mFontFeatureSettings = null;
    /**
     * Set when family, style or weight changes. It is cleared by initTypeface after the new
     * typeface has been built.
     */
    private boolean mTypefaceDirty;

    private ThemedReactContext mContext = null;

    public ArrayTextLayoutShadowNode() {
        this.setMeasureFunction(this);
    }

    /**
     * Rebuilds the typeface at most once per batch of font changes. Style, weight and family are
     * applied on top of the layout's current typeface, using the context's assets to look up the
     * family.
     */
    public void initTypeface(Context context) {
        if (mTypefaceDirty) {
            mTypefaceDirty = false;

            Typeface typeface = ReactTypefaceUtils.applyStyles(textLayout.getTypeface(), mFontStyle, mFontWeight, mFontFamily, context.getAssets());
            AdapterCore.getLogHandler().i(TAG, "call initTypeface - applyStyles：" + mFontStyle + ", " + mFontWeight + "，" + mFontFamily);
            textLayout.setTypeface(typeface);
        }
    }

    /**
     * Besides the base update mark, dirty() marks the Yoga node for remeasurement, so the new text
     * or size reaches measureText.
     */
    public void markUpdated() {
        super.markUpdated();
        super.dirty();
    }

    public long measureText(float widthSize, YogaMeasureMode widthMode, float heightSize, YogaMeasureMode heightMode) {
        // 测量前先应用待更新的字体
        if(mContext != null){
            initTypeface(mContext);
        }

        float width = widthSize;
        float height;
        // Under AT_MOST the width shrinks to the text. For example, with widthSize 300, text width
        // 100 and 10 px padding on each side, the width is min(300, 120) = 120 and the layout gets
        // 100. Under EXACTLY or UNDEFINED the given widthSize is kept.
        if (widthMode == YogaMeasureMode.AT_MOST) {
            width = Math.min(widthSize, textLayout.measureTextWidth() + paddingLeft + paddingRight);
        }
        textLayout.setWidth((int) (width - paddingLeft - paddingRight));
        // With a layout height of 40 and 5 px top and bottom padding, UNDEFINED gives 50, and
        // AT_MOST with heightSize 45 gives min(50, 45) = 45. EXACTLY takes heightSize as given.
        switch (heightMode) {
            case AT_MOST:
                height = Math.min(textLayout.getHeight() + paddingBottom + paddingTop, heightSize);
                break;
            case UNDEFINED:
                height = textLayout.getHeight() + paddingBottom + paddingTop;
                break;
            default:
                height = heightSize;
        }
        textLayout.setHyphenation((int) (height - paddingTop - paddingBottom));
        return YogaMeasureOutput.make(width, height);
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue queue) {
        super.onCollectExtraUpdates(queue);
        // Sends the native view an update with no text and this node's four padding values, keyed
        // by the react tag.
        ReactTextUpdate reactTextUpdate = new ReactTextUpdate(null, UNSET, false, getPadding(0), getPadding(1), getPadding(2), getPadding(3), 0, 0, 0);
        queue.enqueueUpdateExtraData(getReactTag(), reactTextUpdate);
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(@Nullable String ellipsizeMode) {
        // Null and "tail" both truncate at the end, and "clip" turns ellipsizing off. Any other
        // string throws JSApplicationIllegalArgumentException.
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (!ellipsizeMode.equals("clip")) {
            throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
        } else {
            textLayout.setEllipsize(null);
        }
    }

    @ReactProp(name = "text")
    public void setEncryptedText(@Nullable String text) {
        AdapterCore.getLogHandler().d(TAG, "---setEncryptedText---" + text);

        // An empty or null prop gives the layout an empty character sequence.
        if (TextUtils.isEmpty(text)) {
            textLayout.setText(new CharListSequence());
            return;
        }

        try {
            char[] chars = AesDecryptorV2.encodeToChars(text);
            textLayout.setText(new CharListSequence(chars));
        }catch (Exception e){
            AdapterCore.getLogHandler().e(TAG, e.toString());
        }

        markUpdated();
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        AdapterCore.getLogHandler().d(TAG, "---setFontFamily---" + fontFamily);

        // TextUtils.equals treats two nulls as equal, so only a real change marks the typeface
        // dirty. The new family takes effect at the next measure.
        if (!TextUtils.equals(mFontFamily, fontFamily)) {
            mFontFamily = fontFamily;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setTextSize---" + fontSize);

        // Converts dp to pixels and rounds up. For example, 15 at density 2.625 is 39.375 px,
        // which becomes 40.
        int sizePx = (int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize));
        textLayout.setTextSize(sizePx);
        markUpdated();
    }

    @ReactProp(name = "fontStyle")
    public void setFontStyle(@Nullable String fontStyle) {
        AdapterCore.getLogHandler().d(TAG, "---setFontStyle---" + fontStyle);

        int parsedStyle = ReactTypefaceUtils.parseFontStyle(fontStyle);
        // The style is compared after parsing, so different strings that parse to the same value
        // do not trigger a rebuild.
        if (parsedStyle != mFontStyle) {
            mFontStyle = parsedStyle;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "fontVariant")
    public void setFontVariant(@Nullable ReadableArray fontVariant) {
        String featureSettings = ReactTypefaceUtils.parseFontVariant(fontVariant);
        AdapterCore.getLogHandler().d(TAG, "---setFontVariant---" + featureSettings);

        // The value is cached on every API level but applied to the layout only on API 26 and
        // later.
        if (!TextUtils.equals(featureSettings, mFontFeatureSettings)) {
            mFontFeatureSettings = featureSettings;
            if (Build.VERSION.SDK_INT >= 26) {
                textLayout.setFontFeatureSettings(featureSettings);
            }
        }
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(@Nullable String fontWeight) {
        AdapterCore.getLogHandler().d(TAG, "---setFontWeight---" + fontWeight);

        int parsedWeight = ReactTypefaceUtils.parseFontWeight(fontWeight);
        if (parsedWeight != mFontWeight) {
            mFontWeight = parsedWeight;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(defaultBoolean = true, name = "includeFontPadding")
    public void setIncludeFontPadding(boolean includeFontPadding) {
        textLayout.setIncludePad2(includeFontPadding);
        markUpdated();
    }

    @ReactProp(defaultFloat = Float.NaN, name = "letterSpacing")
    public void setLetterSpacing(float letterSpacing) {
        // The NaN default still goes through the conversion. Whether anything changes is decided
        // by setLetterSpacing's return value, and only true remarks the node.
        float spacingPx = PixelUtil.toPixelFromDIP(letterSpacing);
        if (textLayout.setLetterSpacing(spacingPx)) {
            this.markUpdated();
        }
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(float lineHeight) {
        AdapterCore.getLogHandler().d(TAG, "---setLineHeight---" + lineHeight);

        textLayout.setLeadingMargin(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(int maxLines) {
        AdapterCore.getLogHandler().d(TAG, "---setMaxLine---" + maxLines);

        textLayout.setMaxLines2(maxLines);
        this.markUpdated();
    }

    @ReactProp(name = "richText")
    public void setRichText(@Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---setRichText---" + richText);
        RichSpanned spanned = RichTextFactory.createRichText(AppProxy.getInstance().getContext(), richText);
        // The text is replaced only when the factory returns a spanned value. On null, the
        // previous text and layout stay as they are.
        if (spanned != null) {
            textLayout.setText(spanned);
            markUpdated();
        }
    }

    @ReactProp(name = "textColor")
    public void setTextColor(@NonNull String textColor) {
        AdapterCore.getLogHandler().d(TAG, "---setTextColor---" + textColor);

        // Unlike the placeholder color in ArrayEditTextManager, a string that Color.parseColor
        // rejects is not caught here, so its IllegalArgumentException leaves this method.
        int color = Color.parseColor(textColor);
        textLayout.setTextColor(color);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@Nullable String spannedIndex) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedIndex---" + spannedIndex);

        // Whatever the factory returns is set as the text, including null, and the node is always
        // remarked.
        RichSpanned spanned = RichTextFactory.createSpannedIndex(AppProxy.getInstance().getContext(), spannedIndex);
        textLayout.setText(spanned);
        markUpdated();
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@Nullable String spannedList) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedList---" + spannedList);

        RichSpanned spanned = RichTextFactory.createSpannedList(spannedList);
        textLayout.setText(spanned);
        markUpdated();
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        super.setThemedContext(themedContext);
        // Keeps the context so measureText can apply pending typeface changes. Measurement before
        // this call skips them.
        mContext = themedContext;
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        return measureText(width, widthMode, height, heightMode);
    }
}
