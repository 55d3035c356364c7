package com.dalveren.react_lib.core;

/**
 * Callback that receives a finished Task4 carrying a TResult.
 */
public interface OnCompleteListener2<TResult> {

    /**
     * Called when the given task completes.
     *
     * @param task the completed task.
     */
    void onComplete(bolts.Task<TResult> task);
}
