/*
 * Gson-mapped description of one tab: id, title, normal and highlighted images, path, color,
 * overflow and a disableFabric flag. Every constructor, including the no-argument one that Gson
 * uses, first seeds disableFabric from the current fabric config. JSON therefore overrides that
 * flag only when it carries the key. The six-argument constructor sets overflow to 0.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.ReactApi;

public class GATabData {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("highlight_image")
    public String highLightImage;
    @SerializedName("path")
    public String path;
    @SerializedName("color")
    public int color;
    @SerializedName("overflow")
    public int overflow;
    @SerializedName("disableFabric")
    public boolean disableFabric = ReactApi.getInstance().getTimingModule().getFabricConfig().isDisabled();

    public GATabData() {

    }

    public GATabData(String id, String title, String image, String highLightImage, String path, int color) {
        this(id, title, image, highLightImage, path, color, 0);
    }

    public GATabData(String id, String title, String image, String highLightImage, String path, int color, int overflow) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.highLightImage = highLightImage;
        this.path = path;
        this.color = color;
        this.overflow = overflow;
    }
}
