/*
 * Creates and updates the native ArrayTextView for the JS component registered as GAArrayTextView.
 * Each @ReactProp setter maps a JS prop onto a view method, checking enum-like strings and
 * throwing JSApplicationIllegalArgumentException for unknown values. The same prop names are also
 * handled by the layout shadow node, which measures the text, while this class applies the values
 * to the drawn view. The exported event constant links the topTextLayout event that the shadow
 * node sends to the JS prop onTextLayout, and each new view gets a rich-text click callback.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AppLogger;

import java.util.Map;

/**
 * Manages instances of {@link ArrayTextView}.
 */
@ReactModule(name = ArrayTextViewManager.REACT_CLASS)
public class ArrayTextViewManager extends ArrayBaseViewManager<ArrayTextView> {

    public static final String REACT_CLASS = "GAArrayTextView";

    private static final String TAG = "ArrayTextViewManager";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name topTextLayout to the JS handler prop onTextLayout; the name
        // must match the string the shadow node emits.
        return MapBuilder.of("topTextLayout", MapBuilder.of("registrationName", "onTextLayout"));
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(ArrayTextView arrayTextView, @Nullable String ellipsizeMode) {
        // Same mapping as the shadow node: null or "tail" truncates at the end, "clip" sets no
        // ellipsis, and any other value throws.
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            arrayTextView.setDisplayEllipsizeType(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            arrayTextView.setDisplayEllipsizeType(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            arrayTextView.setDisplayEllipsizeType(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode.equals("clip")) {
            arrayTextView.setDisplayEllipsizeType(null);
        } else {
            throw new JSApplicationIllegalArgumentException(
                    "Invalid ellipsizeMode: " + ellipsizeMode);
        }
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ArrayTextView arrayTextView, int textSize) {
        AdapterCore.getLogHandler().d(TAG, "---setFontSize---" + textSize);
        // The main text gets the DIP value converted to pixels and rounded up, while the hint
        // receives the raw DIP number unchanged.
        int textSizeSp = (int) Math.ceil(PixelUtil.toPixelFromDIP((float) textSize));
        arrayTextView.setTextSizeInPx(textSizeSp);
        arrayTextView.setHintTextSize((float) textSize);
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(ArrayTextView arrayTextView, float lineHeight) {
        AdapterCore.getLogHandler().d(TAG, "---setLineHeight---" + lineHeight);
        arrayTextView.setLineHeight(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(@NonNull ArrayTextView arrayTextView, int maxLine) {
        AdapterCore.getLogHandler().d(TAG, "---numberOfLines---" + maxLine);
        arrayTextView.setMaxLine(maxLine);
    }

    @ReactProp(name = "richText")
    public void setRichText(@NonNull ArrayTextView arrayTextView, @Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---setRichText---" + richText);
        arrayTextView.setRichText(richText);
    }

    @ReactProp(name = "text")
    public void setText(@NonNull ArrayTextView arrayTextView, @Nullable String encryptedText) {
        AdapterCore.getLogHandler().d(TAG, "---setText---" + encryptedText);
        // The view receives the string as given; the shadow node handles the same prop separately
        // when it measures.
        arrayTextView.setEncryptedText(encryptedText);
    }

    @ReactProp(name = "textAlign")
    public void setTextAlign(ArrayTextView arrayTextView, @Nullable String textAlign) {
        int gravityHorizontal;
        // Null and "auto" give no horizontal gravity. "left" and "right" map to the relative START
        // and END, so in a right-to-left layout they swap sides.
        if (textAlign == null || "auto".equals(textAlign)) {
            gravityHorizontal = Gravity.NO_GRAVITY;
        } else if ("left".equals(textAlign)) {
            gravityHorizontal = Gravity.START;
        } else if ("right".equals(textAlign)) {
            gravityHorizontal = Gravity.END;
        } else if ("center".equals(textAlign)) {
            gravityHorizontal = Gravity.CENTER_HORIZONTAL;
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid textAlign: " + textAlign);
        }
        arrayTextView.setGravityHorizontal(gravityHorizontal);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(ArrayTextView arrayTextView, @Nullable String textAlignVertical) {
        int gravityVertical;
        // Null and "auto" clear vertical gravity; "top", "bottom" and "center" map to the matching
        // Gravity constants, and anything else throws to JS.
        if (textAlignVertical == null || "auto".equals(textAlignVertical)) {
            gravityVertical = Gravity.NO_GRAVITY;
        } else if ("top".equals(textAlignVertical)) {
            gravityVertical = Gravity.TOP;
        } else if ("bottom".equals(textAlignVertical)) {
            gravityVertical = Gravity.BOTTOM;
        } else if ("center".equals(textAlignVertical)) {
            gravityVertical = Gravity.CENTER_VERTICAL;
        } else {
            throw new JSApplicationIllegalArgumentException(
                    "Invalid textAlignVertical: " + textAlignVertical);
        }
        arrayTextView.setGravityVertical(gravityVertical);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@NonNull ArrayTextView arrayTextView, @Nullable String textSpannedIndex) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedIndex---" + textSpannedIndex);
        arrayTextView.setTextSpannedIndex(textSpannedIndex);
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@NonNull ArrayTextView arrayTextView, @Nullable String textSpannedList) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedList---" + textSpannedList);
        arrayTextView.setTextSpannedList(textSpannedList);
    }

    @NonNull
    @Override
    public ArrayTextView createViewInstance(@NonNull ThemedReactContext context) {
        final ArrayTextView arrayTextView = new ArrayTextView(context);
        // Each view gets a callback that passes rich-text clicks to sendRichTextClick, which is
        // set up when the view is created and before any props are applied.
        arrayTextView.setRichTextCallBack(SendSendReactEventImpl::sendRichTextClick);
        return arrayTextView;
    }
}
