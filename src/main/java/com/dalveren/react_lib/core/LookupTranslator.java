/*
 * Rewrites text by replacing any key from a table of pairs with its paired value, matching the
 * longest key first at each position. The constructor indexes keys by full text and by first
 * character, and records the shortest and longest key lengths that bound translate's search.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Translates a value using a lookup table.
 */
public class LookupTranslator extends CharSequenceTranslator {

    public final HashMap<String, String> lookupMap;
    /**
     * First characters of all keys, which lets translate skip positions where no key can start.
     */
    public final HashSet<Character> prefixSet;
    public final int shortest;
    public final int longest;

    /**
     * @param lookup CharSequence[][] table of size [*][2]
     */
    public LookupTranslator(CharSequence[]... lookup) {
        lookupMap = new HashMap<String, String>();
        prefixSet = new HashSet<Character>();
        int highestStringLength = 0;
        // With no pairs, shortest stays Integer.MAX_VALUE and longest stays 0, so translate never
        // enters its loop.
        int lowestStringLength = Integer.MAX_VALUE;
        if (lookup != null) {
            for (CharSequence[] seq : lookup) {
                lookupMap.put(seq[0].toString(), seq[1].toString());
                // charAt(0) requires each key to be non-empty; a later pair with a duplicate key
                // replaces the earlier value.
                prefixSet.add(seq[0].charAt(0));

                int strLength = seq[0].length();
                if (strLength < lowestStringLength) {
                    lowestStringLength = strLength;
                }
                if (strLength > highestStringLength) {
                    highestStringLength = strLength;
                }
            }

        }
        this.longest = highestStringLength;
        this.shortest = lowestStringLength;
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        if (prefixSet.contains(input.charAt(index))) {
            int max = longest;
            // Near the end of the input, the window shrinks; for example, index 8 of a
            // 10-character input with longest 4 tries lengths 2 down to shortest.
            if (index + longest > input.length()) {
                max = input.length() - index;
            }
            // descend so as to get a greedy algorithm
            for (int i = max; i >= shortest; i--) {
                CharSequence subSeq = input.subSequence(index, index + i);
                String result = lookupMap.get(subSeq.toString());
                if (result != null) {
                    out.write(result);
                    // The matched key's length is the number of input characters consumed.
                    return i;
                }
            }
        }
        // 0 means no key matched at this index, so the caller handles the character itself.
        return 0;
    }
}
