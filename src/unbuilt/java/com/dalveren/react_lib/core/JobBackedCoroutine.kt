/*
 * Abstract node bound to a lateinit JobSupport, which must be set before dispose or toString runs;
 * dispose passes this node to the job's І, parent is always null and isActive always true.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.JobSupport

/**
 * 持有job的abstract class
 * dispose时从job中移除自身
 */
abstract class JobBackedCoroutine: AbstractCoroutineNode(), Disposable, JobHandle {
    lateinit var job: JobSupport

    override fun dispose() {
        job.І((this))
    }

    override fun toString(): String =
        ObjectUtils.classSimpleName(this) + '@' + ObjectUtils.hexIdentity(this) + "[job@" + ObjectUtils.hexIdentity(job) + "]"

    override val parent: ParentHandle?
        get() = null

    override fun isActive(): Boolean {
        return true
    }


}
