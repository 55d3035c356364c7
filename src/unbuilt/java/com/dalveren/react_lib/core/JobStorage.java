/*
 * Contract for a store of queued jobs. It supports counting and clearing, lookup by id or by tags,
 * inserting or updating, and removing jobs singly or in bulk.
 */
package com.dalveren.react_lib.core;

import com.path.android.jobqueue.TagConstraint;

import java.util.Collection;
import java.util.Set;

public interface JobStorage {

    void clear();

    int size();

    JobCollection getJobsByTags(Collection<String> tags);

    JobCollection getJobsByTagsAndId(long runGroupId, Collection<String> tagsToAvoid);

    QueuedJob findJobByTags(Collection<String> tags);

    boolean removeJob(QueuedJob jobHolder);

    QueuedJob findJobByTagsOrNull(Collection<String> tagsToMatch);

    boolean insertOrUpdate(QueuedJob jobHolder);

    QueuedJob findJobById(long jobId);

    /**
     * Removes jobs matching the given tags under the constraint, skipping the excluded ids, and
     * returns the removed jobs.
     */
    Set<QueuedJob> removeJobs(
            TagConstraint constraint,
            Collection<Long> excludeJobIds,
            String... tags);
}
