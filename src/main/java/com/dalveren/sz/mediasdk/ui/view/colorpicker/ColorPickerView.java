/*
 * Lays out one page of colour items in a horizontal row with equal weights, and relays item taps
 * upward with the page index. setColors builds the items. setItemSelected keeps a page-level flag
 * that the container uses to find the selected page, while clearSelection and setSelectColor
 * change only the items' selected state.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ColorPickerView extends LinearLayout {

    public interface ColorPickCallback {
        void onColorPicked(int colorId, int forPageIndex);
    }

    public ColorPickCallback callback;

    public static ColorPickCallback getCallback(ColorPickerView pickerView) {
        return pickerView.callback;
    }

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int[] colors;
    /**
     * Page-level flag, separate from the items' own selected state and changed only through
     * setItemSelected.
     */
    public boolean itemSelected = false;

    public final void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    /**
     * check xem có contains màu này ko ?
     */
    public boolean containsColor(int color) {
        // Requires setColors to have run first, since colors is null until then.
        for (int c : this.colors) {
            if (c == color) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set colors cho color picker
     */
    public void setColors(int[] colors, int index) {
        this.colors = colors;
        // A 0 entry ends the row: items stop at the first zero, so trailing zeros in the nine-slot
        // array produce no items.
        for (int color : colors) {
            if (color == 0) {
                break;
            }

            ColorPickerItemView pickerItemView = new ColorPickerItemView(getContext());
            pickerItemView.setColorId(color);
            // Every item on this page reports the same index, the one the container passed in.
            pickerItemView.setColorPickerItemCallback(new ItemSelectForwarder(this, index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 with wrap_content spreads the items evenly across the row.
            params.weight = 1F;
            addView(pickerItemView, params);
        }

    }

    public void setColorPickerViewCallback(ColorPickCallback callback) {
        this.callback = callback;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    /**
     * Clear selection
     */
    public void clearSelection() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Set selection
     */
    public void setSelectColor(int colorId) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ColorPickerItemView itemView = (ColorPickerItemView) getChildAt(i);
            // Marks only the first item with a matching id and leaves the others as they are, so
            // callers clear the page first.
            if (itemView.getColorId() == colorId) {
                itemView.setSelected(true);
                break;
            }
        }
    }

    /**
     * As an inner class, onColorSelected reads the callback from the enclosing picker at tap time,
     * so a callback set after setColors is still used.
     */
    public class ItemSelectForwarder implements ColorPickerItemView.ItemColorCallback {

        public final WeakReference<ColorPickerView> pickerViewWeakReference;
        public final int pageIndex;

        public ItemSelectForwarder(ColorPickerView pickerView, int forPageIndex) {
            this.pickerViewWeakReference = new WeakReference<>(pickerView);
            this.pageIndex = forPageIndex;
        }

        @Override
        public void onColorSelected(int colorId) {
            if (getCallback(ColorPickerView.this) != null) {
                getCallback(ColorPickerView.this).onColorPicked(colorId, pageIndex);
            }
        }
    }
}
