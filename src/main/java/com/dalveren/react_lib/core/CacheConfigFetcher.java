/*
 * Fetches the media cache configuration over the network and reports it to an UploadCallback, with
 * callbacks requested on the main thread. The request is built and executed at once; its handler
 * parses the response body as JSON with Gson into SSZMediaCacheConfig and calls onSuccess tagged
 * "from_network", or onError with -1 and a short reason.
 */
package com.dalveren.react_lib.core;

import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

public class CacheConfigFetcher {

    public static void fetchConfig(final UploadCallback callback) {
        NetworkRequest2.RequestBuilder builder = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(MediaSdkUrls.getCacheConfigUrl());
        builder.setCallbackOnMain();
        builder.setCallback(new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public void onError(int errno, String errstring) {
                if (callback != null) {
                    // Network errors keep their errno, but the message is replaced by a localized
                    // toast string.
                    String toastMessage = ResourceUtils.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errno, toastMessage);
                }
            }

            @Override
            public boolean handleResult(SSZNetWorkResult networkResult, String so){
                if (networkResult == null) {
                    if (callback != null) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                }

                try {
                    // Gson yields null for an empty body, which is then reported as "config
                    // error".
                    SSZMediaCacheConfig config = new Gson().fromJson(
                            networkResult.getResponseString(), SSZMediaCacheConfig.class);
                    if (config != null && callback != null) {
                        callback.onSuccess(config, "from_network");
                        return true;
                    } else if (callback != null) {
                        callback.onError(-1, "config error");
                        // With a null callback nothing is reported, and the result is false even
                        // for a valid config.
                        return false;
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-1, "exception message:" + e.getMessage());
                    }
                }
                return false;
            }
        });
        builder.build().execute();
    }
}
