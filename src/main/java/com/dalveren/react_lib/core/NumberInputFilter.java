package com.dalveren.react_lib.core;

/**
 * Input filter of a number field: keeps digits, a leading minus when signed, and one decimal
 * point when decimal. Returns null when the text already fits.
 */
public final class NumberInputFilter implements MatcherFactory {

    public final boolean signed;
    public final boolean decimal;

    private NumberInputFilter(boolean signed, boolean decimal) {
        this.signed = signed;
        this.decimal = decimal;
    }

    public static NumberInputFilter create(boolean signed, boolean decimal) {
        return new NumberInputFilter(signed, decimal);
    }

    @Override
    public CharListSequence createMatcher(CharSequence text) {
        if (text == null) {
            return null;
        }
        CharListSequence out = new CharListSequence();
        boolean dot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                out.append(c);
            } else if (c == '-' && signed && out.length() == 0) {
                out.append(c);
            } else if (c == '.' && decimal && !dot) {
                dot = true;
                out.append(c);
            }
        }
        return out.length() == text.length() ? null : out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberInputFilter && ((NumberInputFilter) o).signed == signed
                && ((NumberInputFilter) o).decimal == decimal;
    }

    @Override
    public int hashCode() {
        return (signed ? 2 : 0) + (decimal ? 1 : 0);
    }
}
