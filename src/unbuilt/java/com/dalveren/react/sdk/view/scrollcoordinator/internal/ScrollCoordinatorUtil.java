/*
 * Static helpers that attach scroll coordinators to the scrollable views under a header and keep
 * them in line with it. hookUpScroll finds the scrollable by tag and builds a coordinator for a
 * ReactScrollView or RecyclerView. It stores that coordinator in the view's tag slot under resID,
 * so each view gets at most one, and then starts it. syncScrollableInOtherTabs later reads those
 * stored coordinators to realign each tab with the header. The snap helpers decide whether a
 * partly moved header should settle fully open or fully collapsed, and by how much.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.views.scroll.ReactScrollView;
import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.view.scrollcoordinator.coordinators.RVScrollCoordinator;
import com.dalveren.react.sdk.view.scrollcoordinator.coordinators.SVScrollCoordinator;

import java.util.ArrayList;

public abstract class ScrollCoordinatorUtil {

  /**
   * View tag key that holds a hooked coordinator. A non-null value there marks the view as already
   * hooked.
   */
  private static final int resID = R.id.scorllcoordinator;

  private ScrollCoordinatorUtil() {
  }

  @Nullable
  public static IScrollCoordinator factory(View scrollable) {
    if (scrollable instanceof ReactScrollView) {
      return new SVScrollCoordinator((ReactScrollView) scrollable);
    } else if (scrollable instanceof RecyclerView) {
      return new RVScrollCoordinator((RecyclerView) scrollable);
    }
    return null;
  }

  public static int getAlignDy(int dy, int alignTo) {
    // Both signs are ignored: dy -30 with alignTo 10 gives 20.
    return Math.abs(dy) - Math.abs(alignTo);
  }

  public static boolean needSnap(View header, int snapHeight) {
    int offset = (int) Math.abs(header.getY());
    // Snapping is needed only when the header is partly moved. An offset of 0, or one of at least
    // snapHeight, returns false.
    return (offset > 0) && offset < snapHeight;
  }

  public static int snapOffsetY(View header, int snapHeight) {
    float offsetF = Math.abs(header.getY());
    int halfHeight = snapHeight / 2;
    int offset = (int) offsetF;
    // Rounds to the nearer end. With snapHeight 100, a header at y -40 has offset 40, which is
    // below 50, so dest is 0 and the result is -40. At y -70, dest is 100 and the result is 30.
    int dest = offset < halfHeight ? 0 : snapHeight;
    return (int) (dest - offsetF);
  }

  /**
   * @param header Header View
   * @param scrollableViewParent Scrollable View parent
   * @param scrollableViewTag Scrollable View tagName to match
   * @param data ScrollCoordinator data
   * @return true if successfully set
   */
  public static boolean hookUpScroll(
      View header,
      View scrollableViewParent,
      String scrollableViewTag,
      ScrollCoordinatorData data
  ) {
    if (header == null || scrollableViewParent == null || scrollableViewTag == null) {
      return false;
    }

    View scrollableViewContent = null;
    // The parent may carry the tag itself and then is the scrollable. Otherwise its subtree is
    // searched.
    if (scrollableViewTag.equals(scrollableViewParent.getTag())) {
      scrollableViewContent = scrollableViewParent;
    } else {
      scrollableViewContent = scrollableViewParent.findViewWithTag(scrollableViewTag);
    }
    if (scrollableViewContent == null) {
      return false;
    }

    // A view that is already hooked is refused, so no second coordinator is attached. False also
    // covers missing views and unsupported view types.
    IScrollCoordinator exist = (IScrollCoordinator) scrollableViewContent.getTag(resID);
    if (exist != null) {
      return false;
    }

    IScrollCoordinator scrollCoordinator = factory(scrollableViewContent);
    if (scrollCoordinator == null) {
      return false;
    }
    scrollableViewContent.setTag(resID, scrollCoordinator);
    scrollCoordinator.hookupScroll(data);
    return true;
  }

  public static void setInitialScrollPosition(
      View header,
      View scrollableView,
      String scrollableViewTag
  ) {
    if (header == null || scrollableView == null) {
      return;
    }

    if (TextUtils.isEmpty(scrollableViewTag)) {
      return;
    }

    if (!scrollableViewTag.equals(scrollableView.getTag())) {
      // If no view has the tag, the variable becomes null and the instanceof check below skips it.
      scrollableView = scrollableView.findViewWithTag(scrollableViewTag);
    }

    if (scrollableView instanceof ReactScrollView) {
      final View scrollableViewFinal = scrollableView;
      scrollableView.getViewTreeObserver()
          .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              // Runs only on the first pre-draw. Only a view still at the top is scrolled, by the
              // header's current offset: a header at y -120 sets scrollY to 120. Returning false
              // cancels this draw pass so that the next pass uses the new scroll.
              scrollableViewFinal.getViewTreeObserver().removeOnPreDrawListener(this);
              int scrollY = scrollableViewFinal.getScrollY();
              if (scrollY <= 0) {
                scrollableViewFinal.setScrollY((int) Math.abs(header.getY()));
              }
              return false;
            }
          });
    }
  }

  public static void syncScrollableInOtherTabs(View rootScrollableView, ArrayList<Object> tabs) {
    if (rootScrollableView == null || tabs == null) {
      return;
    }

    // Each element must be a String. Any other element type throws ClassCastException inside this
    // loop.
    for (String tabTag : (ArrayList<String>) (ArrayList) tabs) {
      View targetView;
      if (tabTag.equals(rootScrollableView.getTag())) {
        targetView = rootScrollableView;
      } else {
        targetView = rootScrollableView.findViewWithTag(tabTag);
      }

      // Tags that are not found, and views without a stored coordinator, are skipped without
      // error.
      if (targetView != null) {
        IScrollCoordinator coordinator = (IScrollCoordinator) targetView
            .getTag(resID);
        if (coordinator != null) {
          coordinator.matchWithHeader();
        }
      }
    }
  }
}
