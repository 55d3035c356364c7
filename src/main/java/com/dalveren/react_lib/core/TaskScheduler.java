package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    /**
     * A single thread, so tasks never run concurrently with each other.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public void ignoreFuture(Future<?> future) {
    }

    public void cancelFuture(Future<?> future) {
        // Cancelling interrupts a running task; finished or cancelled futures are left alone.
        if (!future.isCancelled() && !future.isDone()) {
            future.cancel(true);
        }
    }

    /**
     * delay is in milliseconds.
     */
    public Future<?> schedule(Runnable task, int delay) {
        return this.scheduler.schedule(task, (long) delay, TimeUnit.MILLISECONDS);
    }

    public void execute(Runnable task) {
        this.scheduler.execute(task);
    }

    public void shutdown() {
        this.scheduler.shutdown();
    }

    // ---- run of a launch task graph (Task5): built by AppLoggerHub.start ----

    /**
     * A graph started as one CompositeTask: its name and every task in it.
     */
    public static class TaskGroup {
        public String name;
        public List<Task5> members = new ArrayList<>();
    }

    /** Tasks run here; without one they run on this scheduler's own thread. */
    public Executor executor;
    /** Debug mode: per-task reports and trace sections. */
    public boolean enabled;
    public boolean traceEnabled;
    /** A failing task is run once more before the graph goes on. */
    public boolean autoRetry;
    public Comparator<Task5> taskComparator = TaskComparator::compare;
    public List<TaskGroup> groups = new ArrayList<>();
    /** Names of the tasks the starting thread waits for (the anchors). */
    public final Set<String> anchors = new HashSet<>();
    public final Map<String, TaskStats> stats = new HashMap<>();

    public TaskStats getStats(String name) {
        synchronized (stats) {
            return stats.get(name);
        }
    }

    /** Records the time the task reached its current state (1 queued, 2 running, 3 completed). */
    public void notifyStateChanged(Task5 task) {
        synchronized (stats) {
            TaskStats s = stats.get(task.name);
            if (s == null) {
                s = new TaskStats(task);
                s.persistent = anchors.contains(task.name);
                stats.put(task.name, s);
            }
            if (task.state == 1) {
                s.tags = task.collectDependencyNames();
            }
            s.timings.put(task.state, System.currentTimeMillis());
        }
    }

    public void onTaskRunning(Task5 task, String threadName) {
        TaskStats s = getStats(task.name);
        if (s != null) {
            s.group = threadName;
        }
    }

    /** A released anchor no longer holds the starting thread. */
    public void onTaskReleased(String name) {
        synchronized (anchors) {
            if (anchors.remove(name) && anchors.isEmpty()) {
                anchors.notifyAll();
            }
        }
    }

    /** Tasks built with async false (Task5's second argument) run on the starting thread while it waits, else on main. */
    public final LinkedBlockingQueue<Runnable> startThreadTasks = new LinkedBlockingQueue<>();
    public boolean waiting;

    public void runOnStartThread(Runnable runnable) {
        synchronized (anchors) {
            if (waiting) {
                startThreadTasks.add(runnable);
                anchors.notifyAll();
                return;
            }
        }
        ThreadUtils2.runOnMain(runnable);
    }

    /** Blocks the calling thread until every anchor task has run, running its own tasks meanwhile. */
    public void awaitAnchors() throws InterruptedException {
        while (true) {
            Runnable next;
            synchronized (anchors) {
                while (!anchors.isEmpty() && startThreadTasks.isEmpty()) {
                    anchors.wait();
                }
                if (anchors.isEmpty()) {
                    waiting = false;
                    break;
                }
                next = startThreadTasks.poll();
            }
            next.run();
        }
        for (Runnable r; (r = startThreadTasks.poll()) != null; ) {
            ThreadUtils2.runOnMain(r);
        }
    }

    /** Runs a queued task; a failure is logged (and retried once with autoRetry) and the graph goes on. */
    public void dispatch(Task5 task) {
        Runnable runnable = () -> {
            try {
                task.run();
            } catch (Throwable t) {
                AppLoggerHub.getInstance().logger.e(AppLoggerHub.TAG, "task " + task.name + " failed", t);
                if (autoRetry) {
                    try {
                        task.execute(task.name);
                    } catch (Throwable retry) {
                        AppLoggerHub.getInstance().logger.e(AppLoggerHub.TAG, "task " + task.name + " failed again", retry);
                    }
                }
                if (task.state < 3) {
                    task.markCompleted();
                }
                if (task.state < 4) {
                    task.notifyDependents();
                    task.cleanup();
                }
            }
        };
        if (!task.persistent) {
            runOnStartThread(runnable);
        } else if (executor != null) {
            executor.execute(runnable);
        } else {
            execute(runnable);
        }
    }

    /** The graph's trailing task has run. */
    public void complete() {
        AppLoggerHub.getInstance().logger.d(AppLoggerHub.TAG, "task graph complete", null);
    }
}
