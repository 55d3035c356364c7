// Stand-in for the media SDK's cloud video upload client (the "tencent" VOD provider SDK, not served): reports it unavailable.
package com.dalveren.react_lib.core;

import android.content.Context;

public class VideoUploader {
    public VideoUploader(Context context) {
    }

    public void upload(int videoBiz, String videoPath, String coverPath, UploadCallback callback) {
        callback.onError(-1, "video upload service not available");
    }
}
