package com.dalveren.react_lib.core;

/**
 * A local file that stands for a web resource, with its MIME type.
 */
public class ResourceInfo {
    public String path;
    public String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return "ResourceInfo{path='" + path + "', mimeType='" + mimeType + "'}";
    }
}
