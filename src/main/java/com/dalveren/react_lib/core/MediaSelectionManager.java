/*
 * Holds media-picker selection state. Selection queries and actions go to a pluggable
 * SelectionDelegate, selection events fan out to the registered SelectionListeners, and player
 * state, progress and errors go to a single PlaybackListener. With no delegate, queries return
 * false, 0, -1 or a new empty list, and actions do nothing. release drops the delegate and the
 * playback listener, then clears both lists and sets them to null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages media selection state and operations
 */
public class MediaSelectionManager<T> {

    /**
     * Only setSelectedMedia and release touch this list; selection queries go to the delegate
     * instead.
     */
    public List<SSZLocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Listeners are notified synchronously in registration order.
     */
    public List<SelectionListener> listeners = new ArrayList<>();
    public
    @SSZMediaGalleryType
    int galleryType = 0;
    /**
     * Without a delegate, the given list is ignored.
     */
    public void syncSelection(List<SSZLocalMedia> selectedList) {
        if (delegate != null) {
            delegate.syncSelection(selectedList);
        }
    }
    public List<T> getItems() {
        // Returns a fresh list on each call when there is no delegate, so changes by the caller
        // touch no shared list.
        return delegate != null ? delegate.getItems() : new ArrayList<>();
    }


    public interface SelectionListener {
        void onAdded(int position, SSZLocalMedia item);
        void onRemoved(int position, SSZLocalMedia item);
        void onSelected(int position, SSZLocalMedia item);
        void onReset();
    }
    public void notifyReset() {
        for (SelectionListener l : listeners) l.onReset();
    }

    public void notifyAdded(int position, SSZLocalMedia item) {
        for (SelectionListener l : listeners) l.onAdded(position, item);
    }

    public interface SelectionDelegate<T> {
        boolean isSelected(SSZLocalMedia media);

        boolean containsPath(String path);

        int indexOfPath(String path);

        int getSelectedCount();

        int getMaxSelectNum();

        void onToggle(int position, SSZLocalMedia item);

        void onOverLimit(SSZLocalMedia item);

        void onPreview(int position, SSZLocalMedia item);

        void onSelectionChanged(List<SSZLocalMedia> allSelected, List<SSZLocalMedia> added, SSZLocalMedia changed, int maxCount);

        void syncSelection(List<SSZLocalMedia> selectedMedia);

        List<T> getItems();
    }
    public void previewMedia(int position, SSZLocalMedia item) {
        // Copies the field into a local so that the null check and the call use the same delegate
        // even if setDelegate or release runs in between.
        SelectionDelegate d = delegate;
        if (d != null) d.onPreview(position, item);
    }

    public void notifySelectionChanged(List<SSZLocalMedia> allSelected, List<SSZLocalMedia> added, SSZLocalMedia changed, int maxCount) {
        SelectionDelegate d = delegate;
        if (d != null) {
            d.onSelectionChanged(allSelected, added, changed, maxCount);
        }
    }

    public int getSelectedCount(){
        SelectionDelegate d = delegate;
        if(d!= null){
            return d.getSelectedCount();
        }
        return 0;
    }

    public int getMaxSelectNum(){
        SelectionDelegate d = delegate;
        if(d!=null){
            return  d.getMaxSelectNum();
        }
        return 0;
    }

    public interface PlaybackListener<T> {
        void onStateChanged(int state);

        void onProgress(long position, long duration);

        void onError(int code);
    }

    public SelectionDelegate delegate;
    public PlaybackListener playbackListener;

    /**
     * A false isSelected goes to onOverLimit and stops there; only true reaches onToggle. With no
     * delegate, the tap is ignored.
     */
    public void toggleMedia(int position, SSZLocalMedia item) {
        SelectionDelegate d = delegate;
        if (d != null) {
            // The delegates answer isSelected with their add check (file present, count and
            // format limits), so false means the item must not be added.
            if (!d.isSelected(item)) {
                d.onOverLimit(item);
                return;
            }
            d.onToggle(position, item);
        }
    }


    public void setDelegate(SelectionDelegate d) {
        delegate = d;
    }

    public void setPlaybackListener(PlaybackListener l) {
        playbackListener = l;
    }

    public void addListener(SelectionListener l) {
        // contains compares with equals, so a listener that is equal to one already registered is
        // skipped.
        if (!listeners.contains(l)) listeners.add(l);
    }

    public boolean isMediaSelected(SSZLocalMedia media) {
        SelectionDelegate d = delegate;
        return d != null && d.isSelected(media);
    }

    public boolean containsPath(String path) {
        SelectionDelegate d = delegate;
        return d != null && d.containsPath(path);
    }

    public int getMediaIndex(String path) {
        SelectionDelegate d = delegate;
        // Returns -1 when there is no delegate, the same value as "not found".
        return d != null ? d.indexOfPath(path) : -1;
    }

    public void notifySelected(int position, SSZLocalMedia item) {
        for (SelectionListener l : listeners) l.onSelected(position, item);
    }

    public void notifyRemoved(int position, SSZLocalMedia item) {
        for (SelectionListener l : listeners) l.onRemoved(position, item);
    }

    public void notifyProgress(long position, long duration) {
        PlaybackListener c = playbackListener;
        if (c != null) c.onProgress(position, duration);
    }

    public void notifyPlayerState(int state) {
        PlaybackListener c = playbackListener;
        if (c != null) c.onStateChanged(state);
    }

    public void notifyPlayerError(int code) {
        PlaybackListener c = playbackListener;
        if (c != null) c.onError(code);
    }

    /**
     * release is final for this object. listeners and selectedMedia become null, so no notify call
     * or addListener call may follow.
     */
    public void release() {
        if (delegate != null) {
            delegate = null;
        }
        if (playbackListener != null) {
            playbackListener = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }


    public interface ManagerCallback {
        void onManagerReady(MediaSelectionManager manager);
    }

    public int getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(@SSZMediaGalleryType int type) {
        this.galleryType = type;
    }
    public void setSelectedMedia(List<SSZLocalMedia> selected) {
        selectedMedia = selected;
    }
}
