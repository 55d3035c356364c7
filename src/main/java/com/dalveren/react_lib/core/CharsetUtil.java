/*
 * Helpers for choosing the charset used for zip entry names and for growing byte buffers.
 * createCharset resolves a name to a Charset, falling back to the platform default. It then wraps
 * the charset in a CharsetImpl together with an isUtf8Name flag, and UTF8 is built this way at
 * class load.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.ZipEncoding;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetUtil {
    public static final String DEFAULT_CHARSET_NAME = "UTF8";
    public static final ZipEncoding UTF8 = createCharset("UTF8");

    public static ZipEncoding createCharset(String charsetName) {
        // A null or unsupported name keeps the default. An illegal name makes Charset.forName
        // throw IllegalCharsetNameException, which this catch does not handle.
        Charset charset = Charset.defaultCharset();
        if (charsetName != null) {
            try {
                charset = Charset.forName(charsetName);
            } catch (UnsupportedCharsetException ignored) {
                // Fall back to the default charset
            }
        }

        return new CharsetImpl(charset, isUtf8Name(charset.name()));
    }

    /**
     * Copies the bytes from 0 to the source's position into a new buffer that is count bytes
     * larger, and leaves the source's limit and position changed. For example, capacity 8,
     * position 5 and count 4 give a buffer of capacity 12 at position 5.
     */
    public static ByteBuffer expandBuffer(ByteBuffer byteBuffer, int count) {
        ((Buffer) byteBuffer).limit(byteBuffer.position());
        ((Buffer) byteBuffer).rewind();

        ByteBuffer temp = ByteBuffer.allocate(byteBuffer.capacity() + count);
        temp.put(byteBuffer);
        return temp;
    }
    public static boolean isUtf8Name(String name) {
        // A null name is replaced by the default charset's name. Matching ignores case and checks
        // UTF-8's canonical name, then each of its aliases.
        String defaultResult = name == null ? Charset.defaultCharset().name() : name;

        if (StandardCharsets.UTF_8.name().equalsIgnoreCase(defaultResult)) {
            return true;
        }

        for (String alias : StandardCharsets.UTF_8.aliases()) {
            if (alias.equalsIgnoreCase(defaultResult)) {
                return true;
            }
        }

        return false;
    }
}
