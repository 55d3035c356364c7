/*
 * Abstract compiled pattern: compile and isPcreLike forward to static methods of b in
 * com.google.common.base, and subclasses supply matching, flags and the pattern text.
 */
package com.dalveren.react_lib.core;

@BetaMarker @ApiMarker
public abstract class RegexPattern {
    public static RegexPattern compile(String pattern) {
        return com.google.common.base.b.ˋ(pattern);
    }

    public static boolean isPcreLike() {
        return com.google.common.base.b.ͺ();
    }

    public abstract ScreenState matcher(CharSequence candidate);

    public abstract int flags();

    public abstract String pattern();

    @Override
    public abstract String toString();
}
