/*
 * Shows a row of tabs bound to a ViewPager, with each tab allowed to stand taller than the bar it
 * sits in. The outer view holds a frame sized to the maximum overflow height, and inside it a
 * LinearLayout row of TabViews sized to the normal bar height. setTabGroupData builds the tabs
 * from an ITabable and records which tabs own a ViewPager page. Clicks move the ViewPager, and the
 * ViewPager's page-selected callback then moves the highlight, so the two stay in step through a
 * shared index mapping. Call setViewPager before setTabGroupData so the first selection can follow
 * the pager's current page.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerOverflowTabGroupView extends FrameLayout {
    private static final String TAG = "ViewPagerOverflowTabGroupView";

    /**
     * Defaults used when the XML attributes are absent, converted from dp to pixels once when the
     * class loads.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private static final float DEFAULT_VIEW_GROUP_HEIGHT = DensityUtils.dpToPxSystem(50.0F);
    private static final float DEFAULT_OVERFLOW_HEIGHT = DensityUtils.dpToPxSystem(68.0F);
    private static final String TAG_VIEW_PRE_KEY = "view_tab_";
    private static final String KEY_INDEX_WRONG = "group_tab_index_wrong";
    /**
     * Pixel height of mTabFrame; it bounds how tall a tab may rise above the bar.
     */
    private int mTabFrameHeight;
    private int mTabGroupHeight;
    private int mTabGroupBackgroundColor;
    private FrameLayout mTabFrame;
    private LinearLayout mTabGroup;
    /**
     * Index of the highlighted tab in mTabGroup, which is a tab index and not a ViewPager page
     * index.
     */
    private int currentTabPosition;
    private int initialTabPosition;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListenerProxy;
    private ViewPager viewPager;
    /**
     * Maps each tab index to whether that tab owns a ViewPager page; the two index mappings read
     * it to count skipped tabs.
     */
    private Map<Integer, Boolean> mViewPagerBindParam;

    public ViewPagerOverflowTabGroupView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ViewPagerOverflowTabGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerOverflowTabGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentTabPosition = 0;
        initialTabPosition = 0;
        mViewPagerBindParam = new HashMap<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerOverflowTabGroupView);
        // The attributes must be read before init, because init applies these heights and the
        // color to the inflated views.
        mTabGroupHeight = (int) a.getDimension(R.styleable.ViewPagerOverflowTabGroupView_bke_layout_tabViewGroupHeight,
                DEFAULT_VIEW_GROUP_HEIGHT);
        mTabFrameHeight = (int) a.getDimension(R.styleable.ViewPagerOverflowTabGroupView_bke_layout_tabMaxOverflowHeight,
                DEFAULT_OVERFLOW_HEIGHT);
        mTabGroupBackgroundColor = a.getColor(R.styleable.ViewPagerOverflowTabGroupView_bke_group_backgroundColor,
                DEFAULT_BACKGROUND_COLOR);
        a.recycle();
        init(context);
    }

    /**
     * Builds one TabView per tab in order, so child index, view tag and map key all equal the tab
     * index. A null tabable leaves the row empty and the map cleared.
     */
    private void createTabs(ITabable tabable) {
        mViewPagerBindParam.clear();
        if (tabable == null) {
            return;
        }

        int count = tabable.getCount();
        Context context = this.getContext();
        // One listener instance serves every tab; it tells the tabs apart by the Integer tag set
        // below.
        OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < count; ++i) {
            FrameLayout tabView = new TabView(context, tabable, i);
            int resId = tabable.getTabViewId(i);
            if (resId == 0) {
                // Fall back to the "view_tab_N" id resource (1-based)
                resId = getTagViewId(i + 1);
                if (resId != 0) {
                    tabView.setId(resId);
                } else {
                    // When neither the tabable nor the resources supply an id, the view keeps no
                    // id and only a warning is logged.
                    AdapterCore.getLogHandler().w(
                            TAG,
                            "TabView %d set Id is null!",
                            i
                    );
                }
            } else {
                tabView.setId(resId);
            }
            ViewGroupItemStyleParams styleParams = tabable.getItemStyleParams(i);
            // Width 0 with weight 1 shares the row width evenly, while each tab's height comes
            // from its own style, so it can exceed mTabGroupHeight.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                    DensityUtils.dpToPxSystem(styleParams.getItemHeightDp()), 1.0f);
            this.mTabGroup.addView(tabView, param);
            tabView.setTag(i);
            mViewPagerBindParam.put(i, tabable.isBindViewPager(i));
            tabView.setOnClickListener(tabClickListener);
        }
        // Runs after the loop, since selection needs both the child views and the binding map to
        // be filled.
        initTabPosition(tabable);

    }

    /**
     * Resolves a resource id by name in the app package; getIdentifier returns 0 when no such id
     * exists.
     */
    private int getTagViewId(int index) {
        return getResources().getIdentifier(TAG_VIEW_PRE_KEY + index, "id", getContext().getPackageName());
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so its layout params can be given the configured height
        // before it is added.
        this.mTabFrame = (FrameLayout)inflater.inflate(R.layout.bke_layout_tab_group, this, false);
        ViewGroup.LayoutParams params1 = this.mTabFrame.getLayoutParams();
        params1.height = mTabFrameHeight;
        addView(this.mTabFrame, params1);
        this.mTabGroup = (LinearLayout)this.mTabFrame.findViewById(R.id.ll_tab);
        ViewGroup.LayoutParams params2 = this.mTabGroup.getLayoutParams();
        params2.height = mTabGroupHeight;
        this.mTabGroup.setLayoutParams(params2);
        this.mTabGroup.setBackgroundColor(mTabGroupBackgroundColor);
    }

    /**
     * Throws for a position outside the tab range, including any position when there are no tabs.
     * A bound position above 0 moves the pager and waits for onPageSelected to highlight the tab.
     * Otherwise the pager's current page, when a pager is set, replaces the requested position
     * before the tab is highlighted directly.
     */
    private void initTabPosition(ITabable tabable) {
        if (initialTabPosition >= tabable.getCount() || initialTabPosition < 0) {
            throw new IllegalArgumentException("The init tab position is overflow.");
        }

        if (initialTabPosition > 0 && Boolean.TRUE.equals(mViewPagerBindParam.get(initialTabPosition))) {
            // currentTabPosition was reset to 0, so the early return in setTabAndViewPagerPosition
            // cannot skip a position above 0. With no ViewPager set, though, no tab is highlighted
            // here.
            setTabAndViewPagerPosition(initialTabPosition);
        } else {
            if (viewPager != null) {
                initialTabPosition = transformViewPagerIndexToGroupIndex(viewPager.getCurrentItem());
            }
            setCurrentViewGroupSelectedPosition(initialTabPosition);
        }
    }

    /**
     * Reapplies only item heights; it does nothing when the tab count no longer matches the built
     * children.
     */
    private void invalidateTabItemHeight(ITabable tabable) {
        if (mTabGroup != null) {
            if (mTabGroup.getChildCount() != tabable.getCount()) {
                return;
            }
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                View tabView = mTabGroup.getChildAt(i);
                ViewGroupItemStyleParams styleParams = tabable.getItemStyleParams(i);
                if (styleParams == null) {
                    continue;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.height = DensityUtils.dpToPxSystem(styleParams.getItemHeightDp());
                tabView.setLayoutParams(params);
            }
        }
    }

    /**
     * Clears the old highlight before setting the new one so only one tab is selected. An
     * out-of-range index makes getChildAt return null; the resulting exception is caught and
     * logged under KEY_INDEX_WRONG instead of reaching the caller.
     */
    private void setCurrentViewGroupSelectedPosition(int position) {
        try {
            mTabGroup.getChildAt(currentTabPosition).setSelected(false);
            // The field is updated before the new child is looked up, so after a failed lookup it
            // already holds the rejected position.
            currentTabPosition = position;
            mTabGroup.getChildAt(currentTabPosition).setSelected(true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "setCurrentViewGroupSelectedPosition: position is " + position + ", currentTabPosition is " + currentTabPosition);
            AdapterCore.getLogHandler().e(TAG, "setCurrentViewGroupSelectedPosition is throw:", e);
            AdapterCore.getLogHandler().logMessage(KEY_INDEX_WRONG);
        }
    }

    /**
     * Never changes the highlight itself. For a bound tab it moves the pager without animation,
     * and the pager's onPageSelected callback then highlights the tab. A tab that owns no page
     * leaves both pager and highlight as they are.
     */
    private void setTabAndViewPagerPosition(int position) {
        AdapterCore.getLogHandler().d(TAG, "setTabAndViewPagerPosition: " + position);
        // Clicking the tab that is already highlighted does nothing.
        if (position == currentTabPosition) {
            return;
        }

        if (Boolean.TRUE.equals(mViewPagerBindParam.get(position))) {
            int viewPagerPosition = transformGroupIndexToViewPagerIndex(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(viewPagerPosition, false);
            }
        }
    }

    // Tabs not bound to the ViewPager have no page, so they are skipped when mapping indices
    private int transformGroupIndexToViewPagerIndex(int groupPosition) {
        int offSet = 0;
        for (Integer position : mViewPagerBindParam.keySet()) {
            if (Boolean.FALSE.equals(mViewPagerBindParam.get(position)) && position < groupPosition) {
                offSet++;
            }
        }
        return groupPosition - offSet;
    }

    private int transformViewPagerIndexToGroupIndex(int viewPagerPosition) {
        // This counts unbound tabs before the tab that owns the page. With [true, false, true,
        // true], page 1 counts tab 1 and maps back to tab 2, while page 0 counts none and stays
        // tab 0.
        int offSet = 0;
        for (int position = 0; position < mViewPagerBindParam.size(); position++) {
            if (Boolean.FALSE.equals(mViewPagerBindParam.get(position))) {
                offSet++;
            } else if (position - offSet == viewPagerPosition) {
                return position;
            }
        }
        // Reached only when no bound tab owns the page; the result is then past the last tab and
        // fails the lookup in setCurrentViewGroupSelectedPosition.
        return viewPagerPosition + offSet;
    }

    /**
     * Refreshes every tab icon from the tabable, skipping the update when the tab count differs
     * from the built children.
     */
    public void invalidateTabIcon(ITabable tabable) {
        if (mTabGroup != null) {
            if (mTabGroup.getChildCount() != tabable.getCount()) {
                return;
            }
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                View tabView = mTabGroup.getChildAt(i);
                ImageView icon = tabView.findViewById(R.id.icon);
                Drawable drawable = tabable.getPageIcon(i);
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                    icon.setVisibility(VISIBLE);
                    ViewGroupItemStyleParams styleParams = tabable.getItemStyleParams(i);
                    if (styleParams == null) {
                        continue;
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                    int width = DensityUtils.dpToPxSystem(styleParams.getIconWidthDp());
                    int height = DensityUtils.dpToPxSystem(styleParams.getIconHeightDp());
                    params.width = width;
                    params.height = height;
                    icon.setLayoutParams(params);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned
                    // across tabs with and without icons.
                    icon.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Refreshes titles, text sizes and colors in place without rebuilding tabs; a null style still
     * updates the title.
     */
    public void invalidateTabText(ITabable tabable) {
        if (mTabGroup != null) {
            if (mTabGroup.getChildCount() != tabable.getCount()) {
                return;
            }
            for (int i = 0; i < mTabGroup.getChildCount(); i++) {
                View tabView = mTabGroup.getChildAt(i);
                TextView textView = tabView.findViewById(R.id.label);
                CharSequence title = tabable.getPageTitle(i);
                textView.setText(title);
                ViewGroupItemStyleParams styleParams = tabable.getItemStyleParams(i);
                if (styleParams == null) {
                    continue;
                }
                textView.setTextSize(styleParams.getTextSizeSp());
                // Only positive values are applied; the default 0 leaves the color set by the
                // layout.
                if (styleParams.getTextColorSelector() > 0) {
                    textView.setTextColor(styleParams.getTextColorSelector());
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The ViewPager keeps only the internal PageChangeListener, so callers get page events through
     * this proxy instead.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListenerProxy = onPageChangeListener;
    }

    public void setTabGroupData(@NonNull ITabable tabable) {
        setTabGroupData(tabable, 0);
    }

    /**
     * Resets the highlight index and drops the old children before rebuilding, so the new tabs
     * start from a clean state.
     */
    public void setTabGroupData(@NonNull ITabable tabable, int initialCurrentPosition) {
        mTabGroup.removeAllViews();
        currentTabPosition = 0;
        initialTabPosition = initialCurrentPosition;
        createTabs(tabable);
    }

    /**
     * The dp values in styleParams replace the XML or default pixel sizes, and both containers are
     * relaid with them; tab items keep their own heights.
     */
    public void setViewGroupStyle(ViewGroupStyleParams styleParams) {
        if (styleParams == null) {
            return;
        }
        mTabFrameHeight = DensityUtils.dpToPxSystem(styleParams.getGroupOverflowMaxHeightDp());
        mTabGroupHeight = DensityUtils.dpToPxSystem(styleParams.getGroupNormalHeightDp());
        mTabGroupBackgroundColor = styleParams.getViewGroupBackgroundColor();
        ViewGroup.LayoutParams params1 = this.mTabFrame.getLayoutParams();
        params1.height = mTabFrameHeight;
        this.mTabFrame.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = this.mTabGroup.getLayoutParams();
        params2.height = mTabGroupHeight;
        mTabGroup.setLayoutParams(params2);
        this.mTabGroup.setBackgroundColor(mTabGroupBackgroundColor);
    }

    /**
     * The explicit check still guards callers that ignore the annotation.
     */
    public void setViewPager(@NonNull ViewPager viewPager) {
        if (viewPager == null) {
            throw new IllegalArgumentException("The ViewPager should not be null.");
        }
        this.viewPager = viewPager;
        // The setter replaces any listener already on the pager; events still reach callers
        // through onPageChangeListenerProxy.
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Supplies the tab content; every method is called with a tab index from 0 to getCount() - 1.
     */
    public interface ITabable {
        int getCount();

        Drawable getPageIcon(int index);

        CharSequence getPageTitle(int index);

        ViewGroupItemStyleParams getItemStyleParams(int index);

        boolean isBindViewPager(int index);

        /**
         * A value of 0 makes createTabs fall back to the view_tab_N id resource.
         */
        int getTabViewId(int index);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Forwards each pager event to the caller's proxy, and on page selection also moves the tab
     * highlight.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageScrollStateChanged(i);
            }

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageScrolled(i, v, i1);
            }

        }

        @Override
        public void onPageSelected(int i) {
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageSelected(i);
            }
            AdapterCore.getLogHandler().d(TAG, "OnViewPageChangeListener.onPageSelected: " + i);
            // Page indices skip unbound tabs, so the page is converted back to a tab index before
            // highlighting.
            int newTabPosition = transformViewPagerIndexToGroupIndex(i);
            setCurrentViewGroupSelectedPosition(newTabPosition);
        }
    }

    /**
     * Reports the tab index to the item listener first, even for tabs without a page, and then
     * asks the pager to follow.
     */
    public class TabClickListener implements OnClickListener {
        public TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The tag was set to the tab index in createTabs, so this cast holds for every tab
            // built there.
            int tabPosition = (Integer) v.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(tabPosition);
            }

            setTabAndViewPagerPosition(tabPosition);
        }
    }

    @SuppressLint("ViewConstructor")
    public static class TabView extends FrameLayout {
        public TabView(Context context, ITabable tabable, int tabPosition) {
            this(context, tabable.getPageIcon(tabPosition), tabable.getPageTitle(tabPosition), tabable.getItemStyleParams(tabPosition));
        }

        /**
         * Uses normal style defaults: 50dp item height, 24dp icon and 10sp text.
         */
        public TabView(Context context, Drawable iconResId, CharSequence tabTitleId) {
            this(context, iconResId, tabTitleId, new ViewGroupItemStyleParams(false));
        }

        /**
         * Inflates the shared item layout and applies icon size, item height, text size and
         * optional color from styleParams before adding it.
         */
        public TabView(Context context, Drawable iconResId, CharSequence tabTitleId, ViewGroupItemStyleParams styleParams) {
            super(context);
            View customTabView = LayoutInflater.from(context).inflate(R.layout.bke_item_tab_view_new, this, false);
            // The params come from inflating against this FrameLayout, which is why they are
            // FrameLayout params.
            LayoutParams params = (LayoutParams) customTabView.getLayoutParams();
            ImageView icon = customTabView.findViewById(R.id.icon);
            if (iconResId != null) {
                icon.setImageDrawable(iconResId);
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
                int width = DensityUtils.dpToPxSystem(styleParams.getIconWidthDp());
                int height = DensityUtils.dpToPxSystem(styleParams.getIconHeightDp());
                iconParams.width = width;
                iconParams.height = height;
                icon.setLayoutParams(iconParams);
            } else {
                // Without a drawable the icon keeps its layout size and is only hidden.
                icon.setVisibility(INVISIBLE);
            }
            params.height = DensityUtils.dpToPxSystem(styleParams.getItemHeightDp());
            TextView tvTitle = customTabView.findViewById(R.id.label);
            tvTitle.setTextSize(styleParams.getTextSizeSp());
            tvTitle.setText(tabTitleId);
            if (styleParams.getTextColorSelector() > 0) {
                tvTitle.setTextColor(styleParams.getTextColorSelector());
            }
            this.addView(customTabView, params);
        }
    }

    /**
     * Per-tab sizes in dp and sp, converted to pixels where they are applied. Overflow style uses
     * a 74dp item and 48dp icon, and normal style a 50dp item and 24dp icon.
     */
    public static class ViewGroupItemStyleParams {
        private static final int DEFAULT_NORMAL_ITEM_HEIGHT = 50;
        private static final int DEFAULT_OVERFLOW_ITEM_HEIGHT = 74;
        private static final int DEFAULT_NORMAL_ICON_SIZE = 24;
        private static final int DEFAULT_OVERFLOW_ICON_SIZE = 48;
        private static final int DEFAULT_FONT_SIZE = 10;
        private int itemHeightDp;
        private int iconWidthDp;
        private int iconHeightDp;
        private boolean isOverflowStyle;
        private int textSizeSp;
        /**
         * Stays 0 unless set, which tells the tab code to keep the layout's text color.
         */
        private int textColorSelector;

        public ViewGroupItemStyleParams(boolean isOverflowStyle) {
            // The flag only picks the constructor defaults; changing it later with
            // setOverflowStyle resizes nothing.
            this.isOverflowStyle = isOverflowStyle;
            this.iconHeightDp = isOverflowStyle ? DEFAULT_OVERFLOW_ICON_SIZE : DEFAULT_NORMAL_ICON_SIZE;
            this.iconWidthDp = isOverflowStyle ? DEFAULT_OVERFLOW_ICON_SIZE : DEFAULT_NORMAL_ICON_SIZE;
            this.itemHeightDp = isOverflowStyle ? DEFAULT_OVERFLOW_ITEM_HEIGHT : DEFAULT_NORMAL_ITEM_HEIGHT;
            this.textSizeSp = DEFAULT_FONT_SIZE;
        }

        public int getIconHeightDp() {
            return iconHeightDp;
        }

        public int getIconWidthDp() {
            return iconWidthDp;
        }

        public int getItemHeightDp() {
            return itemHeightDp;
        }

        public int getTextColorSelector() {
            return textColorSelector;
        }

        public int getTextSizeSp() {
            return textSizeSp;
        }

        public void setIconHeightDp(int iconHeightDp) {
            this.iconHeightDp = iconHeightDp;
        }

        public void setIconWidthDp(int iconWidthDp) {
            this.iconWidthDp = iconWidthDp;
        }

        public void setItemHeightDp(int itemHeightDp) {
            this.itemHeightDp = itemHeightDp;
        }

        public void setTextColorSelector(int textColorSelector) {
            this.textColorSelector = textColorSelector;
        }

        public void setTextSizeSp(int textSizeSp) {
            this.textSizeSp = textSizeSp;
        }

        public boolean isOverflowStyle() {
            return isOverflowStyle;
        }

        public void setOverflowStyle(boolean overflowStyle) {
            isOverflowStyle = overflowStyle;
        }
    }

    /**
     * Sizes for the whole bar in dp plus its background color, applied by setViewGroupStyle.
     */
    public static class ViewGroupStyleParams {
        private int groupNormalHeightDp;
        /**
         * Sets the outer frame height, which bounds how far an item taller than the normal bar can
         * extend.
         */
        private int groupOverflowMaxHeightDp;
        private int viewGroupBackgroundColor;

        public ViewGroupStyleParams(int groupNormalHeightDp, int groupOverflowMaxHeightDp, int viewGroupBackgroundColor) {
            this.groupNormalHeightDp = groupNormalHeightDp;
            this.groupOverflowMaxHeightDp = groupOverflowMaxHeightDp;
            this.viewGroupBackgroundColor = viewGroupBackgroundColor;
        }

        public int getGroupNormalHeightDp() {
            return groupNormalHeightDp;
        }

        public int getGroupOverflowMaxHeightDp() {
            return groupOverflowMaxHeightDp;
        }

        public int getViewGroupBackgroundColor() {
            return viewGroupBackgroundColor;
        }

        public void setGroupNormalHeightDp(int groupNormalHeightDp) {
            this.groupNormalHeightDp = groupNormalHeightDp;
        }

        public void setGroupOverflowMaxHeightDp(int groupOverflowMaxHeightDp) {
            this.groupOverflowMaxHeightDp = groupOverflowMaxHeightDp;
        }

        public void setViewGroupBackgroundColor(int viewGroupBackgroundColor) {
            this.viewGroupBackgroundColor = viewGroupBackgroundColor;
        }
    }
}
