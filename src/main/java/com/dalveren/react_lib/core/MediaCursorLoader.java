/*
 * Supplies the parent loader with a CursorLoader over FILES_URI and PROJECTION, filtered by a
 * media selection built with duration bounds of 0 and 0, and caps each batch at 500 rows.
 */
package com.dalveren.react_lib.core;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

public class MediaCursorLoader extends LocalMediaLoader {

    public MediaCursorLoader(FragmentActivity activity, int mediaType, boolean isGif, long videoMinSecond, long videoMaxSecond) {
        super(activity, mediaType, isGif, videoMinSecond, videoMaxSecond);
    }

    @Override
    public CursorLoader createCursorLoader() {
        String selectionSql = buildMediaSelection(buildDurationSelection(0, 0));
        String selectArgs[] = buildSelectionArgs(3);
        // Sorting by _id descending returns the most recently inserted rows first.
        return new CursorLoader(activity, FILES_URI, PROJECTION, selectionSql, selectArgs, "_id DESC");
    }

    @Override
    public int getBatchSizeLimit() {
        return 500;
    }
}
