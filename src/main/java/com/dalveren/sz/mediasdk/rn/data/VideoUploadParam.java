package com.dalveren.sz.mediasdk.rn.data;

/** A video upload request: from JS (JSON) or built per picked video by MediaPostTask. */
public class VideoUploadParam {
    public String type;
    public String provider;
    public String filePath;
    public String coverFilePath;
    public String signature;
    public int videoBiz;
    public String jobId;
}
