/*
 * Extends UrlConnectionFactory with methods that open a URLConnection for a URL, optionally
 * through a nullable Proxy.
 */
package com.dalveren.react_lib.core

import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@RetainedType
interface UrlConnectionOpener : UrlConnectionFactory {
    fun openConnection(url: URL): URLConnection

    fun openConnection(url: URL, proxy: Proxy?): URLConnection

}
