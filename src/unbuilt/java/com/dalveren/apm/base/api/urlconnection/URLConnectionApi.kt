/*
 * Service contract for opening URL connections, with an overload that also takes a proxy, which
 * may be null.
 */
package com.dalveren.apm.base.api.urlconnection

import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.BaseApi

import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@SpearService
interface URLConnectionApi : BaseApi {

    fun openConnection(url: URL): URLConnection

    fun openConnection(url: URL, proxy: Proxy?): URLConnection
}
