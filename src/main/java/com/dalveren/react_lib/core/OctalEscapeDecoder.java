/*
 * Commons Lang translator that replaces one octal escape at index with its character and returns
 * how many input chars it consumed.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;


import java.io.IOException;
import java.io.Writer;

public class OctalEscapeDecoder extends CharSequenceTranslator {
    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // Counts the chars after the backslash, which bounds how many digits may be read.
        final int remaining = input.length() - index - 1; // how many characters left, ignoring the first \
        final StringBuilder builder = new StringBuilder();

        if (input.charAt(index) == '\\' && remaining > 0 && isOctalDigit(input.charAt(index + 1))) {
            builder.append(input.charAt(index + 1));

            if (remaining > 1 && isOctalDigit(input.charAt(index + 2))) {
                builder.append(input.charAt(index + 2));

                // A third digit is taken only when the first is 0 to 3, keeping the value at most
                // octal 377 (255). "\101" gives 65 ('A') and returns 4; "\477" reads only "47",
                // giving 39 and returning 3.
                if (remaining > 2 && isZeroToThreeDigit(input.charAt(index + 1)) && isOctalDigit(input.charAt(index + 3))) {
                    builder.append(input.charAt(index + 3));
                }
            }
            out.write(Integer.parseInt(builder.toString(), 8));
            return 1 + builder.length();
        }

        // Returning 0 tells CharSequenceTranslator nothing was consumed, so that char is copied
        // unchanged.
        return 0;
    }

    public final boolean isOctalDigit(final char ch) {
        return ch >= '0' && ch <= '7';
    }

    public final boolean isZeroToThreeDigit(final char ch) {
        return ch >= '0' && ch <= '3';
    }
}
