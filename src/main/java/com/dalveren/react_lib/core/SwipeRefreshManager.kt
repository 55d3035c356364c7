package com.dalveren.react_lib.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshManager(private val layout: SwipeRefreshLayout) {
    val isRefreshing: Boolean
        get() = layout.isRefreshing

    var isEnabled: Boolean
        get() = layout.isEnabled
        set(value) { layout.isEnabled = value }

    fun setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        layout.setOnRefreshListener(listener)
    }

    fun stopRefreshing() {
        layout.isRefreshing = false
    }
}
