/*
 * Escapes XML text for a JAXB marshaller: ampersand, angle brackets and carriage return always,
 * and double quote only inside attributes. The untouched stretches between them are copied in
 * bulk.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;

import java.io.IOException;
import java.io.Writer;

public class XmlEscaper implements CharacterEscapeHandler {

    public static final CharacterEscapeHandler INSTANCE = new XmlEscaper();

    @Override
    public void escape(char[] data, int offset, int len, boolean isInAttribute,
                       Writer dest) throws IOException {
        // limit is exclusive, and lastIndex marks the start of the next run not yet written.
        int limit = offset + len;
        int lastIndex = offset;
        for (int i = offset; i < limit; ++i) {
            char ch = data[i];
            if (ch == '&' || ch == '<' || ch == '>' || ch == '\r' ||
                    (isInAttribute && ch == '"')) {
                // Flushes the unescaped run before this character. For "a<b", this writes "a",
                // then "&lt;", then "b".
                if (i != lastIndex) {
                    dest.write(data, lastIndex, i - lastIndex);
                }
                // Skips past the escaped character so it is not copied again with the next run.
                lastIndex = i + 1;
                switch (data[i]) {
                    case '"':
                        dest.write("&quot;");
                        break;
                    case '&':
                        dest.write("&amp;");
                        break;
                    case '<':
                        dest.write("&lt;");
                        break;
                    case '>':
                        dest.write("&gt;");
                        break;
                    case '\r':
                        // Written as a character reference because XML parsers normalize a literal
                        // carriage return away.
                        dest.write("&#xD;");
                        break;
                    default:
                        break;
                }
            }
        }
        // Copies the tail after the last escape: for "x&y" that is "y", and input with nothing to
        // escape goes out in one write.
        if (lastIndex != limit) {
            dest.write(data, lastIndex, limit - lastIndex);
        }
    }

}
