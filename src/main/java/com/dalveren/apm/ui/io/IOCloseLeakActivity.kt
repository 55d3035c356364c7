/*
 * Lists the entries collected by IOCloseLeakMonitor in a RecyclerView, one row per stored
 * stack-trace string. The activity's leakList starts empty and is shared by reference with
 * LeakAdapter. Once the view is set up, a coroutine copies the monitor's entries into it and
 * notifies the adapter. Each row shows its index, a title cut from the first line and up to three
 * following lines. Tapping a row opens ApmProblemDetailActivity with the whole text.
 */
package com.dalveren.apm.ui.io

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.io.monitor.IOCloseLeakMonitor
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ApmDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 用于展示问题的页面
 */
class IOCloseLeakActivity : AppCompatActivity() {
    /**
     * The adapter reads this same instance, so every change to it must be paired with an adapter
     * notification.
     */
    private val leakList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
        ActivityLifecycleManager.createEnd(this)
    }

    private fun initList() {
        val adapter = LeakAdapter(this, leakList)
        findViewById<RecyclerView>(R.id.rv_problems)!!.apply {
            layoutManager = LinearLayoutManager(this@IOCloseLeakActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            this.adapter = adapter
        }
        // The copy runs after the adapter is attached. Because the list is still empty at that
        // point, the inserted range starts at 0 and covers every copied entry.
        GlobalScope.launch(ApmDispatchers.mainScheduler) {
            leakList.addAll(IOCloseLeakMonitor.leakList)
            adapter.notifyItemRangeInserted(0, leakList.size)
        }
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item)

    class LeakAdapter(
        val activity: Activity,
        val leakSet: ArrayList<String>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.rv_item_io_leak, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return leakSet.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val textItem: String = leakSet[position]
                with(holder.itemView) {
                    setOnClickListener {
                        ApmProblemDetailActivity.show(activity, textItem)
                    }
                    // The badge shows the zero-based position, so the first row reads "0".
                    findViewById<TextView>(R.id.iv_shape_red)!!
                        .text = "$position"
                    // The stored text is split on line breaks. The first line becomes the title,
                    // and lines two to four fill the three detail fields.
                    val strackTrace: List<String> = textItem.split("\n")
                    if (strackTrace.isNotEmpty()) {
                        findViewById<TextView>(R.id.strack_trace_title)!!.text = strackTrace[0].let {
                            // The title keeps what follows the first colon, skipping one more
                            // character. For "Error: x" the colon is at 5 and 7 is less than 8, so
                            // the title is "x". A line with no colon, a colon at index 0, or
                            // nothing past the character after the colon is shown unchanged.
                            val colon = it.indexOf(':')
                            if (colon > 0) {
                                if (colon + 2 < it.length) {
                                    it.substring(colon + 2)
                                } else {
                                    it
                                }
                            } else {
                                it
                            }
                        }
                    }
                    // Detail fields beyond the available lines are left unassigned in this bind.
                    if (strackTrace.size > 1) {
                        findViewById<TextView>(R.id.strack_trace_one)!!.text = strackTrace[1]
                    }
                    if (strackTrace.size > 2) {
                        findViewById<TextView>(R.id.strack_trace_two)!!.text = strackTrace[2]
                    }
                    if (strackTrace.size > 3) {
                        findViewById<TextView>(R.id.strack_trace_three)!!.text = strackTrace[3]
                    }
                }
            }
        }
    }
}
