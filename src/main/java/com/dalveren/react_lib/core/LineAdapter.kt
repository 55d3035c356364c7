/*
 * RecyclerView adapter that shows one string per row. onCreateViewHolder inflates an
 * ItemTextLineBinding for each new row, and onBindViewHolder passes the string at that row's
 * position to the holder, which writes it into textLine.
 */
package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LineAdapter(private val lines: List<String>) : RecyclerView.Adapter<LineAdapter.LineViewHolder>() {

    class LineViewHolder(val binding: ItemTextLineBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(text: String) {
            binding.textLine.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view to the list itself.
        return LineViewHolder(ItemTextLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = lines.size

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        holder.bindText(lines[position])
    }
}
