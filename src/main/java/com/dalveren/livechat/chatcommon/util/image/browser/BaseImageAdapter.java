/*
 * Base for image browser adapters that keep a list of items and produce one zoomable loading image
 * view per item, leaving loading and binding to subclasses through loadItems and bindItem.
 * reloadItems replaces the whole list, and the count is 0 until that happens. Deactivation resets
 * the image view, and recycling cancels its pending load and drops its bitmap.
 */
package com.dalveren.livechat.chatcommon.util.image.browser;

import android.content.Context;
import android.view.View;

import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView;

import java.util.List;

public abstract class BaseImageAdapter<T> implements GImageBrowserView.ImageAdapter {

    public List<T> items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View createImageView(Context context, int position) {
        GTouchImageLoadingView view = new GTouchImageLoadingView(context);
        bindItem(view, items.get(position), position);
        return view;
    }

    @Override
    public View createOverlayView(Context context, int position) {
        // An out-of-range position yields no overlay rather than an exception; subclasses may also
        // return null from createOverlayFor.
        if(position < 0 || position >= items.size()) {
            return null;
        }
        return createOverlayFor(context, items.get(position), position);
    }

    @Override
    public void onItemActivated(View imageView, View overlayView, int position) {
    }

    @Override
    public void onItemDeactivated(View imageView, View overlayView, int position) {
        ((GTouchImageLoadingView) imageView).reset();
    }

    @Override
    public void reloadItems() {
        items = loadItems();
    }

    @Override
    public void recycleItem(View imageView, View overlayView, int position) {
        // The cast holds because createImageView only ever creates this view type.
        GTouchImageLoadingView touchImageLoadingView = (GTouchImageLoadingView) imageView;
        touchImageLoadingView.cancelLoad();
        touchImageLoadingView.setImageBitmap(null);
    }

    public abstract List<T> loadItems();

    public abstract void bindItem(GTouchImageLoadingView imageView, T item, int position);

    public View createOverlayFor(Context context, T item, int position) {
        return null;
    }
}
