/*
 * A RecyclerView holder that blanks React Native images under a separate root view. The first
 * successful clear asks ViewFinder for the views matching clear-image under the root and caches
 * that list. Each ReactImageView in the list gets an empty image uri, and later calls reuse the
 * cached list without searching again.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.views.image.ReactImageView;

import java.util.List;

public class ImageClearViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public List<View> imageViews;

    public ImageClearViewHolder(View itemView, View rootView) {
        super(itemView);
        this.rootView = rootView;
    }

    public void clearImageViews() {
        if (imageViews != null) {
            clearReactImages();
        } else if (this.rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            // A root that is not a ViewGroup, or has no children, is left as it is and nothing is
            // cached, so the next call checks again.
            if (viewGroup.getChildCount() > 0) {
                imageViews = ViewFinder.findViews(viewGroup, "clear-image");
                clearReactImages();
            }
        }
    }

    /**
     * Requires imageViews to be set; clearImageViews calls this only after the list exists.
     */
    public final void clearReactImages() {
        for (View view : imageViews) {
            if (view instanceof ReactImageView) {
                ReactImageHelper.setImageUri((ReactImageView) view, "");
            }
        }
    }
}
