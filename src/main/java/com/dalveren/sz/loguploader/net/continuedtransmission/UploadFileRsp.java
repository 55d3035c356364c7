/*
 * Gson target for each reply from the chunk upload endpoint: code separates success from failure,
 * and UploadData carries the server's ids, the finished flag, the file URL and the remaining
 * count. UploadManager parses the raw body into this type. It then reads configId, uploadId,
 * finished, url and remainCount to decide whether to send the next chunk, finish, or stop.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UploadFileRsp {

    /**
     * The only code UploadManager treats as success; 12001 is handled separately, and any other
     * code fails the upload with progress saved.
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * These fields have no SerializedName, so Gson maps them from the keys code, data and msg; a
     * reply without data leaves this null.
     */
    private int code;
    private UploadData data;
    private String msg;

    public int getCode() {
        return code;
    }

    public UploadData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UploadData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UploadData {
        @SerializedName("config_id")
        public int configId;

        @SerializedName("upload_id")
        public int uploadId;

        /**
         * Parsed from the reply but not read by UploadManager, which sends one chunk at a time
         * starting from its own saved index.
         */
        @SerializedName("uploaded_part")
        public List<Integer> uploadedParts;

        @SerializedName("url")
        public String url;

        @SerializedName("is_finished")
        public boolean finished;

        @SerializedName("part_index")
        public int partIndex;

        @SerializedName("part_number")
        public int partNumber;

        /**
         * Gson builds UploadData through its implicit no-argument constructor, so this initializer
         * runs and a reply without remain_count leaves the count at 1.
         */
        @SerializedName("remain_count")
        public int remainCount = 1;

        public List<Integer> getUploadedParts() {
            return uploadedParts;
        }

        public String getUrl() {
            return url;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setPartIndex(int partnumber) {
            this.partIndex = partnumber;
        }

        public void setPartNumber(int partnumber) {
            this.partNumber = partnumber;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setUploadId(int uploadId) {
            this.uploadId = uploadId;
        }

        public int getConfigId() {
            return configId;
        }

        public int getPartIndex() {
            return partIndex;
        }

        public void setUploadedParts(List<Integer> uploadedParts) {
            this.uploadedParts = uploadedParts;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPartNumber() {
            return partNumber;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public int getUploadId() {
            return uploadId;
        }
    }
}
