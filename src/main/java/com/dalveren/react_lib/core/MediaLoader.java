/*
 * Builds the media-store cursor query. It matches one media_type value bound from
 * buildSelectionArgs(1), skips rows whose _size is 0, and lists the newest first; batches are
 * capped at 1000 rows.
 */
package com.dalveren.react_lib.core;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

/**
 * A loader that fetches images from the media store.
 */
public class MediaLoader extends LocalMediaLoader {


    public MediaLoader(FragmentActivity activity, int type, boolean isGif,
                       long videoMaxS, long videoMinS) {
        super(activity, type, isGif, videoMaxS, videoMinS);
    }

    @Override
    public CursorLoader createCursorLoader() {
        String selection;
        String[] selectionArg = buildSelectionArgs(1);

        // GIFs are filtered out unless they are enabled
        selection = excludeGif ?
                "media_type=? AND _size>0" :
                "media_type=? AND _size>0 AND mime_type!='image/gif'";
        // Sorting by _id DESC puts the most recently inserted rows first.
        return new CursorLoader(activity, FILES_URI, PROJECTION, selection, selectionArg, "_id DESC");
    }

    @Override
    public int getBatchSizeLimit() {
        return 1000;
    }
}
