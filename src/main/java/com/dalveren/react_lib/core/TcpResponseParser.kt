/*
 * Turns a TCP response, its body and its URL into a ResponseBody2, or null.
 */
package com.dalveren.react_lib.core

import com.ixtefen.oktcp.TCPResponse

interface TcpResponseParser {
    fun parseResponse(resp: TCPResponse, respBody: String?, url: String?): ResponseBody2?
}
