package com.dalveren.react_lib.core

/**
 * Marks React page begin/end for the React monitor.
 */
interface PageState2 {
    fun beginPage(name: String)

    @Deprecated("auto record by react marker")
    fun autoRecord() {
    }

    fun endPage(name: String)
    fun setProps(props: String)
    fun clear()
    fun release()
}
