package com.dalveren.react_lib.core

import java.nio.charset.Charset

/**
 * Prints the value's string form with no newline; a null message prints as the text null.
 */
@InlineOnly
public inline fun print(message: Any?) {
    System.out.print(message)
}

/**
 * Same conversion as print, followed by the platform line separator.
 */
@InlineOnly
public inline fun println(message: Any?) {
    System.out.println(message)
}

/**
 * Prints a newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println() {
    System.out.println()
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Int) {
    // Typed overloads pass the value straight to the matching PrintStream method, so it is not
    // boxed as it would be through the Any? version.
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Byte) {
    // Byte widens to Int here, so the number is printed, never a character.
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Short) {
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Long) {
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Float) {
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Double) {
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Boolean) {
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: Char) {
    // Prints the character itself, not its numeric code.
    System.out.println(message)
}

/**
 * Prints the given [message] and newline to the standard output stream.
 *
 */
@InlineOnly
public inline fun println(message: CharArray) {
    // This overload prints the array's characters; routed through the Any? version it would print
    // the array object's identity instead.
    System.out.println(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Int) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Byte) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Short) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Long) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Float) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Double) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Boolean) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: Char) {
    System.out.print(message)
}

/**
 * Prints the given [message] to the standard output stream.
 *
 */
@InlineOnly
public inline fun print(message: CharArray) {
    System.out.print(message)
}

/**
 * Reads a line of input text from the standard input stream,
 * throwing if the end of the input has already been reached.
 *
 */
@SinceKotlin("1.6")
public fun readln(): String = readLine() ?: throw ReadAfterEOFException("EOF has already been reached")

/**
 * Reads a line of input text from standard input stream.
 *
 * @return the line read or `null` if the end of the input has been reached.
 */
@SinceKotlin("1.6")
public fun readLine(): String? {
    // Returns null once input is exhausted; readln turns that null into ReadAfterEOFException.
    return readLineFromSystemIn()
}

fun readLineFromSystemIn(): String? {
    // Decodes with the platform default charset, so input written in another encoding may come
    // back altered.
    return StreamTextReader.readLine(System.`in`, Charset.defaultCharset())
}
