/*
 * Item decoration for a RecyclerView that adds edge spacing to the left of the first item and to
 * the right of the last item.
 */
package com.dalveren.react_lib.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing;
    public int itemCount;

    public ColumnSpacingDecoration(int  edgeSpacing,int itemCount) {
        this.edgeSpacing = edgeSpacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gets -1 here and falls into the zero-offset branch.
        int position = parent.getChildAdapterPosition(view);
        // size is the count given at construction, not the adapter's live count. End spacing needs
        // more than 9 items: with 10, position 9 gets edgeSpacing on the right; with 5, position 4
        // gets none.
        int size = itemCount;

        // add start or end padding for the view at the beginning or the end
        if (position == 0) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else if (size > 9 && (position == size - 1)) {
            outRect.left = 0;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
