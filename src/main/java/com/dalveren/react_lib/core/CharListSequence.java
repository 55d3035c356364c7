/*
 * Mutable CharSequence over a list of Character, with clamped insert and remove operations and a
 * masking switch. When masked is true, charAt returns a middle dot for every index. toCharArray,
 * getChars and insert with a masked source all read through charAt, so they see dots too, while
 * substring reads the list directly and ignores the mask. toString and subSequence return an empty
 * string, not the content.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CharListSequence implements CharSequence {
    @NonNull
    public final List<Character> chars;

    public CharListSequence() {
        chars = new ArrayList<>();
    }

    /**
     * Copies each char into a new list, then overwrites the caller's array with '0', so the array
     * no longer holds the input once this returns.
     */
    public CharListSequence(@NonNull char[] values) {
        chars = new ArrayList<>(values.length);
        for (char value : values) {
            chars.add(value);
        }
        // empty for safety
        Arrays.fill(values, '0');
    }

    /**
     * Keeps the given list itself rather than a copy, so changes through either reference are
     * shared.
     */
    public CharListSequence(@NonNull List<Character> chars) {
        this.chars = chars;
    }

    public boolean masked = false;

    @Override
    public int length() {
        return chars.size();
    }

    public boolean isMasked() {
        return masked;
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    @Override
    public char charAt(int index) {
        if (masked) {
            return '·';
        }

        // Clamps the index into 0..length-1: with length 3, index 7 reads index 2 and index -1
        // reads index 0.
        index = Math.min(Math.max(index, 0), length() - 1);

        return chars.get(index);
    }

    public void getChars(int srcStart, int srcEndExclusive, char[] dstChars, int dstStart) {

        if (srcStart < 0) {
            throw new StringIndexOutOfBoundsException(srcStart);
        }

        if (srcEndExclusive > length() ) {
            throw new StringIndexOutOfBoundsException(srcEndExclusive);
        }

        if (srcStart > srcEndExclusive) {
            throw new StringIndexOutOfBoundsException(srcEndExclusive - srcStart);
        }

        // Only the source range is checked above, and the destination range is left to
        // System.arraycopy. The temporary full copy comes from charAt, so a masked sequence yields
        // dots, and it is filled with '0' afterwards.
        char[] copyFrom = toCharArray();

        int srcLength = srcEndExclusive - srcStart;
        System.arraycopy(copyFrom, srcStart, dstChars, dstStart, srcLength);

        Arrays.fill(copyFrom, '0');
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return "";
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    public void insertChar(char ch, int index) {
        // The index may equal length, which appends: with length 2, index 9 inserts at 2.
        index = Math.min(Math.max(index, 0), length());
        chars.add(index, ch);
    }

    public void removeAt(int index) {

        int len = chars.size();
        if (chars.isEmpty()){
            return;
        }

        // An out-of-range index removes the nearest end: with length 3, index 10 removes index 2.
        index = Math.min(index, len - 1);
        index = Math.max(index, 0);

        chars.remove(index);
    }

    public void removeRange(int start, int end) {

        int len = chars.size();
        start = Math.min(Math.max(start, 0), len);
        end = Math.min(Math.max(end, 0), len);

        // Both ends are clamped to 0..len and swapped if reversed: with len 5, (4, 1) clears
        // indexes 1 to 3.
        if (end < start) {
            int tmp = end;
            end = start;
            start = tmp;
        }

        List<Character> subList = chars.subList(start, end);
        subList.clear();
    }

    public char[] toCharArray() {
        char[] result = new char[length()];
        for (int i = 0; i < length(); i++) {
            result[i] = charAt(i);
        }
        return result;
    }

    public static final String TAG = "StringWrapper";

    @NonNull
    public String substring(int start, int end) {

        if (start < 0) {
            AdapterCore.getLogHandler().e(TAG, "please make sure start > 0, current start:" + start);
            start = 0;
        }

        // A reversed range yields an empty string: start 5, end 2 and length 3 set end to 5, then
        // to 3, and the loop copies nothing.
        if (start > end) {
            AdapterCore.getLogHandler().e(TAG, "please make sure start < end:" + start + " < " + end);
            end = start;
        }

        if (end > length()) {
            AdapterCore.getLogHandler().e(TAG, "please make sure end < size:" + end + " < " + length());
            end = length();
        }

        StringBuilder builder = new StringBuilder(Math.max(end - start, 0));

        for (int i = start; i < end; i++) {
            Character character = chars.get(i);
            builder.append(character);
        }

        return builder.toString();
    }

    public void insert(@NonNull CharSequence charSequence, int index) {
        List<Character> ls = new ArrayList<>();
        for (int i = 0; i < charSequence.length(); i++) {
            ls.add(charSequence.charAt(i));
        }
        index = Math.min(Math.max(index, 0), length());
        chars.addAll(index, ls);
    }

    public void append(char ch) {
        chars.add(ch);
    }
}
