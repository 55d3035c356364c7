/*
 * Spaces RecyclerView items by giving each item side, and the list padding, half the requested
 * gap.
 */
package com.dalveren.react_lib.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        // Halved with integer division: 16 gives 8 per side, so two neighbours sum to 16, while 15
        // gives 7.
        this.spacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // We can supply forced insets for each item view here in the Rect
        if(parent.getPaddingLeft() != spacing) {
            // Padding the list by the same half makes the outer edges match the inner gaps.
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
