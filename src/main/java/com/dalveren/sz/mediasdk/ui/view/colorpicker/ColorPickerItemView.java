/*
 * Draws one palette colour as a circle that grows and thickens its white ring when the view is
 * selected, and reports taps with its colour id. setColorId builds both circles from the colour
 * resource and puts them in a state list, so the look follows setSelected. A click marks the item
 * selected and passes the id to ItemColorCallback.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class ColorPickerItemView extends FrameLayout {

    public interface ItemColorCallback {
        void onColorSelected(int colorId);
    }

    public ImageView colorImageView;

    /**
     * The field must be set before the drawables are built, because createCircleDrawable reads
     * colorId. The unselected circle is 22dp with a 2dp ring, and the selected one is 26dp with a
     * 4dp ring.
     */
    public void setColorId(int colorId) {
        this.colorId = colorId;
        Drawable normal = createCircleDrawable(ScreenUtils.dip2px(getContext(), 22), ScreenUtils.dip2px(getContext(), 22), ScreenUtils.dip2px(getContext(), 2));
        Drawable selected = createCircleDrawable(ScreenUtils.dip2px(getContext(), 26), ScreenUtils.dip2px(getContext(), 26), ScreenUtils.dip2px(getContext(), 4));
        colorImageView.setImageDrawable(createStateDrawable(normal, selected));
    }

    public final Drawable createCircleDrawable(int width, int height, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setUseLevel(false);
        // colorId is a colour resource id resolved here, not an ARGB value.
        gradientDrawable.setColor(getResources().getColor(colorId));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(strokeWidth, getResources().getColor(R.color.white));
        gradientDrawable.setSize(width, height);

        return gradientDrawable;
    }

    public final Drawable createStateDrawable(Drawable normal, Drawable selected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // State lists match in order, so the selected entry comes first and the negated state
        // catches every other case.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);
        return stateListDrawable;
    }

    public ItemColorCallback callback;
    public int colorId;

    public static ItemColorCallback getItemCallback(ColorPickerItemView itemView) {
        return itemView.callback;
    }

    public static int getItemColorId(ColorPickerItemView itemView) {
        return itemView.colorId;
    }

    public ColorPickerItemView(@NonNull Context context) {
        this(context, null);
    }

    public ColorPickerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.media_sdk_item_color_picker, this, true);
        colorImageView = rootView.findViewById(R.id.iv_color);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, a click neither selects the item nor reports anything.
                if (getItemCallback(ColorPickerItemView.this) != null) {
                    ColorPickerItemView.this.setSelected(true);
                    getItemCallback(ColorPickerItemView.this).onColorSelected(getItemColorId(ColorPickerItemView.this));
                }
            }
        });
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorPickerItemCallback(ItemColorCallback callback) {
        this.callback = callback;
    }
}
