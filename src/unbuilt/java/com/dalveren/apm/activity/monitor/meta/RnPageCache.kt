/*
 * Buffers ActivityInfo records for upload: addRecord pushes onto a bounded stack in a launched
 * coroutine, and flushRecords drains the stack into one ActivityRecordBatch, both under the same
 * mutex.
 */
package com.dalveren.apm.activity.monitor.meta

import com.dalveren.apm.base.api.activity.ActivityInfo
import com.dalveren.apm.base.api.activity.ActivityRecordBatch
import com.dalveren.apm.base.extension.createLazy
import com.dalveren.apm.base.thread.ApmDispatchers
import java.util.ArrayList
import java.util.Stack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object RnPageCache {
    private val records = Stack<ActivityInfo>()

    private val mutex by createLazy {
        Mutex()
    }

    fun addRecord(info: ActivityInfo) {
        // Returns at once, so a flush called right after may not include this record yet.
        GlobalScope.launch(ApmDispatchers.dispatcher) {
            mutex.withLock {
                // At size 10 a push grows the stack to 11; at 11 the top entry is popped and
                // replaced, so the size stays 11.
                if (records.size <= 10) {
                    records.push(info)
                } else {
                    records.pop()
                    records.push(info)
                }
            }
        }
    }

    /**
     * @return 打包成一个batch
     */
    suspend fun flushRecords(): ActivityRecordBatch? {
        mutex.withLock {
            return if (records.isEmpty()) {
                null
            } else {
                val batch = ActivityRecordBatch()
                // Copied before the clear so the batch keeps its records once the stack is
                // emptied.
                val records = ArrayList<ActivityInfo>(this.records)
                batch.records = records
                this.records.clear()
                batch
            }
        }
    }
}
