/*
 * Wraps one RecyclerView, the first child, and lets the user drag it past its top or bottom edge
 * with resistance, then animates it back into place. onLayout records the child's resting
 * rectangle. dispatchTouchEvent compares each move with the last touch Y; when the list already
 * sits at its edge in the drag direction, it cancels the child's gesture and moves the child by
 * hand instead. isOverScrolled and passThrough carry state between events of one gesture. The
 * child must use a LinearLayoutManager and have an adapter, since the edge checks cast and read
 * them.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLayout extends LinearLayout {
    // 拖拽的阻力因子 这个在后面会用到
    public static final float DRAG_RATIO = 0.3f;
    // 动画时间
    public static final int ANIMATION_DURATION = 400;

    // Y轴开始的触摸位置
    public float lastTouchY;

    // 内部的recycleView
    public RecyclerView recyclerView;
    // 合法的原始位置矩形
    public Rect originalRect = new Rect();

    // 是否是overScrolled状态
    public boolean isOverScrolled = false;

    // 事件是否交给子View处理
    // 当OverScroll生效的时候,这个值是false
    public boolean passThrough = false;

    public OnOverScrollListener scrollListener;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 当我们解析布局，获得内部View的引用
        recyclerView = (RecyclerView) getChildAt(0); //当然 只考虑recycleView的滑动处理 其他复杂的情况暂时不考虑
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rest rectangle is read after super.onLayout has placed the child, and it is
        // refreshed on every layout so it follows size changes.
        super.onLayout(changed, l, t, r, b);
        // 布局完成后 记录下内部View合法的矩形位置
        originalRect.set(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录开始滑动的Y轴坐标位置，然后按MOVE继续处理
                lastTouchY = ev.getY();
            case MotionEvent.ACTION_MOVE:
                // On ACTION_DOWN this is 0, so neither pull condition holds and the event reaches
                // the children. During a pull, lastTouchY stays fixed, so a pull that began at
                // y=200 and is now at y=300 gives deltaY 100 and offset 30.
                int deltaY = (int) (ev.getY() - lastTouchY);

                // 判断是向上还是向下,注意这里上滑的话,deltaY < 0
                boolean isMovingDown = deltaY > 0;
                // canScrollUp is true when the list sits at its top, so a downward pull only
                // over-scrolls there; canScrollDown likewise means the bottom is reached.
                boolean isCanPullDown = isMovingDown && canScrollUp();
                boolean isMovingUp = deltaY < 0;
                boolean isCanPullUp = isMovingUp && canScrollDown();

                // 当向上Scroll到最底部 或者是向下Scroll到最顶部的时候，执行拖动
                if (isCanPullDown || isCanPullUp) {
                    // 取消原先事件的处理。对于子View也可以重复调用父View的这个方法，并不是调用后事件就不传递到消费方
                    cancelEvent(ev);
                    // 乘以阻力因子，形成阻尼效果
                    int offset = (int) (deltaY * DRAG_RATIO);

                    // 更新内部recycleView的位置
                    recyclerView.layout(originalRect.left,
                            originalRect.top + offset,
                            originalRect.right,
                            originalRect.bottom + offset);
                    // Fires on every move event of the pull, not once per gesture.
                    if (scrollListener != null) {
                        scrollListener.onOverScroll();
                    }
                    // 修改标志位
                    isOverScrolled = true;
                    passThrough = false;
                    // The children already got a cancel, so the event is consumed here.
                    return true;
                } else {
                    // 未触发OverScroll，更新起始点并交给子View处理
                    lastTouchY = ev.getY();
                    // A drag that turns back past its start snaps the list home before normal
                    // scrolling resumes.
                    if (isOverScrolled) {
                        resetPosition();
                    }
                    isOverScrolled = false;
                    passThrough = true;
                    return super.dispatchTouchEvent(ev);
                }

            case MotionEvent.ACTION_UP:
                if (isOverScrolled) {
                    resetPosition();
                }
                // After an over-scroll passThrough is false, so UP is swallowed and no item click
                // fires; otherwise the children receive it.
                return !passThrough || super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (isOverScrolled) {
                    resetPosition();
                }
                return super.dispatchTouchEvent(ev);
            // Other actions are consumed here and not forwarded.
            default:
                return true;
        }
    }

    /**
     * 列表是否已滚动到顶部
     */
    public final boolean canScrollUp() {
        // True when the first item is visible and its top is not above the list top. An empty
        // adapter also passes, and with no children the top counts as 0.
        int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (!(firstVisibleItem == 0 || recyclerView.getAdapter().getItemCount() == 0)) {
            return false;
        }
        int child0Top = 0;
        if(recyclerView.getChildCount() > 0) {
            child0Top = recyclerView.getChildAt(0).getTop();
        }
        return child0Top >= 0;
    }

    /**
     * 列表是否已滚动到底部
     */
    public final boolean canScrollDown() {
        // True only when the last adapter item is visible and its view bottom fits within the list
        // height. With an empty adapter both positions are -1, the child index becomes -1,
        // getChildAt returns null and the result is false.
        int itemCount = recyclerView.getAdapter().getItemCount();
        int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisibleItem >= itemCount - 1) {
            // Children are laid-out views, not adapter positions, so the index is the last visible
            // position minus the first, capped at the last child. For example, visible items 5 to
            // 9 give child 4.
            int bottomPosition = Math.min(lastVisibleItem - ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition(),recyclerView.getChildCount() - 1);
            View bottomView = recyclerView.getChildAt(bottomPosition);
            if (bottomView != null) {
                // Child coordinates are relative to the list, so the bottom is compared with the
                // list height, not its absolute bottom.
                return bottomView.getBottom() <= recyclerView.getBottom() - recyclerView.getTop();
            }
        }
        return false;
    }

    public final void cancelEvent(MotionEvent event) {
        // 往ViewGroup里发一个ACTION_CANCEL，防止RecyclerView里item依然可以点击
        event.setAction(MotionEvent.ACTION_CANCEL);
        // The event object itself is changed to ACTION_CANCEL, and super is called directly so
        // this class's own switch is skipped.
        super.dispatchTouchEvent(event);
    }

    public final void resetPosition() {
        // 使用动画的形式移动到最初的位置
        TranslateAnimation animation =
                new TranslateAnimation(0, 0, recyclerView.getTop() - originalRect.top, 0);
        animation.setDuration(ANIMATION_DURATION);
        recyclerView.startAnimation(animation);

        recyclerView.layout(originalRect.left,
                originalRect.top,
                originalRect.right,
                originalRect.bottom);

        isOverScrolled = false;
    }

    public void setScrollListener(OnOverScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnOverScrollListener {
        void onOverScroll();
    }

}
