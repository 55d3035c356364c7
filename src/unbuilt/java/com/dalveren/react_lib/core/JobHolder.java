/*
 * Wraps a Job with the bookkeeping a job queue needs: id, priority, group id, run count, tags, and
 * creation, deadline and delay times in nanoseconds. Priority is mirrored onto the Job at
 * construction and in setPriority, and cancel marks both the holder and the Job. Identity for
 * equals and hashCode comes only from the id, so holders stay distinct until one is assigned.
 */
package com.dalveren.react_lib.core;

import com.path.android.jobqueue.Job;

import java.util.Collections;
import java.util.Set;

/**
 * A wrapper class to hold all the information about a job.
 */
public class JobHolder {
    /**
     * Priorities rise from 1 (low) to 4 (urgent).
     */
    public final static int PRIORITY_LOW = 1;
    public final static int PRIORITY_NORMAL = 2;
    public final static int PRIORITY_HIGH = 3;
    public final static int PRIORITY_URGENT = 4;

    // 可运行
    private boolean running;
    // 取消
    private boolean cancelled;
    // 真实任务
    private transient Job job;

    private int priority;
    private boolean requiresNetwork;// 依赖于网络
    private String runGroupId;// 任务隶属组id
    private int runCount;// 已执行的次数

    private Long id;// 任务id
    private final Set<String> tags;// Job标签
    private long createdNs;// 创建时间ns
    private long deadlineNs;
    private long delayUntilNs;

    public JobHolder(Long id, int priority, String groupId,
                     int runCount, Job job, long createdAtNs, long deadlineAtNs, long delayUntilNs) {
        this.id = id;
        this.priority = priority;
        this.runGroupId = groupId;
        this.runCount = runCount;
        this.createdNs = createdAtNs;
        this.deadlineNs = deadlineAtNs;
        this.job = job;
        job.priority = priority;
        this.delayUntilNs = delayUntilNs;
        // The network flag and tags are captured once here, and a later setJob does not refresh
        // them. Tags become an unmodifiable view, or null when the Job has none.
        this.requiresNetwork = job.requiresNetwork();
        this.tags = job.getTags() == null ? null : Collections.unmodifiableSet(job.getTags());
    }

    /**
     * Unlike the four-argument form, this leaves the group id null; both forms start with no id, a
     * run count of 0 and the current nanoTime as the creation time.
     */
    public JobHolder(int priority, Job job, long delayUntilNs) {
        this(null, priority, null, 0, job, System.nanoTime(), Long.MIN_VALUE, delayUntilNs);
    }
    public JobHolder(int priority, Job job, long deadlineAtNs, long delayUntilNs) {
        this(null, priority, job.getRunGroupId(), 0, job, System.nanoTime(), deadlineAtNs, delayUntilNs);
    }

    public void setDelayUntilNs(long delayUntilNs) {
        this.delayUntilNs = delayUntilNs;
    }

    public int getPriority() {
        return priority;
    }

    public int getRunCount() {
        return runCount;
    }

    public long getDelayUntilNs() {
        return delayUntilNs;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JobHolder)) {
            return false;
        }
        JobHolder other = (JobHolder) o;
        // Two holders are equal only when both ids are non-null and match, for example 7L and 7L.
        if(this.getId() != null && other.getId() != null) {
            return getId().equals(other.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        if(getId() == null) {
            return super.hashCode();
        }
        // Uses the low 32 bits of the id; ids that differ only above those bits share a hash,
        // which still agrees with equals.
        return getId().intValue();
    }

    public long getCreatedNs() {
        return createdNs;
    }

    public long getDeadlineNs() {
        return deadlineNs;
    }

    public boolean isRequiresNetwork() {
        return requiresNetwork;
    }

    /**
     * Sets the flag on both the holder and the Job, so either side sees the cancellation.
     */
    public void cancel() {
        this.cancelled = true;
        job.cancelled = true;
    }

    /**
     * Passes this holder and the run count to Job.safeRun and returns its int unchanged.
     */
    public final int safeRun(int currentRunCount) {
        return job.safeRun(this, currentRunCount);
    }

    public synchronized void setRunning() {
        running = true;
    }

    public String getRunGroupId() {
        return runGroupId;
    }

    public Long getId() {
        return id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        job.priority = priority;
    }

    public void setCreatedNs(long createdNs) {
        this.createdNs = createdNs;
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean hasTags() {
        return tags != null && tags.size() > 0;
    }

    public void setDeadlineNs(long deadlineNs) {
        this.deadlineNs = deadlineNs;
    }

    public Job getJob() {
        return job;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJob(Job job) {
        this.job = job;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }
}
