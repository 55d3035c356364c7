package com.dalveren.selectionview.listener

import com.dalveren.selectionview.Box

interface OnBoxChangeListener {
    fun onBoxChanged(box: Box, changeType: BoxChangeType)
}
