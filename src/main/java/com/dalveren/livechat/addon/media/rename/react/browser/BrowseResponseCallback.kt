/*
 * Adapts a PromiseResolver to ResponseCallback: each browse response the library delivers goes
 * unchanged to the resolver, and so to the waiting JavaScript promise.
 */
package com.dalveren.livechat.addon.media.rename.react.browser

import com.dalveren.react_lib.core.ImageBrowserResult
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.ResponseCallback

internal class BrowseResponseCallback(private val promiseResolver: PromiseResolver<ImageBrowserResult>) :
    ResponseCallback {

    override fun onResponse(response: ImageBrowserResult) {
        promiseResolver.resolve(response)
    }
}
