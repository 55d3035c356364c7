/*
 * Uploads local image files and videos and reports the outcome through an UploadCallback.
 * uploadMediaFiles collects each result's originalUri and hands the paths to uploadImages.
 * uploadImages builds a POST request carrying every path as a multipart file and attaches a result
 * handler. That handler parses the response data as a JSON array of ImageEntity, fills in each
 * entry's full URL and local path, then calls onSuccess or onError. uploadVideo checks the
 * parameters, stops at the first failed check with code 1013, and otherwise passes the work to
 * VideoUploader, forwarding its result unchanged.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MediaUploader {
    public static void uploadImages(List<String> filePathList, int numOfRetries, boolean isLoading, UploadCallback
            callback, String bgFilePathPrefix) {
        NetworkRequest2.RequestBuilder builder = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        // Part names are built from the list index, so duplicate paths still get distinct keys;
        // two paths give "file0" and "file1".
        HashMap<String, String> files = new HashMap<>();
        for (int i = 0; i < filePathList.size(); i++) {
            files.put("file" + i, filePathList.get(i));
        }
        builder
                .setUrl(ImageUrls.UPLOAD_URL)
                .addFiles(files)
                .setPost()
                .setMode(numOfRetries);
        // The loading indicator is requested only when isLoading is true; retries are passed
        // through setMode.
        if (isLoading) {
            builder.setShowLoading();
        }
        builder.setCallback(new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public boolean handleResult(SSZNetWorkResult result, String requestUrl) {
                // A null result is reported with code -1 and returns false, so it is not treated
                // as handled.
                if (result == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    // The data must be a JSON array; any other shape throws here and is reported
                    // by the catch block. The array is then turned back into a string for Gson.
                    JSONArray data = new JSONArray(result.getData());
                    ArrayList<ImageEntity> list = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<ImageEntity>>() {
                    }.getType());
                    // Success needs a non-empty list and a non-null callback. An empty list is
                    // reported as "mImageList null"; with a null callback the method only returns
                    // false.
                    if (list != null && list.size() > 0 && callback != null) {
                        for (ImageEntity imageEntity : list) {
                            imageEntity.setFileFullUrl(ImageUrls.fullUrlOf(imageEntity.getFileId()));
                            if (!TextUtils.isEmpty(imageEntity.getFileName())) {
                                // Entries with an empty file name keep their path unchanged; with
                                // prefix "/bg" and name "a.jpg" the path becomes "/bg/a.jpg" where
                                // the separator is "/".
                                imageEntity.setFilePath(bgFilePathPrefix + File.separator + imageEntity.getFileName());
                            }
                        }
                        callback.onSuccess(list, "from_network");
                        return true;
                    }
                    if (callback != null) {
                        callback.onError(-1, "mImageList null");
                    }
                    return false;
                } catch (Throwable throwable) {
                    Logger9.logTrace("MediaPostManager", "Internal error" + throwable.getMessage());
                    if (callback != null) {
                        callback.onError(-1, "exception message:" + throwable.getMessage());
                    }
                    return false;
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                if (callback != null) {
                    // The transport's errorMsg is discarded and replaced with a localized
                    // network-error string, while errorNo is passed on unchanged.
                    String message = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorNo, message);
                }
            }

        });
        // The request is built only after the callback is set, so the handler is part of the
        // request when execute sends it.
        NetworkRequest2 engine = builder.build();
        engine.execute();
    }


    /**
     * Uploads the original files of the given media results.
     */
    public static void uploadMediaFiles(List<SSZMediaResultFile> list, int numOfRetries, boolean isLoading,
                                        UploadCallback callback, String bgFilePathPrefix) {
        // A null or empty list returns at once, and the callback is never called.
        if (list == null || list.size() <= 0) {
            return;
        }

        List<String> tempList = new ArrayList<>();
        for (SSZMediaResultFile originalFile : list) {
            // Each originalUri string is used directly as an upload file path.
            tempList.add(originalFile.originalUri);
        }
        uploadImages(tempList, numOfRetries, isLoading, callback, bgFilePathPrefix);
    }

    public static void uploadVideo(VideoUploadParam videoUploadParam, final UploadCallback callback) {
        // Only the "video" type with this one provider string is handled; a null parameter or any
        // other combination returns without calling the callback.
        if (videoUploadParam != null && "video".equals(videoUploadParam.type) && "tencent".equals(videoUploadParam.provider)) {
            String videoPath = Uri.parse(videoUploadParam.filePath).getPath();
            String coverImgPath = videoUploadParam.coverFilePath;
            if (!FileUtils4.isFilePath(videoPath)) {
                if (callback != null) {
                    callback.onError(1013, "file not exist");
                }
                return;
            }
            if (!FileUtils4.isFilePath(coverImgPath)) {
                if (callback != null) {
                    callback.onError(1013, "cover not exist");
                }
                return;
            }
            // videoBiz must be positive; zero or a negative value is rejected.
            if (videoUploadParam.videoBiz <= 0) {
                if (callback != null) {
                    callback.onError(1013, "videoBiz error");
                }
                return;
            }

            VideoUploader videoUploader = new VideoUploader(MediaSDKSupportLibrary.get().getApplicationContext());
            // The wrapper checks callback for null on each event, so callers may pass a null
            // callback.
            videoUploader.upload(videoUploadParam.videoBiz, videoPath, coverImgPath, new UploadCallback() {
                @Override
                public void onSuccess(Object o, String message) {
                    if (callback != null) {
                        callback.onSuccess(o, message);
                    }
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    if (callback != null) {
                        callback.onError(errorNo, errorMsg);
                    }
                }
            });
        }
    }
}
