package com.dalveren.sz.mediasdk.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A folder of the album: name, directory, cover and its media, newest (highest media-store id) first. */
public class SSZLocalMediaFolder {
    private String name;
    private String path;
    private String firstImagePath;
    private int imageNum;
    private List<SSZLocalMedia> images = new ArrayList<>();

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public void setFirstImagePath(String firstImagePath) { this.firstImagePath = firstImagePath; }

    public int getImageNum() { return imageNum; }

    public void setImageNum(int imageNum) { this.imageNum = imageNum; }

    public List<SSZLocalMedia> getImages() { return images; }

    public void setImages(List<SSZLocalMedia> images) { this.images = images; }

    public void sortImages() {
        Collections.sort(images, (a, b) -> Integer.compare(b.getId(), a.getId()));
    }
}
