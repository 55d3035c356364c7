/*
 * Builds ScrollEvent objects for a ReactRecyclerView's scroll, scroll-end and layout-change
 * events. For a top-level list with a LinearLayoutManager, buildEventWithVisibleRange adds the
 * first and last visible positions and the share of each item's height on screen, measured by
 * itemVisiblePercent through visiblePercent. A nested list with a parent-top callback shifts that
 * measurement by the parent's offset. Otherwise scroll events carry only offsets and deltas, and
 * layout-change events are null.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactRecyclerView;

public class ScrollEventFactory {
   public static ScrollEvent buildEventWithVisibleRange(int scrollEventThottle, int offsetX, String eventName, int deltaX, int deltaY, String currentFocusedChild, @NonNull LinearLayoutManager layoutManager, ReactRecyclerView recyclerView) {
      ScrollEvent event;
      // A nested list with no parent-top callback reports zero for all four range fields.
      if (recyclerView.isInnerRecyclerView() && recyclerView.getParentTopCallback() == null) {
         event = ScrollEvent.obtain(scrollEventThottle, offsetX, eventName, deltaX, deltaY, currentFocusedChild, 0, 0, 0, 0);
      } else {
         int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
         int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
         int parentTop = 0;
         // Only a nested list with a callback gets a parent offset; every other list measures with
         // parentTop 0.
         if (recyclerView.isInnerRecyclerView() && recyclerView.getParentTopCallback() != null) {
            parentTop = recyclerView.getParentTopCallback().getTopOffset();
         }

         int firstItemViewPercent = itemVisiblePercent(parentTop, firstVisibleItem, layoutManager);
         int lastItemViewPercent = itemVisiblePercent(parentTop, lastVisibleItem, layoutManager);
         int _firstVisibleItem = firstVisibleItem;
         int _firstItemViewPercent = firstItemViewPercent;
         int _lastVisibleItem = lastVisibleItem;
         int _lastItemViewPerscent = lastItemViewPercent;
         // Scans from the last visible position back to the first and reports the first item with
         // a nonzero share as the last one, keeping the first item as found; if every item reads
         // 0, the original last values are used below.
         if (parentTop != 0) {
            // Report the last item that is still partly visible inside the parent
            for(int position = lastVisibleItem; position >= firstVisibleItem; --position) {
               int perscent = itemVisiblePercent(parentTop, position, layoutManager);
               if (perscent != 0) {
                  _lastVisibleItem = position;
                  _lastItemViewPerscent = perscent;
                  event = ScrollEvent.obtain(scrollEventThottle, offsetX, eventName, deltaX, deltaY, currentFocusedChild, firstVisibleItem, firstItemViewPercent, _lastVisibleItem, _lastItemViewPerscent);
                  return event;
               }
            }
         }

         event = ScrollEvent.obtain(scrollEventThottle, offsetX, eventName, deltaX, deltaY, currentFocusedChild, _firstVisibleItem, _firstItemViewPercent, _lastVisibleItem, _lastItemViewPerscent);
      }

      return event;
   }

   /**
    * Clips the item's span, shifted by parentTop, to the list's span and to coordinate 0, and
    * returns the visible part as a truncated percentage; e.g. parentTop 0, list height 1000, item
    * top 950 and height 100 give top 950, bottom 1000 and 50. A zero item height makes 0/0, whose
    * NaN casts to 0.
    */
   public static int visiblePercent(int listBottom, int parentTop, int listHeight, int viewTop, int itemHeight) {
      int itemTop = viewTop + parentTop;
      int top = Math.max(0, Math.max(parentTop, itemTop));
      int bottom = Math.min(itemTop + itemHeight, Math.min(parentTop + listHeight, listBottom));
      int visibleItemHeight = Math.max(0, bottom - top);
      return (int)((double)visibleItemHeight / ((double)itemHeight * 1.0) * 100.0);
   }

   /**
    * A position with no laid-out view counts as 0 percent; the list height serves as both
    * listBottom and listHeight.
    */
   public static int itemVisiblePercent(int parentTop, int index, LinearLayoutManager llm) {
      View view = llm.findViewByPosition(index);
      if (view == null) {
         return 0;
      } else {
         int listHeight = llm.getHeight();
         return visiblePercent(llm.getHeight(), parentTop, listHeight, view.getTop(), view.getHeight());
      }
   }

   /**
    * Scroll events get the visible range only for a top-level list with a layout manager;
    * otherwise no focused child or range is passed.
    */
   @NonNull
   public static ScrollEvent createOnDidScrollEvent(int scrollEventThrottle, int offsetX, int deltaX, int deltaY, String currentFocusedChild, LinearLayoutManager layoutManager, boolean isTopLevelRecyclerView, ReactRecyclerView recyclerView) {
      ScrollEvent event;
      if (isTopLevelRecyclerView && layoutManager != null) {
         event = buildEventWithVisibleRange(scrollEventThrottle, offsetX, "topOnDidScroll", deltaX, deltaY, currentFocusedChild, layoutManager, recyclerView);
      } else {
         event = ScrollEvent.obtain(scrollEventThrottle, offsetX, "topOnDidScroll", deltaX, deltaY);
      }

      return event;
   }

   /**
    * Same choice as createOnDidScrollEvent, under the scroll-end event name.
    */
   @NonNull
   public static ScrollEvent createOnDidScrollEndEvent(int scrollEventThrottle, int offsetX, int deltaX, int deltaY, String currentFocusedChild, LinearLayoutManager layoutManager, boolean isTopLevelRecyclerView, ReactRecyclerView recyclerView) {
      ScrollEvent event;
      if (isTopLevelRecyclerView && layoutManager != null) {
         event = buildEventWithVisibleRange(scrollEventThrottle, offsetX, "topOnDidScrollEnd", deltaX, deltaY, currentFocusedChild, layoutManager, recyclerView);
      } else {
         event = ScrollEvent.obtain(scrollEventThrottle, offsetX, "topOnDidScrollEnd", deltaX, deltaY);
      }

      return event;
   }

   /**
    * Passes Integer.MIN_VALUE as both deltas and returns null unless the list is top-level with a
    * layout manager, so callers must handle null.
    */
   @Nullable
   public static ScrollEvent createOnDidLayoutChange(int scrollEventThottle, int offsetX, String currentFocusedChild, LinearLayoutManager layoutManager, boolean isTopLevelRecyclerView, ReactRecyclerView reactRecyclerView) {
      ScrollEvent event;
      if (isTopLevelRecyclerView && layoutManager != null) {
         event = buildEventWithVisibleRange(scrollEventThottle, offsetX, "topOnDidLayoutChange", Integer.MIN_VALUE, Integer.MIN_VALUE, currentFocusedChild, layoutManager, reactRecyclerView);
      } else {
         event = null;
      }

      return event;
   }
}
