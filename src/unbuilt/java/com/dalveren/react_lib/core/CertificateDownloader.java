/*
 * Caches .bks certificate files downloaded from URLs in a cer folder under the app's files
 * directory, naming each file by AppIdCodec.digest of its URL. downloadCertificate skips the work
 * when that file already exists; otherwise it hands a GET request to DownloadManager2 and logs
 * state changes. getCertificateFile rebuilds the same path and returns the file only if it is
 * present. Both methods must build the path identically, or downloaded files would not be found.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.download.DownloadInfo;

import java.io.File;

/**
 * Certificate Download Util
 */

public class CertificateDownloader {
    public static final String TAG = "CertificateUtil";
    public static final String EXTENSION = ".bks";

    /**
     * download cer
     *
     * @param url cer download url
     */
    public static void downloadCertificate(String url) {
        AdapterCore.getLogHandler().d(TAG, "call downloadCer:" + url);
        // The same URL always yields the same file name, which is what lets the existence check
        // below act as a cache.
        final String fileName = AppIdCodec.digest(url) + EXTENSION;
        final String filePathName = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        final File file = new File(filePathName + "/" + fileName);
        // An existing file is reused as it is, without being downloaded again.
        if (file.exists()) {
            AdapterCore.getLogHandler().d(TAG, "cer文件已经存在缓存，downloadCer does not continue !");
            return;
        } else {
            //setup download
            DownloadInfo tmpDownloadInfo = new DownloadInfo();
            tmpDownloadInfo.downloadUrl(url);
            tmpDownloadInfo.method("GET");
            tmpDownloadInfo.fileSavePathRoot(filePathName);
            tmpDownloadInfo.fileName(fileName);
            DownloadManager2.getInstance().download(tmpDownloadInfo, new DownloadListener2() {
                @Override
                public void onStateChanged(DownloadInfo downloadInfo) {
                    // Only states 3, 4 and 5 are logged, as a pause warning, a success and an
                    // error; other states are ignored, and nothing here retries or removes the
                    // file.
                    switch (downloadInfo.downloadState) {
                        case 3:
                            AdapterCore.getLogHandler().w(TAG, "cer download STATE_PAUSED ??");
                            break;
                        case 5:
                            AdapterCore.getLogHandler().e(TAG, "cer download error:"+downloadInfo.getFileSavePathRoot()+"   url:"+downloadInfo.getDownloadUrl());
                            break;
                        case 4:
                            AdapterCore.getLogHandler().d(TAG, "cer download success:"+downloadInfo.getFileSavePathRoot()+"   url:"+downloadInfo.getDownloadUrl());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     *
     * @param url cer download url
     * @return cer file
     */
    public static File getCertificateFile(String url) {
        final String fileName = AppIdCodec.digest(url) + EXTENSION;
        final String filePathName = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        final File file = new File(filePathName + "/" + fileName);
        // Returns null while no file exists at the digest path, so callers must check before use.
        if (file.exists()) {
            return file;
        }
        return null;
    }
}
