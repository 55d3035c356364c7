/*
 * One factory method that turns a CharSequence into a CharListSequence.
 */
package com.dalveren.react_lib.core;

public interface MatcherFactory {

    CharListSequence createMatcher(CharSequence amount);

}
