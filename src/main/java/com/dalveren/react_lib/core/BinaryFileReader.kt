/*
 * Reads primitive values from a file in order: open builds a buffered stream over the descriptor
 * of a read-only RandomAccessFile, and every read or skip then goes through that stream.
 * Multi-byte values are read whole into fixed buffers and decoded little-endian when byteOrder is
 * 0x01 and big-endian otherwise. Reads made before open or after close log a warning and return 0,
 * while a file that ends too soon raises EOFException. rewind seeks the shared descriptor back to
 * the start and replaces the buffered stream, and the byte counters restart from 0 on open, rewind
 * and close.
 */
package com.dalveren.react_lib.core

import java.io.BufferedInputStream
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile

public class BinaryFileReader(
    public val fileName: String,
    public var byteOrder: Long = 0x01
) {
    public var rfile: RandomAccessFile? = null
    private var fis: BufferedInputStream? = null
    /**
     * Grows with every successful read and skip, while perSeekNum grows with reads only.
     */
    private var filePtr: Long = 0
    private var perSeekNum: Long = 0


    /**
     * One buffer per width, reused by every read of that width; each value is decoded before the
     * next read refills it.
     */
    private val shortBuffer = ByteArray(2)
    private val intBuffer = ByteArray(4)
    private val longBuffer = ByteArray(8)

    public companion object {
        private const val TAG = "BinaryFileReader"
    }
    
    public fun open(): Boolean {
        try {
            this.rfile = RandomAccessFile(this.fileName, "r")
            val rfile = this.rfile
            // The stream wraps rfile's descriptor instead of reopening the path, so it reads from
            // the same position that rfile.seek moves, which rewind depends on.
            val fis = FileInputStream(rfile!!.fd)
            this.fis = BufferedInputStream(fis)
            this.filePtr = 0L
            this.perSeekNum = 0L
        } catch (e: IOException) {
            // The caller learns of a missing or unreadable file only through this false result.
            return false
        }

        return true
    }

    public fun rewind(): Boolean {
        try {
            // The counters reset even when no file is open, and the result is then still true.
            this.filePtr = 0L
            this.perSeekNum = 0L
            if (this.rfile != null) {
                // After the seek a new buffered stream is built, so bytes buffered before the seek
                // cannot be returned. The old stream is not closed, as that would close the
                // descriptor it shares with rfile.
                this.rfile!!.seek(0L)
                this.fis = BufferedInputStream(FileInputStream(rfile!!.fd))
            }
        } catch (e: IOException) {
            return false
        }

        return true
    }

    public fun close(): Boolean {
        try {
            // fis is closed first because it wraps the descriptor owned by rfile.
            this.fis?.close()
            this.rfile?.close()
            this.fis = null
            this.filePtr = 0L
            this.perSeekNum = 0L
        } catch (e: IOException) {
            ApmLogger.logError(TAG, e.message)
            return false
        }

        return true
    }

    public fun skipBytes(num: Long): Boolean {
        if (0L == num) {
            return true
        }
        val fis = this.fis
        if (fis == null) {
            return false
        }
        var pos = num
        // skip may pass over fewer bytes than asked, so the loop repeats with the remainder, and
        // filePtr moves only after the whole count is skipped.
        while (pos > 0L) {
            try {
                val n = fis.skip(pos)
                pos -= n
            } catch (e: IOException) {
                ApmLogger.error(TAG, "Failed to skip $num pointer！")
                return false
            }
        }

        this.filePtr += num
        return true
    }

    public fun readFully(array: ByteArray): Boolean {
        val fis = this.fis
        if (fis == null) {
            return false
        }
        var success: Boolean
        try {
            // On EOFException the counters are left unchanged, though some bytes may already have
            // been taken from the stream.
            readFullyInto(fis, array)
            this.filePtr += array.size.toLong()
            this.perSeekNum += array.size.toLong()
            success = true
        } catch (e: IOException) {
            ApmLogger.logErrorWithThrowable(TAG, e)
            success = false
        }
        return success
    }

    @Throws(IOException::class)
    public fun readByteValue(): Byte {
        // fis is null before open and after close, and the null branch below then returns 0
        // instead of throwing.
        val data = this.fis?.let {
            val r = it.read()
            // read returns -1 at end of file, which toByte would turn into 0xFF, so it becomes
            // EOFException instead.
            if (r < 0) throw EOFException()
            val tmp = r.toByte()
            this.filePtr++
            this.perSeekNum++
            tmp
        }
        if (data == null) {
            ApmLogger.warn(TAG, "Failed to skip file byte pointer！")
        }
        return data ?: 0
    }

    @Throws(IOException::class)
    public fun readShortValue(): Short {
        val data = fis?.let {
            readFullyInto(it, shortBuffer)
            // Example: bytes 01 02 decode to 0x0201 = 513 when byteOrder is 0x01 and to 0x0102 =
            // 258 otherwise.
            val tmp = decodeShort(shortBuffer, byteOrder)
            this.filePtr += 2L
            this.perSeekNum += 2L
            tmp
        }
        if (data == null) {
            ApmLogger.warn(TAG, "Failed to skip file shot pointer！")
        }
        return data ?: 0
    }

    @Throws(IOException::class)
    public fun readIntValue(): Int {
        val data = this.fis?.let {
            readFullyInto(it, intBuffer)
            val tmp = decodeInt(intBuffer, byteOrder)
            this.filePtr += 4L
            this.perSeekNum += 4L
            tmp
        }
        if (data == null) {
            ApmLogger.warn(TAG, "Failed to skip file int pointer！")
        }
        return data ?: 0
    }

    @Throws(IOException::class)
    public fun readLongValue(): Long {
        val data = this.fis?.let {
            readFullyInto(it, longBuffer)
            val tmp = decodeLong(longBuffer, byteOrder)
            this.filePtr += 8L
            this.perSeekNum += 8L
            tmp
        }
        if (data == null) {
            ApmLogger.warn(TAG, "Failed to skip file long pointer！")
        }
        return data ?: 0L
    }

    @Throws(IOException::class)
    public fun readInt64(): Long {
        return readLongValue()
    }

    @Throws(IOException::class)
    public fun readUnsignedShortValue(): Long {
        // Masking the sign-extended Long keeps the low 16 bits: a short of -2 (bytes FE FF
        // little-endian) becomes 65534.
        return readShortValue().toLong() and 0xFFFFL
    }

    @Throws(IOException::class)
    public fun readUnsignedByteValue(): Long {
        return readByteValue().toLong() and 0xFFL
    }

    @Throws(IOException::class)
    public fun readUnsignedIntValue(): Long {
        return readIntValue().toLong() and 0xFFFFFFFFL
    }

    // Reads a varint: 7 bits per byte, lowest group first, high bit set while more bytes follow.
    @Throws(IOException::class)
    public fun readVarintValue(): Long {
        var result = 0L
        var shift = 0

        while (true) {
            val b = readByteValue().toLong()
            // The 0x7F mask drops the continuation bit. Example: bytes 0xAC then 0x02 give 0x2C =
            // 44, then 44 or (2 shl 7) = 300, and the loop stops because 0x02 has its high bit
            // clear.
            result = result or (b and 0x7F shl shift)
            shift += 7

            if ((b and 0x80) == 0L) break
        }

        return result
    }

    @Throws(IOException::class)
    private fun readFullyInto(stream: BufferedInputStream, buf: ByteArray) {
        var off = 0
        while (off < buf.size) {
            val n = stream.read(buf, off, buf.size - off)
            if (n < 0) throw EOFException()
            off += n
        }
    }

    private fun decodeShort(ba: ByteArray?, endian: Long): Short {
        // Only 0x01 selects little-endian; every other byteOrder value falls through to
        // big-endian.
        if (0x01L == endian) {
            return littleEndianToShort(ba)
        }

        return bigEndianToShort(ba)
    }

    private fun decodeInt(ba: ByteArray?, endian: Long): Int {
        if (0x01L == endian) {
            return littleEndianToInt(ba)
        }

        return bigEndianToInt(ba)
    }

    private fun decodeLong(ba: ByteArray?, endian: Long): Long {
        if (0x01L == endian) {
            return littleEndianToLong(ba)
        }

        return bigEndianToLong(ba)
    }

    private fun bigEndianToShort(ba: ByteArray?): Short {
        // The -1 result is reached only for null or wider arrays, never for the fixed buffers,
        // which have exactly the checked width.
        if (null == ba || ba.size > 2) {
            return -1
        }

        return (bigEndianToInt(ba).toShort())
    }

    private fun bigEndianToInt(ba: ByteArray?): Int {
        if (null == ba || ba.size > 4) {
            return -1
        }

        return bigEndianToLong(ba).toInt()
    }

    private fun bigEndianToLong(ba: ByteArray?): Long {
        if (null == ba || ba.size > 8) {
            return -1
        }

        var iOutcome = 0L
        // Each step shifts the total left one byte and ORs in the next, so the first byte ends up
        // most significant; the 0xFF mask stops negative bytes from sign-extending. Example: 01 02
        // 03 04 gives 0x01020304.
        for (f in ba) {
            val bLoop: Long = f.toLong() and 0xFF
            iOutcome = iOutcome shl 8
            iOutcome = iOutcome or bLoop
        }

        return iOutcome
    }

    private fun littleEndianToShort(ba: ByteArray?): Short {
        if (null == ba || ba.size > 2) {
            return -1
        }

        // Narrowing keeps the low 16 bits, so FE FF gives 65534 as an Int and then -2 as a Short.
        return littleEndianToInt(ba).toShort()
    }

    private fun littleEndianToInt(ba: ByteArray?): Int {
        if (null == ba || ba.size > 4) {
            return -1
        }

        return littleEndianToLong(ba).toInt()
    }

    private fun littleEndianToLong(ba: ByteArray?): Long {
        if (null == ba || ba.size > 8) {
            return -1
        }

        var iOutcome = 0L
        var bLoop: Long
        // Walking from the last byte to the first makes the last byte most significant: 01 02 03
        // 04 gives 0x04030201.
        var i = ba.size - 1
        while (i >= 0) {
            bLoop = (ba[i].toLong() and 0xFF)
            iOutcome = iOutcome shl 8
            iOutcome = iOutcome or bLoop
            i--
        }

        return iOutcome
    }
}
