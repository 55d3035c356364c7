/*
 * Turns a raw network result (code, message, data and trace id as strings) into the BaseModel
 * shape the React layer expects, with one transformer per scene: fetch, upload or download. The
 * three built-in transformers are registered in a static block, and registerTransformer can add a
 * scene or replace one at runtime, since the map is concurrent and put overwrites. Each
 * transformer parses the code with Integer.parseInt and falls back to -1 when that fails, so a
 * malformed code never throws to the caller.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.UploadReturnData;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.RetryResponse;
import com.dalveren.react_lib.core.ReturnData;

import java.util.concurrent.ConcurrentHashMap;

public class CompactNetRespTransformFactory {

    public static final String TAG = "CompactNetRespTransformFactory";
    private static final ConcurrentHashMap<Scene, ICompactNetRespTransformer> sFactory = new ConcurrentHashMap<>();

    static {
        sFactory.put(Scene.DOWNLOAD, new DownloadTransformer());
        sFactory.put(Scene.UPLOAD, new UploadReturnTransformer());
        sFactory.put(Scene.FETCH, new ReturnDataTransformer());
    }

    /**
     * An unregistered scene gets a fresh ErrorTransformer, whose result is an empty BaseModel; a
     * null scene makes ConcurrentHashMap.containsKey throw NullPointerException.
     */
    public static ICompactNetRespTransformer getTransformer(Scene scene) {
        if (sFactory.containsKey(scene))
            return sFactory.get(scene);

        Logger4.w(TAG, "get error during get transformer");
        return new ErrorTransformer();
    }

    public static void registerTransformer(Scene scene, ICompactNetRespTransformer transformer) {
        sFactory.put(scene, transformer);
    }


    public enum Scene {
        FETCH,
        UPLOAD,
        DOWNLOAD;

    }

    public static class ReturnDataTransformer implements ICompactNetRespTransformer {
        @NonNull
        @Override
        public BaseModel buildCompactResp(String code, String message, String data, String traceId) {
            // Both parses share one try block: if jsonToObject throws, the code is never parsed
            // and errorCode stays -1 even for a valid code such as "0". If only the code is bad,
            // e.g. "abc", the parsed JSON is kept and errorCode is -1.
            JsonElement jsonElement = null;
            int errorCode = -1;
            try {
                jsonElement = GsonUtils.jsonToObject(data, JsonElement.class);
                errorCode = Integer.parseInt(code);
            } catch (Exception e) {
                Logger4.e(TAG, "catch Error during returnData: ", e);
            }
            ReturnData successResponse = new ReturnData(errorCode, message, jsonElement);
            // The trace id is copied only by this transformer; the upload and download results do
            // not carry it.
            successResponse.traceId = traceId;
            return successResponse;
        }
    }


    public static class UploadReturnTransformer implements ICompactNetRespTransformer {

        @NonNull
        @Override
        public BaseModel buildCompactResp(String code, String message, String data, String traceId) {
            int errorCode = -1;
            try {
                errorCode = Integer.parseInt(code);
            } catch (Exception e) {
                Logger4.e(TAG, "Catch error during upload: ", e);
            }

            if (data != null) {
                // Upload results are always wrapped as UploadReturnData. Data is attached only when
                // present.
                return new UploadReturnData(errorCode, message, data);

            } else {
                return new UploadReturnData(errorCode, message);
            }
        }
    }

    public static class DownloadTransformer implements ICompactNetRespTransformer {

        @NonNull
        @Override
        public BaseModel buildCompactResp(String code, String message, String data, String traceId) {
            int errorCode = -1;
            try {
                errorCode = Integer.parseInt(code);
            } catch (Exception e) {
                Logger4.e(TAG, "error in downloadTransformer when parseInt", e);
            }
            // The path is set from data only when data is non-null, so a null data leaves the
            // response without a file path.
            RetryResponse response = new RetryResponse(errorCode, message);
            if (data != null) {
                try {
                    // Data is treated as a JSON string, e.g. "\"/files/a.pdf\"" gives
                    // /files/a.pdf. On a JsonConvertException the raw data text becomes the path,
                    // while any other exception leaves the path unset.
                    String filePath = GsonUtils.jsonToObject(data, String.class);
                    response.setFilePath(filePath);
                } catch (GsonUtils.JsonConvertException ex) {
                    Logger4.w(TAG, "[JsonConvertException] error during gson in downloadTransformer: ", ex);
                    response.setFilePath(data);
                } catch (Exception ex) {
                    Logger4.error(TAG, "error during gson in downloadTransformer: ", ex);
                }
            }
            return response;
        }

    }

    public static class ErrorTransformer implements ICompactNetRespTransformer {

        @NonNull
        @Override
        public BaseModel buildCompactResp(String code, String message, String data, String traceId) {
            return new BaseModel() {
            };
        }
    }

}
