package com.dalveren.react_lib.core

/**
 * The return code and message a parser read from a response body.
 */
class ResponseBody2(val code: Int?, val msg: String?)
