/*
 * Measures text for a React Native view on the Yoga layout thread, keeping every text setting in
 * one EditableTextLayout that the prop setters fill in. Setters for size, line count, font
 * padding, letter spacing and text write the layout directly and call markUpdated so Yoga measures
 * again. Font family, style and weight are only recorded and flagged dirty, and initTypeface later
 * folds them into one typeface. measureText runs that typeface step first when a themed context is
 * set. It then sizes the layout within the width and height Yoga offers, adding the padding fields
 * around the content, and onCollectExtraUpdates passes the node's padding on to the native view.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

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
import com.dalveren.react_lib.core.RichTextParser;
import com.dalveren.react_lib.core.RichText;

public class ArrayTextLayoutShadowNode extends LayoutShadowNode implements YogaMeasureFunction {
    private static final String TAG = "ArrayTextLayoutShadowNode";
    /**
     * Marker for a font style or weight not given yet; it is also the second argument of the
     * ReactTextUpdate sent in onCollectExtraUpdates.
     */
    public static final int UNSET = -1;
    /**
     * Holds the text, typeface and metrics; measureText reads its natural width and height, so
     * each setter that affects size writes here before a remeasure.
     */
    public final EditableTextLayout textLayout = new EditableTextLayout();
    /**
     * Pixel padding added around the measured content in measureText; these start at 0 and nothing
     * in this class writes them.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    @Nullable
    private String mFontFamily = null;
    /**
     * Set when family, style or weight really changes and cleared by initTypeface, so several font
     * props in one batch rebuild the typeface only once.
     */
    private boolean mTypefaceDirty;
    private int mFontWeight = UNSET;
    private int mFontStyle = UNSET;
    private String mFontFeatureSettings = null;


    /**
     * Stays null until setThemedContext runs; while null, measureText skips initTypeface, and
     * pending font changes wait for an explicit initTypeface call.
     */
    private ThemedReactContext mContext = null;

    public ArrayTextLayoutShadowNode() {
        // Registers this node as its own Yoga measure function, so Yoga calls measure whenever the
        // node is dirty.
        setMeasureFunction(this);
    }

    public void initTypeface(Context context) {
        // Does nothing unless a font setter changed something, so calling it before every
        // measurement is cheap.
        if (mTypefaceDirty) {
            mTypefaceDirty = false;
            Typeface newTypeface;
            // Applies style, weight and family on top of the layout's current typeface; a family
            // font is looked up through the context's assets.
            newTypeface = ReactTypefaceUtils.applyStyles(textLayout.getTypeface(),
                    mFontStyle,
                    mFontWeight,
                    mFontFamily,
                    context.getAssets());
            AdapterCore.getLogHandler().i(TAG, "call initTypeface - applyStyles：" + mFontStyle + ", " + mFontWeight + "，" + mFontFamily);
            textLayout.setTypeface(newTypeface);
        }
    }

    @Override
    public void markUpdated() {
        super.markUpdated();
        // Calling dirty() as well as markUpdated makes Yoga call measure again; without it, new
        // text or a new size could keep the old measured box.
        super.dirty();
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        return measureText(width, widthMode, height, heightMode);
    }

    public long measureText(float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        // Pending font changes must reach the layout before widths and heights are read, or the
        // measurement would use the old typeface.
        if (mContext != null) {
            initTypeface(mContext);
        }

        //the outlet width define by parent
        if (widthMode == YogaMeasureMode.AT_MOST) {
            // Shrinks to the text's natural width plus padding when that is narrower than the
            // limit: a limit of 300, text of 120 and padding 10+10 give a width of 140.
            float measureTextWidth = textLayout.measureTextWidth() + paddingLeft + paddingRight;
            width = Math.min(width, measureTextWidth);
        }

        // The layout wraps within the content width, so the heights read below depend on this
        // call; the cast drops fractions, so 140.6 minus 20 gives 120.
        textLayout.setWidth((int) (width - paddingLeft - paddingRight));

        // AT_MOST takes the smaller of content-plus-padding and the limit, EXACTLY keeps Yoga's
        // height, and UNDEFINED takes the full content height plus padding.
        switch (heightMode) {
            case AT_MOST:
                final int measureHeight = textLayout.getHeight() + paddingBottom + paddingTop;
                height = Math.min(measureHeight, height);
                break;
            case EXACTLY:
                break;
            case UNDEFINED:
                height = textLayout.getHeight() + paddingBottom + paddingTop;
                break;
        }
        // Hands the content height, the box height minus vertical padding, to the layout.
        textLayout.setHyphenation((int) (height - paddingTop - paddingBottom));

        // Packs width and height into the single long that a Yoga measure function returns.
        return YogaMeasureOutput.make(width, height);
    }

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
        super.onCollectExtraUpdates(uiViewOperationQueue);
        // Carries no text, only the node's four padding values, so the view receives the padding
        // Yoga resolved.
        ReactTextUpdate reactTextUpdate = new ReactTextUpdate(null, UNSET, false, getPadding(0), getPadding(1), getPadding(2), getPadding(3), 0, 0, 0);
        uiViewOperationQueue.enqueueUpdateExtraData(getReactTag(), reactTextUpdate);
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(@Nullable String ellipsizeMode) {
        // A missing or empty mode and "tail" ellipsize at the end, "clip" turns ellipsizing off,
        // and any other string throws.
        if (TextUtils.isEmpty(ellipsizeMode) || ellipsizeMode.equals("tail")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            textLayout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode.equals("clip")) {
            textLayout.setEllipsize(null);
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
        }
    }

    @ReactProp(name = "text")
    public void setEncryptedText(@Nullable String encryptedText) {
        AdapterCore.getLogHandler().d(TAG, "---setEncryptedText---");
        // Empty input clears the text and returns before markUpdated.
        if (TextUtils.isEmpty(encryptedText)) {
            textLayout.setText(new CharListSequence());
            return;
        }
        try {
            // Turns the string into a char array through AesDecryptorV2 and wraps it as the
            // layout's text; if that throws, the error is logged and the previous text stays, but
            // the node is still marked updated.
            char[] charArray = AesDecryptorV2.encodeToChars(encryptedText);
            textLayout.setText(new CharListSequence(charArray));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, e.toString());
        }
        markUpdated();
    }

    @ReactProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        AdapterCore.getLogHandler().d(TAG, "---setFontFamily---" + fontFamily);
        // Only a real change marks the typeface dirty; the font is built later by initTypeface, so
        // there is no markUpdated here.
        if (!TextUtils.equals(mFontFamily, fontFamily)) {
            mFontFamily = fontFamily;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setTextSize---" + fontSize);
        // Converts the DIP size to pixels and rounds up: 14 at density 2.625 is 36.75 and becomes
        // 37.
        fontSize = (int) (Math.ceil(PixelUtil.toPixelFromDIP(fontSize)));
        textLayout.setTextSize(fontSize);
        markUpdated();
    }

    @ReactProp(name = "fontStyle")
    public void setFontStyle(@Nullable String fontStyle) {
        AdapterCore.getLogHandler().d(TAG, "---setFontStyle---" + fontStyle);
        // The parsed style flag is compared with the stored one, so an unchanged value leaves the
        // dirty flag alone.
        int fontStyleFlag = ReactTypefaceUtils.parseFontStyle(fontStyle);
        if (fontStyleFlag != mFontStyle) {
            mFontStyle = fontStyleFlag;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "fontVariant")
    public void setFontVariant(@Nullable ReadableArray fontVariant) {
        String fontVariantStr = ReactTypefaceUtils.parseFontVariant(fontVariant);

        AdapterCore.getLogHandler().d(TAG, "---setFontVariant---" + fontVariantStr);
        // The feature string is remembered on every change but handed to the layout only on API 26
        // and above.
        if (!TextUtils.equals(fontVariantStr, mFontFeatureSettings)) {
            mFontFeatureSettings = fontVariantStr;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textLayout.setFontFeatureSettings(fontVariantStr);
            }
        }
    }

    @ReactProp(name = "fontWeight")
    public void setFontWeight(@Nullable String fontWeight) {
        AdapterCore.getLogHandler().d(TAG, "---setFontWeight---" + fontWeight);
        int fontWeightNumeric = ReactTypefaceUtils.parseFontWeight(fontWeight);
        // The parsed numeric weight is compared with the stored one, so only a change marks the
        // typeface dirty.
        if (fontWeightNumeric != mFontWeight) {
            mFontWeight = fontWeightNumeric;
            mTypefaceDirty = true;
        }
    }

    @ReactProp(name = "includeFontPadding", defaultBoolean = true)
    public void setIncludeFontPadding(boolean includeFontPadding) {
        textLayout.setIncludePad(includeFontPadding);
        markUpdated();
    }

    /**
     * Defaults to NaN when the prop is removed; a remeasure is requested only when
     * textLayout.setLetterSpacing returns true.
     */
    @ReactProp(name = "letterSpacing", defaultFloat = Float.NaN)
    public void setLetterSpacing(float letterSpacing) {
        float newLetterSpacing = PixelUtil.toPixelFromDIP(letterSpacing);
        if (textLayout.setLetterSpacing(newLetterSpacing)) {
            markUpdated();
        }
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(float lineHeight) {
        AdapterCore.getLogHandler().d(TAG, "---setLineHeight---" + lineHeight);
        // Passes the raw value without DIP conversion and, unlike the size setters, does not call
        // markUpdated.
        textLayout.setLeadingMargin(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(int maxLine) {
        AdapterCore.getLogHandler().d(TAG, "---setMaxLine---" + maxLine);
        textLayout.setMaxLines(maxLine);
        markUpdated();
    }

    @ReactProp(name = "richText")
    public void setRichText(@Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---setRichText---");

        // A null parse result leaves the current text and the measured size unchanged.
        RichText spanned = RichTextParser.parse(AppProxy.getInstance().getContext(), richText);
        if (null != spanned) {
            textLayout.setText(spanned);
            markUpdated();
        }
    }

    @ReactProp(name = "textColor")
    public void setTextColor(@NonNull String textColor) {
        AdapterCore.getLogHandler().d(TAG, "---setTextColor---" + textColor);
        // Empty values and strings that Color.parseColor rejects are logged and ignored, keeping
        // the current color; color does not change size, so no remeasure is requested.
        if (TextUtils.isEmpty(textColor)) {
            AdapterCore.getLogHandler().w(TAG, "setTextColor value is empty");
            return;
        }
        int color;
        try {
            color = Color.parseColor(textColor);
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().e(TAG, "Unknown text color: " + textColor);
            return;
        }
        textLayout.setTextColor(color);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedIndex---");
        // Unlike setRichText, the parse result is set and remeasured without a null check.
        CharSequence spanned = RichTextParser.parseIndexed(AppProxy.getInstance().getContext(), richText);

        textLayout.setText(spanned);
        markUpdated();
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedList---");
        CharSequence spanned = RichTextParser.parseList(richText);

        textLayout.setText(spanned);
        markUpdated();
    }

    @Override
    public void setThemedContext(ThemedReactContext themedContext) {
        super.setThemedContext(themedContext);
        // Kept so measureText can apply pending font changes using this context's assets.
        this.mContext = themedContext;
    }
}
