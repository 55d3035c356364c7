/*
 * Holds one download measurement whose fields map to snake_case JSON keys through Gson, and
 * renders it as readable text for diagnosis. Only setDownloadSize converts its argument; every
 * other setter stores the value as given.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class HttpDownloadInfo implements DiagnosisTarget {
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("download_time")
    private int downloadTime;
    @SerializedName("speed")
    private float speed;
    @SerializedName("download_speed")
    private String downloadSpeed;
    @SerializedName("download_size")
    private float downloadSize;

    public float getSpeed() {
        return speed;
    }

    public void setDownloadSize(float downloadSize) {
        // The argument is divided by 1000 before it is stored, so passing 2500 stores 2.5, and
        // getDownloadSize returns the divided value.
        this.downloadSize = downloadSize / MILLIS_PER_UNIT;
    }

    public void setDownloadSpeed(String mDownloadSpeed) {
        this.downloadSpeed = mDownloadSpeed;
    }

    public void setSpeed(float mSpeed) {
        this.speed = mSpeed;
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("website: ").append(downloadUrl).append("\n");
        builder.append("time: ").append(downloadTime).append("ms").append("\n");
        // The cast drops the fraction, so a speed of 12.9 prints as "12kbs".
        builder.append("speed: ").append((int) speed).append("kbs").append("\n");
        // The extra " " argument adds a space, so a size of 2.5 reads "download_size:  2.5kb" with
        // two spaces.
        builder.append("download_size: ").append(" ").append(downloadSize).append("kb").append("\n");
        return builder.toString();
    }

    public float getDownloadSize() {
        return downloadSize;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public int getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(int mDownloadTime) {
        this.downloadTime = mDownloadTime;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.downloadUrl = mDownloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public static final int MILLIS_PER_UNIT = 1000;

    /**
     * Lists the raw fields, with downloadSize already divided and speed not truncated, unlike
     * describe.
     */
    @Override
    public String toString() {
        return "HttpBo{" +
                "mDownloadUrl='" + downloadUrl + '\'' +
                ", mDownloadTime=" + downloadTime +
                ", mSpeed=" + speed +
                ", mDownloadSpeed='" + downloadSpeed + '\'' +
                ", mDownloadSize=" + downloadSize +
                '}';
    }
}
