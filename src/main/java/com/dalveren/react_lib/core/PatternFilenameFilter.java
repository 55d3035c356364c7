/*
 * Accepts a file name only when the whole name matches the regular expression; the directory is
 * ignored. With the pattern log\d+, the name log1 passes but log1.txt fails, because matches needs
 * the full name.
 */
package com.dalveren.react_lib.core;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

@ProcessingMarker
@BindingAnnotation
@KeepMarker
public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(String patternString) {
        this(Pattern.compile(patternString));
    }

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = Preconditions.checkNotNull(pattern);
    }

    @Override
    public boolean accept(File dir, String filename) {
        return this.pattern.matcher(filename).matches();
    }
}
