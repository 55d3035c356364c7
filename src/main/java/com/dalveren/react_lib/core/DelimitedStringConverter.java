package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.util.regex.Pattern;

/**
 * A {@link Transform} that stores a {@code String[]} as a String joined with the passed in delimiter.
 */
public class DelimitedStringConverter implements Transform<String[]> {

    public final Pattern pattern;
    public final String delimiter;

    public DelimitedStringConverter() {
        this(",");
    }

    public DelimitedStringConverter(String delimiter) {
        // The delimiter is compiled as a regex, so characters like "." or "|" keep their regex
        // meaning.
        this.pattern = Pattern.compile(delimiter);
        this.delimiter = delimiter;
    }

    public final String join(String[] stringArray, String separator) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stringArray.length; i++) {
            String currentString = stringArray[i];
            if (currentString != null) {
                if (stringBuilder.length() > 0) {
                    // Null elements are skipped and a space follows each separator, e.g. {"a",
                    // null, "b"} becomes "a, b". split trims that space again.
                    stringBuilder.append(separator).append(' ');
                }
                stringBuilder.append(currentString);
            }
        }
        return stringBuilder.toString();
    }

    //The second argument is not used at all, we reuse the pattern member instead.
    public final String[] split(String str, String delim) {
        // Pattern.split drops trailing empty strings. Empty input gives one empty element.
        String[] result = pattern.split(str);
        for (int i = 0; i < result.length; i++) {
            if (result[i] != null) {
                result[i] = result[i].trim();
            }
        }
        return result;
    }

    @Override
    public String[] read(String storedValue) {
        return split(storedValue, delimiter);
    }

    @Override
    public String write(String[] value) {
        return join(value, delimiter);
    }
}
