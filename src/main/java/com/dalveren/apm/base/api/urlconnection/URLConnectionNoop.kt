/*
 * Opens URL connections by passing straight through to java.net.URL and adding nothing around
 * them. Any IOException from URL.openConnection reaches the caller.
 */
package com.dalveren.apm.base.api.urlconnection

import com.dalveren.react_lib.core.LibraryMarker2
import com.dalveren.react_lib.core.UrlConnectionOpener
import java.io.IOException
import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@LibraryMarker2
class URLConnectionNoop : UrlConnectionOpener {

    @Throws(IOException::class)
    override fun openConnection(url: URL): URLConnection {
        return url.openConnection()
    }

    @Throws(IOException::class)
    override fun openConnection(url: URL, proxy: Proxy?): URLConnection {
        // The proxy is handed on unchanged, including null.
        return url.openConnection(proxy)
    }
}
