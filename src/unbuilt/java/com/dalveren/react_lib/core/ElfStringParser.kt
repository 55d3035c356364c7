package com.dalveren.react_lib.core

import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ElfStringParser(
    override var reader: BinaryFileReader,
    val sectionOffset: Long,
    val sectionSize: Long
) : FileReaderBase(reader) {
    companion object {
        private const val TAG = "ElfStringParser"
    }

    private var symbolBuffer: MappedByteBuffer? = null

    /**
     * Maps the given file section into memory as read-only.
     *
     * @param position starting file offset of the file section
     * @param size size of the file section
     * @return mapped buffer, or null if the section could not be mapped
     */
    private fun mapSection(position: Long, size: Long): MappedByteBuffer? {
        // Gives null when there is no open file or when mapping throws an IOException, which is
        // logged rather than rethrown.
        return try {
            reader.randomAccessFile?.channel?.map(
                    FileChannel.MapMode.READ_ONLY, position,
                    size)
        } catch (e: IOException) {
            Logger8.logError("ElfStringParser", "Map symtab index file error.", e)
            null
        }
    }

    fun readString(offset: Long): String {
        // Offsets outside the section give an empty string without touching the buffer.
        return if (offset < 0 || offset >= sectionSize) ""
        else readCString(offset)
    }

    /**
     * Returns an empty string while the section is unmapped; otherwise reads one char per byte up
     * to the zero byte.
     */
    private fun readCString(offset: Long): String {
        val sb = StringBuilder()
        var cur = offset
        if (symbolBuffer != null) {
            // read bytes up to the terminating zero
            while (true) {
                val b = symbolBuffer!![cur.toInt()]
                if (b == 0.toByte()) {
                    break
                }
                sb.append(b.toChar())
                cur++
            }
        }
        return sb.toString()
    }

    /**
     * A zero offset or size is never available; the section is mapped once, and later calls reuse
     * the buffer.
     */
    public override fun isAvailable(): Boolean {
        if (!isValid()) {
            return false
        }

        hasNext()

        if (symbolBuffer == null) {
            symbolBuffer = mapSection(sectionOffset, sectionSize)
            return symbolBuffer != null
        }

        return true
    }

    private fun isValid(): Boolean {
        return 0L != sectionOffset && 0L != sectionSize
    }
}
