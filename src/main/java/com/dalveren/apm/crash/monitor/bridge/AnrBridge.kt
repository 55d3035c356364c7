/*
 * Finds Java threads stuck in lock cycles, and gates native ANR notification behind one-time init
 * flags. relevanceBlockThreads must run first: it rebuilds the shared deadLock map from the
 * BLOCKED threads it is given, using two native reads per thread to get that thread's id and the
 * id it waits on. deadLockThreadGroup then walks that map with collectThreadGroup to split it into
 * groups. Both methods are synchronized on the companion, so grouping never sees a half-rebuilt
 * map.
 */
package com.dalveren.apm.crash.monitor.bridge

import androidx.annotation.Keep
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ThreadPeerReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class AnrBridge {

    companion object {
        private const val TAG = "AnrBridge"

        @Keep
        @JvmStatic
        fun getThreadByName(threadName: String): Thread? {
            return NativeCrashBridge.getThreadByName(threadName)
        }

        /**
         * Set only by compareAndSet from false in the init methods; they gate the dead-lock and
         * notify paths.
         */
        private var isInitDeadLock = AtomicBoolean(false)
        private var isInitAnrWatch = AtomicBoolean(false)

        // blocked thread id -> entry holding the id of the thread it waits on
        private val deadLock = ConcurrentHashMap<Int, DeadLockEntry>()

        @JvmStatic
        @Synchronized
        fun relevanceBlockThreads(threads: ArrayList<Thread>): ConcurrentHashMap<Int, DeadLockEntry> {
            if (isInitDeadLock.get()) {
                // The returned map is the shared instance and is cleared on each call, so a caller
                // holding it sees later rebuilds.
                deadLock.clear()
                threads.forEach { thread ->
                    if (thread.state == Thread.State.BLOCKED) {
                        val threadMutexPointer = ThreadPeerReader.getNativePeer(thread)
                        val content_blockId = getContentThreadIdArt(threadMutexPointer)
                        val content_core = getThreadIdFromThreadPtr(threadMutexPointer)
                        // A zero from either read drops the thread; e.g. thread 5 waiting on 7
                        // becomes deadLock[5] with blockId 7.
                        if (content_blockId != 0 && content_core != 0) {
                            ApmLogger.debug(
                                TAG,
                                "threadAddress: $threadMutexPointer",
                                " curThreadId: $content_core",
                                " blockThreadId: $content_blockId"
                            )
                            deadLock[content_core] = DeadLockEntry(
                                content_core,
                                content_blockId,
                                thread
                            )
                        }
                    }
                }
            }
            return deadLock
        }

        @JvmStatic
        @Synchronized
        fun deadLockThreadGroup(): java.util.ArrayList<HashMap<Int, Thread>> {
            val group: HashSet<Int> = HashSet()
            val deadlockThreadGroup: java.util.ArrayList<HashMap<Int, Thread>> = ArrayList()

            if (isInitDeadLock.get()) {
                // Ids already grouped are skipped, so each cycle is collected once.
                deadLock.keys.forEach { curThreadId ->
                    if (!group.contains(curThreadId)) {
                        val deadlockThread = collectThreadGroup(curThreadId, HashMap())
                        group.addAll(deadlockThread.keys)
                        deadlockThreadGroup.add(deadlockThread)
                    }
                }
            }

            return deadlockThreadGroup
        }

        // Follows the wait chain; yields an empty map unless the chain closes into a cycle
        fun collectThreadGroup(
            content_core: Int,
            deadlockThread: HashMap<Int, Thread>
        ): HashMap<Int, Thread> {
            val entry = deadLock[content_core]
            if (content_core == 0 || entry == null) {
                return HashMap()
            }
            // A repeated id ends the walk: 5 -> 7 -> 5 gives {5, 7}, while 3 -> 5 -> 7 -> 5 also
            // holds 3, which leads into the cycle. Recursion depth is bounded by the map size.
            if (deadlockThread.containsKey(content_core)) {
                return deadlockThread
            }
            deadlockThread[content_core] = entry.thread
            return collectThreadGroup(entry.blockId, deadlockThread)
        }

        fun initAnrWatch(callback: ICrashListener): Boolean {
            // anrWatchInit runs on every call, even after success; only a true result flips the
            // flag, and initDeadLock works the same way.
            isInitAnrWatch.compareAndSet(false, anrWatchInit(callback))
            return isInitAnrWatch.get()
        }

        fun initDeadLock(): Boolean {
            isInitDeadLock.compareAndSet(false, deadLockInit())
            return isInitDeadLock.get()
        }

        fun notifyAnrCrash() {
            if (isInitAnrWatch.get()) {
                notifyCrashEvent()
            }
        }

        // native functions
        @Keep
        @JvmStatic
        private external fun getThreadIdFromThreadPtr(threadAddress: Long): Int

        @Keep
        @JvmStatic
        private external fun getContentThreadIdArt(threadAddress: Long): Int

        @Keep
        @JvmStatic
        private external fun notifyCrashEvent()

        @Keep
        @JvmStatic
        private external fun deadLockInit(): Boolean

        @Keep
        @JvmStatic
        private external fun anrWatchInit(callback: ICrashListener): Boolean
    }

    /**
     * blockId is the key of the next entry in the wait chain.
     */
    class DeadLockEntry(
        var threadId: Int,
        var blockId: Int,
        var thread: Thread
    )
}
