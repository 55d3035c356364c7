/*
 * An edit-screen bottom bar with a horizontal row of menu entries and a "next" button. Callers
 * register MenuItem2 objects with addMenuItem. Each one gets a new MediaPickBottomMenuView whose
 * throttled click calls back into the item. prepareMenuItems, changeMenuItems and refreshMenuItems
 * then pass the same MediaEditBottomBarEntity to every registered item's hooks. computeDistance
 * measures, in dp, the on-screen gap between an entry and the next button. Entries closer than
 * 12dp are returned by getVisibleMenuItems and moved into a vertical column by buildMenuLayout.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ThrottledClickListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

import java.util.ArrayList;
import java.util.List;

public class MediaPickEditBottomBarView extends RelativeLayout {


    public static final String TAG = "MediaPickEditBottomBar";

    public LinearLayout menuLayout;
    public RobotoTextView tvPickNext;
    public RelativeLayout bottomContainer;
    /**
     * Holds items in registration order, each at most once. It can include items whose view was
     * never added to menuLayout (see addMenuItem).
     */
    public List<MenuItem2> menuItems = new ArrayList<>();
    public EditMediaParams editMediaParams;

    public MenuClickListener menuClickListener;


    public MediaPickEditBottomBarView(Context context) {
        this(context, null);
    }

    public MediaPickEditBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_edit_media_bottombar, this, true);
        tvPickNext = (RobotoTextView) rootView.findViewById(R.id.tv_pick_next);
        menuLayout = (LinearLayout) rootView.findViewById(R.id.lyt_menu);
        bottomContainer = rootView.findViewById(R.id.rl_bottom_container);
        // The next button starts in its active style, and nothing in this class disables it.
        tvPickNext.setEnabled(true);
        tvPickNext.setBackground(ResourceUtils.getDrawable(R.drawable.media_sdk_next_btn_selector));
        tvPickNext.setTextColor(ResourceUtils.getColor(R.color.white));
        tvPickNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before setMenuClickListener has been called are ignored.
                if (menuClickListener != null) {
                    menuClickListener.onNextClick();
                }
            }
        });
    }

    public void setEditMediaParams(EditMediaParams editMediaParams){
        this.editMediaParams = editMediaParams;
    }

    /**
     * Builds a new vertical column and moves every entry closer than 12dp to the next button into
     * it. Moving an entry removes it from its current parent, usually the row. Screen positions
     * drive the test, so the result only makes sense once both views have been laid out.
     */
    public LinearLayout buildMenuLayout() {

        int distance;
        LinearLayout menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // All distances are taken from the current positions before any entry is moved.
        List<MediaPickBottomMenuView> tempList = new ArrayList<>();
        for (MenuItem2 menuItem : menuItems) {
            distance = computeDistance(menuItem.view, tvPickNext);
                // Example: an entry whose right edge sits 30px left of the button's left edge, on
                // a 3x screen, measures about 10dp and is moved. Overlapping entries give negative
                // values and are moved too.
                if (distance < 12) {
                    tempList.add(menuItem.view);
                }
        }
        for (MediaPickBottomMenuView view : tempList) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // This cast depends on the LinearLayout.LayoutParams that addMenuItem assigns.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 15);
            layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 8);
            // Clears the 12dp left margin set in addMenuItem so the entry stays centred in the
            // column.
            layoutParams.leftMargin = 0;
            view.setLayoutParams(layoutParams);
            menuLayout.addView(view);
        }
        return menuLayout;
    }

    /**
     * Uses the same under-12dp test as buildMenuLayout but moves nothing. It returns the items
     * themselves rather than their views.
     */
    public List<MenuItem2> getVisibleMenuItems() {
        List<MenuItem2> visibleItems = new ArrayList<>();
        for (MenuItem2 menuItem : menuItems) {
            int distance = computeDistance(menuItem.view, tvPickNext);
            if (distance < 12) {
                visibleItems.add(menuItem);
            }
        }
        return visibleItems;
    }

    public void refreshMenuItems(MediaEditBottomBarEntity data, MediaPickEditViewManager parentView) {
        for (MenuItem2 menuItem : menuItems) {
            menuItem.refreshItem(menuItem, data);
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the source reports its natural width whatever its
     * parent allows. The result is the target's left edge minus the source's right edge, converted
     * from px to dp. Positive means a gap, negative means overlap. Only the target's left edge is
     * used, so it is not measured.
     */
    public final int computeDistance(View source, View target) {
        int[] loc1 = new int[2];
        int[] loc2 = new int[2];
        source.measure(0, 0);
        source.getLocationOnScreen(loc1);
        target.getLocationOnScreen(loc2);
        int sourceRight = loc1[0] + source.getMeasuredWidth();
        int targetLeft = loc2[0];
        Log.i(TAG, "relocateMenu: distance self.getMeasuredWidth() " + source.getMeasuredWidth());
        Log.i(TAG, "relocateMenu: distance selfRight " + (loc1[0] + source.getMeasuredWidth()));
        Log.i(TAG, "relocateMenu: distance referenceLeft " + loc2[0]);
        int distance = targetLeft - sourceRight;
        distance = DensityUtils.pxToDp(getContext(), distance);
        return distance;
    }

    /**
     * With a function bottom and showPage, both height and bottom margin come from adaptRegion.
     * Without showPage, only the margin changes (raised by an extra 20dp), and the height keeps
     * its previous value. Without a function bottom, only the height is set.
     */
    public void updateBottomHeight(AdaptRegion adaptRegion, boolean showPage) {
        LayoutParams bottomContainerParams = (LayoutParams) bottomContainer.getLayoutParams();
        if (adaptRegion.isUseFunctionBottom()) {
            if (showPage) {
                bottomContainerParams.height = adaptRegion.getFunctionBottomHeight();
                bottomContainerParams.bottomMargin = adaptRegion.getRemainHeight();
            } else {
                bottomContainerParams.bottomMargin = adaptRegion.getRemainHeight() + ScreenUtils.dip2px(getContext(), 20);
            }
        } else {
            bottomContainerParams.height = adaptRegion.getFunctionBottomHeight();
        }
        bottomContainer.setLayoutParams(bottomContainerParams);
    }


    /**
     * Clears both the registry and the row. Entries that buildMenuLayout already moved into a
     * column are not removed from it.
     */
    public void clearMenuItems() {
        menuItems.clear();
        menuLayout.removeAllViews();
    }

    /**
     * Null and already-registered items are ignored, so an item keeps its first view. When
     * draftSaved is 7, the view is built and registered but left out of the row.
     */
    public void addMenuItem(final MediaPickEditBottomBarView.MenuItem2 menuItem, int draftSaved) {
        if (menuItem == null) {
            return;
        }
        if (menuItems.contains(menuItem)) {
            return;
        }
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dpToPx(getContext(), 12);
        final MediaPickBottomMenuView menuView = new MediaPickBottomMenuView(getContext());
        menuView.setLayoutParams(params);
        menuView.setClickable(true);
        menuView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                menuItem.onMenuClick(menuView);
            }
        });
        // The view is attached before the item is registered, so later hooks can reach it through
        // item.view.
        menuItem.view = menuView;
        if (draftSaved != 7) {
            menuLayout.addView(menuView);
        }
        menuItems.add(menuItem);
    }

    public void prepareMenuItems(MediaEditBottomBarEntity data) {
        for (MenuItem2 menuItem : menuItems) {
            menuItem.onPrepareItem(menuItem, data);
        }
    }

    /**
     * A null data skips the bind pass. prepareMenuItems and refreshMenuItems pass null through to
     * each item.
     */
    public void changeMenuItems(MediaEditBottomBarEntity data) {
        if (data == null) {
            return;
        }
        for (MenuItem2 menuItem : menuItems) {
            menuItem.onBindItem(menuItem, data);
        }
    }

    public void setPostText(String postText) {
        tvPickNext.setText(postText);
    }


    /**
     * Subclasses supply the click handler and three data hooks. The bar fills in view inside
     * addMenuItem, so view is null before registration.
     */
    public abstract static class MenuItem2 {
        public MediaPickBottomMenuView view;

        /**
         * 菜单项点击事件实现
         *
         * @param view 区分点击的菜单项
         */
        public abstract void onMenuClick(MediaPickBottomMenuView view);

        public abstract void onPrepareItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity data);

        public abstract void onBindItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity data);

        public abstract void refreshItem(MediaPickEditBottomBarView.MenuItem2 item, MediaEditBottomBarEntity data);
    }


    public interface MenuClickListener {
        void onNextClick();
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Measures the whole row, rather than one entry, against the next button's left edge.
     */
    public int getDistance(){
        return computeDistance(menuLayout, tvPickNext);
    }

    /**
     * Returns the live registry, so changes to it affect the bar directly.
     */
    public List<MenuItem2> getMenuList(){
        return menuItems;
    }
}
