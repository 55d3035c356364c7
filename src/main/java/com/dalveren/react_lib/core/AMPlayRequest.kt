package com.dalveren.react_lib.core

/** The AudioManager module's play request: the downloaded file and its loop count (-1 loops until stopped). */
data class AMPlayRequest(val url: String, val numOfLoops: Int) : Jsonable()
