/*
 * Measures and configures a React Native text node on the layout side. JS props arrive through the
 * @ReactProp setters and are written into the shared TextLayoutHelper; setters that change metrics
 * call markUpdated so Yoga measures again. Yoga then calls measure, which applies any pending
 * typeface change, sizes the helper to the space Yoga allows minus padding, and, when enabled,
 * posts a topTextLayout event with per-line metrics to JS. Font family, style and weight only flag
 * the typeface as dirty and take effect at the next measure, once setThemedContext has stored a
 * context.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactNoCrashSoftException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTypefaceUtils;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.EncryptedText;
import com.dalveren.react_lib.core.RichText;
import com.dalveren.react_lib.core.RichTextParser;
import com.dalveren.react_lib.core.TextDecoder;
import com.dalveren.react_lib.core.TextLayoutHelper;

public class ArrayTextLayoutShadowNode extends LayoutShadowNode implements YogaMeasureFunction {

    /**
     * Sentinel for font style and weight that have not been set, also passed as the event counter
     * in the extra update.
     */
    public static final int UNSET = -1;
    private static final String TAG = "ArrayTextLayoutShadowNode";
    /**
     * Holds text, typeface and style; every setter writes here and measureText reads its size
     * back.
     */
    public final TextLayoutHelper textLayout = new TextLayoutHelper();
    /**
     * Added to the text size and subtracted from Yoga's size in measureText, so the helper is laid
     * out inside the padding.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Starts true, so line events are sent until JS sets onTextLayout to false.
     */
    private boolean mShouldNotifyOnTextLayout = true;

    @Nullable
    private String mFontFamily = null;

    private int mFontWeight = UNSET;

    private int mFontStyle = UNSET;

    private String mFontFeatureSettings = null;

    /**
     * Set by the font family, style and weight setters when a value changes; cleared by
     * initTypeface once the new typeface is built.
     */
    private boolean mTypefaceDirty;

    /**
     * Stays null until setThemedContext runs; while null, measureText skips the typeface update.
     */
    private ThemedReactContext mContext = null;

    public ArrayTextLayoutShadowNode() {
        // Registers this node with Yoga so layout calls measure below instead of using a default
        // size.
        this.setMeasureFunction(this);
    }

    /**
     * Builds the typeface from the helper's current one plus the stored style, weight and family,
     * with assets for custom fonts. The flag is cleared first, so repeated measures do no work
     * until a setter changes a value again.
     */
    public void initTypeface(Context context) {
        if (mTypefaceDirty) {
            mTypefaceDirty = false;
            Typeface mTypeface = ReactTypefaceUtils.applyStyles(textLayout.getTypeface(),
                    mFontStyle, mFontWeight, mFontFamily, context.getAssets());
            AdapterCore.getLogHandler().i(TAG, "call initTypeface - applyStyles：" + mFontStyle + ", " + mFontWeight + "，" + mFontFamily);
            textLayout.setTypeface(mTypeface);
        }
    }

    @Override
    public void markUpdated() {
        // dirty marks the Yoga node for remeasurement; without it, a change in text or size would
        // keep the old measured box.
        super.markUpdated();
        super.dirty();
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        return measureText(width, widthMode, height, heightMode);
    }

    public long measureText(float width, YogaMeasureMode widthMode,
                            float height, YogaMeasureMode heightMode) {
        if (mContext != null) {
            initTypeface(mContext);
        }
        // AT_MOST shrinks to the text's own width plus padding. Example: limit 300, text width
        // 120, padding 10 and 10 gives min(300, 140) = 140, so the helper gets width 120. EXACTLY
        // and UNDEFINED keep Yoga's width.
        if (widthMode == YogaMeasureMode.AT_MOST) {
            width = Math.min(width, textLayout.getTextWidth() + paddingLeft + paddingRight);
        }
        // The width is set before the text height is read below, so the height is read after the
        // final width has been applied.
        textLayout.setWidth((int) (width - paddingLeft - paddingRight));

        // EXACTLY keeps Yoga's height; AT_MOST caps the text height plus padding at the limit;
        // UNDEFINED uses the text height plus padding.
        switch (heightMode) {
            case AT_MOST:
                height = Math.min(textLayout.getTextHeight() + paddingBottom + paddingTop, height);
                break;
            case UNDEFINED:
                height = textLayout.getTextHeight() + paddingBottom + paddingTop;
                break;
        }
        textLayout.setHeight((int) (height - paddingTop - paddingBottom));

        // Each measure pass sends one event with every line of the current layout; a null layout
        // still sends an empty lines array.
        if (mShouldNotifyOnTextLayout) {
            ThemedReactContext themedContext = getThemedContext();
            WritableMap event = Arguments.createMap();
            WritableArray lines = Arguments.createArray();
            Layout layout = textLayout.getLayout();
            DisplayMetrics displayMetrics = themedContext.getResources().getDisplayMetrics();
            if (layout != null) {
                for (int i = 0; i < layout.getLineCount(); i++) {
                    Rect textBounds = new Rect();
                    layout.getLineBounds(i, textBounds);
                    WritableMap line = Arguments.createMap();
                    // Layout values are pixels; dividing by density gives the density-independent
                    // units JS uses, e.g. 84 px at density 3 gives 28.
                    line.putDouble("x", layout.getLineLeft(i) / displayMetrics.density);
                    line.putDouble("y", textBounds.top / displayMetrics.density);
                    line.putDouble("width", layout.getLineWidth(i) / displayMetrics.density);
                    line.putDouble("height", textBounds.height() / displayMetrics.density);
                    line.putDouble("descender", layout.getLineDescent(i) / displayMetrics.density);
                    // Android reports ascent as a negative offset above the baseline, so it is
                    // negated to send a positive ascender.
                    line.putDouble("ascender", -layout.getLineAscent(i) / displayMetrics.density);
                    line.putDouble("baseline", layout.getLineBaseline(i) / displayMetrics.density);
                    lines.pushMap(line);
                }
            }
            event.putArray("lines", lines);
            // Without an active bridge instance the event cannot reach JS, so it is logged instead
            // of thrown.
            if (themedContext.hasActiveCatalystInstance()) {
                themedContext.getJSModule(RCTEventEmitter.class).receiveEvent(getReactTag(),
                        "topTextLayout", event);
            } else {
                AdapterCore.getLogHandler().e(TAG, new ReactNoCrashSoftException("Cannot get RCTEventEmitter, no CatalystInstance").toString());
            }
        }
        // Packs the clamped width and height, padding included, as Yoga's result.
        return YogaMeasureOutput.make(width, height);
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        super.onCollectExtraUpdates(uiViewOperationQueue);
        // Sends no text, only the current padding, so the native view can apply the same insets
        // this node measured with.
        ReactTextUpdate reactTextUpdate =
                new ReactTextUpdate(null, UNSET, false, getPadding(Spacing.LEFT),
                        getPadding(Spacing.TOP), getPadding(Spacing.RIGHT), getPadding(Spacing.BOTTOM),
                        0, 0, 0);

        uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), reactTextUpdate);
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(@Nullable String ellipsizeMode) {
        // Null and "tail" both truncate at the end; "clip" sets no ellipsis; any other value
        // throws to JS.
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode.equals("clip")) {
            textLayout.setEllipsize(null);
        } else {
            throw new JSApplicationIllegalArgumentException(
                    "Invalid ellipsizeMode: " + ellipsizeMode);
        }
    }

    @ReactProp(name = "text")
    public void setEncryptedText(@Nullable String encryptedText) {
        AdapterCore.getLogHandler().d(TAG, "---setEncryptedText---" + encryptedText);
        // A null or empty value installs an empty EncryptedText and returns before markUpdated.
        if (TextUtils.isEmpty(encryptedText)) {
            textLayout.setText(new EncryptedText());
            return;
        }
        // A decode failure is logged and the previous text is kept, but the node is still marked
        // for remeasure.
        try {
            char[] text = TextDecoder.decode(encryptedText);
            textLayout.setText(new EncryptedText(text));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, e.toString());
        }
        markUpdated();
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        AdapterCore.getLogHandler().d(TAG, "---setFontFamily---" + fontFamily);
        if (!TextUtils.equals(mFontFamily, fontFamily)) {
            mFontFamily = fontFamily;
            mTypefaceDirty = true;
        }
    }

    /**
     * The prop is converted from DIP to pixels and rounded up, e.g. 14 at density 2.5 gives 35.
     */
    @ReactProp(name = "fontSize")
    public void setFontSize(int textSize) {
        AdapterCore.getLogHandler().d(TAG, "---setTextSize---" + textSize);
        int textSizeSp = (int) Math.ceil(PixelUtil.toPixelFromDIP((float) textSize));
        textLayout.setTextSize(textSizeSp);
        markUpdated();
    }

    @ReactProp(name = "fontStyle")
    public void setFontStyle(@Nullable String fontStyleString) {
        AdapterCore.getLogHandler().d(TAG, "---setFontStyle---" + fontStyleString);
        int fontStyle = ReactTypefaceUtils.parseFontStyle(fontStyleString);
        if (fontStyle != mFontStyle) {
            mFontStyle = fontStyle;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "fontVariant")
    public void setFontVariant(@Nullable ReadableArray variantsArray) {
        String fontVariantString = ReactTypefaceUtils.parseFontVariant(variantsArray);
        AdapterCore.getLogHandler().d(TAG, "---setFontVariant---" + fontVariantString);
        if (!TextUtils.equals(fontVariantString, mFontFeatureSettings)) {
            mFontFeatureSettings = fontVariantString;
            // Font feature settings need API 26 or later; on older devices the value is only
            // remembered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textLayout.setFontFeatureSettings(fontVariantString);
            }
        }
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(@Nullable String fontWeightString) {
        AdapterCore.getLogHandler().d(TAG, "---setFontWeight---" + fontWeightString);
        int fontWeight = ReactTypefaceUtils.parseFontWeight(fontWeightString);
        if (fontWeight != mFontWeight) {
            mFontWeight = fontWeight;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "includeFontPadding", defaultBoolean = true)
    public void setIncludeFontPadding(boolean includepad) {
        textLayout.setIncludeFontPadding(includepad);
        markUpdated();
    }

    /**
     * NaN is the default when the prop is absent; remeasure happens only when the helper reports
     * the spacing changed.
     */
    @ReactProp(name = "letterSpacing", defaultFloat = Float.NaN)
    public void setLetterSpacing(float letterSpacing) {
        float letterSpacingPixels = PixelUtil.toPixelFromDIP(letterSpacing);
        if (textLayout.setLetterSpacing(letterSpacingPixels)) {
            markUpdated();
        }
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(float lineHeight) {
        AdapterCore.getLogHandler().d(TAG, "---setLineHeight---" + lineHeight);
        textLayout.setLineHeight(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(int maxLine) {
        AdapterCore.getLogHandler().d(TAG, "---setMaxLine---" + maxLine);
        textLayout.setMaxLines(maxLine);
        markUpdated();
    }

    @ReactProp(name = "richText")
    public void setRichText(@Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---setRichText---" + richText);
        RichText text = RichTextParser.parseRichText(richText);
        // A null parse result leaves the current text and layout as they are.
        if (text != null) {
            textLayout.setText(text);
            markUpdated();
        }
    }

    @ReactProp(name = "onTextLayout")
    public void setShouldNotifyOnTextLayout(boolean shouldNotifyOnTextLayout) {
        mShouldNotifyOnTextLayout = shouldNotifyOnTextLayout;
    }

    @ReactProp(name = "textColor")
    public void setTextColor(@NonNull String textColorStr) {
        AdapterCore.getLogHandler().d(TAG, "---setTextColor---" + textColorStr);
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and named colors, and
        // throws IllegalArgumentException for anything else.
        int textColor = Color.parseColor(textColorStr);
        textLayout.setTextColor(textColor);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@Nullable String textSpannedIndex) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedIndex---" + textSpannedIndex);
        RichText text = RichTextParser.parseSpannedIndex(textSpannedIndex);
        // Unlike setRichText, the parsed result is set even when it is null, and the node is
        // always remeasured.
        textLayout.setText(text);
        markUpdated();
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@Nullable String textSpannedList) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedList---" + textSpannedList);
        RichText text = RichTextParser.parseSpannedList(textSpannedList);
        textLayout.setText(text);
        markUpdated();
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        super.setThemedContext(themedContext);
        // Stored so measureText can build the typeface with this context's assets.
        this.mContext = themedContext;
    }
}
