/*
 * A RecyclerView holder that clears the source of React image views tagged "clear-image" under its
 * content view. It finds them once with a depth-first tag search and reuses that list on later
 * calls.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.views.image.ReactImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final View contentView;
    public List<View> childViews;

    public ImageViewHolder(View rootView, View contentView) {
        super(rootView);
        this.contentView = contentView;
    }

    public void loadClearImages() {
        if (childViews != null) {
            clearImages();
        } else if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
            // Only a content view with children is searched. Otherwise childViews stays null and
            // the next call searches again.
            childViews = new ArrayList<>();
            findViewsWithTag(contentView, "clear-image", childViews);
            clearImages();
        }
    }

    public final void clearImages() {
        // childViews must be set through loadClearImages before this runs; a null list throws
        // NullPointerException.
        for (View view : childViews) {
            if (view instanceof ReactImageView) {
                ((ReactImageView) view).setSource(null);
            }
        }
    }

    /** Views whose tag (React's testID) is the given tag, depth first. */
    static void findViewsWithTag(View view, String tag, List<View> out) {
        // Calling equals on the tag string handles views without a tag, and the starting view
        // itself can match.
        if (tag.equals(view.getTag())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findViewsWithTag(((ViewGroup) view).getChildAt(i), tag, out);
        }
    }
}
