package com.dalveren.react_lib.core;

import java.util.ArrayList;

/**
 * Collects tasks and sends them together as one composite task from a runnable posted to the main
 * handler.
 */
public class EventBatcher {

    public ArrayList<Task5> pending = new ArrayList<>();

    public static EventBatcher instance;

    /**
     * The second null check inside the lock keeps two callers that both saw null from each
     * creating an instance.
     */
    public static EventBatcher getInstance() {
        if (instance == null) {
            synchronized (EventBatcher.class) {
                if (instance == null) {
                    instance = new EventBatcher();
                }
            }
        }
        return instance;
    }

    public void flush() {
        synchronized (this) {
            if (pending == null) {
                pending = new ArrayList<>();
            }

            // The batch is built when the runnable runs, not when it is posted, so tasks enqueued
            // in between are included.
            MainHandler.handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // An empty list sends nothing.
                                if(pending == null || pending.size() == 0) {
                                    return;
                                }
                                CompositeTask.Builder builder = new CompositeTask.Builder(NativeCipher.applyKey("100F1215000112241301050E2214061C05","uwwvuuwvv"));

                                for (Task5 task : pending) {
                                    builder.append(task);
                                }

                                CompositeTask compositeTask = builder.build();
                                AppLoggerHub.withExecutor(ThreadUtils2.getDefaultExecutor())
                                        .withResultMapper(new LogAdapter())
                                        .withDebugMode(!AppProxy.getInstance().isDebugMode())
                                        .withAutoRetry(AppProxy.getInstance().isProductionMode())
                                        .start(compositeTask);
                                // The list is cleared after sending, so a later flush does not
                                // resend these tasks.
                                pending.clear();
                            }
                        });
        }
    }

    public void enqueue(Task5 task) {
        synchronized (this) {
            pending.add(task);
        }
    }

}
