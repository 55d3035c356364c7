/*
 * Holds the string names of bridge methods as constants. Interface fields are implicitly public,
 * static and final, so callers can read them as JsBridgeMethods.JUMP or inherit them by
 * implementing the interface. Each constant holds a distinct string.
 */
package com.dalveren.react_lib.core;

public interface JsBridgeMethods {

    String JUMP = "jump";
    String LOGOUT = "logout";
    String NAVIGATE = "navigate";
    String POP_WEB_VIEW = "popWebView";
    String SHOW_TOAST = "showToast";
    String SHOW_POP_UP = "showPopUp";
    String START_LISTEN_FOR_OTP = "startListenForOtp";
    String SHOW_LOADING = "showLoading";
    String CHECK_VERSION = "checkVersion";
    String OPEN_EXTERNAL_LINK = "openExternalLink";
    String HIDE_LOADING = "hideLoading";
    String SHARE_DATA = "shareData";
    String SHOW_SHARING_PANEL = "showSharingPanel";
    String TRANSFORM_TEXT = "transformText";
    /**
     * Pairs with UNREGISTER_SCREENSHOT_DETECTION below; the two strings differ only by the un
     * prefix and the letter case after it.
     */
    String REGISTER_SCREENSHOT_DETECTION = "registerScreenshotDetection";
    String SHOW_ACTION_SHEET = "showActionSheet";
    String UNREGISTER_SCREENSHOT_DETECTION = "unregisterScreenshotDetection";
    String DEVICE_SCREEN_AUTO_LOCK = "deviceScreenAutoLock";
    String GET_DEVICE_INFO = "getDeviceInfo";
    String NAVIGATE_APP_PATH = "navigateAppPath";
    String ADD_REMINDER= "addReminder";
    String DELETE_REMINDER = "deleteReminder";
    /**
     * Start and stop shake detection are separate names, as are the register and unregister pair
     * above.
     */
    String START_SHAKE_DETECTION = "startShakeDetection";
    String STOP_SHAKE_DETECTION = "stopShakeDetection";
    String CONFIGURE_PAGE = "configurePage";
    String GET_RECENT_IMAGE = "getRecentImage";
    String UPLOAD_DEVICE_INFO = "uploadDeviceInfo";
    String BRIZZI_CARD = "brizziCard";
    /**
     * Both Google Pay names share the googlePay prefix: one asks about availability, the other
     * requests a payment.
     */
    String GOOGLE_PAY_AVAILABILITY = "googlePayAvailability";
    String GOOGLE_PAY_REQUEST_PAYMENT = "googlePayRequestPayment";
    String IS_LOGGED_IN = "isLoggedIn";
    String WEB_NOTIFY = "webNotify";
    String SEND_DATA_TO_FLOATING_CHAT_BUBBLE = "sendDataToFloatingChatBubble";
    /**
     * The check and request permission names differ only in their leading verb.
     */
    String CHECK_APP_PERMISSION = "checkAppPermission";
    String REQUEST_APP_PERMISSION = "requestAppPermission";
    String START_DATA_COLLECTION = "startDataCollection";
    String TRACK_BI_EVENT = "trackBIEvent";
}
