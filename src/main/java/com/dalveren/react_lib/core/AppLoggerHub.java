package com.dalveren.react_lib.core;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The launch task engine: runs a graph of Task5 (built with CompositeTask.Builder) on an executor,
 * each task once its dependencies completed, and holds the starting thread until the tasks given
 * to withTasks have run. Also the switch of the start-up monitor (task records saved when enabled).
 */
public class AppLoggerHub {

    public static final String TAG = "AppLoggerHub";

    public static final AppLoggerHub instance = new AppLoggerHub();

    public static AppLoggerHub getInstance() {
        return instance;
    }

    public Logger2 logger = new LogAdapter();
    public Executor executor;
    public boolean autoRetry;
    public boolean debugMode;
    public Task5[] waitTasks = new Task5[0];
    public boolean startupMonitorEnabled;

    public static AppLoggerHub withExecutor(Executor executor) {
        instance.executor = executor;
        return instance;
    }

    public AppLoggerHub withResultMapper(Logger2 logger) {
        this.logger = logger;
        return this;
    }

    public AppLoggerHub withAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public AppLoggerHub withDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /** The tasks start(graph) waits for before it returns. */
    public AppLoggerHub withTasks(Task5... tasks) {
        this.waitTasks = tasks;
        return this;
    }

    /**
     * Hands every task of the graph one scheduler, submits the graph's head and waits until the
     * tasks of withTasks have run.
     */
    public void start(Task5 graph) {
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.executor = executor;
        scheduler.enabled = debugMode;
        scheduler.traceEnabled = debugMode;
        scheduler.autoRetry = autoRetry;
        TaskScheduler.TaskGroup group = new TaskScheduler.TaskGroup();
        group.name = graph.name;
        scheduler.groups.add(group);

        Set<Task5> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Deque<Task5> queue = new ArrayDeque<>();
        queue.add(graph);
        if (graph instanceof CompositeTask) {
            queue.add(((CompositeTask) graph).head);
        }
        while (!queue.isEmpty()) {
            Task5 task = queue.poll();
            if (task == null || !seen.add(task)) {
                continue;
            }
            task.setScheduler(scheduler);
            if (task != graph) {
                group.members.add(task);
            }
            queue.addAll(task.dependents);
        }
        for (Task5 task : waitTasks) {
            if (seen.contains(task)) {
                scheduler.anchors.add(task.name);
            }
        }
        waitTasks = new Task5[0];
        scheduler.waiting = true;

        graph.submit();
        try {
            scheduler.awaitAnchors();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isEnabled() {
        return startupMonitorEnabled;
    }

    public void setStartupMonitorEnabled(boolean enabled) {
        this.startupMonitorEnabled = enabled;
    }

    /** Reports the task records saved during start-up (kept while the monitor is enabled). */
    public void onActivityDestroyed() {
        PageEventRegistry.getInstance().restoreCachedEvents();
    }
}
