package com.dalveren.react_lib.core

import java.io.File
import java.security.MessageDigest

/** An ELF shared library on disk; its uuid is "[abi::md5 of the file]". */
class SoFile(path: String) {
    private val file = File(path)
    private val header: ByteArray? = runCatching { file.inputStream().use { s -> ByteArray(20).takeIf { s.read(it) == 20 } } }.getOrNull()

    fun isValid(): Boolean = header != null && header[0] == 0x7f.toByte() && String(header, 1, 3) == "ELF"

    fun getUuid(): String {
        val abi = when ((header!![18].toInt() and 0xff) or ((header[19].toInt() and 0xff) shl 8)) {
            0xB7 -> "arm64-v8a"; 0x28 -> "armeabi"; 0x03 -> "x86"; 0x3E -> "x86_64"; else -> "unknown"
        }
        val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        return "[$abi::$md5]"
    }
}
