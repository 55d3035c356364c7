/*
 * execute only stores non-null callbacks in a static list shared by all instances, and
 * notifyFinish calls onFinish on each of them. Nothing in this class removes a callback.
 */
package com.dalveren.react_lib.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry extends TaskRunner {
    /**
     * The list is copy-on-write, so a callback that registers during notifyFinish does not disturb
     * the loop already running.
     */
    public static final List<FinishCallback> listeners = new CopyOnWriteArrayList<>();

    public static void notifyFinish() {
        for (FinishCallback observer : listeners) {
            observer.onFinish();
        }
    }

    @Override
    public void execute(FinishCallback callback) {
        if (callback != null) {
            listeners.add(callback);
        }
    }
}
