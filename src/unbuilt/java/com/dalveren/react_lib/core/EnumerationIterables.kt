package com.dalveren.react_lib.core

import java.util.Enumeration

open class EnumerationIterables : BaseCollections() {

    companion object {
        /**
         * Returns an [Iterator] over the elements returned by this enumeration.
         */
        @JvmStatic
        fun <T> Enumeration<T>.asIterator(): Iterator<T> {
            return object: Iterator<T> {
                override fun hasNext(): Boolean = hasMoreElements()

                override fun next(): T = nextElement()
            }
        }
    }

}
