package com.dalveren.react_lib.core

import com.dalveren.apm.net.code.JsonReturnCodeParser
import okhttp3.Response

/** The APM net module's return-code reader: code and msg of a JSON reply body, found by key. */
class GsonRetCodeParser(codeKey: List<String> = listOf("code"), msgKey: List<String> = listOf("msg")) : ResponseTransformer {
    private val parser = JsonReturnCodeParser(codeKey, msgKey)

    override fun transform(resp: Response, respBody: String?, url: String?) = respBody?.let { parser.parse(it) }
}
