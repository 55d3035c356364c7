/*
 * StringFilter that accepts a path ending in one of five lowercase image extensions. The public
 * list can change later.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ImageFileFilter implements StringFilter {
    public List<String> extensions;

    public ImageFileFilter() {
        extensions = new ArrayList<>();
        extensions.add(".png");
        extensions.add(".gif");
        extensions.add(".jpg");
        extensions.add(".jpeg");
        extensions.add(".webp");
    }

    /**
     * @return true if the path ends with one of the known image extensions
     */
    @Override
    public boolean accept(@NonNull String path) {
        for (String ext : extensions) {
            // The match is case-sensitive, so .PNG is rejected; null entries in the list are
            // skipped.
            if (ext != null && path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
