/*
 * Feeds params into a ReactRecyclerView as a mapped data source, running the first update at once
 * and merging later ones into a single delayed run. scheduleUpdate and UpdateTask share the
 * pending flag, and params are read only when the task runs, so setParams must come before
 * scheduling.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReadableMap;
import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactRecyclerView;

public class RecyclerDataSourceUpdater {

    public ReactRecyclerView recyclerView;
    public boolean firstUpdate = true;

    public UpdateTask updateTask = new UpdateTask();

    public ReadableMap params;

    public class UpdateTask implements Runnable {
        public boolean pending;

        public UpdateTask() {
        }

        @Override
        public void run() {
            // If the view is released the task does nothing and pending stays true, so later
            // scheduleUpdate calls post nothing more.
            if (!recyclerView.isReleased()) {
                recyclerView.setDataSource(recyclerView.getDataSourceMapper().map(params));
                this.pending = false;
            }
        }
    }

    public RecyclerDataSourceUpdater(ReactRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void scheduleUpdate() {
        if (this.firstUpdate) {
            updateTask.run();
            this.firstUpdate = false;
        } else if (!this.updateTask.pending) {
            updateTask.pending = true;
            // Example: three calls within 200 ms post one task, which maps whatever params hold
            // when it runs.
            recyclerView.postDelayed(updateTask, 200L);
        }
    }

    public static ReactRecyclerView access$getRecyclerView$p(final RecyclerDataSourceUpdater recyclerDataSourceUpdater) {
        return recyclerDataSourceUpdater.recyclerView;
    }

    public static ReadableMap access$getParams$p(final RecyclerDataSourceUpdater recyclerDataSourceUpdater) {
        return recyclerDataSourceUpdater.params;
    }

    public void setParams(ReadableMap readableMap) {
        this.params = readableMap;
    }
}
