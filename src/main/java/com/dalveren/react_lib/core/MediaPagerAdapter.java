/*
 * Adapts a list of MediaData to the image browser: each page is a video viewer or a touch image
 * view depending on isVideo, and subclasses supply the list and bind content into those views.
 * items stays null until reloadItems fills it through loadItems, so getCount reports zero until
 * then, while the position-based callbacks expect a loaded list. Activation, deactivation and
 * recycling dispatch on the same isVideo test and cast the page view back to the type created for
 * that item.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import com.dalveren.livechat.chatcommon.util.MediaData;
import com.dalveren.livechat.chatcommon.util.image.browser.GImageBrowserView;
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView;
import com.dalveren.livechat.videolibshopee.VideoViewerView;

import java.util.List;

public abstract class MediaPagerAdapter implements GImageBrowserView.ImageAdapter {
    public List<MediaData> items;

    public abstract List<MediaData> loadItems();

    public abstract void bindImage(GTouchImageLoadingView touchImageView, String localPath, int position);

    public abstract void bindVideo(VideoViewerView videoViewerView, MediaData item, int position);

    /**
     * Default adds no overlay; subclasses override it to supply one per page.
     */
    public View createPage(Context context, MediaData dataItem, int position) {
        return null;
    }

    @Override
    public View createImageView(Context context, int position) {
        MediaData item = items.get(position);
        if (item.isVideo()) {
            VideoViewerView viewerView = new VideoViewerView(context);
            bindVideo(viewerView, item, position);
            return viewerView;
        } else {
            GTouchImageLoadingView touchImageView = new GTouchImageLoadingView(context);
            bindImage(touchImageView, item.getPath(), position);
            return touchImageView;
        }
    }

    @Override
    public View createOverlayView(Context context, int position) {
        // Out-of-range positions give no overlay instead of failing, unlike the other position
        // callbacks.
        if (position < 0 || position >= items.size()) {
            return null;
        }

        return createPage(context, items.get(position), position);
    }

    @Override
    public void onItemDeactivated(View view, View overlay, int position) {
        MediaData item = items.get(position);
        if (item.isVideo()) {
            VideoViewerView viewerView = (VideoViewerView) view;

            long currentPosition = viewerView.getCurrentPosition();
            long duration = viewerView.getDuration();

            // A video that has played to its end, with position equal to duration, is left alone;
            // any other video is paused when its page leaves.
            if (currentPosition < duration) {
                viewerView.pausePlayback();
            }
        } else {
            GTouchImageLoadingView touchImageLoadingView = (GTouchImageLoadingView) view;
            touchImageLoadingView.reset();
        }
    }

    @Override
    public void onItemActivated(View view, View overlay, int position) {
        MediaData item = items.get(position);
        if (item.isVideo()) {
            VideoViewerView viewerView = (VideoViewerView) view;
            viewerView.updateState(10);
        }
    }

    @Override
    public void reloadItems() {
        this.items = loadItems();
    }

    @Override
    public void recycleItem(View view, View overlay, int position) {
        MediaData item = items.get(position);
        if (item.isVideo()) {
            VideoViewerView viewerView = (VideoViewerView) view;
            // Video pages release their player; image pages cancel any pending load and drop their
            // bitmap.
            viewerView.releasePlayer();
        } else {
            GTouchImageLoadingView imageLoadingView = (GTouchImageLoadingView) view;
            imageLoadingView.cancelLoad();
            imageLoadingView.setImageBitmap(null);
        }
    }

    @Override
    public int getCount() {
        // A null list, before reloadItems has run, counts as empty.
        return items == null ? 0 : items.size();
    }
}
