package com.dalveren.react_lib.core;

/**
 * Input filter of a single-line secure field: line breaks become spaces.
 */
public final class SingleLineInputFilter implements MatcherFactory {

    private static final SingleLineInputFilter INSTANCE = new SingleLineInputFilter();

    public static SingleLineInputFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public CharListSequence createMatcher(CharSequence text) {
        if (text == null) {
            return null;
        }
        boolean changed = false;
        char[] chars = new char[text.length()];
        for (int i = 0; i < chars.length; i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                c = ' ';
                changed = true;
            }
            chars[i] = c;
        }
        return changed ? new CharListSequence(chars) : null;
    }
}
