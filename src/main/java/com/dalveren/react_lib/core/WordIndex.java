/*
 * Maps names to non-negative integer indexes and back, normalizing each name by the case mode
 * before it is stored or looked up. put records both directions, while putAlias adds only name to
 * index, so nameOf keeps returning the primary name. A lookup that misses the map can still
 * succeed through the prefix followed by digits or, when allowNumeric is set, a plain number.
 * maxValue bounds each accepted index.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

public class WordIndex {
    /**
     * A value indicating that the names are to be matched
     * case-sensitive.
     */
    public static final int CASE_PRESERVE = 1;

    /**
     * A value indicating that the words are to be matched
     * case-insensitive; all words will be returned uppercase.
     */
    public static final int CASE_UPPER = 2;

    /**
     * A value indicating that the words are to be matched
     * case-insensitive; all words will be returned lowercase.
     */
    public static final int CASE_LOWER = 3;

    public String name;
    public HashMap nameToIndex;
    public HashMap indexToName;
    public String prefix;
    public boolean allowNumeric;
    public int caseMode;
    public int maxValue;

    public WordIndex(String name, int caseMode) {
        this.name = name;
        this.caseMode = caseMode;
        nameToIndex = new HashMap();
        indexToName = new HashMap();
        maxValue = Integer.MAX_VALUE;
    }

    /**
     * boxInt returns shared boxed values 0 to 63 from this array, which the static block at the
     * end fills. The array exists before that block runs because static initializers execute in
     * textual order.
     */
    public static Integer[] INTEGER_CACHE = new Integer[64];

    public static Integer boxInt(int value) {
        return (value >= 0 && value < INTEGER_CACHE.length)
                ? INTEGER_CACHE[value]
                : new Integer(value);
    }

    /**
     * Example with CASE_UPPER and prefix "R": "r12" normalizes to "R12", misses the map, loses the
     * prefix and parses to 12. If the text after the prefix is not a valid index, control falls
     * through to the allowNumeric check.
     */
    public int indexOf(String name) {
        int rval = -1;
        name = normalizeCase(name);
        Integer i = (Integer)nameToIndex.get(name);
        if (i != null)
            return i.intValue();
        else if (prefix != null && name.startsWith(prefix)) {
            rval = parseIndex(name.substring(prefix.length()));
            if (rval >= 0)
                return rval;
        }
        if (allowNumeric)
            return parseIndex(name);
        else
            return -1;
    }

    public final int parseIndex(String str) {
        try {
            int rval = Integer.parseInt(str);
            // Negative numbers and values above maxValue give -1, the same as text that is not a
            // number.
            if (rval >= 0 && rval <= maxValue)
                return rval;
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    public final String normalizeCase(String name) {
        return caseMode == CASE_UPPER
                ? name.toUpperCase()
                : caseMode == CASE_LOWER
                ? name.toLowerCase()
                : name;
    }

    public void put(int index, String name) {
        checkRange(index);
        Integer key = boxInt(index);
        name = normalizeCase(name);
        nameToIndex.put(name, key);
        indexToName.put(key, name);
    }

    public void putAlias(int index, String name) {
        checkRange(index);
        Integer key = boxInt(index);
        name = normalizeCase(name);
        nameToIndex.put(name, key);
    }

    /**
     * For duplicate names or indexes, the entries from other overwrite these. prefix, allowNumeric
     * and maxValue are not merged.
     */
    public void merge(WordIndex other) {
        if (this.caseMode != other.caseMode)
            throw new IllegalArgumentException(other.name +
                    ": wordcases do not match");
        nameToIndex.putAll(other.nameToIndex);
        indexToName.putAll(other.indexToName);
    }

    public void checkRange(int index) {
        if (index < 0 || index > maxValue)
            throw new IllegalArgumentException(name + " " + index + "is out of range");
    }

    public String nameOf(int index) {
        checkRange(index);
        String rval = (String)indexToName.get(boxInt(index));
        if (rval != null)
            return rval;
        // An index with no stored name is rendered as digits, prefixed when a prefix is set. For
        // example, 7 becomes "R7", which indexOf maps back to 7.
        rval = Integer.toString(index);
        if (prefix != null)
            rval = prefix + rval;
        return rval;
    }

    public void setPrefix(String name) {
        this.prefix = normalizeCase(name);
    }

    public void setMaxValue(int value) {
        this.maxValue = value;
    }

    public void setAllowNumeric(boolean allowNumeric) {
        this.allowNumeric = allowNumeric;
    }

    static {
        for (int i = 0; i < INTEGER_CACHE.length; ++i)
            INTEGER_CACHE[i] = new Integer(i);
    }
}
