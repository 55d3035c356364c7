package com.dalveren.react_lib.core

/**
 * The nullable Pair lets an implementation return null for a url it cannot split.
 */
interface UrlSplitter {
    /**
     * @brief splitUrl
     * @param urlWithParams is the complete url
     * @return urlPath and the urlParammeter
     */
    fun splitUrl(urlWithParams: String): Pair<String, String>?
}
