/*
 * Keeps the Okio 1.x style static helpers for creating sources, sinks and buffers, each forwarding
 * directly to the matching Okio extension function. Every member is deprecated at ERROR level with
 * a ReplaceWith, so Kotlin code calling them fails to compile and the IDE can rewrite the call
 * into the extension form. The object itself is internal and carries a warning-level deprecation.
 * The @Throws annotations let Java callers, which need checked exceptions declared, catch them.
 */
package com.dalveren.react_lib.core

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.buffer
import okio.sink
import okio.source

@Deprecated(message = "changed in Okio 2.x")
internal object OkioCompat {
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("outputStream.sink()", "okio.sink"),
        level = DeprecationLevel.ERROR
    )
    fun outputStreamSink(outputStream: OutputStream) = outputStream.sink()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("socket.sink()", "okio.sink"),
        level = DeprecationLevel.ERROR
    )
    @Throws(IOException::class)
    fun socketSink(socket: Socket) = socket.sink()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("path.sink(*options)", "okio.sink"),
        level = DeprecationLevel.ERROR
    )
    /**
     * The spread operator passes every OpenOption through unchanged; with none given, the java.nio
     * defaults for opening a file apply.
     */
    @Throws(IOException::class)
    fun pathSink(path: Path, vararg options: OpenOption) = path.sink(*options)

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("socket.source()", "okio.source"),
        level = DeprecationLevel.ERROR
    )
    @Throws(IOException::class)
    fun socketSource(socket: Socket) = socket.source()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("path.source(*options)", "okio.source"),
        level = DeprecationLevel.ERROR
    )
    @Throws(IOException::class)
    fun pathSource(path: Path, vararg options: OpenOption) = path.source(*options)

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("file.appendingSink()", "okio.appendingSink"),
        level = DeprecationLevel.ERROR
    )
    @Throws(FileNotFoundException::class)
    fun appendingFileSink(file: File) = file.appendingSink()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("blackholeSink()", "okio.blackholeSink"),
        level = DeprecationLevel.ERROR
    )
    /**
     * The call is qualified with the okio package because an unqualified blackholeSink() here
     * would resolve to this member and call itself without end.
     */
    fun blackholeSink() = okio.blackholeSink()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("sink.buffer()", "okio.buffer"),
        level = DeprecationLevel.ERROR
    )
    fun bufferedSink(sink: Sink) = sink.buffer()

    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("source.buffer()", "okio.buffer"),
        level = DeprecationLevel.ERROR
    )
    fun bufferedSource(source: Source) = source.buffer()

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("file.source()", "okio.source"),
        level = DeprecationLevel.ERROR
    )
    @Throws(FileNotFoundException::class)
    fun fileSource(file: File) = file.source()

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("inputStream.source()", "okio.source"),
        level = DeprecationLevel.ERROR
    )
    fun inputStreamSource(inputStream: InputStream) = inputStream.source()

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "moved to extension function",
        replaceWith = ReplaceWith("file.sink()", "okio.sink"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Writing through this sink replaces the file's contents, unlike appendingFileSink, which
     * keeps the existing bytes.
     */
    @Throws(FileNotFoundException::class)
    fun fileSink(file: File) = file.sink()
}
