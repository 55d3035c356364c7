/*
 * Makes a ResultHandler callback deferred: onResult passes the event to TaskExecutor and returns
 * at once, and the subclass's handleEvent runs there, so the caller of onResult never sees its
 * outcome.
 */
package com.dalveren.react_lib.core;

public abstract class AsyncEventHandler implements ResultHandler {
    @Override
    public void onResult(final ResultEvent result) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AsyncEventHandler.this.handleEvent(result);
                } catch (Exception unused) {
                    // Failures in the handler are ignored
                }
            }
        });
    }

    public abstract void handleEvent(ResultEvent event);
}
