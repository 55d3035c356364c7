/*
 * Producer side of a CompletableTask. The owner completes it through setResult or setException,
 * while consumers see it only as an Observable2 through getTask().
 */
package com.dalveren.react_lib.core;

public class TaskSource<TResult> {

    public final CompletableTask<TResult> task;

    public TaskSource() {
        task = new CompletableTask<>();
    }

    public TaskSource(Scheduler3 scheduler) {
        task = new CompletableTask<>();
        // Hands the scheduler a job that cancels this source's task whenever the scheduler runs
        // it.
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                TaskSource.this.task.cancel();
            }
        });

    }

    public Observable2<TResult> getTask() {
        return task;
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }
}
