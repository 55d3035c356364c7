/*
 * A floating view that lives inside an activity's decor view instead of a separate window. attach
 * picks the target decor view. show and hide add and remove this view there, using the params from
 * init, and shown records whether it is currently added. The position is kept only in translationX
 * and translationY: init sets a starting spot, setSize moves it by a delta clamped to the parent,
 * and update animates it horizontally to the nearer edge. refresh and destroy cancel any running
 * edge animation.
 */
package com.dalveren.bke.lib.virtualcall.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalveren.react_lib.core.ActivityFloatLayout
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.react_lib.core.FloatPositionHelper

open class ActivityFloatFrameLayout(context: Context) : FloatFrameLayout(context), ActivityFloatLayout {
    /**
     * Set by attach and cleared by detach; it is null when the decor view is not a FrameLayout,
     * and show does nothing while it is null.
     */
    var parentLayout: FrameLayout? = null;
    var shown = false
    var animator: ObjectAnimator? = null;
    private var layoutParams: FrameLayout.LayoutParams? = null;

    public override fun hide() {
        if (shown) {
            val parentLayout = parentLayout;
            if (parentLayout != null) {
                shown = false
                // The edge animation is cancelled before removal so it stops driving the removed
                // view.
                animator?.cancel()
                parentLayout.removeView(this);
            }
        }
    }

    public override fun attach(activity: Activity) {
        // Removes the view from the previous activity's decor view first; once parentLayout is
        // reassigned, removeView would target the new parent instead.
        if (shown) {
            hide();
        }
        parentLayout = getDecorView(activity);
    }

    public override fun detach(activity: Activity) {
        // Only drops the reference and does not remove the view, so callers hide first.
        parentLayout = null;
    }

    public override fun show() {
        if (!shown) {
            val parentLayout = parentLayout;
            if (parentLayout != null) {
                shown = true;
                parentLayout.addView(this, layoutParams);
            }
        }
    }

    public override fun update() {
        // Snaps the bubble horizontally to the nearer edge, with no vertical movement.
        animateToEdge(this);
    }

    public override fun refresh() {
        animator?.cancel()
        animator = null;
    }

    public override fun destroy() {
        animator?.cancel();
        animator = null;
        layoutParams = null;
    }

    public override fun init() {
        super.init();
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.LEFT or Gravity.TOP
        )
        // With LEFT|TOP gravity the layout origin is the parent's top-left corner, so the
        // translation acts as the offset from that corner.
        val (x, y) = FloatPositionHelper.computeInitialPosition(
            DisplayUtils.getScreenWidth(context),
            DisplayUtils.getScreenHeight(context)
        );
        translationX = x.toFloat();
        translationY = y.toFloat();
    }

    fun animateToEdge(view: View) {
        // Falls back to the screen width while no parent is attached.
        val parentLayoutWidth = parentLayout?.width ?: DisplayUtils.getScreenWidth(view.context);
        val animator: ObjectAnimator;
        // Compares the bubble's centre with the parent's centre. Example: parent 1080, left 0,
        // translationX 300, width 200 gives centre 400, which is less than 540, so it moves left
        // to translationX = leftMargin.
        if (view.left + view.translationX + (view.width / 2) < parentLayoutWidth / 2) {
            // 往左靠
            animator = ObjectAnimator.ofFloat(
                view, "translationX", translationX, -view.left +
                    ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
                    .toFloat()
            );
        } else {
            // 往右靠
            animator = ObjectAnimator.ofFloat(
                view,
                "translationX",
                translationX,
                parentLayoutWidth -
                    ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) -
                    view.width.toFloat() - view.left
            );
        }
        // Kept so that hide, refresh and destroy can cancel it.
        this.animator = animator
        animator.start();
    }

    fun getDecorView(activity: Activity): FrameLayout? {
        var decorView: FrameLayout? = null
        // A decor view that is not a FrameLayout throws ClassCastException, which is caught here
        // and yields null.
        try {
            decorView = activity.window.decorView as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return decorView;
    }

    public override fun setSize(newX: Int, newY: Int) {
        // Clamping needs the parent's size, so moves are ignored while the bubble is not added.
        if (!shown) {
            return;
        }
        val parentWidth = parentLayout?.width ?: 0
        val parentHeight = parentLayout?.height ?: 0
        // newX and newY are deltas added to the current translation, not absolute positions.
        var x = translationX.toInt() + newX;
        var y = translationY.toInt() + newY;
        val width = getWidth();
        val height = getHeight();
        // Keeps the bubble inside the parent. Example: parent 1080, width 200, left 0, no margins
        // allows x from 0 to 880, so a drag to 950 lands at 880.
        x = x.coerceAtLeast(-left + ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0));
        x = x.coerceAtMost(
            parentWidth - ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                - width - left
        );
        // The vertical clamp follows the same rule, using top, height and the top and bottom
        // margins.
        y = y.coerceAtLeast(-top + ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0));
        y = y.coerceAtMost(
            parentHeight - ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                - height - top
        );
        translationX = x.toFloat();
        translationY = y.toFloat();
        // Translation is already applied; this call asks the parent to lay the view out again with
        // the same params.
        parentLayout?.updateViewLayout(this, layoutParams)
    }
}
