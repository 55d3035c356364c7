/*
 * Maps React style props onto an ArrayTextView and uses ArrayTextLayoutShadowNode for layout.
 * Border colour, radius and width arrive as prop groups whose index selects an edge or a corner,
 * while text and font props are forwarded to the view. Border lengths are converted from DIP to
 * pixels, and negative border values become YogaConstants.UNDEFINED. Padding worked out by the
 * shadow node arrives as a ReactTextUpdate through updateExtraData. After each prop transaction
 * the view applies its pending typeface. The class is abstract, and subclasses fix the concrete
 * view type T.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.arraytextview;

import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public abstract class ArrayBaseViewManager<T extends ArrayTextView>
        extends BaseViewManager<T, ArrayTextLayoutShadowNode> {

    private static final String TAG = "ArrayBaseViewManager";

    /**
     * Indexed by the prop-group index in setBorderColor and setBorderWidth. The order matches both
     * names arrays (ALL, LEFT, RIGHT, TOP, BOTTOM, START, END), so BORDER_TOP_COLOR at index 3
     * maps to Spacing.TOP.
     */
    private static final int[] SPACING_TYPES = {
            Spacing.ALL,
            Spacing.LEFT,
            Spacing.RIGHT,
            Spacing.TOP,
            Spacing.BOTTOM,
            Spacing.START,
            Spacing.END
    };

    public static final String PROP_SHADOW_OFFSET = "textShadowOffset";
    public static final String PROP_SHADOW_RADIUS = "textShadowRadius";
    public static final String PROP_SHADOW_COLOR = "textShadowColor";

    /**
     * ARGB black with alpha 0x55, used when textShadowColor is unset or removed.
     */
    public static final int DEFAULT_TEXT_SHADOW_COLOR = 0x55000000;

    @ReactPropGroup(
            customType = "Color",
            names = {
                    ViewProps.BORDER_COLOR,
                    ViewProps.BORDER_LEFT_COLOR,
                    ViewProps.BORDER_RIGHT_COLOR,
                    ViewProps.BORDER_TOP_COLOR,
                    ViewProps.BORDER_BOTTOM_COLOR,
                    ViewProps.BORDER_START_COLOR,
                    ViewProps.BORDER_END_COLOR
            })
    public void setBorderColor(ArrayTextView view, int index, Integer color) {
        // Splits the ARGB int into its low 24 bits as RGB and its top 8 bits as alpha, both as
        // floats. For example, 0x80FF0000 gives RGB 0xFF0000 (16711680) and alpha 0x80 (128). The
        // unsigned shift keeps alpha between 0 and 255 even when the int is negative. A null
        // colour sets both parts to UNDEFINED.
        float rgbComponent = color == null ? YogaConstants.UNDEFINED : (float) (color & 0x00FFFFFF);
        float alphaComponent = color == null ? YogaConstants.UNDEFINED : (float) (color >>> 24);
        view.setBorderColor(SPACING_TYPES[index], rgbComponent, alphaComponent);
    }

    @ReactPropGroup(
            defaultFloat = YogaConstants.UNDEFINED,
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
            })
    public void setBorderRadius(ArrayTextView view, int index, float borderRadius) {
        // A negative radius is treated as unset. Only a defined, non-negative value is converted
        // from DIP to pixels.
        if (!YogaConstants.isUndefined(borderRadius) && borderRadius < 0) {
            borderRadius = YogaConstants.UNDEFINED;
        }
        if (!YogaConstants.isUndefined(borderRadius)) {
            borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
        }

        // Index 0 is the all-corners radius. Indices 1 to 8 become corner positions 0 to 7 in the
        // names order, so BORDER_TOP_RIGHT_RADIUS at index 2 sets corner 1.
        if (index == 0) {
            view.setBorderRadius(borderRadius);
        } else {
            view.setCornerRadius(borderRadius, index - 1);
        }
    }

    @ReactPropGroup(
            defaultFloat = YogaConstants.UNDEFINED,
            names = {
                    ViewProps.BORDER_WIDTH,
                    ViewProps.BORDER_LEFT_WIDTH,
                    ViewProps.BORDER_RIGHT_WIDTH,
                    ViewProps.BORDER_TOP_WIDTH,
                    ViewProps.BORDER_BOTTOM_WIDTH,
                    ViewProps.BORDER_START_WIDTH,
                    ViewProps.BORDER_END_WIDTH,
            })

    public void setBorderWidth(ArrayTextView view, int index, float width) {
        // As with radius, a negative width becomes UNDEFINED, and a defined width is converted
        // from DIP to pixels before being stored for the edge that SPACING_TYPES[index] names.
        if (!YogaConstants.isUndefined(width) && width < 0) {
            width = YogaConstants.UNDEFINED;
        }
        if (!YogaConstants.isUndefined(width)) {
            width = PixelUtil.toPixelFromDIP(width);
        }
        view.setBorderWidth(SPACING_TYPES[index], width);
    }

    @ReactProp(name = ViewProps.LETTER_SPACING, defaultFloat = YogaConstants.UNDEFINED)
    public void setLetterSpacing(ArrayTextView view, float letterSpacing) {
        view.setLetterSpacing(DisplayUtils.spToPxSystem(letterSpacing));
    }

    @ReactProp(name = ViewProps.COLOR, customType = "Color")
    public void setTextColor(@NonNull ArrayTextView view, @NonNull int color) {
        AdapterCore.getLogHandler().d(TAG, "---setTextColor---"+ color);
        view.setTextColor(color);
    }

    @ReactProp(name = ViewProps.TEXT_DECORATION_LINE)
    public void setTextDecorationLine(ArrayTextView view, @Nullable String textDecorationLineString) {
        boolean textDecorationLineUnderline = false;
        boolean textDecorationLineStrike = false;
        if (textDecorationLineString != null) {
            // Splits on single spaces and ignores unknown tokens. For example, "underline
            // line-through" sets both flags, while null or "none" leaves both false.
            String[] textDecorationLineStringArray = textDecorationLineString.split(" ");
            for (String textDecorationLineStringArrayItem : textDecorationLineStringArray) {
                if ("underline".equals(textDecorationLineStringArrayItem)) {
                    textDecorationLineUnderline = true;
                } else if ("line-through".equals(textDecorationLineStringArrayItem)) {
                    textDecorationLineStrike = true;
                }
            }
        }
        // Both flags are always written, so dropping a decoration from the prop turns it off on
        // the view.
        view.setUnderlineText(textDecorationLineUnderline);
        view.setStrikeThruText(textDecorationLineStrike);
    }

    @Override
    public ArrayTextLayoutShadowNode createShadowNodeInstance() {
        return new ArrayTextLayoutShadowNode();
    }

    @Override
    public Class<? extends ArrayTextLayoutShadowNode> getShadowNodeClass() {
        return ArrayTextLayoutShadowNode.class;
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull T view) {
        super.onAfterUpdateTransaction(view);
        // Runs after super, once every prop in the transaction has been set, including the
        // separate font family, style and weight setters.
        view.applyPendingTypeface();
    }

    @Override
    public void updateExtraData(ArrayTextView view, Object extraData) {
        // Any extraData that is not a ReactTextUpdate is ignored.
        if (extraData instanceof ReactTextUpdate) {
            ReactTextUpdate reactTextUpdate = (ReactTextUpdate) extraData;
            float paddingLeft = reactTextUpdate.getPaddingLeft();
            float paddingTop = reactTextUpdate.getPaddingTop();
            float paddingRight = reactTextUpdate.getPaddingRight();
            float paddingBottom = reactTextUpdate.getPaddingBottom();

            // -1 marks a padding that is not set
            if (paddingLeft != -1.0F
                    && paddingTop != -1.0F
                    && paddingRight != -1.0F
                    && paddingBottom != -1.0F) {
                view.setPadding(
                        (int) Math.floor(paddingLeft),
                        (int) Math.floor(paddingTop),
                        (int) Math.floor(paddingRight),
                        (int) Math.floor(paddingBottom));
            }
        }
    }

    @ReactProp(name = ViewProps.BORDER_STYLE)
    public void setBorderStyle(ArrayTextView view, @Nullable String borderStyle) {
        view.setBorderStyle(borderStyle);
    }

    @ReactProp(name = ViewProps.FONT_FAMILY)
    public void setFontFamily(ArrayTextView view, String fontFamily) {
        view.setFontFamily(fontFamily);
    }

    @ReactProp(name = ViewProps.FONT_STYLE)
    public void setFontStyle(ArrayTextView view, @Nullable String fontStyleString) {
        view.setFontStyle(fontStyleString);
    }

    @ReactProp(name = ViewProps.FONT_VARIANT)
    public void setFontVariant(ArrayTextView view, @Nullable ReadableArray fontVariantArray) {
        view.setFontVariant(fontVariantArray);
    }

    @ReactProp(name = ViewProps.FONT_WEIGHT)
    public void setFontWeight(ArrayTextView view, @Nullable String fontWeightString) {
        view.setFontWeight(fontWeightString);
    }

    @ReactProp(name = ViewProps.INCLUDE_FONT_PADDING, defaultBoolean = true)
    public void setIncludeFontPadding(ArrayTextView view, boolean includepad) {
        view.setIncludeFontPadding(includepad);
    }

    @ReactProp(name = PROP_SHADOW_COLOR, customType = "Color", defaultInt = DEFAULT_TEXT_SHADOW_COLOR)
    public void setTextShadowColor(ArrayTextView view, int shadowColor) {
        view.setTextShadowColor(shadowColor);
    }

    @ReactProp(name = PROP_SHADOW_OFFSET)
    public void setTextShadowOffset(ArrayTextView view, @Nullable ReadableMap offsetMap) {
        // A null or removed offset becomes an empty map rather than null.
        view.setTextShadowOffset(
                offsetMap == null ? new HashMap<String, Object>() : offsetMap.toHashMap());
    }

    @ReactProp(name = PROP_SHADOW_RADIUS, defaultInt = 1)
    public void setTextShadowRadius(ArrayTextView view, float radius) {
        view.setTextShadowRadius(radius);
    }
}
