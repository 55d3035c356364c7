/*
 * Provides three escapers, each built once and shared. They differ only in which characters they
 * keep unescaped and in the boolean passed to SafeCharsEscaper.
 */
package com.dalveren.react_lib.core;

@Immutable
@RuntimeMarker2
public final class UrlEscapers {

    public static final String SAFE_CHARS = "-_.*";
    public static final String SUB_DELIMS = "-._~!$'()*,;&=@:";
    /**
     * This is the only escaper built with true, and its kept set is just "-_.*".
     */
    public static final Escaper FORM_ESCAPER = new SafeCharsEscaper(SAFE_CHARS, true);
    /**
     * The path kept set is SUB_DELIMS plus '+', so '/' and '?' are still escaped.
     */
    public static final Escaper PATH_ESCAPER = new SafeCharsEscaper(SUB_DELIMS + "+", false);
    /**
     * Adds '/' and '?' to the path set; urlFragmentEscaper returns this escaper.
     */
    public static final Escaper QUERY_ESCAPER = new SafeCharsEscaper(SUB_DELIMS + "+/?", false);

    public static Escaper urlFormParameterEscaper() {
        return FORM_ESCAPER;
    }

    public static Escaper urlPathSegmentEscaper() {
        return PATH_ESCAPER;
    }

    public static Escaper urlFragmentEscaper() {
        return QUERY_ESCAPER;
    }
}
