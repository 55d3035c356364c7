/*
 * Applies a React data map to a ReactRecyclerView. The first update runs at once; later ones are
 * coalesced into one task, posted 200 ms later, that maps whatever dataMap is current when it
 * runs.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReadableMap;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerView;

public class DataSourceUpdater {

    public ReactRecyclerView recyclerView;
    public boolean firstRun = true;
    public ReadableMap dataMap;
    public DataSourceTask pendingTask = new DataSourceTask();

    public DataSourceUpdater(ReactRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void update() {

        if (firstRun) {
            pendingTask.run();
            firstRun = false;
        } else {
            if (!pendingTask.pending) {
                pendingTask.pending = true;
                recyclerView.postDelayed(pendingTask, 200);
            }
        }

    }

    public void setDataMap(ReadableMap dataMap) {
        this.dataMap = dataMap;
    }

    public class DataSourceTask implements Runnable {
        public boolean pending;

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            // On a released view nothing is applied and pending stays true, so later update calls
            // post no new task.
            if (!recyclerView.isReleasedState()) {
                recyclerView.setDataSource(recyclerView.getDataSourceMapper().map(dataMap));
                pending = false;
            }
        }
    }
}
