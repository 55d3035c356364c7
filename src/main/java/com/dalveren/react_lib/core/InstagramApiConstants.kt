/*
 * Declares API_NAME as a top-level compile-time string constant.
 */
package com.dalveren.react_lib.core

const val API_NAME = "InstagramAPIImpl"
