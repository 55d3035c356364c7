package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;
import java.util.List;

/** Tools used on one page or medium: media type (1 image, 2 video), magic ids, beauty levels, text, sticker ids. */
public class SSZMediaPageToolUsage implements Serializable {
    private int mediaType;
    private List<String> magic;
    private int[] beautyFilter;
    private int text;
    private List<String> sticker;

    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    public void setMagic(List<String> magic) { this.magic = magic; }

    public void setBeautyFilter(int[] beautyFilter) { this.beautyFilter = beautyFilter; }

    public void setText(int text) { this.text = text; }

    public void setSticker(List<String> sticker) { this.sticker = sticker; }
}
