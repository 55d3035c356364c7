package com.dalveren.react_lib.core

/** DEM log processing: the ids of the log blocks the server's log config names. */
object DemLogProcess {
    @Volatile
    var blockIds: List<String> = emptyList()
        private set

    fun setBlockId(blocks: List<ConfigResponse.Block>?) {
        blockIds = blocks?.map { it.getId() } ?: emptyList()
    }
}
