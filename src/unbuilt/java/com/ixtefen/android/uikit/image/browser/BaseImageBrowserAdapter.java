/*
 * Base ImageBrowserAdapter that backs each page with an item from a list: reloadData() fills the
 * list from loadItems(), each page gets a new GTouchImageLoadingView filled by bindItem(), and an
 * optional overlay comes from createExtraView().
 */
package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

import java.util.List;

abstract public class BaseImageBrowserAdapter<T> implements GImageBrowserView.ImageBrowserAdapter {
    public List<T> items;

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View createImageView(Context context , int position) {
        GTouchImageLoadingView view = new GTouchImageLoadingView(context);
        // Requires reloadData() to have set a non-null list holding this position.
        bindItem(view, items.get(position), position);
        return view;
    }

    @Override
    public View createOverlayView(Context context , int position) {
        View overlayView = null;
        // Positions outside the list get null, which GImageBrowserView treats as no overlay.
        if(position >= 0 && position < items.size()) {
            overlayView = createExtraView(context , items.get(position), position);
        }
        return overlayView;
    }

    @Override
    public void onItemSelected(View imageView, View overlayView, int index) {
        ((GTouchImageLoadingView)imageView).reset();
    }

    @Override
    public void onItemUnselected(View imageView, View overlayView, int index) {
    }

    @Override
    public void recycleItem(View imageView, View overlayView, int index) {
        ((GTouchImageLoadingView)imageView).release();
        ((GTouchImageLoadingView)imageView).setImageBitmap(null);
    }

    public abstract List<T> loadItems();
    public abstract void bindItem(GTouchImageLoadingView view, T item,int index);

    @Override
    public void reloadData() {
        items = loadItems();
    }

    /**
     * Default gives no overlay on any page; override to add one.
     */
    public View createExtraView(Context context , T item,int index) {
        return null;
    }
}
