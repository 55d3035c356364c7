/*
 * Shows a vertical list of buttons in the RecyclerView found in the given root view, with the
 * buttons held in dataList. The inner adapter reads dataList directly, so each add method appends
 * to the list and then tells the adapter where the new rows went. setup must run before addButton
 * or addButtons, because those use the lateinit pageAdapter, which setup creates.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.ui.R

class DebugToolView {
    lateinit var recycleView: RecyclerView
    lateinit var pageAdapter: DebugButtonAdapter

    // list of buttons to be added into the recycle view
    private val dataList: ArrayList<ButtonItem> = ArrayList()

    /**
     * Appends one button as the last row. Example: with 3 buttons present, the new one goes to
     * position 3.
     */
    fun addButton(button: ButtonItem) {
        // index equals to the current list size
        val index: Int = dataList.size
        dataList.add(button)
        pageAdapter.notifyItemInserted(index)
    }

    /**
     * Appends all buttons as one block starting at the old size; an empty list notifies a range of
     * 0 items.
     */
    fun addButtons(newButtons: List<ButtonItem>) {
        // index equals to the current list size
        val index: Int = dataList.size
        dataList.addAll(newButtons)
        pageAdapter.notifyItemRangeInserted(index, newButtons.size)
    }

    fun setup(context: Context, rootView: View) {
        // The root view's layout must contain R.id.recycler_view.
        recycleView = rootView.findViewById(R.id.recycler_view)!!
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView.layoutManager = layoutManager
        pageAdapter = DebugButtonAdapter(context)
        recycleView.adapter = pageAdapter
        recycleView.addOnScrollListener(DebugToolView.DebugScrollListener())
    }

    /**
     * Declared inner so it can read the outer dataList; positions map one-to-one to list indices.
     */
    inner class DebugButtonAdapter(val context: Context) : RecyclerView.Adapter<DebugToolView.DebugButtonViewHolder>() {
        override fun onBindViewHolder(holder: DebugToolView.DebugButtonViewHolder, position: Int) {
            val item = dataList[position]
            holder.button.text = item.label
            // Holders are reused, so the click listener is set on every bind; the old item's
            // listener is replaced.
            holder.button.setOnClickListener(item.clickListener)
        }

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugToolView.DebugButtonViewHolder {
            // Inflates with no parent because the RecyclerView attaches the returned view itself.
            val v = LayoutInflater.from(context).inflate(R.layout.item_debug_tool, null)
            return DebugButtonViewHolder(v)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    inner class DebugButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = itemView.findViewById(R.id.btn_item)!!
    }

    private class DebugScrollListener() : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }
}
