/*
 * Builds and sends the identity-verification requests: KTP identification posts, ID photo,
 * identification and address-proof multipart uploads, and video uploads and submissions. Each
 * method assembles its inputs (file parts, a device fingerprint wrapped in RdVerifyInfo, the entry
 * point id from IUserManager, plain form fields) and hands them to ApiClient2. Every method except
 * uploadVideo uses the shared client from getRetrofit. The multipart photo uploads send
 * getCommonHeaders and pass the response through CSRespTransformer. The Single and Observable
 * results subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;
import com.dalveren.bke.biz.auth.videoauth.data.params.KtpIdentifyParam;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadMultiplePhotoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class KtpRequestService {
    public static final String TAG = StringDecoder.applyKey("3E030525130703120501241005001F1512", "uwuwvvvwv");
    /**
     * Created lazily by getRetrofit and reused afterwards. It is public and non-final, so
     * assigning it replaces the client for every later call that uses getRetrofit.
     */
    public static Retrofit retrofit;

    /**
     * Posts a KtpIdentifyParam built from the arguments. Unlike the ticket variant, the
     * fingerprint is read from the security adapter rather than passed in, and isFront and
     * idSubCategory are filled. extraParams is forwarded to postWithParams as-is.
     */
    public static SuperSingle<KtpIdentifyResp> identifyKtp(String url, String idType, String idSubCategory,
                                                           boolean isFront, String idPhotoUrl, Map<String, String> extraParams) {
        KtpIdentifyParam param = new KtpIdentifyParam();
        param.idPhotoUrl = idPhotoUrl;
        param.idType = idType;
        param.idSubCategory = idSubCategory;
        param.isFront = isFront;
        param.rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();

        // Looked up on every call, so the entry point reflects the user manager's value at request
        // time.
        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        param.entryPointId = userManager.getEntryPointId();
        return ApiClient2.postWithParams(url, extraParams, param, getRetrofit());
    }

    /**
     * Takes the fingerprint from the caller and adds ticketId and captureMethod. isFront and
     * idSubCategory are left unset on the param.
     */
    public static SuperSingle<KtpIdentifyResp> identifyKtpWithTicket(String idPhotoUrl, String deviceFingerprint,
                                                                     String idType, String ticketId, String url,
                                                                     Map<String, String> extraParams,
                                                                     String captureMethod) {
        KtpIdentifyParam param = new KtpIdentifyParam();
        param.idPhotoUrl = idPhotoUrl;
        param.idType = idType;

        param.captureMethod = captureMethod;
        param.ticketId = ticketId;
        param.rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        param.rdVerifyInfo.deviceFingerprint = deviceFingerprint;

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        param.entryPointId = userManager.getEntryPointId();
        return ApiClient2.postWithParams(url, extraParams, param, getRetrofit());
    }

    /**
     * Shortcut for manual capture: it sends no extra params (null) and the value of
     * EkycCaptureMethod.MANUAL as the capture method.
     */
    public static SuperSingle<KtpIdentifyResp> identifyKtpManual(String idPhotoUrl, String deviceFingerprint,
                                                                 String idType, String ticketId, String url) {
        return identifyKtpWithTicket(idPhotoUrl, deviceFingerprint, idType, ticketId, url, null,
                EkycCaptureMethod.MANUAL.getValue());
    }

    /**
     * Merges params into the extra headers map and sends the merged map with the JSON body. putAll
     * runs after the headers are read, so a key in both keeps the params value. For example,
     * headers {a:1} and params {a:2, b:3} give {a:2, b:3}. When getExtraHeaders returns null,
     * params are sent alone.
     */
    public static Observable<BaseVideoResp> submitVideoAuth(@NonNull String inputUrl,
                                                            @NonNull Map<String, String> params,
                                                            @NonNull JsonObject body) {
        Map<String, String> headers = RequestHeaders.getInstance().getExtraHeaders();
        if (headers != null) {
            // putAll writes into the map that getExtraHeaders returned, not into a new map.
            headers.putAll(params);
            params = headers;
        }
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadJson(inputUrl, body, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the retrofit argument instead of getRetrofit, so the caller chooses the client. Each
     * string becomes its own form part, and RequestBody.create reads its bytes, so none of the
     * strings may be null. bizNo travels in the session id field. part carries the video itself.
     */
    public static Observable<BaseVideoResp> uploadVideo(String inputUrl,
                                                        @NonNull String bizNo,
                                                        @NonNull String userNo,
                                                        @NonNull String tag, MultipartBody.Part part,
                                                        @NonNull String fileName,
                                                        String entryPoint, Retrofit retrofit) {
        String presetValue = StringDecoder.applyKey("171911041A1F12", "vwuvuvvwu");
        final RequestBody presetValueBody = RequestBody.create(MultipartBody.FORM, presetValue);
        final RequestBody osVersionBody = RequestBody.create(MultipartBody.FORM, "" + Build.VERSION.RELEASE);
        // Manufacturer and model joined by one space, for example "Maker Phone1".
        final RequestBody deviceModelBody = RequestBody.create(MultipartBody.FORM, Build.MANUFACTURER + " " + Build.MODEL);
        // The channel and env type joined between two constant separators.
        final RequestBody appVersionBody = RequestBody.create(MultipartBody.FORM,
                AppProxy.getInstance().getChannel() + StringDecoder.applyKey("5D", "uuuuwuuuw") + AppProxy.getInstance().getEnvType() + StringDecoder.applyKey("5C", "uvwuuwvvv"));
        final RequestBody sessionIdBody = RequestBody.create(MultipartBody.FORM, bizNo);
        final RequestBody userNoBody = RequestBody.create(MultipartBody.FORM, userNo);
        final RequestBody presetBody = RequestBody.create(MultipartBody.FORM, StringDecoder.applyKey("1E161714", "wuvwvuwwv"));
        final RequestBody tagBody = RequestBody.create(MultipartBody.FORM, tag);
        final RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, entryPoint);
        return ApiClient2.create(KtpUploadApi.class, retrofit)
                .uploadVideoResult(fileName, inputUrl, presetValueBody, osVersionBody, deviceModelBody, appVersionBody,
                        sessionIdBody, userNoBody, presetBody,
                        tagBody, entryPointBody, part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the file as one multipart part with a fixed content type. Alongside it go the
     * fingerprint serialized as JSON, the entry point id as form fields, and getCommonHeaders.
     */
    public static Single<KtpUploadPhotoResp> uploadKtpPhoto(File file, String deviceFingerprint, String inputUrl) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        String contentType = StringDecoder.applyKey("5D5A5C", "wuvvwvvvv");
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecoder.applyKey("111C1A12", "wuvwwvuwv"), file.getName(), requestBody);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String entryPointId = userManager.getEntryPointId();

        RequestBody rdVerifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJsonString(rdVerifyInfo));
        // Appending "" turns a null entry point id into the text "null" instead of failing.
        RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, entryPointId + "");
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadKtpPhotoSimple(inputUrl, part, rdVerifyInfoBody, entryPointBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same request as uploadKtpPhoto plus idType and idSubCategory form fields, sent to the
     * uploadKtpPhoto endpoint rather than uploadKtpPhotoSimple.
     */
    public static Single<KtpUploadPhotoResp> uploadKtpPhotoWithIds(File file, String deviceFingerprint, String idType, String idSubCategory, String inputUrl) {
        String contentType = StringDecoder.applyKey("5D5A5C", "wuvuwwuwv");
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecoder.applyKey("101E1A12", "vwvwuuwuu"), file.getName(), requestBody);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String entryPointId = userManager.getEntryPointId();

        RequestBody rdVerifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJsonString(rdVerifyInfo));
        // A null idType or idSubCategory is sent as the text "null".
        RequestBody idTypeReq = RequestBody.create(MultipartBody.FORM, idType + "");
        RequestBody idSubCategoryReq = RequestBody.create(MultipartBody.FORM, idSubCategory + "");
        RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, entryPointId + "");
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadKtpPhoto(inputUrl, part, rdVerifyInfoBody, idTypeReq, idSubCategoryReq, entryPointBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends no fingerprint and no entry point, only the file part, idType, idSubCategory and the
     * common headers.
     */
    public static Single<KtpUploadIndentificationResp> uploadIdentification(File file, String inputUrl, String idType, String idSubCategory) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        String contentType = StringDecoder.applyKey("5C595F", "vvuuuvvvu");
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecoder.applyKey("131F1B13", "uvwvuwuvv"), file.getName(), requestBody);
        RequestBody idTypeReq = RequestBody.create(MultipartBody.FORM, idType + "");
        RequestBody idSubCategoryReq = RequestBody.create(MultipartBody.FORM, idSubCategory + "");
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadIdentification(inputUrl, part, idTypeReq, idSubCategoryReq, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one part per file, each with the same part name and content type, so the list order
     * is the order the parts are sent. An empty list sends no photo parts. files must be non-null
     * because the loop dereferences it.
     */
    public static Single<AddressProofResp> uploadAddressProof(String inputUrl, ArrayList<File> files,
                                                              String applicationId, int ktpOcrVersion, String deviceFingerprint, int scene) {
        String contentType = StringDecoder.applyKey("5D585D", "wwwwuvuvw");
        ArrayList<MultipartBody.Part> photos = new ArrayList<>();
        for (File file : files) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse(contentType), file);
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData(StringDecoder.applyKey("16131105120506331E1B1206", "wwuwwvuuw"), file.getName(), photoRequestBody);
            photos.add(photoPart);
        }
        AdapterCore.getLogHandler().d("KtpRequestService", "addressProof upload %d files", files.size());

        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;

        // A null applicationId is logged and sent as an empty string rather than the text "null".
        if (applicationId == null) {
            AdapterCore.getLogHandler().warn("KtpRequestService", "applicationId is null");
            applicationId = "";
        }

        // The ints are sent as decimal text, for example ktpOcrVersion 2 becomes "2" and scene 0
        // becomes "0".
        RequestBody ktpOcrVersionRb = RequestBody.create(MultipartBody.FORM, ktpOcrVersion + "");
        RequestBody rdVerifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJsonString(rdVerifyInfo));
        RequestBody applicationIdBody = RequestBody.create(MultipartBody.FORM, applicationId + "");
        RequestBody sceneBody = RequestBody.create(MultipartBody.FORM, scene + "");
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadAddressProof(inputUrl, photos, rdVerifyInfoBody, ktpOcrVersionRb, applicationIdBody, sceneBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Each varargs file becomes one part with the same name and content type. The ticket, optional
     * application id, address default flag, fingerprint JSON and entry point go as form fields.
     */
    public static Single<KtpUploadMultiplePhotoResp> uploadKtpPhotos(String ticket, String applicationId, boolean isInitAddressDefault,
                                                                      String deviceFingerprint, String ktpUrl, File... files) {
        ArrayList<MultipartBody.Part> photos = new ArrayList<>();
        for (File file : files) {
            UploadFile uploadFile = new UploadFile();
            uploadFile.setFileName(file.getName());
            uploadFile.setFileUri(file.getAbsolutePath());
            String contentType = StringDecoder.applyKey("5D5A5D", "wuwwuwuuv");
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), file);

            MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecoder.applyKey("131E191006", "uwuuuuuwv"), file.getName(), requestBody);
            photos.add(part);
        }

        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;

        IUserManager userManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String entryPointId = userManager.getEntryPointId();

        RequestBody ticketBody = RequestBody.create(MultipartBody.FORM, ticket);
        // A null or empty applicationId passes null in place of the part instead of an empty
        // field.
        RequestBody applicationIdBody = TextUtils.isEmpty(applicationId)?null:RequestBody.create(MultipartBody.FORM, applicationId);
        // The boolean is sent as "true" or "false".
        RequestBody initAddressBody = RequestBody.create(MultipartBody.FORM, isInitAddressDefault + "");

        RequestBody rdVerifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJsonString(rdVerifyInfo));
        RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, entryPointId + "");
        return ApiClient2.create(KtpUploadApi.class, getRetrofit())
                .uploadMultiplePhotos(ktpUrl, photos, ticketBody, applicationIdBody, initAddressBody, rdVerifyInfoBody, entryPointBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the map from RequestHeaders when it is non-null, without adding anything to it. Only
     * when it is null does it build a new map with a single entry whose value is 60000. Callers
     * therefore never receive null.
     */
    @NonNull
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headers = RequestHeaders.getInstance().getExtraHeaders();

        if (headers == null) {
            headers = new HashMap<>();
            headers.put(StringDecoder.applyKey("021E1B0212101305", "vwuvwwvww"), String.valueOf(60000));
        }
        return headers;
    }

    /**
     * Builds the Retrofit on the first call from a client created with the values 60000, 60000 and
     * 60000, caches it in retrofit, and returns the cached instance afterwards.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = AdapterCore.getNetAdapterHandler().createRetrofit(
                    AdapterCore.getNetAdapterHandler().createClient(60000, 60000, 60000));
        }

        return retrofit;
    }
}
