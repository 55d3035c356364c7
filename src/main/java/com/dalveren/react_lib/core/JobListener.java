/*
 * Callback interface that receives a Job when one is added.
 */
package com.dalveren.react_lib.core;

import com.path.android.jobqueue.Job;

public interface JobListener {
    void onJobAdded(Job job);
}
