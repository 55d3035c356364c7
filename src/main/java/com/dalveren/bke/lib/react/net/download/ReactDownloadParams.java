/*
 * Holds the source URL, target directory, file name and bundle name of one download; getFilePath
 * joins directory and name into the target path that DownloadManager uses.
 */
package com.dalveren.bke.lib.react.net.download;

import java.io.File;

public class ReactDownloadParams {
    private String url;
    private String fileParentPath;
    private String fileName;
    private String bundleName;

    public ReactDownloadParams(String url, String fileParentPath, String fileName, String bundleName) {
        this.url = url;
        this.fileParentPath = fileParentPath;
        this.fileName = fileName;
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileParentPath() {
        return fileParentPath;
    }

    /**
     * Derived on each call, so setters take effect at once: "/data/rn" and "home.zip" give
     * "/data/rn/home.zip"; a parent path that already ends in a separator yields a doubled one.
     */
    public String getFilePath() {
        return fileParentPath + File.separator + fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileParentPath(String fileParentPath) {
        this.fileParentPath = fileParentPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
