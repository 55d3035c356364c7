/*
 * Declares a buffered byte source that is also an NIO ReadableByteChannel, exposing a Buffer2 plus
 * reads of fixed-width integers with Le variants, decimal longs, strings in UTF-8 or a given
 * charset, byte strings and byte arrays. It also offers searches by byte, byte string or any of a
 * set of bytes, a peek view, option selection and an InputStream adapter. Almost every member
 * declares IOException, so Java callers must handle it on nearly every call.
 */
package com.dalveren.react_lib.core

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.ByteString

/**
 * Extending ReadableByteChannel means implementers must also provide isOpen, close and
 * read(ByteBuffer).
 */
interface BufferedSource : Source2, ReadableByteChannel {

    val buffer: Buffer2

    /**
     * WARNING level keeps existing buffer() callers compiling, and the ReplaceWith expression lets
     * the IDE rewrite those calls to the buffer property.
     */
    @Deprecated(
        message = "moved to val: use getBuffer() instead",
        replaceWith = ReplaceWith(expression = "buffer"),
        level = DeprecationLevel.WARNING
    )
    fun buffer(): Buffer2

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readShortLe(): Short

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readLongLe(): Long

    @Throws(IOException::class)
    fun readDecimalLong(): Long

    @Throws(IOException::class)
    fun readLongLeUnsigned(): Long

    @Throws(IOException::class)
    fun readByteString(): ByteString

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun indexOf(b: Byte): Long

    @Throws(IOException::class)
    fun indexOf(b: Byte, fromIndex: Long): Long

    @Throws(IOException::class)
    fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long

    /**
     * Along with inputStream and both forms of buffer, peek declares no IOException.
     */
    fun peek(): BufferedSource

    @Throws(IOException::class)
    fun select(options: Options): Int

    /**
     * Returns a java.io.InputStream so this source can be handed to APIs that expect one.
     */
    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString): Boolean

    /**
     * This read overload and the others below differ from the inherited read(ByteBuffer) by
     * parameter types, so the compiler picks one by the argument types.
     */
    @Throws(IOException::class)
    fun read(sink: ByteArray, offset: Int, byteCount: Int): Int


    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    @Throws(IOException::class)
    fun rangeEquals(offset: Long, bytes: ByteString, bytesOffset: Int, byteCount: Int): Boolean

    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String

    @Throws(IOException::class)
    fun indexOfBytesFrom(bytes: ByteString, fromIndex: Long): Long

    @Throws(IOException::class)
    fun indexOfBytes(bytes: ByteString): Long

    @Throws(IOException::class)
    fun indexOfAnyFrom(targetBytes: ByteString, fromIndex: Long): Long

    @Throws(IOException::class)
    fun indexOfAny(targetBytes: ByteString): Long

    /**
     * Returns String? while both Strict variants return String, so only this one can give callers
     * null.
     */
    @Throws(IOException::class)
    fun readUtf8Line(): String?

    @Throws(IOException::class)
    fun readUtf8LineStrict(): String

    @Throws(IOException::class)
    fun readUtf8LineStrict(limit: Long): String

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @Throws(IOException::class)
    fun readString(byteCount: Long, charset: Charset): String

    @Throws(IOException::class)
    fun readUtf8(): String

    @Throws(IOException::class)
    fun readUtf8CodePoint(): Int

    @Throws(IOException::class)
    fun readAll(sink: ByteSink): Long

    @Throws(IOException::class)
    fun readAllByteArray(): ByteArray
    @Throws(IOException::class)
    fun readBytes(byteCount: Long): ByteArray
    @Throws(IOException::class)
    fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    fun read(sink: ByteArray): Int
}
