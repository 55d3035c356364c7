/*
 * Shows today's network log records for the module named in the launching intent. They are sorted
 * newest first and mapped to list items by the base class's toLogItem. The lifecycle overrides
 * bracket each superclass callback with ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle

import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.net.record.NetLogManager
import com.dalveren.react_lib.core.NetProblemsItem

class NetLogActivity : NetProblemsActivity() {
    override fun loadData(): Sequence<NetProblemsItem>? {
        // With no moduleName extra this returns null. The sequence is lazy, so sorting and mapping
        // run only when initList collects it.
        return getModuleName()?.let {
            NetLogManager.todayLogs(it).asSequence()
                .sortedWith(LogTimeComparator())
                .map { item -> toLogItem(item) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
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
