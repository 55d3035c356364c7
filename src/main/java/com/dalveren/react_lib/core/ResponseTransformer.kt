/*
 * Maps an OkHttp Response, its read body text and URL to a ResponseBody2, or null.
 */
package com.dalveren.react_lib.core

import okhttp3.Response

interface ResponseTransformer {
    fun transform(resp: Response, respBody: String?, url: String?): ResponseBody2?
}
