/*
 * Exposes a React Native module named "GAFilePreview" through which JavaScript asks the app to
 * preview a file. previewFile parses a JSON payload into a FilePreviewRequest and passes its URL
 * and file name to the IFilePreviewProvider supplied at construction. The provider reports back
 * through a FilePreviewCallback. Every outcome, including a bad request, resolves the promise with
 * a FilePreviewResponse, so callers read success or error from the response rather than from a
 * rejection.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewCallback;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewRequest;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewResponse;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.IFilePreviewProvider;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;

/**
 * Description: 打开文件提供的方法
 */

@ReactModule(name = LiveChatFilePreviewModule.NAME)
public class LiveChatFilePreviewModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GAFilePreview";
    private static final String TAG = "LivechatFilePreview";
    /**
     * Set once by the constructor and used for every preview request.
     */
    private IFilePreviewProvider iProvider;

    public LiveChatFilePreviewModule(ReactApplicationContext reactContext, IFilePreviewProvider provider) {
        super(reactContext);
        this.iProvider = provider;
    }

    @ReactMethod
    public void previewFile(String payload, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "previewFile:" + payload);
        FilePreviewRequest filePreviewRequest = GsonUtil.GSON.fromJson(payload, FilePreviewRequest.class);
        // With no request or no URL the provider is never called. The file name is not checked and
        // is passed on even when null.
        if (filePreviewRequest == null || filePreviewRequest.getUrl() == null) {
            AdapterCore.getLogHandler().w(TAG, "filePreviewRequest is null");
            promise.resolve(FilePreviewResponse.error("Request object or URL is null"));
        } else {
            // The anonymous callback keeps a reference to this call's promise. The provider must
            // call exactly one of onSuccess or onFailure, and only once, because a bridge promise
            // can be settled only once.
            iProvider.previewFile(filePreviewRequest.getUrl(), filePreviewRequest.getFileName(), new FilePreviewCallback() {
                @Override
                public void onSuccess() {
                    AdapterCore.getLogHandler().i(TAG, "previewFile callback is success");
                    promise.resolve(FilePreviewResponse.success());
                }

                @Override
                public void onFailure(@NonNull String msg) {
                    AdapterCore.getLogHandler().w(TAG, "previewFile callback is onFailure:" + msg);
                    // The provider's failure message becomes the error text that JavaScript
                    // receives.
                    promise.resolve(FilePreviewResponse.error(msg));
                }
            });
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

}
