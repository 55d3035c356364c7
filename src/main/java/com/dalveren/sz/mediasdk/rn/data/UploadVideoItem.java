package com.dalveren.sz.mediasdk.rn.data;

/** One video the upload service accepted (handed to the job's compose model). */
public class UploadVideoItem {
    public String localVideoFile;
    public String coverFilePath;
}
