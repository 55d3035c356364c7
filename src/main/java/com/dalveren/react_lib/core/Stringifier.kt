package com.dalveren.react_lib.core

interface Stringifier {
    /**
     * 将item变为非空字符串
     */
    fun convertNonNull(item: Any?): String

    /**
     * 将对象转为字符串，可空
     *
     * Safe way to convert the object to String, capable of convert null to null
     */
    fun convert(item: Any?): String? = item?.run {
        // Any exception maps to null, so null means either a null input or a failed conversion.
        try {
            convertNonNull(this)
        } catch (e: Exception) {
            null
        }
    }
}
