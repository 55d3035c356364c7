/*
 * In-memory store of download task models and per-task connection lists, each kept in a
 * SparseArray keyed by task id; nothing is written to disk. Each map is locked on itself, and no
 * method holds both locks at once. Most progress and status callbacks are empty, so a model
 * changes only when insert or update replaces it, and completing a task drops its model. The
 * maintainer always iterates nothing, and the Factory returns a fresh empty store on each provide
 * call.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 一个简单的内存级数据库，仅仅用来保存任务信息，不保存实际下载数据
public class DownloadStore implements DownloadDatabase {
    /**
     * Task models by id; reads and writes synchronize on this map.
     */
    public final SparseArray<FileDownloadModel> modelMap;
    /**
     * Connection lists by task id; reads and writes synchronize on this map.
     */
    public final SparseArray<List<ConnectionModel>> taskListMap;

    public DownloadStore() {
        modelMap = new SparseArray<>();
        taskListMap = new SparseArray<>();
    }

    @Override
    public void clear() {
        // Only the models are cleared; connection lists stay until removeConnections.
        synchronized (modelMap) {
            modelMap.clear();
        }
    }

    @Override
    public boolean remove(final int id) {
        // Returns true even when the id was not present.
        synchronized (modelMap) {
            modelMap.remove(id);
        }

        return true;
    }

    @Override
    public void updatePending(int id) {

    }

    @Override
    public void update(FileDownloadModel model) {
        if (model == null) {
            // A null model is only logged, and nothing is stored.
            FileDownloadLogger.logWarn(this, "update but model == null!");
        } else {
            // An id that is already present is replaced under the lock; an unknown id goes through
            // insert.
            if (find(model.getId()) != null) {
                synchronized (modelMap) {
                    modelMap.remove(model.getId());
                    modelMap.put(model.getId(), model);
                }
            } else {
                insert(model);
            }
        }
    }

    @Override
    public void onTaskStart(int id) {
    }

    @Override
    public void insertConnection(ConnectionModel target) {
        // The target's id selects its list. The list is created on the first connection for that
        // id, and duplicates are appended, not merged.
        final int id = target.getId();

        synchronized (taskListMap) {
            List<ConnectionModel> list = taskListMap.get(id);
            if (list == null) {
                list = new ArrayList<>();
                taskListMap.put(id, list);
            }
            list.add(target);
        }
    }

    @Override
    public void updateError(int id, Throwable throwable, long soFarBytes) {

    }

    @Override
    public void updateProgress(int id, long total) {
    }

    @Override
    public void updateConnected(int id, long sofarBytes, String eTag, String fileName) {

    }

    @Override
    public void updateRetry(int id, Throwable throwable) {

    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (modelMap) {
            modelMap.put(model.getId(), model);
        }
    }

    @Override
    public void updateOldEtag(int id, String etag, long offset, long total, int connectCount) {

    }

    @Override
    public List<ConnectionModel> findConnections(int id) {
        // Returns a new list, so callers can iterate without the lock, but the ConnectionModel
        // objects inside are the same shared instances.
        List<ConnectionModel> targetList = new ArrayList<>();

        final List<ConnectionModel> list;
        synchronized (taskListMap) {
            list = taskListMap.get(id);
        }

        if (list != null) {
            targetList.addAll(list);
        }

        return targetList;
    }

    @Override
    public FileDownloadModel find(int id) {
        synchronized (modelMap) {
            return modelMap.get(id);
        }
    }

    @Override
    public void updateConnection(int id, int listenerId, long speed) {
        synchronized (taskListMap) {
            List<ConnectionModel> list = taskListMap.get(id);

            if (list == null) {
                return;
            }

            // Only the first connection whose index equals listenerId gets its current offset set,
            // to the value passed as speed. An unknown id or index changes nothing.
            for (ConnectionModel _t : list) {
                if (_t.getIndex() == listenerId) {
                    _t.setCurrentOffset(speed);
                    break;
                }
            }
        }
    }

    @Override
    public void updateConnectionCount(int id, int status) {
    }

    @Override
    public void removeConnections(int id) {
        // Drops the connection list only; the task's model stays in modelMap.
        synchronized (taskListMap) {
            taskListMap.remove(id);
        }
    }

    @Override
    public DownloadDatabase.Maintainer maintainer() {
        // A new empty maintainer on each call, whose iterator yields no models.
        return new EmptyCallbacks();
    }

    @Override
    public void updatePause(int id, long soFarBytes) {
    }

    @Override
    public void updateCompleted(int id, long soFarBytes) {
        // A completed task loses its model, but its connection list is kept.
        remove(id);
    }

    public class EmptyCallbacks implements DownloadDatabase.Maintainer {
        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyModelIterator();
        }

        @Override
        public void changeModelId(int count, FileDownloadModel model) {
        }

        @Override
        public void onRemoved(FileDownloadModel model) {
        }

        @Override
        public void onRefreshed(FileDownloadModel model) {
        }

        @Override
        public void onFinish() {
        }
    }

    public class EmptyModelIterator implements Iterator<FileDownloadModel> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            // Returns null instead of throwing, since hasNext is always false.
            return null;
        }

        @Override
        public void remove() {
        }
    }

    public static Factory newFactory() {
        return new Factory();
    }

    public static class Factory implements FileDownloadHelper.StreamProvider {
        @Override
        public DownloadDatabase provide() {
            // Each call returns a separate, empty store, so no state is shared between stores.
            return new DownloadStore();
        }
    }
}
