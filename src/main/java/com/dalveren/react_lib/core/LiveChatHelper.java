/*
 * Static helpers that read the current room and user from the RuntimeRegistry.getConfig()
 * snapshot. They step through each link that may be null and fall back to null, false or a fixed
 * default instead of throwing. The user getters all go through getCurrentUserInfo, and
 * getCurrentRoomId prefers the ChatBotManager value over the room info.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

public class LiveChatHelper {


    public static DownloadConfig getCurrentRoomInfo(){
        ConfigSnapshot configSnapshot2 = RuntimeRegistry.getConfig();
        if(configSnapshot2 != null) {
            NavigationResult avoid = configSnapshot2.getNavigationResult();
            if(avoid != null) {
                return avoid.getState();
            }
        }
        return null;
    }

    /**
     * True for a null, finishing or destroyed activity, so callers can stop before touching its
     * UI.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed();
    }

    public static boolean isLiveRoomActive() {
        ConfigSnapshot configSnapshot2 = RuntimeRegistry.getConfig();
        if (configSnapshot2 != null) {
            NavigationResult callback = configSnapshot2.getNavigationResult();
            if (callback != null) { return callback.isHandled(); }
        }
        return false;
    }

    public static ContentInfo getCurrentUserInfo(){

        ConfigSnapshot configSnapshot2 = RuntimeRegistry.getConfig();
        if(configSnapshot2 != null) {
            ValueProvider provider = configSnapshot2.getValueProvider();
            if(provider != null) {
                return provider.getValue();
            }
        }

        return null;
    }

    public static String getUserId() {
        ContentInfo userInfo = getCurrentUserInfo();
        // The id is read from getImageUrl(); a missing user or an empty value gives "ID".
        String userId = userInfo == null ? "ID" : userInfo.getImageUrl();
        userId = !TextUtils.isEmpty(userId) ? userId : "ID";
        return userId;
    }

    public static String getUserName() {
        ContentInfo userInfo = getCurrentUserInfo();
        // A missing user or an empty title gives an empty string.
        String userName = userInfo == null ? "" : userInfo.getTitle();
        userName = !TextUtils.isEmpty(userName) ? userName : "";
        return userName;
    }

    public static String getUserStatus() {
        ContentInfo userInfo = getCurrentUserInfo();
        // Read from getUrl(); a missing user or an empty value gives "live".
        String status = userInfo == null ? "live" : userInfo.getUrl();
        status = !TextUtils.isEmpty(status) ? status : "live";
        return status;
    }

    public static String getCurrentRoomId() {

        if(ChatBotManager.getInstance().getUserId() != null) {

            return ChatBotManager.getInstance().getUserId();

        } else {

            DownloadConfig roomInfo = getCurrentRoomInfo();
            // With no room info the id is -1, returned as the string "-1".
            long currentRoomId = roomInfo == null ? -1 : roomInfo.getOffset();
            return String.valueOf(currentRoomId);
        }

    }
}
