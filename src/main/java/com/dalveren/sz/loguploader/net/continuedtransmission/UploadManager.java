/*
 * Sends one log file to the server in 256 KB chunks, one HTTP request at a time, and resumes after
 * failures from progress saved in a PreferenceStore. doUpload records the file, config id and
 * scene bean, marks the manager busy and moves the work to a background thread. There,
 * prepareAndUpload computes the chunk count and reads the saved chunk index and upload id.
 * uploadChunk then posts each chunk as a signed multipart request and, from the OkHttp callback,
 * either sends the next chunk or finishes. Plain uploads end with callFinishUpload, scene uploads
 * end as soon as the server marks the last chunk finished, and every path ends in endUpload, which
 * clears the busy flag and the bean and notifies the listener.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiKeys;
import com.dalveren.react_lib.core.HttpManager;
import com.dalveren.react_lib.core.IoUtils;
import com.dalveren.react_lib.core.MLog;
import com.dalveren.react_lib.core.PreferenceStore;
import com.dalveren.react_lib.core.ApiConfig;
import com.dalveren.react_lib.core.SignUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.TimeUtils;
import com.dalveren.react_lib.core.UrlParamUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 管理上传流程
 */
public class UploadManager {

    public static final String TAG = "UploadManager";
    public static final String LOG_NAME_KEY = "UPLOADMANAGER_LOG_NAME";

    public static final String FILE_KEY = "file";
    public static final String PART_NUMBER_KEY = "part_number";
    public static final String PART_INDEX_KEY = "part_index";
    public static final String UPLOAD_ID_KEY = "upload_id";
    public static final String REPORT_KEY_KEY = "report_key";
    public static final String REPORT_INFO_KEY = "report_info";
    /**
     * Saved index of the next chunk to send; prepareAndUpload reads it back so a new doUpload
     * resumes there.
     */
    public static final String LAST_CHUNK_KEY = "KEY_LAST_CHUNK";
    /**
     * Saved server upload id paired with LAST_CHUNK_KEY; both are reset to 0 together once an
     * upload completes.
     */
    public static final String LAST_UPLOAD_ID_KEY = "KEY_LAST_UPLOAD_ID";
    public static final String ACCESS_KEY_KEY = "access_key";
    public static final String NONSTR_KEY = "nonstr";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String SIGNATURE_KEY = "signature";
    /**
     * Sent as the upload id by deleteInvalidConfig.
     */
    public static final int INVALID_ID = -1;
    /**
     * Built once from the clock when the class loads, so every file part created in this process
     * uses the same content type.
     */
    public static String boundary = "----------" + System.currentTimeMillis();
    public static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data;boundary=" + boundary);
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    // 超时 3 分钟
    public static final int TIMEOUT_MS = 180000;

    /**
     * Index of the next chunk to send; it advances only after the server accepts a chunk.
     */
    public int chunkIndex;
    /**
     * Set in prepareAndUpload and sent as part_number with every chunk.
     */
    public int chunkCount;
    /**
     * Upload id from the server's last reply, or the saved one on resume; 0 on a fresh start, and
     * sent with each chunk.
     */
    public int uploadId = 0;

    public String filePath;
    public int configId;
    /**
     * File URL from the finished reply, put into the body by callFinishUpload.
     */
    public String uploadUrl;
    public File file;

    /**
     * Null between uploads, which is why getRemainCount and getScene fall back to 1 and null.
     */
    public SceneUploadBean currentBean = null;
    /**
     * 262144 bytes; the same size drives both the chunk count and each read offset.
     */
    public int chunkSize = 256 * 1024;
    public final HttpManager httpClient;
    public final PreferenceStore logStore;
    public UploadListener listener;
    /**
     * Set when doUpload starts sending chunks or a config delete, and cleared in endUpload. It
     * blocks a second doUpload while requests are in flight.
     */
    public boolean uploading = false;
    public long startTime = 0;

    /**
     * onStart runs on the thread that calls doUpload. onSuccess and onFailure run on that thread,
     * on the background thread, or on an OkHttp callback thread, depending on where the upload
     * ends.
     */
    public interface UploadListener {
        void onStart(String scene);
        void onFailure(String scene, int remainCount);
        void onSuccess(String filePath, String scene, int remainCount);
    }

    public UploadManager(Context context, HttpManager httpClient) {
        logStore = PreferenceStore.getInstance(context, LOG_NAME_KEY);
        this.httpClient = httpClient;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public final int getRemainCount() {
        if (currentBean == null) {
            return 1;
        } else {
            return currentBean.remainCount;
        }
    }

    /**
     * Has no effect when no bean is set, so a count must be written before endUpload clears the
     * bean.
     */
    public final void updateRemainCount(int remainCount) {
        if (currentBean == null) {
            return;
        }
        currentBean.remainCount = remainCount;
    }

    public final String getScene() {
        if (currentBean == null) {
            return null;
        } else {
            return currentBean.scene;
        }

    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * If an upload is already running, the call is only logged and dropped, and no listener
     * callback fires for it.
     */
    public void doUpload(String filePath, int configId, SceneUploadBean uploadBean) {
        if (isUploading()) {
            MLog.logWarn(TAG, "There are already logs being reported～ try later again!");
            return;
        }
        MLog.info(TAG, "call doUpload(" + filePath + ", " + configId + ", " + uploadBean + ")");
        this.filePath = filePath;
        this.configId = configId;
        this.currentBean = uploadBean;
        // Used only for the duration that endUpload logs.
        startTime = System.currentTimeMillis();
        notifyStart();
        // Empty path with a scene: report success without sending anything. Empty path with no
        // scene: ask the server to drop the config. Only the delete case sets uploading.
        if (TextUtils.isEmpty(this.filePath)) {
            if (!TextUtils.isEmpty(getScene())) {
                endUpload(true);
            } else {
                uploading = true;
                deleteInvalidConfig();
            }
            MLog.info(TAG, "doUpload return cause filePath is empty");
            return;
        }
        // Set on the calling thread before the hand-off, so a doUpload made while the background
        // work is still starting is already refused.
        uploading = true;
        // Overwritten from saved progress in prepareAndUpload.
        chunkIndex = 0;
        ThreadUtils.execute(this::prepareAndUpload);
    }

    public final void notifyStart() {
        if (listener != null) {
            listener.onStart(getScene());
        }
    }

    private void prepareAndUpload() {
        try {
            file = new File(filePath);
            // Rounds up. Example: 600000 bytes gives 600000 / 262144 = 2 with 75712 left over, so
            // 3 chunks; exactly 524288 bytes gives 2.
            if (file.length() % chunkSize == 0) {
                chunkCount = (int) file.length() / chunkSize;
            } else {
                chunkCount = (int) file.length() / chunkSize + 1;
            }
            // 考虑失败重传的逻辑
            chunkIndex = logStore.getInt(LAST_CHUNK_KEY, 0);
            // On a first run both keys are absent and default to 0.
            uploadId = logStore.getInt(LAST_UPLOAD_ID_KEY, 0);
            // A saved index at or beyond the chunk count is treated as stale: it restarts from 0
            // with upload id 0.
            if (chunkIndex >= chunkCount) {
                chunkIndex = 0;
                uploadId = 0;
            }
            MLog.info(TAG, "chuncks size  is =" + chunkCount);
            uploadChunk(chunkIndex);
        } catch (Exception ex) {
            // Any exception from the count or from building the first request ends the upload as
            // failed.
            MLog.error(TAG, "doUpload Exception:", ex);
            endUpload(false);
        }
    }

    /**
     * Scene and remain count are read before currentBean is cleared; reading them afterwards would
     * hand null and 1 to the listener. uploading is cleared before the listener runs, so a
     * listener can start the next upload from its callback.
     */
    public final void endUpload(boolean success) {
        MLog.info(TAG, "endUpload " + success + " 耗时(ms):" + (System.currentTimeMillis() - startTime));
        this.uploading = false;
        String scene = getScene();
        int remainCount = getRemainCount();
        currentBean = null;
        if (listener != null) {
            if (success) {
                listener.onSuccess(filePath, scene, remainCount);
            } else {
                listener.onFailure(scene, remainCount);
            }
        }
    }

    /**
     * Asks the server to drop the config for configId by posting an UploadBean with upload id -1
     * and an empty URL; the HTTP status alone decides success.
     */
    public final void deleteInvalidConfig() {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        uploadBean.setUploadId(INVALID_ID);
        uploadBean.setUrl("");

        String bodyParams = new Gson().toJson(uploadBean);
        RequestBody body = RequestBody.create(JSON_TYPE, bodyParams);

        String nonstr = SignUtils.randomString(20);
        String timestamp = TimeUtils.currentTimestamp();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(ACCESS_KEY_KEY, ApiKeys.getKeyB());
        queryParams.put(TIMESTAMP_KEY, timestamp);
        queryParams.put(NONSTR_KEY, nonstr);

        // The signed text is the sorted query string of access_key, timestamp and nonstr;
        // signature is added only after signing, so it is not part of that text.
        String signatureUrl = UrlParamUtils.toSortedQueryString(queryParams);
        String signature = SignUtils.sign(signatureUrl, ApiKeys.getKeyC());
        MLog.info(TAG, "delete signatureUrl =" + signatureUrl + ",signature =" + signature);

        queryParams.put(SIGNATURE_KEY, signature);

        String url = UrlParamUtils.appendParams(ApiConfig.getBaseUrl() + "/app/upload_log_info", queryParams);

        Request request = new Request.Builder().url(url).post(body).build();

        // OkHttp runs these callbacks on its own threads, so endUpload and the listener run there
        // too.
        httpClient.resolvePrimaryClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MLog.info(TAG, "delete invalid config  fail");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) {
                // The body is never read, so it is closed at once; isSuccessful still works
                // because it checks only the status code.
                response.close();
                if (response.isSuccessful()) {
                    MLog.info(TAG, "delete invalid config  success");
                    endUpload(true);
                } else {
                    MLog.info(TAG, "delete invalid config  fail");
                    endUpload(false);
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name: the failure callback saves the parameter,
     * and the response callback uses UploadManager.this.chunkIndex. The next chunk is sent only
     * from this chunk's response, so chunks go out one at a time and in order.
     */
    public final void uploadChunk(int chunkIndex) {
        // Reads from offset chunkIndex * chunkSize, so chunk 2 starts at byte 524288. A null
        // result ends the upload as failed without touching saved progress.
        byte[] fileSection = IoUtils.readBytes(chunkIndex * chunkSize, file, chunkSize);
        if (fileSection == null) {
            endUpload(false);
            return;
        }
        // Three named scenes, compared ignoring case, send the part under a zip file name; any
        // other scene, or none, uses the log file name.
        String fileName = "apms_anr_monitor".equalsIgnoreCase(getScene()) || "apms_java_crash_monitor".equalsIgnoreCase(getScene()) || "apms_native_crash_monitor"
                .equalsIgnoreCase(getScene()) ? "sdk_ApmsAnrCrashLog.zip" : "Log.xlog";
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart(FILE_KEY, fileName, RequestBody.create(MULTIPART_TYPE, fileSection));
        builder.addFormDataPart(PART_INDEX_KEY, String.valueOf(chunkIndex));
        builder.addFormDataPart(PART_NUMBER_KEY, String.valueOf(chunkCount));
        builder.addFormDataPart(UPLOAD_ID_KEY, String.valueOf(uploadId));

        // 组装url
        String scene = getScene();
        AdapterCore.getLogHandler().d(TAG,
                "startUpload(" + chunkIndex + ") mConfigId=" + configId + " scene is " + scene + ", chunck=" +
                        chunkIndex + " mChuncks=" + chunkCount + " mUploadID=" + uploadId);
        // Auto-report scenes also send the scene name and the full bean as JSON with every chunk.
        if (!TextUtils.isEmpty(scene) && !scene.startsWith("Active_Report_")) {
            builder.addFormDataPart(REPORT_KEY_KEY, scene);
            String beanJson = new Gson().toJson(currentBean);
            builder.addFormDataPart(REPORT_INFO_KEY, beanJson);
        }

        RequestBody body = builder.build();

        String nonstr = SignUtils.randomString(20);
        String timestamp = TimeUtils.currentTimestamp();
        Map<String, String> queryParams = new HashMap<>();
        // Chunk requests use different keys (getKeyD for access, getKeyA for signing) from the
        // upload_log_info requests (getKeyB and getKeyC).
        queryParams.put(ACCESS_KEY_KEY, ApiKeys.getKeyD());
        queryParams.put(TIMESTAMP_KEY, timestamp);
        queryParams.put(NONSTR_KEY, nonstr);
        String signatureUrl = UrlParamUtils.toSortedQueryString(queryParams);
        String signatureKey = ApiKeys.getKeyA();
        String signature = SignUtils.sign(signatureUrl, signatureKey);
        queryParams.put(SIGNATURE_KEY, signature);

        String url;
        // Same test as above, so the report parts and the autoreport endpoint always go together.
        if (!TextUtils.isEmpty(scene) && !scene.startsWith("Active_Report_")) {
            url = UrlParamUtils.appendParams(ApiConfig.getBaseUrl() + "/autoreport/multipart_upload", queryParams);
        } else {
            url = UrlParamUtils.appendParams(ApiConfig.getBaseUrl() + "/multipart_upload", queryParams);
        }

        Request request = new Request.Builder().url(url).post(body).build();

        // 异步发请求
        httpClient.resolvePrimaryClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                // 本地保存当前分片chunkIndex，下次重新上传时从当前分片开始上传
                logStore.putInt(LAST_CHUNK_KEY, chunkIndex);
                // Only the index is written here; the stored upload id keeps whatever value was
                // last saved.
                MLog.error(TAG, "onFailure :" + e.toString());
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) throws IOException {
                MLog.info(TAG, "startUpload onResponse " + response.isSuccessful() + ", code "
                        + response.code());
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx status saves both the index and the upload id, so a later
                        // doUpload resumes with this same chunk.
                        logStore.putInt(LAST_CHUNK_KEY, UploadManager.this.chunkIndex);
                        logStore.putInt(LAST_UPLOAD_ID_KEY, uploadId);
                        endUpload(false);
                    } else {
                        String returnMsg;
                        if (response.body() != null) {
                            // string() reads the whole body and closes it, so this branch needs no
                            // separate close.
                            returnMsg = response.body().string();
                        } else {
                            returnMsg = "{}";
                        }

                        MLog.info(TAG, "upload log onResponse success msg " + returnMsg);
                        UploadFileRsp uploadFileRsp = new Gson().fromJson(returnMsg,
                                UploadFileRsp.class);
                        if (uploadFileRsp.getCode() == UploadFileRsp.SUCCESS_CODE) {
                            if (uploadFileRsp.getData() != null) {
                                if (configId != uploadFileRsp.getData().getConfigId()) {
                                    MLog.warn(TAG, "startUpload::onResponse mConfigId is " +
                                            configId + " return is " +
                                            uploadFileRsp.getData().getConfigId());
                                    // Example: local configId 0 and server 57 make configId 57,
                                    // which callFinishUpload then sends. A non-zero local id is
                                    // kept, and the mismatch is only logged.
                                    if (0 == configId) {
                                        configId = uploadFileRsp.getData().getConfigId();
                                    }
                                }
                            }

                            // The new index and the server's upload id are stored together, so an
                            // interruption after this point resumes at the next chunk.
                            UploadManager.this.chunkIndex++;
                            uploadId = uploadFileRsp.getData().uploadId;
                            logStore.putInt(LAST_CHUNK_KEY, UploadManager.this.chunkIndex);
                            logStore.putInt(LAST_UPLOAD_ID_KEY, uploadId);

                            MLog.info(TAG,
                                    "upload log onResponse success chunck = " + UploadManager.this.chunkIndex +
                                            ",uploadID =" + uploadId);
                            // Example with 3 chunks: while the server replies not finished, this
                            // callback sends uploadChunk(1), then uploadChunk(2). A reply with
                            // finished set ends the loop.
                            if (uploadFileRsp.getData().finished) {
                                // 如果已经全部片上传完成，则请求完成上传
                                uploadUrl = uploadFileRsp.getData().url;
                                String scene = getScene();
                                if (TextUtils.isEmpty(scene) || scene.startsWith("Active_Report_")) {
                                    callFinishUpload();
                                } else {
                                    // Scene uploads end here. The server's remaining count is
                                    // stored in the bean before endUpload clears it, and saved
                                    // progress is reset so the next upload starts at chunk 0.
                                    updateRemainCount(uploadFileRsp.getData().remainCount);
                                    logStore.putInt(LAST_CHUNK_KEY, 0);
                                    logStore.putInt(LAST_UPLOAD_ID_KEY, 0);
                                    AdapterCore.getLogHandler().d(TAG, "SUCCESS_CODE mIsFinish");
                                    endUpload(true);
                                }
                            } else {
                                // 上传完成，继续上传下一分片
                                uploadChunk(UploadManager.this.chunkIndex);
                            }
                        } else if (12001 == uploadFileRsp.getCode()) {
                            // This reply ends the upload with a remain count of 0 and, unlike the
                            // other failure codes, writes no progress.
                            updateRemainCount(0);
                            endUpload(false);
                        } else {
                            // Any other code saves progress, so this chunk is sent again on the
                            // next doUpload.
                            logStore.putInt(LAST_CHUNK_KEY, UploadManager.this.chunkIndex);
                            logStore.putInt(LAST_UPLOAD_ID_KEY, uploadId);
                            endUpload(false);
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors land here and fail the upload; this catch writes no progress.
                    MLog.logError(TAG, "upload onResponse exception:", ex.toString());
                    endUpload(false);
                }
            }
        });
    }


    /**
     * 请求完成上传
     */
    public final void callFinishUpload() {
        // Called only for plain uploads, after the server marks the last chunk finished. Progress
        // is cleared only on a successful status. On failure the saved index stays equal to
        // chunkCount, and prepareAndUpload restarts from chunk 0 on resume.
        AdapterCore.getLogHandler().d(TAG, "finishUpload()");
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        // Upload id and URL come from the reply that marked the last chunk finished.
        uploadBean.setUploadId(uploadId);
        uploadBean.setUrl(uploadUrl);

        String bodyParams = new Gson().toJson(uploadBean);
        RequestBody body = RequestBody.create(JSON_TYPE, bodyParams);

        String nonstr = SignUtils.randomString(20);
        String timestamp = TimeUtils.currentTimestamp();
        Map<String, String> queryParams = new HashMap<>();
        // Signed the same way, with the same keys and endpoint, as deleteInvalidConfig; only the
        // body differs.
        queryParams.put(ACCESS_KEY_KEY, ApiKeys.getKeyB());
        queryParams.put(TIMESTAMP_KEY, timestamp);
        queryParams.put(NONSTR_KEY, nonstr);

        String signatureUrl = UrlParamUtils.toSortedQueryString(queryParams);
        String signatureKey = ApiKeys.getKeyC();
        String signature = SignUtils.sign(signatureUrl, signatureKey);
        MLog.info(TAG, "finishUpload signatureUrl =" + signatureUrl + ",signature =" + signature);

        queryParams.put(SIGNATURE_KEY, signature);

        String url = UrlParamUtils.appendParams(ApiConfig.getBaseUrl() + "/app/upload_log_info", queryParams);
        // 构造请求
        Request request = new Request.Builder().url(url).post(body).build();

        httpClient.resolvePrimaryClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                MLog.error(TAG, "finishUpload onFailure");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
                if (response.isSuccessful()) {
                    MLog.info(TAG, "finishUpload onResponse successful");
                    logStore.putInt(LAST_CHUNK_KEY, 0);
                    logStore.putInt(LAST_UPLOAD_ID_KEY, 0);
                    endUpload(true);
                } else {
                    MLog.info(TAG, "finishUpload onResponse fail");
                    endUpload(false);
                }
            }
        });
    }
}
