/*
 * Sits between a parent RecyclerView and a child RecyclerView inside the parent's last row, and
 * splits each vertical nested pre-scroll from the parent between the two. The switch point is the
 * last row's top edge compared with a minimum Y. The parent, the last row and the child are found
 * by view tags, through notifyParentReady, notifyChildReady and, while scrolling,
 * discoverChildren. notifyParentReady must run first, because the child lookup searches inside
 * lastItem. The view is also a nested scrolling child: it forwards scrolls to its own parent
 * before splitting what is left. A detach listener on the parent clears the last row and the child
 * when that row leaves the window.
 */
package com.dalveren.react.sdk.view.nestedscroll;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.devalert.library.DevAlert;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Coordinates vertical nested scrolling between a parent recycler view and a child recycler
 * view placed inside the parent's last item. The parent, the last item and the child are
 * located by their view tags.
 */
@SuppressWarnings("unused")
public class NestedScrollCoordinatorView extends FrameLayout
    implements NestedScrollingParent, NestedScrollingParent2, NestedScrollingChild {

  private static final String TAG = "NestedScrollCoordinator";
  /**
   * Marker written onto the discovered last row so the detach listener can recognise it; it
   * replaces whatever tag the row had before.
   */
  private static final String LAST_ITEM_TAG = "lastItemNativeTagNestedScrollCoordinatorView";

  @Nullable
  private RecyclerView parentRecyclerView = null;
  @Nullable
  private RecyclerView childRecyclerView = null;
  @Nullable
  private View lastItem = null;
  @Nullable
  private String childRecyclerViewId = null;
  @Nullable
  private String lastItemId = null;
  @Nullable
  private String parentRecyclerViewId = null;
  /**
   * Top edge, in the parent's coordinates, at which the last row stops moving and scrolling passes
   * to the child; a null from setLastItemMinTopY becomes 0.
   */
  private int lastItemMinTopY = 0;
  /**
   * Reused scratch buffer for handleParentRecyclerViewScroll; only index 1 is ever read or
   * written.
   */
  private final int[] scrollConsumed = new int[2];
  /**
   * Used as a weak set of every child recycler view seen so far; each stored value is 0, and the
   * weak keys let dropped views be collected.
   */
  private final Map<RecyclerView, Integer> childRecyclerViewHistory = new WeakHashMap<>();
  private final NestedScrollingChildHelper childHelper;
  private final NestedScrollingParentHelper parentHelper;
  /**
   * The loop in notifyParentReady tests the tagged view plus up to this many ancestors, six views
   * in all.
   */
  private final int lastItemMaxDiscoveryDepth = 5; // max look-up-depth = 5
  /**
   * Kept so notifyParentReady can remove it from the old parent before attaching a new one.
   */
  @Nullable
  private RecyclerView.OnChildAttachStateChangeListener lastItemDetachListener = null;

  public NestedScrollCoordinatorView(Context context) {
    this(context, null);
  }

  public NestedScrollCoordinatorView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NestedScrollCoordinatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.childHelper = new NestedScrollingChildHelper(this);
    this.parentHelper = new NestedScrollingParentHelper(this);
    setNestedScrollingEnabled(true);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public NestedScrollCoordinatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.childHelper = new NestedScrollingChildHelper(this);
    this.parentHelper = new NestedScrollingParentHelper(this);
    setNestedScrollingEnabled(true);
  }

  /**
   * Runs after each nested scroll to find the child once the last row scrolls into view. It does
   * nothing unless the target is the parent, both ids are set and the current child no longer
   * carries childRecyclerViewId. The layout manager must be a LinearLayoutManager, or the cast
   * throws.
   */
  @MainThread
  private void discoverChildren(@NonNull View target) {
    if (parentRecyclerView != target) {
      // Only run children discovery if the scrolling target is the parent recycler view
      return;
    }

    if (TextUtils.isEmpty(lastItemId)) {
      return;
    }

    if (TextUtils.isEmpty(childRecyclerViewId)) {
      return;
    }

    boolean needsChildDiscovery = true;
    if (childRecyclerView != null) {
      Object tag = childRecyclerView.getTag();
      if (childRecyclerViewId.equals(tag)) {
        needsChildDiscovery = false;
      }
    }

    if (needsChildDiscovery) {
      RecyclerView.LayoutManager layoutManager = parentRecyclerView.getLayoutManager();
      RecyclerView.Adapter adapter = parentRecyclerView.getAdapter();

      if (layoutManager == null || adapter == null) {
        return;
      }

      int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

      // determine if last position = last item in recycler view
      if (lastVisiblePosition != adapter.getItemCount() - 1) {
        return;
      }

      lastItem = layoutManager.findViewByPosition(lastVisiblePosition);

      if (lastItem == null) {
        return;
      }

      View viewFoundByTag = lastItem.findViewWithTag(childRecyclerViewId);
      if (viewFoundByTag != null) {
        if (viewFoundByTag instanceof RecyclerView) {
          // The marker lets the detach listener clear lastItem and childRecyclerView when this row
          // is recycled.
          lastItem.setTag(LAST_ITEM_TAG);
          childRecyclerView = ((RecyclerView) viewFoundByTag);
          childRecyclerViewHistory.put(childRecyclerView, 0);
        } else {
          DevAlert.warn(TAG, "onNestedScroll: View found for childRecyclerViewId " + childRecyclerViewId + " is not a recycler view.");
        }
      }
    }
  }

  /**
   * Called only with this view, it returns the first RecyclerView among its direct children while
   * parentRecyclerView is still null; otherwise it returns null.
   */
  @Nullable
  private RecyclerView findParentRecyclerView(ViewGroup viewGroup) {
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);

      if (child instanceof RecyclerView && parentRecyclerView == null) {
        return (RecyclerView) child;
      }
    }

    return null;
  }

  /**
   * The three scroll metrics mirror the parent recycler view whenever one is known, so anything
   * reading them sees the parent's position.
   */
  @Override
  public int computeVerticalScrollExtent() {
    if (parentRecyclerView != null) {
      return parentRecyclerView.computeVerticalScrollExtent();
    }

    return super.computeVerticalScrollExtent();
  }

  @Override
  public int computeVerticalScrollOffset() {
    if (parentRecyclerView != null) {
      return parentRecyclerView.computeVerticalScrollOffset();
    }

    return super.computeVerticalScrollOffset();
  }

  @Override
  public int computeVerticalScrollRange() {
    if (parentRecyclerView != null) {
      return parentRecyclerView.computeVerticalScrollRange();
    }

    return super.computeVerticalScrollRange();
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return childHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
    return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
    return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Nullable
  public RecyclerView getChildRecyclerView() {
    return childRecyclerView;
  }

  @Override
  public int getNestedScrollAxes() {
    return parentHelper.getNestedScrollAxes();
  }

  @Override
  public boolean hasNestedScrollingParent() {
    return childHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return childHelper.isNestedScrollingEnabled();
  }

  /**
   * Looks the child up by tag inside lastItem, so it can only succeed after notifyParentReady or
   * discoverChildren has set lastItem. Each failing case leaves childRecyclerView null, except an
   * empty lastItemId, which only warns and keeps the old child.
   */
  @MainThread
  public void notifyChildReady() {
    if (TextUtils.isEmpty(childRecyclerViewId)) {
      childRecyclerView = null;
      return;
    }

    if (TextUtils.isEmpty(lastItemId)) {
      DevAlert.warn(TAG, "notifyChildReady: lastItemId (value = " + lastItemId + ") is null or empty.");
      return;
    }

    if (lastItem == null) {
      childRecyclerView = null;
      return;
    }

    View foundByTag = lastItem.findViewWithTag(childRecyclerViewId);

    if (foundByTag == null) {
      DevAlert.warn(TAG, "notifyChildReady: No view found for childRecyclerViewId = " + childRecyclerViewId);
      childRecyclerView = null;
    } else {
      if (foundByTag instanceof RecyclerView) {
        childRecyclerView = (RecyclerView) foundByTag;
        childRecyclerViewHistory.put(childRecyclerView, 0);
      } else {
        DevAlert.warn(
            TAG,
            "notifyChildReady: View found for childRecyclerViewId = "
                + childRecyclerViewId
                + " is not a RecyclerView");
        childRecyclerView = null;
      }
    }
  }

  /**
   * Resolves the parent by tag among this view's descendants and moves the detach listener onto
   * it. It then walks up from the view tagged lastItemId until it reaches a direct child of the
   * parent. A missing or non-RecyclerView parent tag only warns and keeps the previous parent,
   * while an empty lastItemId clears lastItem.
   */
  @MainThread
  public void notifyParentReady() {
    if (TextUtils.isEmpty(parentRecyclerViewId)) {
      parentRecyclerView = null;
    } else {
      View tagView = this.findViewWithTag(parentRecyclerViewId);
      if (tagView == null) {
        DevAlert.warn(
            TAG,
            "notifyParentReady: No view found for parentRecyclerViewId = " + parentRecyclerViewId);
      } else {
        if (tagView instanceof RecyclerView) {
          // Without this removal, the old parent's listener would keep clearing the child and the
          // last row whenever its own rows detach.
          if (parentRecyclerView != null && lastItemDetachListener != null) {
            parentRecyclerView.removeOnChildAttachStateChangeListener(lastItemDetachListener);
          }
          parentRecyclerView = (RecyclerView) tagView;
          lastItemDetachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
              if (LAST_ITEM_TAG.equals(view.getTag())) {
                childRecyclerView = null;
                lastItem = null;
              }
            }
          };
          parentRecyclerView.addOnChildAttachStateChangeListener(lastItemDetachListener);
        } else {
          DevAlert.warn(
              TAG,
              "notifyParentReady: View found for parentRecyclerViewId = "
                  + parentRecyclerViewId
                  + " is not a RecyclerView");
        }
      }
    }

    if (!TextUtils.isEmpty(lastItemId)) {
      View viewToTest = this.findViewWithTag(lastItemId);

      int discoveryCount = 0;
      // The walk ends at the first ancestor whose parent is the parent recycler view, past the
      // depth limit, at a null view, or at once when no parent id is set.
      while (discoveryCount <= lastItemMaxDiscoveryDepth && viewToTest != null && parentRecyclerViewId != null) {
        if (viewToTest.getParent() == this.parentRecyclerView) {
          lastItem = viewToTest;
          break;
        }
        viewToTest = (View) viewToTest.getParent();
        discoveryCount++;
      }

      // Neither log fires while discoveryCount is 0, which includes the tagged view already being
      // a direct child of the parent.
      if (discoveryCount != 0 && lastItem == null) {
        Log.w(TAG, "notifyParentReady: Could not find lastItem with correct parent after 5 discovery loops.");
      }

      if (discoveryCount != 0 && lastItem != null) {
        Log.w(TAG, "notifyParentReady: The lastItem with correct parent was found after " + discoveryCount + " discovery loops.");
      }
    } else {
      this.lastItem = null;
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Picks up a RecyclerView placed directly in this layout, so there is a parent before
    // notifyParentReady has run.
    parentRecyclerView = findParentRecyclerView(this);
  }

  @Override
  public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
    // Offer the pre-scroll to the nested scrolling parent first
    dispatchNestedPreScroll(dx, dy, consumed, null);

    // The split applies only to the parent recycler's own scrolls, and only while the last row is
    // still attached; dy is reduced by what the outer parent took, and this view's share is added
    // to consumed[1], so the target scrolls only the rest.
    if (lastItem != null && lastItem.getParent() != null && target == parentRecyclerView) {
      dy = dy - consumed[1];
      scrollConsumed[1] = 0;
      handleParentRecyclerViewScroll(lastItem.getTop(), dy, scrollConsumed);
      consumed[1] += scrollConsumed[1];
    }
  }

  @Override
  public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    // Only the vertical amounts are passed on; discovery runs after the parent has moved, so a
    // last row that has just come into view is found.
    dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null);
    discoverChildren(target);
  }

  @Override
  public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
    int axesYMask = SCROLL_AXIS_VERTICAL;
    // Accepts any nested scroll that has the vertical axis bit set, whichever descendant starts
    // it.
    return (axes & axesYMask) != 0;
  }

  @Override
  public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
    parentHelper.onNestedScrollAccepted(child, target, axes);
    // Starting its own nested scroll lets outer parents see this view as a scrolling child;
    // onStopNestedScroll ends it.
    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
  }

  @Override
  public void onStopNestedScroll(@NonNull View target) {
    parentHelper.onStopNestedScroll(target);
    stopNestedScroll();
  }

  @Override
  public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    // Each type-aware overload drops the type, so touch and non-touch scrolls take the same path.
    onNestedPreScroll(target, dx, dy, consumed);
  }

  @Override
  public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
  }

  @Override
  public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
    return onStartNestedScroll(child, target, axes);
  }

  @Override
  public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
    onNestedScrollAccepted(child, target, axes);
  }

  @Override
  public void onStopNestedScroll(@NonNull View target, int type) {
    onStopNestedScroll(target);
  }

  /**
   * The child always jumps back to position 0, whatever position is passed, before the parent
   * moves.
   */
  @MainThread
  public void scrollToPosition(int position) {
    if (childRecyclerView != null) {
      childRecyclerView.scrollToPosition(0);
    }

    if (parentRecyclerView != null) {
      parentRecyclerView.scrollToPosition(position);
    }
  }

  @MainThread
  public void setChildRecyclerViewId(@Nullable String childRecyclerViewId) {
    this.childRecyclerViewId = childRecyclerViewId;
  }

  @MainThread
  public void setLastItemId(@Nullable String lastItemId) {
    this.lastItemId = lastItemId;
  }

  public void setLastItemMinTopY(Integer lastItemTopY) {
    if (lastItemTopY != null) {
      this.lastItemMinTopY = lastItemTopY;
    } else {
      this.lastItemMinTopY = 0;
    }
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    childHelper.setNestedScrollingEnabled(enabled);
  }

  @MainThread
  public void setParentRecyclerViewId(@Nullable String parentRecyclerViewId) {
    this.parentRecyclerViewId = parentRecyclerViewId;
  }

  /**
   * The child reset is immediate here too; only the parent's scroll is animated.
   */
  @MainThread
  public void smoothScrollToPosition(int position) {
    if (childRecyclerView != null) {
      childRecyclerView.scrollToPosition(0);
    }

    if (parentRecyclerView != null) {
      parentRecyclerView.smoothScrollToPosition(position);
    }
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return childHelper.startNestedScroll(axes);
  }

  @Override
  public void stopNestedScroll() {
    childHelper.stopNestedScroll();
  }

  @Override
  public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
    // Returning false from both fling callbacks consumes nothing, so the target handles the fling
    // itself.
    return false;
  }

  @Override
  public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
    return false;
  }

  /**
   * Splits dy between the parent and the child, based on where the last row's top sits relative to
   * lastItemMinTopY, and writes the amount taken into consumed[1]; positive dy moves the content
   * up. Leaving consumed at 0 lets the parent scroll by itself.
   */
  private void handleParentRecyclerViewScroll(int lastItemTop, int dy, int consumed[]) {
    if (lastItemTop > lastItemMinTopY) {
      if (dy > 0) {
        // Example with a minimum of 100 and a top of 130: a dy of 20 is under the distance of 30,
        // so nothing is taken; a dy of 50 scrolls the parent 30 to pin the row at 100, scrolls the
        // child 20, and consumes all 50.
        int distance = lastItemTop - lastItemMinTopY;
        if (distance > dy) {
          // the last item is further away than dy, so the parent handles the scroll itself
        } else if (null != parentRecyclerView) {

          // scroll parent recycler view by the remaining distance, to reach stable position
          parentRecyclerView.scrollBy(0, distance);

          if (null != childRecyclerView) {
            // the rest of dy goes to the child recycler view
            childRecyclerView.scrollBy(0, dy - distance);
            consumed[1] = dy;
          } else {
            // if there's no child recycler view only the distance to the threshold is consumed
            consumed[1] = distance;
          }
        }
      } else {
        // Scrolling back while the row is below the threshold resets every remembered child to its
        // first item, then keeps only the current child in the history.
        if (!childRecyclerViewHistory.isEmpty()) {
          Set<RecyclerView> recyclerViewHistories = childRecyclerViewHistory.keySet();
          Iterator<RecyclerView> iterator = recyclerViewHistories.iterator();
          while (iterator.hasNext()) {
            RecyclerView next = iterator.next();
            next.scrollToPosition(0);
          }
          childRecyclerViewHistory.clear();
          if (childRecyclerView != null) {
            childRecyclerViewHistory.put(childRecyclerView, 0);
          }
        }
      }
    } else {
      // With the row at or above the threshold, forward scrolling goes wholly to the child, and
      // all of dy is consumed even when the child shows no items, so the parent stays put.
      if (dy > 0) {
        if (null != childRecyclerView) {
          // parent will just push child's position here
          if (childRecyclerView.getChildCount() != 0) {
            childRecyclerView.scrollBy(0, dy);
          }
          consumed[1] = dy;
        }
      } else {
        if (null != childRecyclerView) {
          // Backward scrolling unwinds the child first. With a childTop of 40 and a dy of -25, the
          // child scrolls -25. With a childTop of 10 and a dy of -25, the child scrolls -10 and
          // the parent -15. A childTop of 0 consumes nothing.
          int childTop = childRecyclerView.computeVerticalScrollOffset();
          if (childTop != 0) {
            if (childTop > Math.abs(dy)) {
              childRecyclerView.scrollBy(0, dy);
              consumed[1] = dy;
            } else {
              childRecyclerView.scrollBy(0, -childTop);
              if (null != parentRecyclerView) {
                parentRecyclerView.scrollBy(0, childTop + dy);
                consumed[1] = dy;
              } else {
                consumed[1] = -childTop;
              }
            }
          }
        }
      }
    }
  }
}
