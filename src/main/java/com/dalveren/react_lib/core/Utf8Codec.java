/*
 * Converts between char arrays and UTF-8 byte arrays through NIO buffers, then overwrites the
 * input array and the intermediate buffers, so callers must not reuse what they passed in.
 */
package com.dalveren.react_lib.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class Utf8Codec {

    public static byte[] encodeUtf8(char[] chars) {

        Charset charset = Charset.forName("UTF-8");

        CharBuffer charBuffer = CharBuffer.allocate(chars.length);
        ByteBuffer byteBuffer;
        charBuffer.put(chars);
        ((Buffer) charBuffer).flip();

        byteBuffer = charset.encode(charBuffer);

        // The encoder's backing array can be longer than its content, so only limit bytes are
        // copied: {'a','é'} gives 3 bytes.
        byte[] array = byteBuffer.array();
        byte[] result = new byte[byteBuffer.limit()];

        System.arraycopy(array, 0, result, 0, byteBuffer.limit());

        // Input chars are overwritten with the character '0', not with NUL.
        Arrays.fill(chars, '0');
        Arrays.fill(array, (byte) 0);
        ((Buffer) byteBuffer).clear();

        return result;
    }

    public static char[] decodeUtf8(byte[] bytes) {

        Charset charset = Charset.forName("UTF-8");


        ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
        CharBuffer charBuffer;
        byteBuffer.put(bytes);
        ((Buffer) byteBuffer).flip();

        charBuffer = charset.decode(byteBuffer);

        char[] array = charBuffer.array();
        char[] result = new char[charBuffer.length()];
        System.arraycopy(array, 0, result, 0, charBuffer.length());

        Arrays.fill(charBuffer.array(), '0');
        Arrays.fill(byteBuffer.array(), (byte) 0);
        // The caller's byte array is zeroed as well, so it no longer holds the input once this
        // returns.
        Arrays.fill(bytes, (byte) 0);

        return result;

    }
}
