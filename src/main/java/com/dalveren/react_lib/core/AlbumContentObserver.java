package com.dalveren.react_lib.core;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/** Forwards a watched album URI's changes to one callback (none: ignored). */
public class AlbumContentObserver extends ContentObserver {
    public ContentChangeCallback callback;

    public AlbumContentObserver(Handler handler) {
        super(handler);
    }

    public void setCallback(ContentChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (callback != null) {
            callback.onContentChange(selfChange, uri);
        }
    }

    public interface ContentChangeCallback {
        void onContentChange(boolean selfChange, Uri uri);
    }
}
