/*
 * Decides whether a failed video should be uploaded. The checks run in order: user allowlist,
 * Wi-Fi requirement, percentage switch, size cap, then error-code list. Only allowlisted users
 * skip the later checks.
 */
package com.dalveren.szconfigurationcenter.network;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 失败视频上传相关配置
 */

public class SSZVideoUploadModel implements Serializable {

    /**
     * 参数开关
     */
    public SSZCommonSwitchModel sszCommonSwitchModel = new SSZCommonSwitchModel();

    /**
     * 错误码列表
     */
    public List<Integer> codeList = new ArrayList<>();

    /**
     * 白名单
     */
    public List<Long> userIdList = new ArrayList<>();

    /**
     * 最大文件
     */
    public int fsizeMax = 1048576;

    /**
     * 是否需要wifi环境
     */
    public boolean isNeadWifi = true;

    /**
     * 失败文件大小
     */
    public int failFileSize;

    /**
     * 判断视频是否需要上传
     */
    public boolean isVideoUploadNead(int code, int fileSize, boolean isWifi) {
        try {
            Log.w("FailedVideoUpload", " isVideoUploadNead " + " code " + code + " fileSize  " + fileSize + " isWifi " + isWifi + "  failFileSize： " + getFailFileSize());
            Log.w("FailedVideoUpload", " isVideoUploadNead " + " codeList " + codeList.toString() + " fsizeMax  " + fsizeMax + " isNeadWifi " + isNeadWifi);
            Log.w("FailedVideoUpload", " isVideoUploadNead " + "useInfoMap " + sszCommonSwitchModel.useInfoMap.toString());
            Log.w("FailedVideoUpload", " isVideoUploadNead " + " userIdList " + userIdList.toString());
            long userId = CommonUtilsApi.getUserId();
            // indexOf boxes the long id to a Long, so entries match by value.
            int userIndex = userIdList.indexOf(userId);
            if (userIndex > -1) {
                return true;
            }
            // When Wi-Fi is required, a non-Wi-Fi connection stops here; allowlisted users have
            // already returned.
            if (isNeadWifi && !isWifi) {
                return false;
            }

            // Switch type 5 takes the whole map value for the user's country as its percentage.
            int switchValue = sszCommonSwitchModel.getSwitchValue(5);
            if (switchValue != 1) {
                return false;
            }

            // A file exactly equal to fsizeMax still passes, since only larger files are rejected.
            if (fileSize > fsizeMax) {
                return false;
            }

            // An empty codeList rejects every user who is not on the allowlist.
            int index = codeList.indexOf(code);
            return index >= 0;
        } catch (Exception e) {
            // Any exception, for example from a list field set to null from outside, makes the
            // result false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * In this class, failFileSize is only read for the log line in isVideoUploadNead.
     */
    public int getFailFileSize() {
        return failFileSize;
    }
}
