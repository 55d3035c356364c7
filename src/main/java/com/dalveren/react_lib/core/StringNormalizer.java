package com.dalveren.react_lib.core;

import java.util.Locale;

/**
 * A helper class containing static methods for normalizing {@link String}s before use.
 */
public final class StringNormalizer
{
    static public String toLowerCaseEnglish(String str)
    {
        // null becomes "". Locale.ENGLISH keeps results the same on every device locale, avoiding
        // rules such as Turkish dotless i.
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    static public String normalize(String str)
    {
        // Lowercases first, then trims leading and trailing whitespace.
        str = toLowerCaseEnglish(str);
        return str.trim();
    }

}
