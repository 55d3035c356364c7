/*
 * Shows network records held in the debug cache. loadData looks up the cache manager stored under
 * the intent's module name and turns its entries into list items, newest first, through the base
 * class's toLogItem. Each lifecycle override wraps the superclass callback in
 * ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.NetProblemsItem

class NetHistoryActivity : NetProblemsActivity() {
    override fun loadData(): Sequence<NetProblemsItem>? {
        // the cached history is only available in debug mode
        val cacheManager = if (ApmContext.isInitialized) {
            val cache = DebugView.api()
            // A missing module name, or a null entry for it, leaves cacheManager null.
            getModuleName()?.let { cache.get(it) as DebugCacheManager? }
        } else {
            null
        }
        // A null manager makes loadData return null, and initList then leaves the list empty.
        return cacheManager?.let { manager ->
            manager.cacheMap.values.asSequence()
                .sortedWith(HistoryTimeComparator())
                .map { toLogItem(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        // The begin and end calls bracket super, so the superclass's own onCreate work falls
        // between them.
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }
}
