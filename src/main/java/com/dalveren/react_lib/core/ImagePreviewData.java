/*
 * Plain Gson model for a preview request. The @SerializedName keys fill a list of image URLs, a
 * list of media items and a starting index, and the getters return them as stored. Absent keys
 * leave the lists null and the ints 0.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImagePreviewData {

    @SerializedName("imageUrls")
    private List<String> imageUrls;

    @SerializedName("medias")
    private List<PreviewMedia> medias;

    @SerializedName("currentIndex")
    private int currentIndex;

    public static class PreviewMedia {

        @SerializedName("type")
        private int type;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("curTime")
        private int curTime;

        @SerializedName("mediaUrl")
        private String mediaUrl;

        public int getCurTime() {
            return curTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public int getType() {
            return type;
        }

        /**
         * Only type 1 counts as an image; any other value, including the default 0, returns false.
         */
        public boolean isImage() {
            return this.type == 1;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<PreviewMedia> getMedias() {
        return medias;
    }
}
