/*
 * Lists the cache status codes 10 through 50 in an annotation that is kept only in source.
 */
package com.dalveren.react_lib.core

@Retention(AnnotationRetention.SOURCE)
annotation class ChatStatusCode {
    companion object {
        const val STATUS_10 = 10
        const val STATUS_20 = 20
        const val STATUS_30 = 30
        const val STATUS_40 = 40
        const val STATUS_50 = 50
    }
}
