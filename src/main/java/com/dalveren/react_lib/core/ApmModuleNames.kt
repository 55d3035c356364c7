/*
 * Collects the fully qualified class names of twenty APM modules as string constants, plus one
 * list, MODULES, that holds every one of them in declaration order. The names are plain strings,
 * so nothing here checks that such classes exist.
 */
package com.dalveren.react_lib.core

object ApmModuleNames {
    /**
     * Each value is a dotted package-and-class name, not a display label.
     */
    const val ACTIVITY_MODULE = "com.dalveren.apm.activity.ActivityModule"
    const val BLOCK_MODULE = "com.dalveren.apm.block.BlockModule"
    const val CRASH_MODULE = "com.dalveren.apm.crash.CrashModule"
    const val IO_MODULE = "com.dalveren.apm.io.IOModule"
    const val SQLITE_MODULE = "com.dalveren.apm.sqlite.SQLiteModule"
    const val FILE_MODULE = "com.dalveren.apm.file.FileModule"
    const val FPS_MODULE = "com.dalveren.apm.fps.FpsModule"
    const val MEMORY_CEILING_MODULE = "com.dalveren.apm.memory.ceiling.MemoryCeilingModule"
    const val MEMORY_LEAK_MODULE = "com.dalveren.apm.memory.leak.MemoryLeakModule"
    const val OKTCP_MODULE = "com.dalveren.apm.oktcp.OkTcpModule"
    const val REACT_MODULE = "com.dalveren.apm.react.ReactModule"
    const val STARTUP_MODULE = "com.dalveren.apm.startup.StartupModule"
    const val STORAGE_MODULE = "com.dalveren.apm.storage.StorageModule"
    const val THREAD_MODULE = "com.dalveren.apm.thread.ThreadModule"
    const val VM_MODULE = "com.dalveren.apm.memory.vm.VmModule"
    const val OKHTTP_MODULE = "com.dalveren.apm.okhttp3.OkHttpModule"
    const val METHOD_TRACING_MODULE = "com.dalveren.apm.trace.method.MethodTracingModule"
    const val URL_CONNECTION_MODULE = "com.dalveren.apm.urlconnection.URLConnectionModule"
    const val LOG_MODULE = "com.dalveren.apm.log.LogModule"
    const val REACT_PAGE_MODULE = "com.dalveren.apm.react.page.ReactPageModule"

    /**
     * MODULES is built once, when the object is first used. A new constant appears in it only if
     * it is also added here. The list order follows the declarations above, from ACTIVITY_MODULE
     * to REACT_PAGE_MODULE.
     */
    val MODULES =
        listOf(
            ACTIVITY_MODULE,
            BLOCK_MODULE,
            CRASH_MODULE,
            IO_MODULE,
            SQLITE_MODULE,
            FILE_MODULE,
            FPS_MODULE,
            MEMORY_CEILING_MODULE,
            MEMORY_LEAK_MODULE,
            OKTCP_MODULE,
            REACT_MODULE,
            STARTUP_MODULE,
            STORAGE_MODULE,
            THREAD_MODULE,
            VM_MODULE,
            OKHTTP_MODULE,
            METHOD_TRACING_MODULE,
            URL_CONNECTION_MODULE,
            LOG_MODULE,
            REACT_PAGE_MODULE)
}
