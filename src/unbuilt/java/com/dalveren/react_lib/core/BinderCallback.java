/*
 * Task that installs the service interface built from a bound IBinder on the connection's target.
 * It then marks the target connected and no longer binding, runs the target's pending tasks in
 * order, and clears them.
 */
package com.dalveren.react_lib.core;

import android.os.IBinder;

public final class BinderCallback extends TaskRunnable {
    public final ResetTarget connection;
    public final IBinder binder;

    public BinderCallback(ResetTarget connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void doWork() {
        StateUtils.setService(connection.target, InAppReviewServiceStub.asInterface(binder));
        StateUtils.notifyConnected(connection.target);
        StateUtils.setBinding(connection.target, false);

        for(Runnable runnable: StateUtils.getPendingTasks(connection.target)) {
            runnable.run();
        }

        StateUtils.getPendingTasks(connection.target).clear();

    }
}
