package com.dalveren.react_lib.core;

/** The media SDK's image upload endpoint and the address of an uploaded file (placeholder hosts; settable). */
public class ImageUrls {
    public static String UPLOAD_URL = "https://upload.mediasdk.example/api/v1/file/upload";
    public static String FILE_URL = "https://cdn.mediasdk.example/file/";

    public static String fullUrlOf(String fileId) {
        return FILE_URL + fileId;
    }
}
