package com.dalveren.sz.mediasdk.manager;

import com.dalveren.react_lib.core.Logger9;
import com.dalveren.react_lib.core.MediaSdkUrls;
import com.dalveren.react_lib.core.NetworkRequest2;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ResultCallback13;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.TemplateResponse;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Fetches the template list (templates.json) as MusicNetWorker fetches the music tabs: a GET in mode 3
 * with the callback on the main thread; success hands over the templates as an ArrayList.
 */
public final class TemplateManager {

    private TemplateManager() {
    }

    public static void fetchTemplates(final MusicLoadCallback callback) {
        NetworkRequest2.RequestBuilder request = new NetworkRequest2.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        request.setUrl(MediaSdkUrls.getTemplatesJsonUrl()).setGet().setMode(3);
        request.setCallbackOnMain();
        request.setCallback(new ResultCallback13<SSZNetWorkResult>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, ResourceUtils.getString(R.string.media_sdk_network_error_toast));
            }

            @Override
            public boolean handleResult(SSZNetWorkResult result, String cacheKey) {
                if (result == null) {
                    callback.onError(-1, "result null");
                    return false;
                }
                try {
                    TemplateResponse response = new Gson().fromJson(result.getResponseString(), TemplateResponse.class);
                    if (response != null && response.getTemplates() != null) {
                        callback.onSuccess(new ArrayList<>(response.getTemplates()), "from_network");
                        return true;
                    }
                    callback.onError(-1, "templates empty");
                    return false;
                } catch (Throwable t) {
                    Logger9.logTrace("TemplateManager", "Internal error" + t.getMessage());
                    callback.onError(-1, "exception message:" + t.getMessage());
                    return false;
                }
            }
        });
        request.build().execute();
    }
}
