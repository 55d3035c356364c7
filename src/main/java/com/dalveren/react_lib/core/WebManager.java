package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.web.R;
import com.dalveren.bke.lib.web.data.WebParam;

public class WebManager {

    public static final String TAG = "WebManager";

    public static final int REQUEST_CODE_OPEN_WEB = 801;
    public static final int REQUEST_CODE_OPEN_WEB_BUNDLE = 802;
    /**
     * Receivers must read the WebParam with this exact key.
     */
    public static final String EXTRA_WEB_PARAM_KEY = "EXTRA_WEB_PARMA";

    public static final int ERROR_PAGE_LAYOUT = R.layout.bke_layout_error_page;
    public static final int NO_CONNECTION_LAYOUT = R.layout.bke_layout_no_connection;

    /**
     * volatile makes double-checked locking work: without it another thread could see a non-null
     * reference before construction finishes.
     */
    public volatile static WebManager instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static WebManager getInstance() {
        if (instance == null) {
            synchronized (WebManager.class) {
                if (instance == null) {
                    instance = new WebManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null param or an empty url.
     */
    public boolean isValidParam(WebParam webParam) {

        if (webParam == null) {
            return false;
        }

        if (TextUtils.isEmpty(webParam.getUrl())) {
            return false;
        }

        return true;
    }

    /**
     * 开启web页面
     *
     * @param activity 发起跳转的activity
     * @param webParam web参数设置
     */
    public void openWeb(Activity activity, WebParam webParam) {
        AdapterCore.getLogHandler().d(TAG, "openWeb(" + webParam + ")");

        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }

        // Throws instead of returning quietly when there is no activity at all, when webParam is
        // null, or when its url is empty.
        if (activity == null || !isValidParam(webParam)) {
            throw new IllegalArgumentException("activity or webParam is not available");
        }

        // The full-screen path uses only the url; requestCode and other WebParam settings are not
        // passed on.
        if (webParam.getFullScreen()) {
            FullScreenWebLauncher.open(activity, webParam.getUrl());
        } else {
            Intent webIntent = new Intent();
            Uri uri = Uri.parse("n://webview/default");
            webIntent.setData(uri);
            webIntent.putExtra(EXTRA_WEB_PARAM_KEY, webParam);
            // Restricts intent resolution to activities in the caller's own app.
            webIntent.setPackage(activity.getPackageName());
            // A requestCode of 0 means startActivity, so no result comes back to the activity.
            if (webParam.getRequestCode() != 0) {
                activity.startActivityForResult(webIntent, webParam.getRequestCode());
            } else {
                activity.startActivity(webIntent);
            }
        }
    }

    /**
     * 开启web页面,并附带额外参数
     *
     * @param activity    发起跳转的activity
     * @param webParam    webParam
     * @param eventParams 额外参数
     */
    public void openWebWithBundle(Activity activity, WebParam webParam, Bundle eventParams) {
        AdapterCore.getLogHandler().d(TAG, "openWebWithBundle(" + webParam + ")");
        if (activity == null) {
            activity = AppManager.getInstance().getTopActivity();
        }

        if (activity == null || !isValidParam(webParam)) {
            throw new IllegalArgumentException("activity or webParam is not available");
        }

        if (webParam.getFullScreen()) {
            FullScreenWebLauncher.open(activity, webParam.getUrl());
        } else {
            Intent webIntent = new Intent();
            Uri uri = Uri.parse("n://webview/default");
            webIntent.setData(uri);
            webIntent.putExtra(EXTRA_WEB_PARAM_KEY, webParam);
            // Added after the WebParam extra, so a Bundle key equal to EXTRA_WEB_PARAM_KEY would
            // replace the WebParam.
            webIntent.putExtras(eventParams);
            webIntent.setPackage(activity.getPackageName());
            if (webParam.getRequestCode() != 0) {
                activity.startActivityForResult(webIntent, webParam.getRequestCode());
            } else {
                activity.startActivity(webIntent);
            }
        }
    }
}
