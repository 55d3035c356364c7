/*
 * A node in a task dependency graph run by a TaskScheduler. submit marks a new task queued and
 * hands it to the scheduler, and run marks it running, calls execute, marks it completed, notifies
 * dependents and releases it. Links are kept in both directions, composites join through their
 * head or tail, and a task submits itself when its last dependency completes. Each state change
 * goes to the scheduler, the listener and every hook, so setScheduler must come before submit or
 * run.
 */
package com.dalveren.react_lib.core;

import android.os.Trace;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Task5 implements Runnable, Comparable<Task5> {

    public static final int DEFAULT_PRIORITY = 0;

    /**
     * 0 new, 1 queued, 2 running, 3 completed, 4 released; submit accepts only 0.
     */
    public int state = 0;
    public int waitingCount = 0;
    public String name;
    public long startTimeMillis = 0;
    public boolean persistent;
    public ArrayList<Task5> dependents = new ArrayList<>();
    /**
     * Pending dependencies; onDependencyCompleted removes each as it finishes, and the set ignores
     * duplicates.
     */
    public LinkedHashSet<Task5> dependencies = new LinkedHashSet<>();
    public ArrayList<ScanCallback> hooks = new ArrayList<>();
    public StatsLogger listener = new StatsLogger();
    public TaskScheduler scheduler;

    public Task5() {
    }

    public Task5(String name, boolean persistent) {
        this();
        this.name = name;
        this.persistent = persistent;
    }

    @Override
    public void run() {
        // Read once, so beginSection and endSection stay paired even if the flag changes during
        // the run.
        boolean shouldWrap = this.scheduler.traceEnabled;
        if (shouldWrap) {
            Trace.beginSection(this.name);
        }

        this.markRunning();
        this.execute(this.name);
        // Dependents are notified only after the state is 3, and cleanup clears both link lists,
        // so it must come after notification or no dependent would be released.
        this.markCompleted();
        this.notifyDependents();
        this.cleanup();

        if (shouldWrap) {
            Trace.endSection();
        }

    }

    public Set<String> collectDependencyNames() {
        Set<String> dependencyNames = new HashSet<>();

        for (Task5 dependency : dependencies) {
            dependencyNames.add(dependency.name);
        }

        return dependencyNames;
    }

    public void notifyDependents() {
        if (!this.dependents.isEmpty()) {
            if (this.dependents.size() > 1) {
                // Sorting in place releases dependents in the scheduler's comparator order.
                Collections.sort(this.dependents, this.scheduler.taskComparator);
            }

            for (Task5 task : this.dependents) {
                task.onDependencyCompleted(this);
            }
        }

    }

    public abstract void execute(String name);

    /**
     * Runs execute without any state changes or dependent notification. When logging is enabled,
     * the timing is stored as JSON under the task name, so a start of 1000 and an end of 1250
     * store costTime 250 and finishTime 1250.
     */
    public final void recordExecution(String taskName) {
        long t1 = System.currentTimeMillis();
        this.execute(taskName);
        long t2 = System.currentTimeMillis();
        if (AppLoggerHub.getInstance().isEnabled()) {
            TaskRecord record = new TaskRecord();
            record.taskName = taskName;
            record.isMainThread = false;
            record.dependencies = new HashSet<>();
            record.threadName = Thread.currentThread().getName();
            record.startTime = t1;
            record.waitTime = 0L;
            record.costTime = (t2 - t1);
            record.finishTime = t2;
            PageEventRegistry.getInstance().addCacheKey(taskName);
            AdapterCore.getStorageAdapterHandler().putString(taskName, GsonUtils.toJsonString(record));
        }
    }

    public void removeDependent(Task5 dependent) {
        if (dependent != this) {
            if (dependent instanceof CompositeTask) {
                // A composite is linked through its head when used as a dependent and through its
                // tail when used as a dependency.
                dependent = ((CompositeTask) dependent).head;
            }

            this.dependents.remove(dependent);
            dependent.unlinkDependency(this);
        }
    }

    public void removeFromDependencies(Task5 dependency) {
        if (this.dependencies.contains(dependency)) {
            this.dependencies.remove(dependency);
        }

    }

    public synchronized void submit() {
        // Synchronized with onDependencyCompleted; any state but 0 throws, so a task is submitted
        // once.
        if (this.state != 0) {
            throw new RuntimeException(StringDecoder.decode("16141B571B195704001B550116061D57521C11551410141F1957", "uuuwuvwvu"));
        } else {
            this.markQueued();
            this.startTimeMillis = System.currentTimeMillis();
            this.scheduler.dispatch(this);
        }
    }

    public void addDependency(Task5 dependency) {
        if (dependency != this) {
            if (dependency instanceof CompositeTask) {
                dependency = ((CompositeTask) dependency).tail;
            }

            this.dependencies.add(dependency);
            // dependents is a list, so the reverse link is added only when absent to avoid
            // duplicates.
            if (!dependency.dependents.contains(this)) {
                dependency.dependents.add(this);
            }
        }

    }

    public void addDependent(Task5 dependent) {
        if (dependent != this) {
            if (dependent instanceof CompositeTask) {
                dependent = ((CompositeTask) dependent).head;
            }

            this.dependents.add(dependent);
            // The entry is added first, so the contains check in addDependency finds it and does
            // not add it twice.
            dependent.addDependency(this);
        }

    }

    public void unlinkDependency(Task5 dependency) {
        if (dependency != this) {
            if (dependency instanceof CompositeTask) {
                dependency = ((CompositeTask) dependency).tail;
            }

            this.dependencies.remove(dependency);
            if (dependency.dependents.contains(this)) {
                dependency.dependents.remove(this);
            }
        }

    }

    public void addHook(ScanCallback listener) {
        this.hooks.add(listener);
    }

    @Override
    public int compareTo(Task5 task) {
        return TaskComparator.compare(this, task);
    }

    // submits this task once its last dependency has completed
    public final synchronized void onDependencyCompleted(Task5 dependency) {
        // An already empty set returns early and removing an unrelated task changes nothing, so
        // only removal of the last pending dependency submits.
        if (!this.dependencies.isEmpty()) {
            this.dependencies.remove(dependency);
            if (this.dependencies.isEmpty()) {
                this.submit();
            }
        }

    }

    /**
     * Removes one occurrence of replaceTarget and appends dependent at the end, leaving both
     * tasks' dependency sets untouched.
     */
    public void replaceDependent(Task5 dependent, Task5 replaceTarget) {
        if (this.dependents.contains(replaceTarget)) {
            this.dependents.remove(replaceTarget);
        }

        this.dependents.add(dependent);
    }

    public final void markCompleted() {
        this.state = 3;
        this.scheduler.notifyStateChanged(this);
        if (this.listener != null) {
            this.listener.onError(this);
        }

        Iterator hookIterator = this.hooks.iterator();

        while (hookIterator.hasNext()) {
            ScanCallback hook = (ScanCallback) hookIterator.next();
            hook.onError(this);
        }

    }

    public final void markRunning() {
        this.state = 2;
        this.scheduler.notifyStateChanged(this);
        this.scheduler.onTaskRunning(this, Thread.currentThread().getName());
        if (this.listener != null) {
            this.listener.onProgress(this);
        }

        Iterator hookIterator = this.hooks.iterator();

        while (hookIterator.hasNext()) {
            ScanCallback hook = (ScanCallback) hookIterator.next();
            hook.onProgress(this);
        }

    }

    public final void markQueued() {
        this.state = 1;
        this.scheduler.notifyStateChanged(this);
        if (this.listener != null) {
            this.listener.onStart(this);
        }

        Iterator hookIterator = this.hooks.iterator();

        while (hookIterator.hasNext()) {
            ScanCallback hook = (ScanCallback) hookIterator.next();
            hook.onStart(this);
        }

    }

    public void cleanup() {
        this.state = 4;
        this.scheduler.notifyStateChanged(this);
        this.scheduler.onTaskReleased(this.name);
        this.dependents.clear();
        this.dependencies.clear();
        if (this.listener != null) {
            this.listener.onFinish(this);
        }

        Iterator hookIterator = this.hooks.iterator();

        while (hookIterator.hasNext()) {
            ScanCallback hook = (ScanCallback) hookIterator.next();
            hook.onFinish(this);
        }

        // Hooks are cleared after their onFinish, so each is told once and none stays attached to
        // the task.
        this.hooks.clear();
    }

    public void setScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
