/*
 * Carries the outcome of an image pick: URI strings, image items and an int status. The
 * status-only constructor supplies empty lists, so callers can iterate the result of, for example,
 * a failure without null checks.
 */
package com.dalveren.bke.lib.media.bean;

import java.util.ArrayList;
import java.util.List;

public class DBImagePickerResult {

    private final List<String> uriList;

    private final List<ImageItem> images;

    private final int status;

    /**
     * The lists are stored as given rather than copied, so later changes made by the caller show
     * through the getters.
     */
    public DBImagePickerResult(List<String> uriList, List<ImageItem> images, int status) {
        this.uriList = uriList;
        this.images = images;
        this.status = status;
    }

    public DBImagePickerResult(int status) {
        uriList = new ArrayList<>();
        images = new ArrayList<>();
        this.status = status;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getUriList() {
        return uriList;
    }

}
