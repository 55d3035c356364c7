/*
 * Routes download message snapshots to a fixed list of workers, each with its own executor.
 * dispatch first looks for a worker already holding the snapshot's id, then for an idle worker,
 * then for the least-loaded one. It records the id under a lock on flowWorkers. The chosen worker
 * then runs callback.onMessage on its executor and afterwards removes one copy of the id under the
 * same lock. So snapshots with one id stay on one worker while any of them is pending.
 */
package com.dalveren.react_lib.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SnapshotDispatcher {
    public final DownloadDispatcher.Callback callback;
    public final List<FlowWorker> flowWorkers;

    /**
     * Creates workerNum workers, numbered from 0 in their executor names; with 0 the list stays
     * empty.
     */
    public SnapshotDispatcher(int workerNum, final DownloadDispatcher.Callback callback) {
        this.callback = callback;
        this.flowWorkers = new ArrayList<>();
        for (int i = 0; i < workerNum; i++) {
            this.flowWorkers.add(new FlowWorker(i));
        }
    }

    public void dispatch(final MessageSnapshot snapshot) {
        FlowWorker flowWorker = null;
        try {
            synchronized (flowWorkers) {
                final int id = snapshot.getId();

                // Sticky routing: an id already pending on a worker goes to that same worker's
                // executor.
                for (FlowWorker worker : flowWorkers) {
                    if (worker.snapshotIds.contains(id)) {
                        flowWorker = worker;
                        break;
                    }
                }

                if (flowWorker == null) {
                    // A load of 0 means no candidate has been chosen yet. Because an empty worker
                    // ends the loop at once, this happens only at the first worker. Example: sizes
                    // [2, 1, 3] pick the worker of size 1. The strict < keeps the earlier worker
                    // on ties.
                    int load = 0;
                    for (FlowWorker worker : flowWorkers) {
                        if (worker.snapshotIds.size() <= 0) {
                            flowWorker = worker;
                            break;
                        }

                        if (load == 0) {
                            load = worker.snapshotIds.size();
                            flowWorker = worker;
                        } else if (worker.snapshotIds.size() < load) {
                            load = worker.snapshotIds.size();
                            flowWorker = worker;
                        }
                    }
                }

                // The list can hold the same id several times, one copy for each pending snapshot.
                // The id stays bound to this worker until every copy has been removed.
                flowWorker.addSnapshotId(id);
            }
        } finally {
            // Runs after the lock is released, so submitting to the executor never happens while
            // flowWorkers is locked.
            flowWorker.releaseSnapshot(snapshot);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class FlowWorker {
        public final List<Integer> snapshotIds = new ArrayList<>();
        public final Executor executor;

        public FlowWorker(int num) {
            executor = ThreadPools.newBoundedPool(1, "Flow-" + num);
        }

        public void addSnapshotId(int id) {
            snapshotIds.add(id);
        }

        public void releaseSnapshot(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override public void run() {
                    callback.onMessage(snapshot);
                    synchronized (flowWorkers) {
                        // The Integer cast selects remove(Object), which removes one occurrence of
                        // the id value rather than the element at that index.
                        snapshotIds.remove((Integer) snapshot.getId());
                    }
                }
            });
        }
    }
}
