package com.dalveren.react_lib.core

class WebPageModel(val url: String) {
    /** The address without its query and fragment. */
    val baseUrl: String
        get() = url.substringBefore('#').substringBefore('?')
}
