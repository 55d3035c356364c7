/*
 * Lays out a grid of adapter-supplied item views as a vertical stack of horizontal rows, each item
 * taking an equal weight share of its row. refresh() clears the children and calls populate(),
 * which splits the item indexes into one range per row and hands each range to createRow().
 * createRow() asks the adapter for each view, tags it with its position and makes this view its
 * click listener, so onClick() can read row, column and index back. The setters only store values,
 * so refresh() must run after changing the adapter, column count or margin before the change
 * shows.
 */
package com.ixtefen.android.uikit.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalveren.react_lib.core.IntValueProvider;

public class GGridView extends LinearLayout implements View.OnClickListener {

    public GridAdapter adapter;
    public OnItemClickListener itemClickListener;
    public int itemMargin = 0;
    public int columnCount = 4;

    public static interface OnItemClickListener {
        void onItemClick(View view, int row, int column, int index);
    }

    public GGridView(Context context) {
        super(context);
        init(context);
    }

    public GGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public GGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setAdapter(GridAdapter adapter) {
        this.adapter = adapter;
    }

    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    /**
     * Reads the provider once, when called; later changes to the provider's value are not seen
     * until this is called again.
     */
    public void setColumnCount(IntValueProvider columnCount) { 
        this.columnCount = columnCount.getValue(); 
    }

    public void setItemMargin(int margin) {
        this.itemMargin = margin;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onClick(View v) {
        // Tags are set by createRow() as "row;column;index", so the three parts parse back to the
        // item's position; a view with no tag, or no listener set, makes the click a no-op.
        String tag = (String) v.getTag();
        if (itemClickListener != null && tag != null) {
            String[] vec = tag.split(";");
            itemClickListener.onItemClick(v, 
                    Integer.valueOf(vec[0]), 
                    Integer.valueOf(vec[1]), 
                    Integer.valueOf(vec[2]));
        }
    }

    public final void init(Context context) {
        // Vertical so that each row added by populate() stacks below the previous one.
        setOrientation(VERTICAL);
    }

    /**
     * Fills the empty slots of a short last row, so the real items keep the width of one column
     * each. For example, 4 columns with 2 items gives weight 2 and a left margin of 2*2*itemMargin =
     * 4*itemMargin.
     */
    public final void addPlaceholder(Context context, LinearLayout container, int count) {
        View placeHolder = new View(context);
        placeHolder.setClickable(false);
        int weight = columnCount - count;
        LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp1.weight = weight;
        int temp = weight * 2 * itemMargin;
        lp1.setMargins(temp, itemMargin, 0, itemMargin);
        container.addView(placeHolder, lp1);
    }

    public void populate(int columnCount, int itemCount) {
        // Ceiling division: 10 items in 4 columns gives 9/4+1 = 3 rows, covering indexes 0-3, 4-7
        // and 8-9. With no items, -1/4 truncates to 0, so one empty row holding only a full-width
        // placeholder is still added.
        int rowCount = (itemCount - 1) / this.columnCount + 1;
        int startIndex = 0;
        int endIndex = Math.min(columnCount, itemCount);
        int remain = itemCount;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout row = createRow(i, startIndex, endIndex);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(row, lp);

            startIndex += columnCount;
            remain -= columnCount;
            // The last row stops at the item count: with 10 items and 4 columns, remain is 2
            // before the third row, so endIndex = 8+2 = 10.
            endIndex = startIndex + Math.min(columnCount, remain);
        }
    }

    public LinearLayout createRow(int row, int startIndex, int endIndex) {
        Context context = this.getContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = startIndex; i < endIndex; i++) {
            View view = adapter.createItemView(context, row, i - startIndex, i);
            // Same format that onClick() splits back into row, column and index.
            view.setTag(row + ";" + (i - startIndex) + ";" + i);
            view.setClickable(true);
            view.setOnClickListener(GGridView.this);

            LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp1.weight = 1;
            final boolean isFirst = (i == startIndex);
            final boolean isLast = (i == endIndex - 1);
            // Only inner edges get horizontal margins, so neighbouring items sit 2*itemMargin
            // apart while the first and last items touch the row edges.
            int l = !isFirst ? itemMargin : 0;
            int r = !isLast ? itemMargin : 0;
            lp1.setMargins(l, this.itemMargin, r, this.itemMargin);
            container.addView(view, lp1);
        }

        int count = endIndex - startIndex;
        // A short final row gets one placeholder carrying the missing columns' weight, so its
        // items keep the width of a single column.
        if (count < columnCount) {
            addPlaceholder(context, container, count);
        }
        return container;
    }

    public void refresh() {
        // Without an adapter the current rows are kept as they are.
        if (adapter == null) {
            return;
        }
        // Old rows go first because populate() only appends.
        removeAllViews();
        int itemCount = adapter.getCount();
        populate(columnCount, itemCount);
    }

    static public interface GridAdapter {
        int getCount();
        View createItemView(Context context, int row, int column, int index);
    }
}
