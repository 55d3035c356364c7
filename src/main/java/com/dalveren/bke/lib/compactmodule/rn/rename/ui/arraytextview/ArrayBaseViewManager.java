/*
 * Base React Native view manager for ArrayTextView subclasses; it maps JavaScript style props onto
 * the view and pairs it with ArrayTextLayoutShadowNode for layout. Border props arrive in groups
 * where the group index selects the edge or corner. Lengths are converted from dp to pixels, and
 * negative values are treated as undefined. Typeface props are set on the view one by one and
 * committed together by applyPendingTypeface after each update transaction. Padding computed by
 * the shadow node arrives through updateExtraData as a ReactTextUpdate.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.Spacing;
import com.facebook.react.uimanager.ViewProps;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.yoga.YogaConstants;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;

public abstract class ArrayBaseViewManager<T extends
        ArrayTextView> extends BaseViewManager<T, ArrayTextLayoutShadowNode> {

    // maps the index of a border prop group to its Spacing type
    private static final int[] SPACING_TYPES = {
            Spacing.ALL, Spacing.LEFT, Spacing.RIGHT, Spacing.TOP, Spacing.BOTTOM, Spacing.START, Spacing.END,
    };

    private static final String TAG = "ArrayBaseViewManager";

    @ReactPropGroup(
            names = {
                    ViewProps.BORDER_COLOR,
                    ViewProps.BORDER_LEFT_COLOR,
                    ViewProps.BORDER_RIGHT_COLOR,
                    ViewProps.BORDER_TOP_COLOR,
                    ViewProps.BORDER_BOTTOM_COLOR,
                    ViewProps.BORDER_START_COLOR,
                    ViewProps.BORDER_END_COLOR,
            },
            customType = "Color")
    public void setBorderColor(ArrayTextView view, int index, Integer color) {
        // Splits the ARGB int into RGB and alpha floats. For example, 0x80FF0000 gives rgb
        // 0xFF0000 (16711680) and alpha 0x80 (128), and the unsigned shift keeps alpha
        // non-negative. A null color, as when the prop is removed, sends UNDEFINED for both.
        float rgbComponent = color == null ? YogaConstants.UNDEFINED : (float) (color & 0x00FFFFFF);
        float alphaComponent = color == null ? YogaConstants.UNDEFINED : (float) (color >>> 24);
        // The index follows the order of names, so index 0 (BORDER_COLOR) maps to Spacing.ALL, 1
        // maps to LEFT, and so on through END. The two arrays must stay in the same order.
        view.setBorderColor(SPACING_TYPES[index], rgbComponent, alphaComponent);
    }

    @ReactPropGroup(
            names = {
                    ViewProps.BORDER_RADIUS,
                    ViewProps.BORDER_TOP_LEFT_RADIUS,
                    ViewProps.BORDER_TOP_RIGHT_RADIUS,
                    ViewProps.BORDER_BOTTOM_RIGHT_RADIUS,
                    ViewProps.BORDER_BOTTOM_LEFT_RADIUS,
                    ViewProps.BORDER_TOP_START_RADIUS,
                    ViewProps.BORDER_TOP_END_RADIUS,
                    ViewProps.BORDER_BOTTOM_START_RADIUS,
                    ViewProps.BORDER_BOTTOM_END_RADIUS,
            },
            defaultFloat = YogaConstants.UNDEFINED)
    public void setBorderRadius(ArrayTextView view, int index, float borderRadius) {
        // A negative radius is treated as unset instead of being scaled.
        if (!YogaConstants.isUndefined(borderRadius) && borderRadius < 0) {
            borderRadius = YogaConstants.UNDEFINED;
        }

        if (!YogaConstants.isUndefined(borderRadius)) {
            // For example, 4 dp on a display with density 2 becomes 8 px.
            borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
        }

        // Index 0 is the overall radius. The other indexes become corner slots 0 to 7 in the order
        // of names: top-left 0, top-right 1, bottom-right 2, bottom-left 3, then top-start,
        // top-end, bottom-start, bottom-end.
        if (index == 0) {
            view.setBorderRadius(borderRadius);
        } else {
            view.setCornerRadius(borderRadius, index - 1);
        }
    }

    @ReactPropGroup(
            names = {
                    ViewProps.BORDER_WIDTH,
                    ViewProps.BORDER_LEFT_WIDTH,
                    ViewProps.BORDER_RIGHT_WIDTH,
                    ViewProps.BORDER_TOP_WIDTH,
                    ViewProps.BORDER_BOTTOM_WIDTH,
                    ViewProps.BORDER_START_WIDTH,
                    ViewProps.BORDER_END_WIDTH,
            },
            defaultFloat = YogaConstants.UNDEFINED)
    public void setBorderWidth(ArrayTextView view, int index, float width) {
        // Uses the same rule as radius: a negative width becomes unset, and only defined widths
        // are converted from dp.
        if (!YogaConstants.isUndefined(width) && width < 0) {
            width = YogaConstants.UNDEFINED;
        }

        if (!YogaConstants.isUndefined(width)) {
            width = PixelUtil.toPixelFromDIP(width);
        }

        // Seven names map to seven SPACING_TYPES entries, exactly as in setBorderColor.
        view.setBorderWidth(SPACING_TYPES[index], width);
    }

    @ReactProp(name = "borderStyle")
    public void setBorderStyle(ArrayTextView view, @Nullable String borderStyle) {
        view.setBorderStyle(borderStyle);
    }

    @ReactProp(name = ViewProps.FONT_FAMILY)
    public void setFontFamily(ArrayTextView view, String fontFamily) {
        view.setFontFamily(fontFamily);
    }

    @ReactProp(name = ViewProps.FONT_WEIGHT)
    public void setFontWeight(ArrayTextView view, @Nullable String fontWeightString) {
        view.setFontWeight(fontWeightString);
    }

    @ReactProp(name = ViewProps.FONT_STYLE)
    public void setFontStyle(ArrayTextView view, @Nullable String fontStyleString) {
        view.setFontStyle(fontStyleString);
    }

    @ReactProp(name = ViewProps.FONT_VARIANT)
    public void setFontVariant(ArrayTextView view, @Nullable ReadableArray variant) {
        view.setFontVariant(variant);
    }

    @ReactProp(defaultBoolean = true, name = ViewProps.INCLUDE_FONT_PADDING)
    public void setIncludeFontPadding(ArrayTextView view, boolean includepad) {
        view.setIncludeFontPadding(includepad);
    }

    @ReactProp(defaultFloat = Float.NaN, name = ViewProps.LETTER_SPACING)
    public void setLetterSpacing(ArrayTextView view, float letterSpacing) {
        // Letter spacing is converted as sp to px, unlike the borders, which use dp. The NaN
        // default is handed to the converter as is.
        view.setLetterSpacing(DisplayUtils.spToPxSystem(letterSpacing));
    }

    @ReactProp(name = ViewProps.TEXT_DECORATION_LINE)
    public void setTextDecorationLine(ArrayTextView view, @Nullable String textDecorationLineString) {
        boolean isUnderlineTextDecorationSet = false;
        boolean isLineThroughTextDecorationSet = false;
        if (textDecorationLineString != null) {
            // Tokens are split on single spaces. For example, "underline line-through" sets both
            // flags, unknown tokens are ignored, and null clears both.
            for (String textDecorationLineSubString : textDecorationLineString.split(" ")) {
                if ("underline".equals(textDecorationLineSubString)) {
                    isUnderlineTextDecorationSet = true;
                } else if ("line-through".equals(textDecorationLineSubString)) {
                    isLineThroughTextDecorationSet = true;
                }
            }
        }
        // Both flags are always written, so removing or changing the prop clears any earlier
        // decoration.
        view.setUnderlineText(isUnderlineTextDecorationSet);
        view.setStrikeThruText(isLineThroughTextDecorationSet);
    }

    @ReactProp(name = ViewProps.COLOR, customType = "Color")
    public void setTextColor(@NonNull ArrayTextView view, @NonNull int textColor) {
        AdapterCore.getLogHandler().d(TAG, "---setTextColor---" + textColor);
        view.setTextColor(textColor);
    }

    @Override
    public Class<? extends ArrayTextLayoutShadowNode> getShadowNodeClass() {
        return ArrayTextLayoutShadowNode.class;
    }

    @Override
    public ArrayTextLayoutShadowNode createShadowNodeInstance() {
        return new ArrayTextLayoutShadowNode();
    }

    public static final String PROP_SHADOW_OFFSET = "textShadowOffset";
    public static final String PROP_SHADOW_RADIUS = "textShadowRadius";
    public static final String PROP_SHADOW_COLOR = "textShadowColor";
    /**
     * Black with alpha 0x55.
     */
    public static final int DEFAULT_TEXT_SHADOW_COLOR = 0x55000000;

    @ReactProp(name = PROP_SHADOW_OFFSET)
    public void setTextShadowOffset(ArrayTextView view, ReadableMap offsetMap) {
        // A removed offset prop arrives as null and is passed on as an empty map, never as null.
        view.setTextShadowOffset(offsetMap == null ? new HashMap<String, Object>() : offsetMap.toHashMap());
    }

    @ReactProp(defaultInt = 1, name = PROP_SHADOW_RADIUS)
    public void setTextShadowRadius(ArrayTextView view, float textShadowRadius) {
        view.setTextShadowRadius(textShadowRadius);
    }

    @ReactProp(defaultInt = DEFAULT_TEXT_SHADOW_COLOR, customType = "Color", name = PROP_SHADOW_COLOR)
    public void setTextShadowColor(ArrayTextView view, int shadowColor) {
        view.setTextShadowColor(shadowColor);
    }

    @Override
    public void updateExtraData(ArrayTextView view, Object extraData) {
        // Extra data of any other type is ignored.
        if (extraData instanceof ReactTextUpdate) {
            ReactTextUpdate textUpdate = (ReactTextUpdate) extraData;
            float paddingLeft = textUpdate.getPaddingLeft();
            float paddingTop = textUpdate.getPaddingTop();
            float paddingRight = textUpdate.getPaddingRight();
            float paddingBottom = textUpdate.getPaddingBottom();
            // -1 marks an unset padding
            if (paddingLeft != -1.0F && paddingTop != -1.0F && paddingRight != -1.0F && paddingBottom != -1.0F) {
                view.setPadding((int) Math.floor(paddingLeft), (int) Math.floor(paddingTop), (int) Math.floor(paddingRight), (int) Math.floor(paddingBottom));
            }
        }
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull T view) {
        super.onAfterUpdateTransaction(view);
        // Runs after super and after all props in the transaction are set, so font family, weight
        // and style changes take effect together, once per update.
        view.applyPendingTypeface();
    }
}
