/*
 * Connects the ArrayTextView widget to React Native: prop setters push text and style straight
 * into the view, while measure sizes the text without any view. For each measure call it builds a
 * fresh ArrayTextLayoutShadowNode from the raw props, runs its measureText and converts the pixel
 * result back to DIP for Yoga. When the onTextLayout flag is on, a layout-change listener reports
 * each text line's geometry to JavaScript as the topTextLayout event.
 * getExportedCustomDirectEventTypeConstants maps that event to the onTextLayout handler name.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

import java.util.Map;

@ReactModule(name = ArrayTextViewManager.REACT_CLASS)
public class ArrayTextViewManager extends ArrayBaseViewManager<ArrayTextView> {
    /**
     * Component name used on the JavaScript side; it serves as both the module name and the value
     * returned by getName.
     */
    public static final String REACT_CLASS = "GAArrayTextView";

    private static final String TAG = "ArrayTextViewManager";

    private static final String KEY_TEXT = "text";
    private static final String KEY_NUMBER_OF_LINE = "numberOfLines";
    private static final String KEY_INCLUDE_FONT_PADDING = "includeFontPadding";
    private static final String KEY_FONT_SIZE = "fontSize";
    private static final String KEY_LETTER_SPACING = "letterSpacing";
    private static final String KEY_FONT_WEIGHT = "fontWeight";
    private static final String KEY_FONT_STYLE = "fontStyle";
    private static final String KEY_FONT_VARIANT = "fontVariant";
    private static final String KEY_LINE_HEIGHT = "lineHeight";
    private static final String KEY_FONT_FAMILY = "fontFamily";
    private static final String KEY_ELLIPSIZE_MODE = "ellipsizeMode";
    private static final String KEY_RICH_TEXT = "richText";
    private static final String EVENT_TEXT_LAYOUT_NAME = "topTextLayout";

    /**
     * Fallback size returned when building or measuring the shadow node throws; it goes to Yoga as
     * is, without DIP conversion.
     */
    private static final int DEFAULT_MEASURE_WIDTH = 200;
    private static final int DEFAULT_MEASURE_HEIGHT = 20;


    /**
     * Builds a throwaway node from the props map by calling the same setters React Native would;
     * keys that are absent keep the node's defaults.
     */
    private ArrayTextLayoutShadowNode generateShadowNode(ReadableMap props, Context themedContext) {
        ArrayTextLayoutShadowNode arrayTextLayoutShadowNode = new ArrayTextLayoutShadowNode();
        if (props.hasKey(KEY_INCLUDE_FONT_PADDING)) {
            arrayTextLayoutShadowNode.setIncludeFontPadding(props.getBoolean(KEY_INCLUDE_FONT_PADDING));
        }
        if (props.hasKey(KEY_NUMBER_OF_LINE)) {
            arrayTextLayoutShadowNode.setMaxLine(props.getInt(KEY_NUMBER_OF_LINE));
        }
        if (props.hasKey(KEY_FONT_SIZE)) {
            arrayTextLayoutShadowNode.setFontSize(props.getInt(KEY_FONT_SIZE));
        }

        if (props.hasKey(KEY_FONT_WEIGHT)) {
            arrayTextLayoutShadowNode.setFontWeight(props.getString(KEY_FONT_WEIGHT));
        }

        if (props.hasKey(KEY_FONT_FAMILY)) {
            arrayTextLayoutShadowNode.setFontFamily(props.getString(KEY_FONT_FAMILY));
        }

        if (props.hasKey(KEY_FONT_STYLE)) {
            arrayTextLayoutShadowNode.setFontStyle(props.getString(KEY_FONT_STYLE));
        }

        if (props.hasKey(KEY_FONT_VARIANT)) {
            arrayTextLayoutShadowNode.setFontVariant(props.getArray(KEY_FONT_VARIANT));
        }
        // Weight, family, style and variant are all set above this call, so the typeface is built
        // once; the node has no themed context here, so measureText would not build it.
        arrayTextLayoutShadowNode.initTypeface(themedContext);

        if (props.hasKey(KEY_LINE_HEIGHT)) {
            arrayTextLayoutShadowNode.setLineHeight((float) props.getDouble(KEY_LINE_HEIGHT));
        }

        if (props.hasKey(KEY_ELLIPSIZE_MODE)) {
            arrayTextLayoutShadowNode.setEllipsizeMode(props.getString(KEY_ELLIPSIZE_MODE));
        }
        if (props.hasKey(KEY_LETTER_SPACING)) {
            arrayTextLayoutShadowNode.setLetterSpacing((float) props.getDouble(KEY_LETTER_SPACING));
        }

        // Rich text wins when both are given; an empty rich text falls back to plain text, and
        // when both are empty no text is set on the node.
        String richText = props.hasKey(KEY_RICH_TEXT) ? props.getString(KEY_RICH_TEXT) : null;
        String text = props.hasKey(KEY_TEXT) ? props.getString(KEY_TEXT) : null;
        if (!TextUtils.isEmpty(richText)) {
            arrayTextLayoutShadowNode.setRichText(richText);
        } else if (!TextUtils.isEmpty(text)) {
            arrayTextLayoutShadowNode.setEncryptedText(text);
        }

        return arrayTextLayoutShadowNode;
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public ArrayTextView createViewInstance(@NonNull ThemedReactContext reactContext) {
        ArrayTextView view = new ArrayTextView(reactContext);
        // Clicks on rich-text spans are forwarded to SendSendReactEventImpl.sendRichTextClick.
        view.setRichTextCallBack(SendSendReactEventImpl::sendRichTextClick);
        return view;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the onTextLayout prop on the JavaScript side.
        return MapBuilder.of(EVENT_TEXT_LAYOUT_NAME, MapBuilder.of("registrationName", "onTextLayout"));
    }

    @Override
    public long measure(Context context, ReadableMap localData,
                        ReadableMap props,
                        ReadableMap state,
                        float width,
                        YogaMeasureMode widthMode,
                        float height,
                        YogaMeasureMode heightMode,
                        @Nullable float[] attachmentsPositions) {
        try {
            // A new node for each call means no layout state carries over between measurements.
            ArrayTextLayoutShadowNode shadowNode = generateShadowNode(props, context);
            long size = shadowNode.measureText(width, widthMode, height, heightMode);
            // measureText works in pixels, so both sides are converted back to DIP: 280 px wide at
            // density 2 becomes 140.
            return YogaMeasureOutput.make(PixelUtil.toDIPFromPixel(YogaMeasureOutput.getWidth(size)),
                    PixelUtil.toDIPFromPixel(YogaMeasureOutput.getHeight(size)));
        } catch (Exception e) {
            // Any failure, such as an invalid ellipsizeMode throwing from the shadow node's
            // setter, yields the fixed default size instead of failing layout.
            AdapterCore.getLogHandler().e(TAG, "measure error ", e);
            return YogaMeasureOutput.make(DEFAULT_MEASURE_WIDTH, DEFAULT_MEASURE_HEIGHT);
        }
    }

    @ReactProp(name = "ellipsizeMode")
    public void setEllipsizeMode(ArrayTextView view, @Nullable String ellipsizeMode) {
        // Same mapping as the shadow node, except that only null falls back to the end ellipsis;
        // an empty string reaches the final branch and throws.
        if (ellipsizeMode == null || ellipsizeMode.equals("tail")) {
            view.setDisplayEllipsizeType(TextUtils.TruncateAt.END);
        } else if (ellipsizeMode.equals("head")) {
            view.setDisplayEllipsizeType(TextUtils.TruncateAt.START);
        } else if (ellipsizeMode.equals("middle")) {
            view.setDisplayEllipsizeType(TextUtils.TruncateAt.MIDDLE);
        } else if (ellipsizeMode.equals("clip")) {
            view.setDisplayEllipsizeType(null);
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
        }
    }

    @ReactProp(name = "onTextLayout")
    public void setEnableTextLayout(@NonNull ArrayTextView view, @Nullable boolean enableTextLayout) {
        AdapterCore.getLogHandler().d(TAG, "---onTextLayout---" + enableTextLayout);
        // Only toggles the flag that the listener in addEventEmitters checks before building an
        // event.
        view.setShouldNotifyOnTextLayout(enableTextLayout);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ArrayTextView view, int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setFontSize---" + fontSize);
        // The main text size is rounded up to pixels, while the hint receives the unconverted DIP
        // value.
        view.setTextSizeInPx((int) (Math.ceil(PixelUtil.toPixelFromDIP(fontSize))));
        view.setHintTextSize(fontSize);
    }

    @ReactProp(name = "lineHeight")
    public void setLineHeight(ArrayTextView view, float lineHeight) {
        AdapterCore.getLogHandler().d(TAG, "---setLineHeight---" + lineHeight);
        // The raw value goes to the view; when measuring, the shadow node receives the same value
        // through setLeadingMargin.
        view.setLineHeight(lineHeight);
    }

    @ReactProp(name = "numberOfLines")
    public void setMaxLine(@NonNull ArrayTextView view, int maxLine) {
        AdapterCore.getLogHandler().d(TAG, "---numberOfLines---" + maxLine);
        view.setMaxLine(maxLine);
    }

    @ReactProp(name = "richText")
    public void setRichText(@NonNull ArrayTextView view, @Nullable String richText) {
        AdapterCore.getLogHandler().d(TAG, "---setRichText---");
        view.setRichText(richText);
    }

    @ReactProp(name = "text")
    public void setText(@NonNull ArrayTextView view, @Nullable String text) {
        AdapterCore.getLogHandler().d(TAG, "---setText---");
        // Handed to the view's setEncryptedText, matching the shadow node's setEncryptedText that
        // measure uses for the same prop.
        view.setEncryptedText(text);
    }

    @ReactProp(name = "textAlign")
    public void setTextAlign(ArrayTextView view, @Nullable String textAlign) {
        // Null and "auto" map to 0, meaning no horizontal gravity bits; "left" and "right" use
        // START and END, and anything else throws.
        int align = 0;
        if ((textAlign == null) || "auto".equals(textAlign)) {
            align = 0;
        } else if ("left".equals(textAlign)) {
            align = Gravity.START;
        } else if ("right".equals(textAlign)) {
            align = Gravity.END;
        } else if ("center".equals(textAlign)) {
            align = Gravity.CENTER_HORIZONTAL;
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid textAlign: " + textAlign);
        }
        view.setGravityHorizontal(align);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(ArrayTextView view, @Nullable String textAlignVertical) {
        int align = 0;
        // Same scheme vertically: 0 for null or "auto", then TOP, BOTTOM or CENTER_VERTICAL, and a
        // throw for unknown values.
        if ((textAlignVertical == null) || "auto".equals(textAlignVertical)) {
            align = 0;
        } else if ("top".equals(textAlignVertical)) {
            align = Gravity.TOP;
        } else if ("bottom".equals(textAlignVertical)) {
            align = Gravity.BOTTOM;
        } else if ("center".equals(textAlignVertical)) {
            align = Gravity.CENTER_VERTICAL;
        } else {
            throw new JSApplicationIllegalArgumentException("Invalid textAlignVertical: " + textAlignVertical);
        }
        view.setGravityVertical(align);
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@NonNull ArrayTextView view, @Nullable String textSpannedIndex) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedIndex---");
        view.setTextSpannedIndex(textSpannedIndex);
    }

    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@NonNull ArrayTextView view, @Nullable String textSpannedList) {
        AdapterCore.getLogHandler().d(TAG, "---textSpannedList---");
        view.setTextSpannedList(textSpannedList);
    }

    @Override
    public void addEventEmitters(@NonNull final ThemedReactContext themedReactContext, @NonNull final ArrayTextView view) {
        // Fires on every layout change of the view, so the event is rebuilt from the current text
        // layout each time.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Does nothing unless the onTextLayout prop has set the flag.
                if (view.getShouldNotifyOnTextLayout()) {
                    WritableMap event = Arguments.createMap();
                    WritableArray lines = Arguments.createArray();
                    Layout layout = view.getTextLayout().getLayout();
                    DisplayMetrics metrics = themedReactContext.getResources().getDisplayMetrics();
                    // With no layout yet, an event with an empty lines array is still sent.
                    if (null != layout) {
                        for (int i = 0; i < layout.getLineCount(); i++) {
                            // One entry per line, with each pixel value divided by density to give
                            // DIP: a 48 px line at density 3 reports a height of 16.
                            Rect lineBound = new Rect();
                            layout.getLineBounds(i, lineBound);

                            WritableMap line = Arguments.createMap();
                            line.putDouble("x", layout.getLineLeft(i) / metrics.density);
                            line.putDouble("y", lineBound.top / metrics.density);
                            line.putDouble("width", layout.getLineWidth(i) / metrics.density);
                            line.putDouble("height", lineBound.height() / metrics.density);
                            line.putDouble("descender", layout.getLineDescent(i) / metrics.density);
                            // Android reports ascent as a negative offset above the baseline, so
                            // it is negated to give a positive ascender.
                            line.putDouble("ascender", -layout.getLineAscent(i) / metrics.density);
                            line.putDouble("baseline", layout.getLineBaseline(i) / metrics.density);
                            lines.pushMap(line);
                        }
                    }
                    event.putArray("lines", lines);

                    // Without an active bridge instance, the event is dropped and only logged.
                    if (themedReactContext.hasActiveCatalystInstance()) {
                        AdapterCore.getLogHandler().i(TAG, "hasActiveCatalystInstance");
                        // Dispatches with the view id so the event reaches the component that owns
                        // this view.
                        ReactApi.getInstance().getTimingModule().getEventSender().dispatchEvent(
                                themedReactContext,
                                view.getId(),
                                EVENT_TEXT_LAYOUT_NAME,
                                event
                        );
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "Cannot get RCTEventEmitter, no CatalystInstance");
                    }
                }

            }
        });
    }

}
