package com.dalveren.bke.lib.net.download;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.react_lib.core.ApkFileUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;

/**
 * One download as DownloadManager2 runs it: what to fetch (url, method, headers, params or JSON
 * body), where to save it (folder + file name), and its state as the listeners see it
 * (downloadState, progress of totalLength bytes, response code and message).
 */
public class DownloadInfo implements Cloneable {

    public String downloadUrl;
    public String fileName;
    public String fileSavePathRoot;
    public String method = "GET";
    public Map<String, String> headers;
    public Map<String, String> params;
    public String jsonData;
    public boolean postJson;
    /** Keeps a partly downloaded file and continues it; a finished file is not fetched again. */
    public boolean resumePoint;
    /** Joins a running task of the same url instead of starting another. */
    public boolean userCacheReq;
    public Headers respHeaders;

    public int downloadState;
    public long progress;
    public long totalLength;
    public int downloadCode;
    public String downloadMsg;

    public DownloadInfo() {
    }

    public DownloadInfo(String downloadUrl, String fileName, boolean resumePoint) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.resumePoint = resumePoint;
    }

    public DownloadInfo(String downloadUrl, String fileName, String fileSavePathRoot, boolean resumePoint) {
        this(downloadUrl, fileName, resumePoint);
        this.fileSavePathRoot = fileSavePathRoot;
    }

    public DownloadInfo downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadInfo fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadInfo fileSavePathRoot(String fileSavePathRoot) {
        this.fileSavePathRoot = fileSavePathRoot;
        return this;
    }

    public DownloadInfo method(String method) {
        this.method = method;
        return this;
    }

    public DownloadInfo headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadInfo respHeaders(Headers respHeaders) {
        this.respHeaders = respHeaders;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSavePathRoot() {
        return fileSavePathRoot;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonData() {
        return jsonData;
    }

    public boolean isPostJson() {
        return postJson;
    }

    public boolean isResumePoint() {
        return resumePoint;
    }

    /** The saved file: the save folder (the app's download folder when none is set) + file name. */
    public String getFilePath(Context context) {
        String dirRoot = TextUtils.isEmpty(fileSavePathRoot) ? ApkFileUtils.getDownloadDir(context) : fileSavePathRoot;
        return new File(dirRoot, fileName).getAbsolutePath();
    }

    /** Downloaded share in percent (0-100); 0 while the total length is unknown. */
    public int getPercent() {
        return totalLength <= 0 ? 0 : (int) (progress * 100 / totalLength);
    }

    @Override
    public DownloadInfo clone() {
        try {
            return (DownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + downloadUrl + ", " + fileName + ", state=" + downloadState + ", " + progress + "/" + totalLength + "}";
    }

    /**
     * The file a running download writes (DownloadTask.TaskOperations.getFileSpec).
     */
    public interface FileSpec {
    }
}
