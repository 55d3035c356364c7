package com.dalveren.selectionview.listener

/** What the user did to the selected box. */
enum class BoxChangeType {
    MOVE,
    SCALE,
    SWITCH,
    ;

    /** The number the bound-box view reports to JS. */
    val value: Int get() = ordinal
}
