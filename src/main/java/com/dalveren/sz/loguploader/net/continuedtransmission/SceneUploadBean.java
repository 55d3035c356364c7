/*
 * Holds the scene report metadata that UploadManager carries through one upload. The scene name
 * picks the endpoint, and for scene uploads Gson turns the whole object into JSON, which is sent
 * as the report_info form part with every chunk. The SerializedName annotations fix the JSON keys
 * of the report fields. scene and remainCount have no annotation, so they go out under their own
 * field names, because Gson writes every non-static, non-transient field. UploadManager reads and
 * overwrites remainCount and hands it to the listener when the upload ends.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops the shrinker from removing or renaming fields that Gson reads by reflection; scene
 * and remainCount depend on this because their JSON keys are the field names.
 */
@Keep
public class SceneUploadBean {
    @SerializedName("app_bundle_id")
    private String app_bundle_id;

    @SerializedName("app_platform")
    private String app_platform;

    @SerializedName("app_version")
    private String app_version;

    @SerializedName("device_id")
    private String device_id;

    @SerializedName("end_time")
    private String end_time;

    @SerializedName("extend")
    private String extend;

    @SerializedName("log_level")
    private int log_level = 0;

    @SerializedName("os_version")
    private String os_version;

    @SerializedName("phone")
    private String phone;

    @SerializedName("rom_version")
    private String rom_version;

    @SerializedName("start_time")
    private String start_time;

    /**
     * Default sent unchanged when setTimezone is never called.
     */
    @SerializedName("timezone")
    private int timezone = -6;

    @SerializedName("user_id")
    private String user_id;

    /**
     * UploadManager treats an empty value, or one starting with "Active_Report_", as a plain
     * upload; any other value is an auto-report that adds the report_key and report_info parts.
     */
    public String scene;
    /**
     * Starts at 1, the same value UploadManager.getRemainCount returns when no bean is set. It is
     * overwritten with the server's remain_count when a scene upload finishes, or with 0 on a
     * 12001 reply.
     */
    public int remainCount = 1;

    /**
     * Only the scene is set here; every report field stays null or at its default until its setter
     * runs.
     */
    public SceneUploadBean(String scene) {
        this.scene = scene;
    }

    public String getApp_bundle_id() {
        return app_bundle_id;
    }

    public String getApp_platform() {
        return app_platform;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExtend() {
        return extend;
    }

    public int getLog_level() {
        return log_level;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone() {
        return phone;
    }

    public String getRom_version() {
        return rom_version;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_bundle_id(String app_bundle_id) {
        this.app_bundle_id = app_bundle_id;
    }

    public void setApp_platform(String app_platform) {
        this.app_platform = app_platform;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setLog_level(int log_level) {
        this.log_level = log_level;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRom_version(String rom_version) {
        this.rom_version = rom_version;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Includes scene and remainCount with most report fields but leaves out phone and user_id,
        // so the doUpload log line does not print those two.
        return "SceneUploadBean{" +
                " app_bundle_id='" + app_bundle_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", log_level='" + log_level + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", timezone='" + timezone + '\'' +
                ", extend='" + extend + '\'' +
                ", os_version='" + os_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_platform='" + app_platform + '\'' +
                ", rom_version='" + rom_version + '\'' +
                ", scene='" + scene + '\'' +
                ", remainCount='" + remainCount + '\'' +
                '}';
    }
}
