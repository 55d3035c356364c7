package com.dalveren.react_lib.core;

import android.content.Context;

public interface TaskFactory {

    /**
     * Same parameters as createTask; only the method name separates create-or-update.
     */
    TaskEntry createOrUpdateTask(Context context, Long taskId, String tag, boolean flag);

    TaskEntry createTask(Context context, Long taskId, String tag, boolean flag);
}
