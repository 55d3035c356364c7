/*
 * Loads media folders by querying images and videos with two cursor loaders, then parses both
 * results together off the main thread. loadMedia wraps the caller's listener so each callback is
 * reposted through TaskExecutor. It then starts the loaders and startLoader with that wrapper.
 * initLoaders gives both loaders one shared cursor list and one shared counter. finishLoading runs
 * parseCursors in a background task only once the counter reaches loaderCount.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 媒体文件夹加载器
 */
public class MediaFolderLoader extends LocalMediaLoader {

    /**
     * Sent as the limit query parameter on each loader's URI, which caps the rows returned per
     * query.
     */
    public final int queryLimit = 500;

    public final int thumbnailLimit = 500;

    public final int loaderCount = 2;

    public MediaFolderLoader(FragmentActivity activity, int mediaType, boolean isGif, long minFileSize, long maxFileSize) {
        super(activity, mediaType, isGif, minFileSize, maxFileSize);
    }

    @Override
    public void loadMedia(final FolderListListener listener) {
        final FolderListListener listener2 = new FolderListListener(){
            public boolean finished = false;

            @Override
            public void onFoldersFinished(final List<SSZLocalMediaFolder> folders, final boolean finished) {
                // Once a call with finished set to true has been forwarded, later
                // onFoldersFinished calls are dropped. Calls with finished false pass through and
                // leave the guard open.
                if (!this.finished) {
                    this.finished = finished;
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFoldersFinished(folders, finished);
                        }
                    });
                }
            }

            @Override
            public void onFoldersLoaded(final List<SSZLocalMediaFolder> folders) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFoldersLoaded(folders);
                    }
                });
            }
        };
        initLoaders(listener2);
        // The two loaders and startLoader all report through listener2, so they share its single
        // finished guard.
        startLoader(this.mediaType, listener2, false);
    }

    public final void finishLoading(final List<Cursor> cursors, AtomicInteger count, final FolderListListener listener) {
        // Example: the first loader to finish raises the count to 1 and nothing happens. The
        // second raises it to 2, which equals loaderCount, and parsing starts. The cursor list
        // follows arrival order, not images first.
        if (count.get() == loaderCount) {
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    parseCursors(cursors, listener, false, false);
                    return null;
                }
            });
        }
    }

    public final void initLoaders(final FolderListListener listener) {
        final List<Cursor> cursors = new ArrayList<Cursor>();
        final AtomicInteger count = new AtomicInteger();
        this.activity.getSupportLoaderManager().initLoader(LocalMediaLoader.nextLoaderId(), null, new LoaderManager.LoaderCallbacks<Cursor>() {
            public boolean loaded = false;

            // Queries rows with media_type 1 and a positive size, newest id first; the excludeGif
            // flag chooses whether the mime_type filter is present.
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // media_type 1: images
                return new CursorLoader(activity,
                        FILES_URI.buildUpon().appendQueryParameter("limit", String.valueOf(queryLimit)).build(),
                        PROJECTION,
                        excludeGif
                        ? "media_type=? AND _size>0"
                        : "media_type=? AND _size>0 AND mime_type!='image/gif'",
                        LocalMediaLoader.buildSelectionArgs(1),
                        "_id DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A LoaderManager can deliver onLoadFinished again for the same loader. This guard
                // counts each loader once, so the counter cannot pass loaderCount and trigger a
                // second parse.
                if (loaded) {
                    return;
                }
                loaded = true;
                cursors.add(data);
                count.incrementAndGet();
                MediaFolderLoader.this.finishLoading(cursors, count, listener);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });

        this.activity.getSupportLoaderManager().initLoader(LocalMediaLoader.nextLoaderId(), null, new LoaderManager.LoaderCallbacks<Cursor>() {
            public boolean loaded = false;

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The video query shares the URI, projection and newest-first order of the image
                // query. Its selection comes from buildMediaSelection and a duration selection
                // built with both bounds zero.
                String selection = buildMediaSelection(buildDurationSelection(0L, 0L));
                // media_type 3: videos
                String[] selectionArgs = LocalMediaLoader.buildSelectionArgs(3);
                return new CursorLoader(activity,
                        FILES_URI.buildUpon().appendQueryParameter("limit", String.valueOf(queryLimit)).build(),
                        PROJECTION,
                        selection,
                        selectionArgs,
                        "_id DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (loaded) {
                    return;
                }
                loaded = true;
                cursors.add(data);
                count.incrementAndGet();
                MediaFolderLoader.this.finishLoading(cursors, count, listener);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }
}
