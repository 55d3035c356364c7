/*
 * Gson model whose imageUrls array is read from the JSON key "imageUrls".
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ImageUrlsHolder {
    @SerializedName("imageUrls")
    public String[] imageUrls;
}
