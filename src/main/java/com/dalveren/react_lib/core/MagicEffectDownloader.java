package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;

import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MagicResponse;
import com.dalveren.sz.mediasdk.data.MagicTabResponse;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

import java.io.File;

/**
 * Fetches magic effect and tab lists as JSON and reports the result through MagicDataCallback. A
 * null callback drops every result.
 */
public class MagicEffectDownloader {
    public static final String CAMERA_FOLDER = "camera";
    public static final String EDIT_FOLDER = "edit";
    public static final String MAGIC_FILE = "magic.json";
    public static final String MAGIC_TAB_FILE = "magic_tab.json";

    /**
     * For mode 0, fromRecord 1 and content "abc", the URL is the magic base URL followed by
     * "camera/photo/abc/magic.json" on Android.
     */
    public static void downloadMagicEffects(String content, int mode, int fromRecord, final MusicLoadCallback callback) {
        NetworkRequest2.RequestBuilder builder = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(MediaSdkUrls.getMagicUrl() + getMagicFolder(mode, fromRecord) + content + File.separator
                + MAGIC_FILE).setGet().setMode(3);
        // Both handleResult and onError are delivered on the main thread.
        builder.setCallbackOnMain();
        builder.setCallback(new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public boolean handleResult(SSZNetWorkResult ssznetWorkResult, String tracker) {
                // A null result is reported as error -1 with no parsing attempted.
                if (ssznetWorkResult == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                } else {
                    try {
                        MagicResponse magicResponse = new Gson().fromJson(ssznetWorkResult.getResponseString(),
                                MagicResponse.class);
                        // A missing or empty list counts as failure, not as a success with no
                        // items.
                        if (magicResponse != null && magicResponse.getMagic() != null && magicResponse.getMagic().size() > 0) {
                            // true is returned only after onSuccess runs. With a null callback,
                            // even a non-empty response returns false.
                            if (callback != null) {
                                callback.onSuccess(magicResponse.getMagic(), "from_network");
                                return true;
                            }
                        }
                        if (callback != null) {
                            callback.onError(-1, "magic empty");
                        }
                        return false;
                    } catch (Throwable t) {
                        Logger9.logTrace("SSZMagicEffectDownloaderManager", "Internal error" + t.getMessage());
                        if (callback != null) {
                            callback.onError(-1, "exception message:" + t.getMessage());
                        }
                        return false;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    String errorMsg = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
        builder.build().execute();
    }

    /**
     * Same flow as downloadMagicEffects, but it fetches the tab list directly under the folder
     * with no content segment.
     */
    public static void downloadMagicTabs(int mode, int fromRecord, final MusicLoadCallback callback) {
        NetworkRequest2.RequestBuilder builder = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(MediaSdkUrls.getMagicUrl() + getMagicFolder(mode, fromRecord) + MAGIC_TAB_FILE).setGet()
                .setMode(3);
        builder.setCallbackOnMain();
        builder.setCallback(new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public boolean handleResult(SSZNetWorkResult ssznetWorkResult, String tracker) {
                if (ssznetWorkResult == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                } else {
                    try {
                        MagicTabResponse magicTabResponse = new Gson().fromJson(ssznetWorkResult.getResponseString(),
                                MagicTabResponse.class);
                        if (magicTabResponse != null && magicTabResponse.getMagicTabs() != null && magicTabResponse.getMagicTabs().size() > 0) {
                            if (callback != null) {
                                callback.onSuccess(magicTabResponse.getMagicTabs(), "from_network");
                                return true;
                            }
                        }
                        if (callback != null) {
                            callback.onError(-1, "magic empty");
                        }
                        return false;
                    } catch (Throwable t) {
                        Logger9.logTrace("SSZMagicEffectDownloaderManager", "Internal error" + t.getMessage());
                        if (callback != null) {
                            callback.onError(-1, "exception message:" + t.getMessage());
                        }
                        return false;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    String errorMsg = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
        builder.build().execute();
    }

    /**
     * mode 1 selects the edit folder and ignores fromRecord. Any other mode selects camera, with
     * photo for fromRecord 1 and video otherwise. The result always ends with a separator, e.g.
     * "camera/video/".
     */
    public static String getMagicFolder(int mode, int fromRecord) {
        String folder;
        if (mode == 1) {
            folder = EDIT_FOLDER + File.separator;
        } else {
            String path;
            if (fromRecord == 1) {
                path = "photo/";
            } else {
                path = "video/";
            }

            folder = CAMERA_FOLDER + File.separator + path;
        }

        return folder;
    }
}
