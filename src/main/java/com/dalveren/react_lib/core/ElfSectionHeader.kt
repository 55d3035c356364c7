package com.dalveren.react_lib.core

/**
 * Defaults of -1 mark nameIndex, address and offset as not yet read, since zero can be a real
 * value.
 */
data class ElfSectionHeader(
        var name: String? = null,
        var nameIndex: Long = -1,
        var type: Long = 0,
        var flag: Long = 0,

        /**
         * The address at which this section should be loaded in-memory.
         */
        var address: Long = -1,

        /**
         * File offset of this section.
         */
        var offset: Long = -1,

        /**
         * Size of this section. This represents the size within the section header.
         */
        var size: Long = 0,

        var link: Long = 0,
        var info: Long = 0,
        var addressAlign: Long = 0,
        var entrySize: Long = 0
)
