/*
 * Shows the palette in ColorPalette.colorIds as a swipeable pager of ColorPickerView pages, nine
 * colour ids per page, with a page indicator and a highlight checkbox. All pages are built once in
 * initViews and kept in the adapter. A tap on a colour goes from the item view to its page view
 * and then to WeakColorPickRelay. The relay clears the old selection, marks the new one and only
 * then reports the id through ColorPickerCallback. setColorItemSelect sets a selection from
 * outside without calling back, and the checkbox reports its state through the same callback.
 */
package com.dalveren.sz.mediasdk.ui.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.react_lib.core.ColorPalette;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.viewpager.WrapContentHeightViewPager;
import com.dalveren.sz.mediasdk.widget.ViewPagerIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ColorPickerContainerView extends LinearLayout {

    /**
     * Serves a fixed, prebuilt list of page views. Pages are added to the pager on demand and
     * removed on destroy, so the same view objects are reused each time a page comes back into
     * range.
     */
    public static class ColorPagerAdapter extends PagerAdapter {

        // Nộp các view cho pager adapter hiển thị
        public final List<ColorPickerView> views;

        /**
         * @param views : view tuong ung trong page
         */
        public ColorPagerAdapter(List<ColorPickerView> views) {
            this.views = views;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is taken from the list rather than created, so its selection state survives
            // being scrolled out and back. It gets 8dp left and 20dp right padding each time it is
            // attached.
            ColorPickerView view = views.get(position);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setPadding(ScreenUtils.dip2px(container.getContext(), 8), 0, ScreenUtils.dip2px(container.getContext(), 20), 0);
            container.addView(view, params);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key object.
            return object == view;
        }

        public List<ColorPickerView> getViews() {
            return views;
        }
    }

    /**
     * Receives picks from every page and holds the container only weakly, so the pages do not keep
     * it alive.
     */
    public static class WeakColorPickRelay implements ColorPickerView.ColorPickCallback {

        public final WeakReference<ColorPickerContainerView> containerViewWeakReference;

        public WeakColorPickRelay(ColorPickerContainerView pickerContainerView) {
            containerViewWeakReference = new WeakReference<>(pickerContainerView);
        }

        @Override
        public void onColorPicked(int colorId, int forPageIndex) {
            // Order matters here. clearSelection deselects every child of the flagged page, which
            // can be the page just tapped, so the new colour is marked only after the reset and
            // the callback hears about it last. With no ColorPickerCallback set, page flags and
            // other items are left untouched.
            if (getColorPickerCallback(containerViewWeakReference.get()) != null) {
                // reset selection
                resetSelection(containerViewWeakReference.get());
                // set selection new color at page
                selectColorAt(containerViewWeakReference.get(), colorId, forPageIndex);
                //callback for selected color
                getColorPickerCallback(containerViewWeakReference.get()).onColorChange(colorId);
            }
        }
    }

    public static void resetSelection(ColorPickerContainerView containerView) {
        containerView.clearSelection();
    }

    public static void selectColorAt(ColorPickerContainerView containerView, int colorId, int pageIndex) {
        containerView.setColorAt(colorId, pageIndex);
    }

    public static ColorPickerCallback getColorPickerCallback(ColorPickerContainerView containerView) {
        return containerView.colorPickerCallback;
    }

    // Callback để truyền data về nơi define container picker
    public interface ColorPickerCallback {

        void onColorChange(int colorId);

        void onHighLightChange(boolean highLight);
    }

    /**
     * Receives colour and highlight changes; it may stay null, and both places that use it check
     * it first.
     */
    public ColorPickerCallback colorPickerCallback;
    public WrapContentHeightViewPager viewPager;
    public ViewPagerIndicator indicator;
    public CheckBox highLightCheckBox;

    public static ViewPagerIndicator getIndicator(ColorPickerContainerView containerView) {
        return containerView.indicator;
    }

    /**
     * Holds the pages built in initViews; it is null only before that runs.
     */
    public ColorPagerAdapter pagerAdapter;

    public ColorPickerContainerView(Context context) {
        this(context, null);
    }

    public ColorPickerContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called once from the constructor. It inflates the layout into this view, builds every page
     * up front and sizes the indicator to the page count before the adapter is attached.
     */
    public final void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_color_picker, this, true);
        highLightCheckBox = contentView.findViewById(R.id.rb_check_high_light);
        viewPager = contentView.findViewById(R.id.vp_color_picker);
        indicator = contentView.findViewById(R.id.pi_vp);
        final List<ColorPickerView> pickerViews = createColorViews();
        pagerAdapter = new ColorPagerAdapter(pickerViews);
        indicator.setItemCount(pickerViews.size());
        indicator.setPadding(ScreenUtils.dip2px(getContext(), 8));
        indicator.setRadius(ScreenUtils.dip2px(getContext(), 3));
        viewPager.setAdapter(pagerAdapter);
        // The indicator follows the drag continuously through position plus positionOffset; for
        // example, 0 and 0.5 means halfway between the first two pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getIndicator(ColorPickerContainerView.this).setPosition(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Forwards each checked-state change to the callback if one is set, including changes
        // caused by setHighLightCheckState.
        highLightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getColorPickerCallback(ColorPickerContainerView.this) != null) {
                    getColorPickerCallback(ColorPickerContainerView.this).onHighLightChange(isChecked);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent on every event not to intercept, so an enclosing scrolling view cannot
        // take over gestures that start inside the picker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Clear selection cho color picker đang item đang chọn
     */
    public final void clearSelection() {
        // Finds the first page flagged as selected and clears only that page. At most one page
        // carries the flag, since both selection paths in this class clear before they set.
        if (pagerAdapter == null) {
            return;
        }
        final List<ColorPickerView> views = pagerAdapter.getViews();
        int selectedIndex = -1;

        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).isItemSelected()) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex != -1) {
            // reset item selection
            ColorPickerView selectedPicker = views.get(selectedIndex);
            selectedPicker.setItemSelected(false);
            selectedPicker.clearSelection();
        }
    }

    /**
     * Set selection cho colorId
     */
    public final void setColorAt(int colorId, int index) {
        // index is a page index, not a palette position, and it must be within the page list or
        // views.get throws.
        if (pagerAdapter == null) {
            return;
        }
        final List<ColorPickerView> views = pagerAdapter.getViews();
        ColorPickerView colorPickerView = views.get(index);
        colorPickerView.setItemSelected(true);
        colorPickerView.setSelectColor(colorId);
    }

    /**
     * Tạo các view cho từng item trong pager
     * item count của viewpager
     */
    public final List<ColorPickerView> createColorViews() {
        // Splits the palette into pages of nine consecutive ids. With 18 ids the count is 18 / 9 +
        // 18 % 9 = 2, and the pages copy ids 0–8 and 9–17. Each page gets its own index and a
        // relay back to this container.
        final List<ColorPickerView> pickerViewList = new ArrayList<>();
        final int totalColors = ColorPalette.colorIds.length;
        final int pageCount = (totalColors / 9 + totalColors % 9);
        for (int i = 0; i < pageCount; i++) {
            ColorPickerView pickerView = new ColorPickerView(getContext());
            int[] colors = new int[9];
            System.arraycopy(ColorPalette.colorIds, i * 9, colors, 0, 9);
            pickerView.setColors(colors, i);
            pickerView.setColorPickerViewCallback(new WeakColorPickRelay(this));
            pickerViewList.add(pickerView);
        }
        return pickerViewList;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event except moves, which are left unhandled.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return true;
    }

    /**
     * Selects a colour from outside without notifying the callback. It finds the colour's palette
     * position, takes page = position / 9 (position 11 gives page 1), turns the pager there and
     * marks the item. An unknown id only clears the current selection.
     */
    public void setColorItemSelect(int colorId) {
        clearSelection();
        int index = -1;
        for (int i = 0; i < ColorPalette.colorIds.length; i++) {
            if (colorId == ColorPalette.colorIds[i]) {
                index = i;
                break;
            }
        }
        if (-1 != index && pagerAdapter != null) {
            int page = index / 9;
            viewPager.setCurrentItem(page);
            ColorPickerView opponentColorPickerView = pagerAdapter.getViews().get(page);
            opponentColorPickerView.setItemSelected(true);
            opponentColorPickerView.setSelectColor(colorId);
        }
    }

    public void setColorPickerCallback(ColorPickerCallback colorPickerCallback) {
        this.colorPickerCallback = colorPickerCallback;
    }

    public void setHighLightCheckState(boolean checkState) {
        highLightCheckBox.setChecked(checkState);
    }

    public boolean isHighLightChecked() {
        return highLightCheckBox.isChecked();
    }
}
