/*
 * Tracks Target2 requests weakly and fans out lifecycle events to each of them. The set is backed
 * by a WeakHashMap, so a target drops out once nothing else references it. Adding a target that is
 * already present has no effect. Each lifecycle method iterates the list that
 * TaskRunner2.filterNonNull returns.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final  class RequestTracker2 implements LifecycleObservable {
    public final Set<Target2<?>> requests =
            //创建一个WeakHashMap
            Collections.newSetFromMap(new WeakHashMap<Target2<?>, Boolean>());

    @Override
    public void onDestroy() {
        for (Target2<?> target : TaskRunner2.filterNonNull(requests)) {
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (Target2<?> target : TaskRunner2.filterNonNull(requests)) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target2<?> target : TaskRunner2.filterNonNull(requests)) {
            target.onStop();
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    @NonNull
    public List<Target2<?>> getRequests() {
        return TaskRunner2.filterNonNull(requests);
    }

    public void addRequest(@NonNull Target2<?> TarGet2) {
        requests.add(TarGet2);
    }

    public void removeRequest(@NonNull Target2<?> TarGet2) {
        requests.remove(TarGet2);

    }
}
