/*
 * Plain mutable holder for a page's settings: a navigation bar block with title, colors, sizes,
 * shadow flag and extra JSON, and a body block with a mode, index range, names, position and
 * count. Both blocks default to null.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

class PageConfig {
    class NavbarConfig {
        var alpha = 0
        var textColor = 0
        var title: String? = null
        var subtitle: String? = null
        var iconUrl: String? = null
        var backgroundColor = 0
        var height = 0
        var paddingTop = 0
        var hideShadow = false
        var extraJson: JsonObject? = null
    }

    class BodyConfig {
        companion object {
            const val TYPE_A = 0
            const val TYPE_B = 1
            const val TYPE_C = 2
        }

        var mode = 0
        var startIndex = 0
        var endIndex = 0
        var names: List<String>? = null
        var position = 0
        var count = 0
    }

    var navbar: NavbarConfig? = null
    var config: BodyConfig? = null
}
