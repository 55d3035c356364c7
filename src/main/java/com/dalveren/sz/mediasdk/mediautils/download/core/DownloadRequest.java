package com.dalveren.sz.mediasdk.mediautils.download.core;

/** A file to fetch into downloadDir/fileName, from startPosition (resumed downloads); a ".zip" is unpacked there once its md5 checks. */
public class DownloadRequest {
    public final String url, downloadDir, fileName, uuid, md5;
    public final long startPosition, total;
    public final int resourceType;

    DownloadRequest(Builder b) {
        url = b.url;
        downloadDir = b.downloadDir;
        fileName = b.fileName;
        uuid = b.uuid;
        md5 = b.md5;
        startPosition = b.startPosition;
        total = b.total;
        resourceType = b.resourceType;
    }

    /** url + dir + uuid, the key callers look running and waiting calls up by. */
    public String key() {
        return url + downloadDir + uuid;
    }

    public static class Builder {
        String url, downloadDir, fileName, uuid, md5;
        long startPosition, total;
        int resourceType;

        public Builder url(String v) { url = v; return this; }
        public Builder downloadDir(String v) { downloadDir = v; return this; }
        public Builder fileName(String v) { fileName = v; return this; }
        public Builder uuid(String v) { uuid = v; return this; }
        public Builder md5(String v) { md5 = v; return this; }
        public Builder startPosition(long v) { startPosition = v; return this; }
        public Builder total(long v) { total = v; return this; }
        public Builder resourceType(int v) { resourceType = v; return this; }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
