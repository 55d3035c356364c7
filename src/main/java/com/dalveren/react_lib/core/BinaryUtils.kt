/*
 * Bit and byte helpers: hex text for bytes, ints and longs, rotations, byte-order reversal, mixed
 * Int/Long minimum, sign-extending infix operators on Byte, and array range and bounds checks. Hex
 * digits come from CoreUtils2.HEX_DIGITS by nibble value, high nibble first, and none of the
 * functions keeps state.
 */
package com.dalveren.react_lib.core

/**
 * Always returns two characters with no zero stripping: byte 16 gives "10" and byte 1 gives "01".
 */
fun toHexString(b: Byte): String {
    val c = charArrayOf(
        CoreUtils2.HEX_DIGITS.get(b.toInt() shr 4 and 0x0f),
        CoreUtils2.HEX_DIGITS.get(b.toInt() and 0x0f)
    )
    return String(c)
}


fun toHexString(i: Int): String {
    // The loop below depends on this return: `and` evaluates both sides, so an all-zero buffer
    // would read c[8].
    if (i == 0) {
        return "0"
    }
    val c = CharArray(8)
    c[0] = CoreUtils2.HEX_DIGITS.get(i shr 28 and 0x0f)
    c[1] = CoreUtils2.HEX_DIGITS.get(i shr 24 and 0x0f)
    c[2] = CoreUtils2.HEX_DIGITS.get(i shr 20 and 0x0f)
    c[3] = CoreUtils2.HEX_DIGITS.get(i shr 16 and 0x0f)
    c[4] = CoreUtils2.HEX_DIGITS.get(i shr 12 and 0x0f)
    c[5] = CoreUtils2.HEX_DIGITS.get(i shr 8 and 0x0f)
    c[6] = CoreUtils2.HEX_DIGITS.get(i shr 4 and 0x0f)
    c[7] = CoreUtils2.HEX_DIGITS.get(i and 0x0f)
    // Stripping leading zeroes
    var leadingZeroes = 0
    while ((leadingZeroes < 8) and (c[leadingZeroes] == '0')) {
        ++leadingZeroes
    }
    // Example: 4096 fills the buffer as 00001000, four zeros are skipped and "1000" is returned.
    // Negative values keep all eight digits.
    return String(c, leadingZeroes, 8 - leadingZeroes)
}

fun toHexString(l: Long): String {
    if (l == 0L) {
        return "0"
    }
    val c = CharArray(16)
    c[0] = CoreUtils2.HEX_DIGITS.get((l shr 60 and 0x0f).toInt())
    c[1] = CoreUtils2.HEX_DIGITS.get((l shr 56 and 0x0f).toInt())
    c[2] = CoreUtils2.HEX_DIGITS.get((l shr 52 and 0x0f).toInt())
    c[3] = CoreUtils2.HEX_DIGITS.get((l shr 48 and 0x0f).toInt())
    c[4] = CoreUtils2.HEX_DIGITS.get((l shr 44 and 0x0f).toInt())
    c[5] = CoreUtils2.HEX_DIGITS.get((l shr 40 and 0x0f).toInt())
    c[6] = CoreUtils2.HEX_DIGITS.get((l shr 36 and 0x0f).toInt())
    c[7] = CoreUtils2.HEX_DIGITS.get((l shr 32 and 0x0f).toInt())
    c[8] = CoreUtils2.HEX_DIGITS.get((l shr 28 and 0x0f).toInt())
    c[9] = CoreUtils2.HEX_DIGITS.get((l shr 24 and 0x0f).toInt())
    c[10] = CoreUtils2.HEX_DIGITS.get((l shr 20 and 0x0f).toInt())
    c[11] = CoreUtils2.HEX_DIGITS.get((l shr 16 and 0x0f).toInt())
    c[12] = CoreUtils2.HEX_DIGITS.get((l shr 12 and 0x0f).toInt())
    c[13] = CoreUtils2.HEX_DIGITS.get((l shr 8 and 0x0f).toInt())
    c[14] = CoreUtils2.HEX_DIGITS.get((l shr 4 and 0x0f).toInt())
    c[15] = CoreUtils2.HEX_DIGITS.get((l and 0x0f).toInt())
    // Stripping leading zeroes
    var leadingZeroes = 0
    while ((leadingZeroes < 16) and (c[leadingZeroes] == '0')) {
        ++leadingZeroes
    }
    return String(c, leadingZeroes, 16 - leadingZeroes)
}

/**
 * Bits move toward the low end: 0x80000001 with shift 1 gives 0xC0000000.
 */
fun rotateRight(n: Int, shift: Int) = (n shl (32-shift)) or (n ushr shift)
/**
 * With shift 0 the JVM masks a 64-bit shift count to 0, so n comes back unchanged.
 */
fun rotateRight(n: Long, shift: Int) = (n shl (64-shift)) or (n ushr shift)

fun min(a: Int, b: Long): Long = minOf(a.toLong(), b)
fun min(a: Long, b: Int): Long = minOf(a, b.toLong())

/**
 * 0x1234 becomes 0x3412. The 0xffff mask drops the sign extension of negative shorts.
 */
fun Short.reverseBytes() : Short {
    val i = this.toInt() and 0xffff
    return ((i and 0xFF shl 8) or (i and 0xFF00 ushr 8)).toShort()
}

/**
 * Each operator widens the byte with sign extension first, so byte -128 and 0xFF gives 128.
 */
infix fun Byte.shiftLeft(shift: Int) = this.toInt() shl shift
infix fun Byte.shiftRight(shift: Int) = this.toInt() shr shift
infix fun Byte.and(other: Int) = this.toInt() and other
infix fun Byte.and(other: Long) = this.toLong() and other
infix fun Int.and(other: Long) = this.toLong() and other



/**
 * A zero count returns true. Offsets are not checked, so an overrun throws from the array access.
 */
fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

/**
 * 0x11223344 becomes 0x44332211. Infix calls group left to right, so each term is masked before it
 * is shifted.
 */
fun Int.reverseBytes() : Int {
    return (this and 0xFF shl 24) or
            (this and 0xFF00.inv() ushr 24) or
            (this and 0xFF0000 ushr 8) or
            (this and 0xFF00 shl 8)
}
fun Long.reverseBytes(): Long {
    return ((this and 0xFF shl 56)
            or (this and 0xFFFFFFFFFFFFFF.inv() ushr 56)
            or (this and 0xFF000000000000 ushr 40)
            or (this and 0xFF0000000000 ushr 24)
            or (this and 0xFF00000000 ushr 8)
            or (this and 0xFF000000 shl 8)
            or (this and 0xFF0000 shl 24)
            or (this and 0xFF00 shl 40))
}

/**
 * OR-ing offset and byteCount gives a negative value when either one is negative, so one sign test
 * covers both. Comparing against size - offset avoids overflowing a sum. Example: size 10, offset
 * 4 and byteCount 7 throws, since 6 < 7.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException(
            "size=" + size + " offset=" + offset + " byteCount=" + byteCount
        )
    }
}
