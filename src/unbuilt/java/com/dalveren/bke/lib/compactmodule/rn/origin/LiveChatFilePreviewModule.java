/*
 * Exposes file preview to React Native as GAFilePreview, passing the url and file name from a JSON
 * request to the injected IFilePreviewProvider. The provider reports back through a
 * FilePreviewCallback. The promise resolves with a FilePreviewResponse from whichever of onSuccess
 * or onFailure is called.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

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

@ReactModule(name = LiveChatFilePreviewModule.NAME)
public class LiveChatFilePreviewModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAFilePreview";
    private static final String TAG = "LivechatFilePreview";

    private IFilePreviewProvider iProvider;

    public LiveChatFilePreviewModule(ReactApplicationContext reactContext, IFilePreviewProvider iProvider) {
        super(reactContext);
        this.iProvider = iProvider;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void previewFile(String str, final Promise promise){
        AdapterCore.getLogHandler().i(TAG, "previewFile:" + str);

        // Gson returns null for an empty string, so empty input reaches the null check here; a
        // request without a url gets the same error response.
        FilePreviewRequest filePreviewRequest = GsonUtil.GSON.fromJson(str, FilePreviewRequest.class);
        if (filePreviewRequest == null ||  filePreviewRequest.getUrl() == null){
            AdapterCore.getLogHandler().w(TAG, "filePreviewRequest is null");
            FilePreviewResponse response = FilePreviewResponse.error("Request object or URL is null");
            promise.resolve(response);
            return;
        }

        // Only the url is checked, so the file name may be null. The promise stays pending until
        // the provider calls back, and both callbacks resolve rather than reject, so JS reads
        // success or failure from the response.
        iProvider.previewFile(filePreviewRequest.getUrl(), filePreviewRequest.getFileName(),new FilePreviewCallback() {
            @Override
            public void onSuccess() {
                AdapterCore.getLogHandler().i(TAG, "previewFile callback is success");
                FilePreviewResponse response = FilePreviewResponse.success();
                promise.resolve(response);
            }

            @Override
            public void onFailure(@NonNull String message) {
                AdapterCore.getLogHandler().w(TAG, "previewFile callback is onFailure:" + message);
                FilePreviewResponse response = FilePreviewResponse.error(message);
                promise.resolve(response);
            }
        });
    }
}
