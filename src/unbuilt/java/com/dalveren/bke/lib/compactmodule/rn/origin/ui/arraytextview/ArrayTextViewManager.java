/*
 * Exposes ArrayTextView to React Native, mapping JS props onto view setters and reporting the
 * laid-out text lines back to JS. createViewInstance builds each view and wires its rich-text
 * click callback. addEventEmitters then attaches a layout listener that, while the onTextLayout
 * flag is on, measures every line of the view's text layout and sends the result as topTextLayout.
 * getExportedCustomDirectEventTypeConstants routes that event to the onTextLayout handler in JS.
 * The @ReactProp setters each forward one prop, translating the alignment and ellipsize strings
 * and throwing on values they do not know. generateShadowNode fills an ArrayTextLayoutShadowNode
 * from a props map under the same keys.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview;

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
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Map;

@ReactModule(name = ArrayTextViewManager.REACT_CLASS)
public class ArrayTextViewManager extends ArrayBaseViewManager<ArrayTextView> {
    public static final String REACT_CLASS = "GAArrayTextView";
    private static final String TAG = "ArrayTextViewManager";
    private static final String KEY_RICH_TEXT = "richText";
    private static final String KEY_TEXT = "text";
    private static final String KEY_NUMBER_OF_LINE = "numberOfLines";
    private static final String KEY_FONT_SIZE = "fontSize";
    private static final String KEY_FONT_WEIGHT = "fontWeight";
    private static final String KEY_FONT_FAMILY = "fontFamily";
    private static final String KEY_FONT_STYLE = "fontStyle";
    private static final String KEY_FONT_VARIANT = "fontVariant";
    private static final String KEY_LINE_HEIGHT = "lineHeight";
    private static final String KEY_ELLIPSIZE_MODE = "ellipsizeMode";
    private static final String KEY_LETTER_SPACING = "letterSpacing";
    private static final String KEY_INCLUDE_FONT_PADDING = "includeFontPadding";
    /**
     * Native name of the layout event; it must match the key exported in
     * getExportedCustomDirectEventTypeConstants, or JS never sees the event.
     */
    private static final String EVENT_TEXT_LAYOUT_NAME = "topTextLayout";
    private static final int DEFAULT_MEASURE_WIDTH = 200;
    private static final int DEFAULT_MEASURE_HEIGHT = 20;

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public ArrayTextView createViewInstance(@NonNull ThemedReactContext context) {
        ArrayTextView arrayTextView = new ArrayTextView(context);
        // Rich-text clicks on every new view are forwarded through
        // SendSendReactEventImpl.sendRichTextClick.
        arrayTextView.setRichTextCallBack(SendSendReactEventImpl::sendRichTextClick);
        return arrayTextView;
    }

    @Override
    public void addEventEmitters(@NonNull ThemedReactContext themedReactContext, @NonNull ArrayTextView view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The flag is read on each callback rather than at registration, so switching
                // onTextLayout later takes effect without adding the listener again.
                if (view.getShouldNotifyOnTextLayout()) {
                    WritableMap event = Arguments.createMap();
                    WritableArray lines = Arguments.createArray();
                    // When the layout is null the loop is skipped but the event is still sent,
                    // carrying an empty lines array.
                    Layout layout = view.getTextLayout().getLayout();
                    DisplayMetrics dm = themedReactContext.getResources().getDisplayMetrics();
                    int i = 0;
                    if (layout != null) {
                        while (i < layout.getLineCount()) {
                            Rect rect = new Rect();
                            layout.getLineBounds(i, rect);
                            WritableMap line = Arguments.createMap();
                            // Each value is turned from pixels into density-independent units by
                            // dividing by density; for example a line left of 48 px at density 2.0
                            // is sent as 24.
                            line.putDouble("x", layout.getLineLeft(i) / dm.density);
                            // Top and height come from getLineBounds, so they cover the full line
                            // box; a line spanning 40 to 96 px at density 2.0 gives y 20 and
                            // height 28.
                            line.putDouble("y", rect.top / dm.density);
                            line.putDouble("width", layout.getLineWidth(i) / dm.density);
                            line.putDouble("height", rect.height() / dm.density);
                            line.putDouble("descender", layout.getLineDescent(i) / dm.density);
                            // Android reports ascent as a negative offset above the baseline, so
                            // it is negated to give a positive height; an ascent of -30 px at
                            // density 2.0 is sent as 15.
                            line.putDouble("ascender", -layout.getLineAscent(i) / dm.density);
                            line.putDouble("baseline", layout.getLineBaseline(i) / dm.density);
                            lines.pushMap(line);
                            i++;
                        }
                    }
                    event.putArray("lines", lines);
                    // Without an active bridge instance the JS emitter cannot be fetched, so the
                    // event is logged as an error and dropped rather than kept for later.
                    if (themedReactContext.hasActiveCatalystInstance()) {
                        AdapterCore.getLogHandler().i(TAG, "hasActiveCatalystInstance");
                        themedReactContext.getJSModule(RCTEventEmitter.class)
                                .receiveEvent(view.getId(),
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

    /**
     * Copies each key only when present, so any key left out keeps the node's own default.
     */
    private ArrayTextLayoutShadowNode generateShadowNode(ReadableMap props, Context context) {
        ArrayTextLayoutShadowNode shadowNode = new ArrayTextLayoutShadowNode();

        if (props.hasKey(KEY_INCLUDE_FONT_PADDING)) {
            shadowNode.setIncludeFontPadding(props.getBoolean(KEY_INCLUDE_FONT_PADDING));
        }

        if (props.hasKey(KEY_NUMBER_OF_LINE)) {
            shadowNode.setMaxLine(props.getInt(KEY_NUMBER_OF_LINE));
        }

        if (props.hasKey(KEY_FONT_SIZE)) {
            // fontSize is read as an int here, so a fractional value from JS is not kept as a
            // fraction on this path.
            shadowNode.setFontSize(props.getInt(KEY_FONT_SIZE));
        }

        if (props.hasKey(KEY_FONT_WEIGHT)) {
            shadowNode.setFontWeight(props.getString(KEY_FONT_WEIGHT));
        }

        if (props.hasKey(KEY_FONT_FAMILY)) {
            shadowNode.setFontFamily(props.getString(KEY_FONT_FAMILY));
        }

        if (props.hasKey(KEY_FONT_STYLE)) {
            shadowNode.setFontStyle(props.getString(KEY_FONT_STYLE));
        }

        if (props.hasKey(KEY_FONT_VARIANT)) {
            shadowNode.setFontVariant(props.getArray(KEY_FONT_VARIANT));
        }

        // Called after every font key has been copied onto the node and before line height,
        // ellipsize mode and letter spacing, so the font values are already in place when it runs.
        shadowNode.initTypeface(context);

        if (props.hasKey(KEY_LINE_HEIGHT)) {
            shadowNode.setLineHeight((float) props.getDouble(KEY_LINE_HEIGHT));
        }

        if (props.hasKey(KEY_ELLIPSIZE_MODE)) {
            shadowNode.setEllipsizeMode(props.getString(KEY_ELLIPSIZE_MODE));
        }

        if (props.hasKey(KEY_LETTER_SPACING)) {
            shadowNode.setLetterSpacing((float) props.getDouble(KEY_LETTER_SPACING));
        }

        // An empty richText falls through to text, and when both are empty or missing the node
        // gets no text at all.
        String richText = props.hasKey(KEY_RICH_TEXT) ? props.getString(KEY_RICH_TEXT) : null;
        String text = props.hasKey(KEY_TEXT) ? props.getString(KEY_TEXT) : null;

        // rich text takes precedence over plain encrypted text
        if (!TextUtils.isEmpty(richText)) {
            shadowNode.setRichText(richText);
        } else if (!TextUtils.isEmpty(text)) {
            shadowNode.setEncryptedText(text);
        }
        return shadowNode;
    }

    @ReactProp(name = KEY_TEXT)
    public void setText(@NonNull ArrayTextView view, @Nullable String text) {
        AdapterCore.getLogHandler().d(TAG,"---setText---"+text);
        // The prop is passed through as encrypted text unchanged, null included.
        view.setEncryptedText(text);
    }

    @ReactProp(name = KEY_FONT_SIZE)
    public void setFontSize(@NonNull ArrayTextView view, int fontSize) {
        AdapterCore.getLogHandler().d(TAG,"---setFontSize---"+fontSize);
        // Converts dp to pixels and rounds up so a fractional result is never cut short; 14 at
        // density 2.75 is 38.5 px and becomes 39.
        int pxFontSize = (int) Math.ceil(PixelUtil.toPixelFromDIP(fontSize));
        view.setTextSizeInPx(pxFontSize);
        // The hint size gets the raw dp value, unlike the main text size, which gets the converted
        // pixel value.
        view.setHintTextSize(fontSize);
    }

    @ReactProp(name = KEY_NUMBER_OF_LINE)
    public void setMaxLine(@NonNull ArrayTextView view, int maxLine) {
        AdapterCore.getLogHandler().d(TAG,"---numberOfLines---"+maxLine);
        view.setMaxLine(maxLine);
    }

    @ReactProp(name = "textAlign")
    public void setTextAlign(ArrayTextView view, @Nullable String alignment) {
        // 0 sets no horizontal gravity flag and is used for null and auto; any other string
        // outside left, right and center throws instead of falling back.
        int pv = 0;
        if (alignment != null && !"auto".equals(alignment)) {
            if ("left".equals(alignment)) {
                pv = Gravity.START;
            } else if ("right".equals(alignment)) {
                pv = Gravity.END;
            } else if ("center".equals(alignment)) {
                pv = Gravity.CENTER_HORIZONTAL;
            } else {
                throw new JSApplicationIllegalArgumentException("Invalid textAlign: " + alignment);
            }
        }
        view.setGravityHorizontal(pv);
    }

    @ReactProp(name = "textAlignVertical")
    public void setTextAlignVertical(ArrayTextView view, @Nullable String alignment) {
        // Same scheme as textAlign on the vertical axis: null and auto give 0, top, bottom and
        // center map to Gravity flags, and anything else throws.
        int nativeToogle = 0;
        if (alignment != null && !"auto".equals(alignment)) {
            if ("top".equals(alignment)) {
                nativeToogle = Gravity.TOP;
            } else if ("bottom".equals(alignment)) {
                nativeToogle = Gravity.BOTTOM;
            } else if ("center".equals(alignment)) {
                nativeToogle = Gravity.CENTER_VERTICAL;
            } else {
                throw new JSApplicationIllegalArgumentException("Invalid textAlignVertical: " + alignment);
            }
        }
        view.setGravityVertical(nativeToogle);
    }

    @ReactProp(name = KEY_ELLIPSIZE_MODE)
    public void setEllipsizeMode(ArrayTextView view, @Nullable String ellipsizeMode) {
        // Null and tail both give END; head maps to START, middle to MIDDLE, clip passes null
        // instead of a TruncateAt value, and any other string throws.
        if (ellipsizeMode != null && !(ellipsizeMode.equals("tail"))) {
            if (ellipsizeMode.equals("head")) {
                view.setDisplayEllipsizeType(TextUtils.TruncateAt.START);
            } else if (ellipsizeMode.equals("middle")) {
                view.setDisplayEllipsizeType(TextUtils.TruncateAt.MIDDLE);
            } else if (ellipsizeMode.equals("clip")) {
                view.setDisplayEllipsizeType(null);
            } else {
                throw new JSApplicationIllegalArgumentException("Invalid ellipsizeMode: " + ellipsizeMode);
            }
        } else {
            view.setDisplayEllipsizeType(TextUtils.TruncateAt.END);
        }
    }

    @ReactProp(name = KEY_LINE_HEIGHT)
    public void setLineHeight(ArrayTextView view, float lineHeight) {
        AdapterCore.getLogHandler().d(TAG,"---setLineHeight---"+lineHeight);
        view.setLineHeight(lineHeight);
    }

    @ReactProp(name = "onTextLayout")
    public void setShouldNotifyOnTextLayout(ArrayTextView view, boolean shouldNotify) {
        AdapterCore.getLogHandler().d(TAG,"---onTextLayout---"+shouldNotify);
        view.setShouldNotifyOnTextLayout(shouldNotify);
    }

    @ReactProp(name = KEY_RICH_TEXT)
    public void setRichText(@NonNull ArrayTextView view, @Nullable String text) {
        AdapterCore.getLogHandler().d(TAG,"---setRichText---"+text);
        view.setRichText(text);
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Registers topTextLayout as a direct event, so JS receives it on the onTextLayout prop of
        // this component.
        return MapBuilder.of(EVENT_TEXT_LAYOUT_NAME, MapBuilder.of("registrationName", "onTextLayout"));
    }

    @ReactProp(name = "textSpannedIndex")
    public void setTextSpannedIndex(@NonNull ArrayTextView view, @Nullable String textSpannedIndex) {
        AdapterCore.getLogHandler().d(TAG,"---textSpannedIndex---"+textSpannedIndex);
        view.setTextSpannedIndex(textSpannedIndex);
    }
    @ReactProp(name = "textSpannedList")
    public void setTextSpannedList(@NonNull ArrayTextView view, @Nullable String textSpannedList) {
        AdapterCore.getLogHandler().d(TAG,"---textSpannedList---"+textSpannedList);
        view.setTextSpannedList(textSpannedList);
    }
}
