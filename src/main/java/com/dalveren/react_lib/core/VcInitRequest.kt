package com.dalveren.react_lib.core

/** VirtualCall module request: the engine's init parameters. */
data class VcInitRequest(
    val appKey: String,
    val secret: String,
    val regionIdValue: Int,
    val serverRegion: String,
    val shouldUploadFlag: Boolean,
    val filterKeys: List<String>?,
    val filterKeysLimit: Int
) : Jsonable()
