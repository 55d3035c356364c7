/*
 * Writes hprof heap dumps, either in the calling process or from a forked child so the parent is
 * only paused briefly. Construction loads the native library once per process and records in
 * companion flags whether it loaded and whether fork and strip dumping initialised. canDump checks
 * the loaded flag and storage state before a dump. dumpWithHooks wraps dumpWithFork between the
 * native hook and unhook calls.
 */
package com.dalveren.apm.memorydump.dumper

import android.os.Build
import android.os.Debug
import com.dalveren.apm.base.apmhook.ApmHook
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.StorageUtils
import java.io.IOException

open class BasicHeapDumper {
    /**
     * The companion flags are shared by all instances, so the library load and its init calls run
     * once per process after a successful load, while a failed load is retried by the next
     * instance.
     */
    init {
        ApmHook.init()
        // init so
        if (!soLoaded) {
            if (StorageUtils.isStorageAvailable()) {
                // Both native init calls run only after a successful load, so both support flags
                // stay false when loading fails or storage is unavailable.
                soLoaded = FileUtil.loadLibraryForCpuArch("apmMemoryDump")
                if (soLoaded) {
                    forkDumpSupported = initForkDump(Build.VERSION.SDK_INT)
                    stripDumpSupported = initStripDump()
                }
            }
        }
    }

    /**
     * Dumps the heap from a forked child process while the parent resumes the VM
     * and waits for the child to finish.
     */
    fun dumpWithFork(all_hprof_path: String?): Boolean {
        try {
            // Returns 0 in the forked child and the child's pid in the parent, as the two branches
            // below rely on.
            val pid: Int = trySuspendVmThenFork()
            if (pid == 0) { // in child process:
                try {
                    // The finally block makes the child exit even when the dump throws, so the
                    // child never returns into the caller's code.
                    Debug.dumpHprofData(all_hprof_path)
                } finally {
                    exitProcess()
                }
            } else { // in parent process
                // The VM is resumed before waiting, so the parent app keeps running while the
                // child writes the file.
                resumeVM()
                val ok = awaitChild(pid)
                ApmLogger.info(TAG, "hprof pid: $pid dumped: $all_hprof_path")
                return ok
            }
        } catch (e: IOException) {
            ApmLogger.logError(TAG, "dump failed caused by IOException!", e)
        }
        return false
    }

    /**
     * Dumps inside the current process without forking, and returns false only when dumpHprofData
     * throws IOException.
     */
    fun dumpHprof(all_hprof_path: String?): Boolean {
        return try {
            Debug.dumpHprofData(all_hprof_path)
            true
        } catch (e: IOException) {
            ApmLogger.logErrorWithThrowable(TAG, e)
            false
        }
    }

    public external fun hprofName(name: String)

    public external fun isStripSuccess(): Boolean

    /**
     * The checks run in order and only the first failing one is logged. The result is true only
     * when the library is loaded, there is enough space and storage is available.
     */
    fun canDump(): Boolean {
        return if (!soLoaded) {
            ApmLogger.error(TAG, "dump failed caused by so not loaded!")
            false
        } else if (!StorageUtils.hasEnoughMemory()) {
            ApmLogger.error(TAG, "dump failed caused by disk space not enough!")
            false
        } else if (!StorageUtils.isStorageAvailable()) {
            ApmLogger.error(TAG, "dump failed caused by version net permitted!")
            false
        } else {
            true
        }
    }

    /**
     * The unhook call runs only after dumpWithFork returns normally. dumpWithFork catches only
     * IOException, so any other exception skips the unhook call.
     */
    fun dumpWithHooks(all_hprof_path: String?): Boolean {
        doDumpHook()
        val ok = dumpWithFork(all_hprof_path)
        doDumpUnhook()
        return ok
    }

    /**
     * Blocks in native waitPid until the child ends, then returns true whatever the child's exit
     * status was.
     */
    fun awaitChild(pid: Int): Boolean {
        waitPid(pid)
        return true
    }

    private external fun waitPid(pid: Int)

    private external fun trySuspendVmThenFork(): Int

    private external fun resumeVM()

    private external fun exitProcess()

    private external fun initForkDump(level: Int): Boolean

    private external fun initStripDump(): Boolean

    private external fun doDumpHook()

    private external fun doDumpUnhook()

    companion object {
        const val TAG = "BasicHeapDumper"
        // Set only by the first successful library load, and canDump refuses every dump while this
        // is false.
        var soLoaded: Boolean = false
        var forkDumpSupported: Boolean = false
        var stripDumpSupported: Boolean = false
    }
}
