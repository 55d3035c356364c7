/*
 * A base Runnable carrying a cancel flag and a retry counter; callers read both through the
 * getters and act on them.
 */
package com.dalveren.react_lib.core;

/**
 * 可取消、带重试次数的Runnable
 *
 */
public abstract class CountedRunnable implements Runnable{

    public boolean cancelled = false;
    public int retryCount = 0;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 标记为已取消
     */
    public void cancel(){
        cancelled = true;
    }

    public void decrementRetry(){
        // Stops at zero, so a count of 0 never goes negative.
        if(retryCount <= 0){
            return;
        }
        retryCount--;
    }


}
