/*
 * Toolbar menu view that builds its menu lazily. The first getMenu call creates a MenuBuilder,
 * attaches an ActionMenuPresenter with reserved overflow, and binds the presenter back to this
 * view. Item selections reach the listener stored by setOnMenuItemClickListener through
 * BkeMenuBuilderCallback, and mode changes reach menuCallback. Overflow queries return false while
 * no presenter exists. measureChildForCells sizes a child in whole cells during layout.
 */
package com.dalveren.bke.lib.commonui.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

public class BkeActionMenuView extends ActionMenuView {

    /**
     * Kept from the constructor and passed to addMenuPresenter, while the MenuBuilder itself is
     * built from getContext().
     */
    public Context context;
    public ActionMenuPresenter actionMenuPresenter;
    public ActionMenuView.OnMenuItemClickListener menuItemClickListener;
    public MenuBuilder menuBuilder;
    public MenuPresenter.Callback presenterCallback;
    public MenuBuilder.Callback menuCallback;

    public BkeActionMenuView(@NonNull Context context) {
        this(context, null);
    }

    public BkeActionMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Copies the given params and replaces a gravity of NO_GRAVITY or below with CENTER_VERTICAL;
     * a null argument yields the default params.
     */
    @Override
    public BkeActionMenuView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        final BkeActionMenuView.LayoutParams result;
        if (p != null) {
            result = p instanceof BkeActionMenuView.LayoutParams
                    ? new BkeActionMenuView.LayoutParams((BkeActionMenuView.LayoutParams) p)
                    : new BkeActionMenuView.LayoutParams(p);
            if (result.gravity <= Gravity.NO_GRAVITY) {
                result.gravity = Gravity.CENTER_VERTICAL;
            }
        } else {
            result = generateDefaultLayoutParams();
        }
        return result;
    }

    @Override
    public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // Only this view's own LayoutParams type passes, so params of any other type are converted
        // through generateLayoutParams when a child is added.
        return p instanceof BkeActionMenuView.LayoutParams;
    }

    @Override
    public boolean hideOverflowMenu() {
        return actionMenuPresenter != null && actionMenuPresenter.hideOverflowMenu();
    }


    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public boolean isOverflowMenuShowPending() {
        return actionMenuPresenter != null && actionMenuPresenter.isOverflowMenuShowPending();
    }

    @Override
    public boolean isOverflowMenuShowing() {
        return actionMenuPresenter != null && actionMenuPresenter.isOverflowMenuShowing();
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setExpandedActionViewsExclusive(boolean exclusive) {
        // Needs a presenter that has already been set by getMenu or setPresenter.
        actionMenuPresenter.setExpandedActionViewsExclusive(exclusive);
    }

    @Override
    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        // The listener is only stored here; BkeMenuBuilderCallback reads it at selection time, so
        // it can be set before or after the menu exists.
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean showOverflowMenu() {
        return actionMenuPresenter != null && actionMenuPresenter.showOverflowMenu();
    }

    @Override
    public void dismissPopupMenus() {
        if (actionMenuPresenter != null) {
            actionMenuPresenter.dismissPopupMenus();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public Menu getMenu() {
        // Runs once, and later calls return the same MenuBuilder. The presenter callback is chosen
        // here, so setMenuCallbacks must be called first for its presenter callback to apply;
        // otherwise an empty callback is used.
        if (menuBuilder == null) {
            final Context context = getContext();
            menuBuilder = new MenuBuilder(context);
            menuBuilder.setCallback(new BkeMenuBuilderCallback());
            actionMenuPresenter = new ActionMenuPresenter(context);
            actionMenuPresenter.setReserveOverflow(true);
            actionMenuPresenter.setCallback(
                    presenterCallback != null ? presenterCallback : new EmptyPresenterCallback());

            menuBuilder.addMenuPresenter(actionMenuPresenter, this.context);
            actionMenuPresenter.setMenuView(this);
        }
        return menuBuilder;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setPresenter(ActionMenuPresenter presenter) {
        actionMenuPresenter = presenter;
        // Binds the presenter to this view; a null presenter fails here.
        presenter.setMenuView(this);
    }

    @Override
    @Nullable
    public Drawable getOverflowIcon() {
        // getMenu makes sure the presenter exists before it is used.
        getMenu();
        return actionMenuPresenter.getOverflowIcon();
    }

    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        getMenu();
        actionMenuPresenter.setOverflowIcon(icon);
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setMenuCallbacks(MenuPresenter.Callback pcb, MenuBuilder.Callback mcb) {
        // Capture the callbacks for deferred Menu creation.
        presenterCallback = pcb;
        // menuCallback is read on each mode change, so unlike pcb it takes effect even after the
        // menu has been built.
        menuCallback = mcb;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the items and, if the overflow popup is open, closes and reopens it so it is
        // shown for the new configuration.
        if (actionMenuPresenter != null) {
            actionMenuPresenter.updateMenuView(false);
            if (actionMenuPresenter.isOverflowMenuShowing()) {
                actionMenuPresenter.hideOverflowMenu();
                actionMenuPresenter.showOverflowMenu();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public class BkeMenuBuilderCallback implements MenuBuilder.Callback {

        @Override
        public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
            // Returns false when no listener is set, leaving the selection unhandled.
            return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
        }

        @Override
        public void onMenuModeChange(@NonNull MenuBuilder menu) {
            if (menuCallback != null) {
                menuCallback.onMenuModeChange(menu);
            }
        }
    }

    /**
     * Used when no presenter callback was captured: it ignores close events and never handles
     * submenus.
     */
    public static class EmptyPresenterCallback implements MenuPresenter.Callback {

        @Override
        public void onCloseMenu(@NonNull MenuBuilder menu, boolean allMenusAreClosing) {
        }

        @Override
        public boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
            return false;
        }
    }

    @SuppressLint("RestrictedApi")
    public static int measureChildForCells(
            View child,
            int cellSize,
            int cellsRemaining,
            int parentHeightMeasureSpec,
            int parentHeightPadding) {
        // The cast is unchecked, so the child must carry ActionMenuView.LayoutParams. The height
        // spec keeps the parent's mode, with the padding removed.
        final ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();
        final int childHeightSize = MeasureSpec.getSize(parentHeightMeasureSpec)
                - parentHeightPadding;
        final int childHeightMode = MeasureSpec.getMode(parentHeightMeasureSpec);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
                childHeightMode);
        final ActionMenuItemView itemView = child instanceof ActionMenuItemView
                ? (ActionMenuItemView) child : null;
        final boolean hasText = itemView != null && itemView.hasText();
        int cellsUsed = 0;
        // A child gets no cells when none remain, or when it shows text and fewer than two remain;
        // it is then measured at width 0.
        if (cellsRemaining > 0 && (!hasText || cellsRemaining >= 2)) {
            final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    cellSize * cellsRemaining, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
            final int measuredWidth = child.getMeasuredWidth();
            // Rounds the measured width up to whole cells. For example, width 120 with cellSize 56
            // gives 2 plus a remainder, so 3 cells, and the child is remeasured at exactly 168.
            cellsUsed = measuredWidth / cellSize;
            if (measuredWidth % cellSize != 0) {
                cellsUsed++;
            }
            if (hasText && cellsUsed < 2) {
                cellsUsed = 2;
            }
        }
        lp.expandable = !lp.isOverflowButton && hasText;
        lp.cellsUsed = cellsUsed;
        final int targetWidth = cellsUsed * cellSize;
        child.measure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                childHeightSpec);
        return cellsUsed;
    }

}
