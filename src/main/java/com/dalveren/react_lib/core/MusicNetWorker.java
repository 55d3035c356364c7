/*
 * Fetches music tabs and per-tab music lists over HTTP GET and passes the parsed result to a
 * MusicLoadCallback. Both methods follow one path: build a NetworkRequest2 request from a
 * MediaSdkUrls address, call setCallbackOnMain, attach an anonymous ResultCallback13, then build
 * and execute it. Its handleResult parses the response string with Gson into SSZMusicTabResponse
 * or SSZMusicResponse and hands the result to onSuccess, tagged "from_network". Transport errors
 * keep their code but have their message replaced by a localized network error string. A null
 * result, a null parse or a thrown exception reports code -1 with a short reason, and a null
 * callback is allowed, in which case nothing is reported.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;

import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

public class MusicNetWorker {
    public static void fetchMusicTabs(final MusicLoadCallback callback) {
        NetworkRequest2.RequestBuilder request = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        request.setUrl(MediaSdkUrls.getMusicTabsUrl()).setGet().setMode(3);
        request.setCallbackOnMain();

        final ResultCallback13<SSZNetWorkResult> brandedCallback = new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    // The incoming errorMsg is dropped, so callers see only the localized toast
                    // text alongside the original errorCode.
                    String string = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorCode, string);
                }
            }

            @Override
            public boolean handleResult(SSZNetWorkResult networkStatus, String cacheKey) {
                // Every failure branch returns false; true is returned only after onSuccess has
                // been called.
                if (networkStatus == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    SSZMusicTabResponse response = new Gson().fromJson(networkStatus.getResponseString(), SSZMusicTabResponse.class);
                    // A non-null response with a null callback still falls through and returns
                    // false, just as a null parse does.
                    if (response != null && callback != null) {
                        callback.onSuccess(response, "from_network");
                        return true;
                    }
                    if (callback != null) {
                        callback.onError(-1, "music empty");
                    }
                    return false;
                } catch (Throwable t) {
                    Logger9.logTrace("SSZMusicNetWorker", "Internal error" + t.getMessage());
                    if (callback != null) {
                        callback.onError(-1, "exception message:" + t.getMessage());
                    }
                    return false;
                }
            }
        };
        // The callback is set on the builder before build(), so the executed request carries it.
        request.setCallback(brandedCallback);

        request.build().execute();
    }

    /**
     * Same flow as fetchMusicTabs; only the URL, built from tabId and scrollId, and the target
     * type SSZMusicResponse differ.
     */
    public static void fetchMusicList(String tabId, String scrollId, final MusicLoadCallback callback) {
        NetworkRequest2.RequestBuilder request = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        request.setUrl(MediaSdkUrls.getMusicTabDataUrl(tabId, scrollId)).setGet().setMode(3);
        request.setCallbackOnMain();

        final ResultCallback13<SSZNetWorkResult> brandedCallback = new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    String string = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorCode, string);
                }
            }

            @Override
            public boolean handleResult(SSZNetWorkResult networkStatus, String cacheKey) {
                if (networkStatus == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    SSZMusicResponse response = new Gson().fromJson(networkStatus.getResponseString(), SSZMusicResponse.class);
                    if (response != null && callback != null) {
                        callback.onSuccess(response, "from_network");
                        return true;
                    }
                    if (callback != null) {
                        callback.onError(-1, "music empty");
                    }
                    return false;
                } catch (Throwable t) {
                    Logger9.logTrace("SSZMusicNetWorker", "Internal error" + t.getMessage());
                    if (callback != null) {
                        callback.onError(-1, "exception message:" + t.getMessage());
                    }
                    return false;
                }
            }
        };
        request.setCallback(brandedCallback);

        request.build().execute();
    }
}
