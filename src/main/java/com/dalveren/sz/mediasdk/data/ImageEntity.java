package com.dalveren.sz.mediasdk.data;

/** One uploaded image as the upload server lists it (file id and name), with its full URL and local path. */
public class ImageEntity {
    private String fileId;
    private String fileName;
    private String fileFullUrl;
    private String filePath;

    public String getFileId() { return fileId; }

    public String getFileName() { return fileName; }

    public void setFileFullUrl(String fileFullUrl) { this.fileFullUrl = fileFullUrl; }

    public void setFilePath(String filePath) { this.filePath = filePath; }
}
