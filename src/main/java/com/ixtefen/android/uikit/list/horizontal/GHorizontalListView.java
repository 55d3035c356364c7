package com.ixtefen.android.uikit.list.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GHorizontalListView extends HorizontalScrollView implements View.OnTouchListener {

	/**
	 * Receives the unwrapped item view and its index in the adapter.
	 */
	public interface ItemClickListener {
		/**
		 * called when an item is tapped.
		 */
		void onItemClick(View v, int position);
	}

	public interface Adapter2 {

		/**
		 * number of items this adapter delivers.
		 */
		int getCount();

		/**
		 * creates the view for the item at position
		 */
		View getView(int position);

		/**
		 * called once when an item previously reported as shown leaves the
		 * range around the selected item
		 */
		void onItemHidden(View v, int position);

		/**
		 * called once when an item enters the range around the selected item
		 */
		void onItemShown(View v, int position);
	}

	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_VELOCITY_THRESHOLD = 300;

	/**
	 * wraps each item and tracks whether it has been reported to the adapter
	 * as shown.
	 */
	private static class ItemWrapper extends FrameLayout {

		// set to true once the item has been reported as shown
		private boolean hidden = false;

		public ItemWrapper(Context context, View view) {
			super(context);
			addView(view);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// don't allow item to collapse
			setMinimumWidth(getMeasuredWidth());
		}

		public boolean isVisible() {
			return !hidden;
		}

		public boolean isHidden() {
			return hidden;
		}

		public void setVisible(boolean v) {
			hidden = !v;
		}

		public void setHidden(boolean hidden) {
			this.hidden = hidden;
		}

	}

	/**
	 * an interval [start, end]: either the horizontal pixel span of a child
	 * item, or the range of item indices around the selected item.
	 */
	private static class Bounds {
		int start = 0;
		int end = 0;

		/**
		 * relocate the bounds around a new selected item.
		 * 
		 * @param index
		 *            - index of the selected item
		 * @param leftSpan
		 *            - number of items before the selected item
		 * @param rightSpan
		 *            - number of items after the selected item
		 */
		public void update(int index, int leftSpan, int rightSpan) {
			// The end is exclusive in refreshChildren. For example, index 5 with spans 1 and 2
			// gives [4, 7), so items 4, 5 and 6 are shown. Start can go negative near the first
			// item.
			start = index - leftSpan;
			end = index + rightSpan;
		}
	}

	// number of items kept shown to either side of the selected item
	private int leftSpan = 0;
	private int rightSpan = 0;
	private ItemClickListener itemClickListener;
	private ArrayList<Bounds> childBounds = new ArrayList<Bounds>();
	// all children will be contained and laid out in this view group
	private LinearLayout container;

	private Adapter2 adapter;
	// index of the item the list is snapped to, starting from 0.
	private int selectedIndex = 0;

	// range of item indices reported to the adapter as shown
	private Bounds bounds;
	private GestureDetector gestureDetector;

	private boolean needsLayout = false;

	public GHorizontalListView(Context context) {
		super(context);
		setup(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// reloadItems sets needsLayout, so adapter callbacks only run once the new children have
		// been laid out.
		if (changed || needsLayout) {
			needsLayout = false;
			refreshChildren();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Rebuilt on every measure from cumulative child widths. For example, widths 100 and 150
		// give [0, 100] and [100, 250], so index i matches container child i.
		childBounds.clear();
		int start = 0;
		for (int i = 0; i < container.getChildCount(); i++) {

			View v = container.getChildAt(i);
			if (v != null) {
				Bounds b = new Bounds();
				b.start = start;
				b.end = start + v.getMeasuredWidth();
				start += v.getMeasuredWidth();
				childBounds.add(b);
			}
		}
	}

	/**
	 * set how many items on each side of the selected item are reported to the
	 * adapter as shown.
	 */
	public void setSpans(int leftSpan, int rightSpan) {
		this.leftSpan = leftSpan;
		this.rightSpan = rightSpan;
	}

	/**
	 * @return true if the event is consumed by the gesture listener or snaps
	 *         the list on finger lift
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Flings are handled first. The finger-lift snap only runs when the detector did not
		// consume the event, including a fling that failed and returned false.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		// snap to the child's bound when the finger is lifted.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (bounds == null || childBounds.isEmpty()) {
				return false;
			}

			selectedIndex = nearestIndex(getScrollX());

			// Bounds are updated and callbacks fired before the animated scroll starts.
			bounds.update(selectedIndex, leftSpan, rightSpan);
			refreshChildren();
			smoothScrollTo(childBounds.get(selectedIndex).start, 0);
			return true;
		}
		return false;
	}

	/**
	 * walk the contained items and report them to the adapter as shown or
	 * hidden depending on whether they lie within the current bounds
	 */
	private void refreshChildren() {
		if (adapter == null || bounds == null)
			return;

		// hide left items
		for (int i = 0; i < bounds.start; i++) {

			ItemWrapper child = (ItemWrapper) container.getChildAt(i);
			if (child != null && child.isHidden()) {
				child.setVisible(true);
				adapter.onItemHidden(child.getChildAt(0), i);
			}
		}

		// show items within the bounds
		for (int i = bounds.start; i < bounds.end; i++) {
			View child = container.getChildAt(i);
			if (child != null) {
				ItemWrapper wrapper = (ItemWrapper) child;
				if (wrapper.isVisible()) {
					wrapper.setHidden(true);
					adapter.onItemShown(wrapper.getChildAt(0), i);
				}
			}
		}

		// hide right items
		for (int i = bounds.end; i < adapter.getCount(); i++) {
			View child = container.getChildAt(i);
			if (child != null) {
				ItemWrapper wrapper = (ItemWrapper) child;
				if (wrapper.isHidden()) {
					wrapper.setVisible(true);
					adapter.onItemHidden(wrapper.getChildAt(0), i);
				}

			}
		}
	}

	/**
	 * find child's index at particular x screen coordinate
	 */
	private int indexAtOffset(int x) {
		// Converts view coordinates to content coordinates, which is the space childBounds uses.
		x = getScrollX() + x;

		for (int i = 0; i < childBounds.size(); i++) {
			Bounds b = childBounds.get(i);
			// Intervals are open at the start, so a point exactly on a boundary belongs to the
			// item on its left.
			if (x > b.start && x <= b.end) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * given a particular scroll position, find the nearest item index to snap
	 * to.
	 */
	private int nearestIndex(int scrollx) {
		for (int i = 0; i < childBounds.size(); i++) {
			Bounds b = childBounds.get(i);
			if (scrollx > b.start && scrollx <= b.end) {
				// scrolled past the middle of the item, moving to the next one
				if (scrollx - b.start >= b.end - scrollx) {
					return i + 1;
				}
				return i;
			}
		}
		return 0;
	}

	/**
	 * build out the container where contents will be hosted and register the
	 * gesture listener for handling fling and tap.
	 */
	private void setup(Context context) {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		// HorizontalScrollView accepts only one direct child, so every item goes into this
		// container.
		addView(container);

		// map how snapping should be done given a user's scroll motion
		gestureDetector = new GestureDetector(new GestureListener());

		setOnTouchListener(this);
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (itemClickListener != null) {
				int index = indexAtOffset((int) e.getX());
				if (index < 0) {
					return false;
				}
				FrameLayout child = (ItemWrapper) container.getChildAt(index);
				itemClickListener.onItemClick(child.getChildAt(0), index);
			}
			return false;
		};

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// restored if the new index is out of range
			int backup = selectedIndex;
			try {
				// Finger moving left drags content left, so the selection advances to later items.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {

					int steps = computeScrollSteps((int) (e1.getX() - e2.getX()), (int) Math.abs(velocityX));
					selectedIndex += steps;

					// Read before bounds.update, so an out-of-range index throws here and leaves
					// bounds untouched.
					int offset = childBounds.get(selectedIndex).start;

					bounds.update(selectedIndex, leftSpan, rightSpan);
					refreshChildren();
					smoothScrollTo(offset, 0);
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					int steps = computeScrollSteps((int) (e2.getX() - e1.getX()), (int) Math.abs(velocityX));
					selectedIndex -= steps;

					int offset = childBounds.get(selectedIndex).start;
					bounds.update(selectedIndex, leftSpan, rightSpan);
					refreshChildren();
					smoothScrollTo(offset, 0);
					return true;
				}
			} catch (Exception e) {
				selectedIndex = backup;
			}
			return false;
		}
	}

	private int computeScrollSteps(int absDistance, int absVelocity) {
		// compute number of steps to use to enable flywheel.
		int steps = 1;
		// For example, a distance of 250 with velocity 2000 gives 2 steps. A distance of 150 at
		// any velocity gives 1.
		if (absDistance < 200)
			steps = 1;
		else if (Math.abs(absVelocity) > 1500)
			steps = 2;

		return steps;
	}

	/**
	 * completely rebuild the contents
	 */
	public void reloadItems() {
		if (adapter == null)
			return;

		// reset the bounds
		bounds = new Bounds();
		bounds.start = 0;
		// The initial range is [0, rightSpan), so items 0 through rightSpan - 1 are reported as
		// shown first.
		bounds.end = rightSpan;

		container.removeAllViews();

		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i);
			container.addView(new ItemWrapper(getContext(), v));
		}
		// the children are refreshed on the next layout pass
		needsLayout = true;
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(Adapter2 adapter) {
		this.adapter = adapter;
	}
}
