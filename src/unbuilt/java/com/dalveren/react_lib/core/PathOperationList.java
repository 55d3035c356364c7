/*
 * Ordered list of trim-path contents applied to a Path; applyTo passes each one to
 * PathTrimmer.apply, from the last one added back to the first.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathOperationList {
    public final List<TrimPathContent> items = new ArrayList<>();

    public void applyTo(Path path) {
        for (int size = this.items.size() - 1; size >= 0; size--) {
            PathTrimmer.apply(path, this.items.get(size));
        }
    }

    public void add(TrimPathContent trimPathContent) {
        this.items.add(trimPathContent);
    }
}
