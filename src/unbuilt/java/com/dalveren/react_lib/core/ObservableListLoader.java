/*
 * Loads a list from a Dao in the background through AsyncTaskLoader, with subclasses supplying
 * loadInBackground, and keeps the last result to redeliver. While started, it registers as the
 * Dao's observer, so each change notification marks content changed and triggers a reload. A reset
 * cancels loading, empties the cache and unregisters. repository must be set before loading
 * starts.
 */
package com.dalveren.react_lib.core;

import android.content.AsyncTaskLoader;
import android.content.Context;

import java.util.List;

public abstract class ObservableListLoader<T, ID> extends AsyncTaskLoader<List<T>> implements
        Dao.DaoObserver {

    public Dao<T, ID> repository;
    public List<T> cachedData;

    public ObservableListLoader(Context context) {
        super(context);
    }

    public ObservableListLoader(Context context, Dao<T, ID> repo) {
        super(context);
        repository = repo;
    }

    @Override
    public void onChange() {
        // Loader's onContentChanged reloads at once when started and otherwise sets the flag that
        // takeContentChanged reads on the next start.
        onContentChanged();
    }

    @Override
    public void onReset() {
        super.onReset();

        onStopLoading();

        if (cachedData != null) {
            // clear() empties the list object itself, which is the same list already delivered to
            // clients.
            cachedData.clear();
            cachedData = null;
        }

        repository.unregisterObserver(this);
    }

    @Override
    public void onStartLoading() {
        if (cachedData != null) {
            deliverResult(cachedData);
        }

        // Reloads when a change arrived while stopped or when nothing is cached; a cached list is
        // shown first either way.
        if (takeContentChanged() || cachedData == null) {
            forceLoad();
        }

        repository.registerObserver(this);
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void deliverResult(List<T> objList) {
        // Results arriving after reset are dropped; results arriving while stopped are cached.
        if (isReset()) {
            return;
        }

        // Cached even while stopped, so the next onStartLoading can deliver it at once.
        cachedData = objList;

        if (isStarted()) {
            super.deliverResult(objList);
        }
    }

    public void setRepository(Dao<T, ID> repo) {
        repository = repo;
    }

}
