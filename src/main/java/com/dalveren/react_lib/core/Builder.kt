/*
 * Declares a single-method contract whose build call produces a PageInfoProvider.
 */
package com.dalveren.react_lib.core

interface Builder {
    fun build(): PageInfoProvider
}
