/*
 * Builds the network calls of a face verification flow: fetching an id-type configuration, posting
 * verification requests assembled with LivenessRequestBuilder, and uploading face images as
 * multipart requests. Endpoint paths, header names and fixed request values are kept as encoded
 * literals that NativeCipher.applyKey resolves at call time. The two image-upload methods share
 * the lazily created static retrofitInstance with 60000 ms timeouts. Every method returning Single
 * subscribes on the IO scheduler and delivers on the Android main thread, while the SuperSingle
 * builders leave threading to the caller.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.UploadFile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * 人脸用户业务类
 */
public class FacialUserService {
    /**
     * Shared Retrofit for the image uploads, built on the first upload while it is still null.
     */
    public static Retrofit retrofitInstance = null;

    /**
     * Resolved once, when the class is initialized, from encoded literals.
     */
    public static final String KEY_PRIMARY = NativeCipher.applyKey("3014141E161920051304371E0D", "vuwwwuuvv");
    public static final String KEY_SECONDARY = NativeCipher.applyKey("5A1600041807165816051E5A00445A1B18105A02051A181413", "uwuvwuwww");

    /**
     * Creates the FacialApi service through ApiClient2, requests the encoded path expanded by
     * ApiUrlBuilder, and passes the response through CSRespTransformer to yield IdTypeConfig.
     */
    public static Single<IdTypeConfig> fetchUserInfo() {
        return ApiClient2.create(FacialApi.class)
                .getUserInfo(ApiUrlBuilder.build(NativeCipher.applyKey("59131D0C155A014758050217011F165A1F191019", "vvvuvuwvw")))
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * requestId becomes the token, requestIdHeader the extra value and refid the session id. Scene
     * and biz id come from params, and channel and client id are fixed encoded values.
     * useAlternateUrl chooses between two encoded endpoint paths. No schedulers are applied to the
     * returned SuperSingle.
     */
    public static SuperSingle<LoginResponse> buildRequest(String refid, String requestId, String requestIdHeader, boolean useAlternateUrl, LoginParams params) {
        LivenessRequestBuilder livenessRequestBuilder = new LivenessRequestBuilder();
        livenessRequestBuilder.withToken(requestId).withExtra(requestIdHeader).withSessionId(refid)
                .setScene(params.getScene()).withBizId(params.getBizId())
                .setChannel(NativeCipher.applyKey("3432", "vwuvuwuuu"))
                .withClientId(NativeCipher.applyKey("3334343F373B282333273C313F3536233C393B", "uuwvvwwuv"));
        String str = useAlternateUrl
                ? NativeCipher.applyKey("590016061E590046591A1A101F19591014151F141B590113041C101F1616021E1918", "vuwvwvvuv")
                : NativeCipher.applyKey("580017051C5A0144591114151C1419580113051C101C1614031E1919", "wuvuuuwwv");
        return ApiClient2.post(ApiUrlBuilder.build(str), livenessRequestBuilder.build(IdentityVerifyRequest.class));
    }

    /**
     * Wraps each file as an UploadFile with a fixed form field name, its absolute path as the URI
     * and its own file name. The MIME type is looked up from the path, and an encoded fallback
     * type is used when MimeUtils returns null.
     */
    public static Single<VoidObject> uploadFacialImages(List<File> filePathList, String requestId) {
        List<UploadFile> files = new ArrayList<>();
        for (File f : filePathList) {
            UploadFile file = new UploadFile();
            file.setFileName(NativeCipher.applyKey("020719191411331F1A12", "wwuvuuuvv"));
            file.setFileUri(f.getAbsolutePath());
            String type = MimeUtils.getMimeType(f.getPath());
            if (type != null) {
                file.setMimeType(type);
            } else {
                file.setMimeType(NativeCipher.applyKey("1F18171010591C051311", "vuvwuvvuv"));
            }
            file.setName(f.getName());
            files.add(file);
        }
        // Two form fields go with the files: requestId under one encoded key and the integer 0
        // under another.
        Map<String, Object> params = new HashMap<>();
        params.put(NativeCipher.applyKey("02001F12", "wuvvvvwuw"), requestId);
        params.put(NativeCipher.applyKey("021C12", "wuvuuuwuv"), 0);
        // Copying the common headers into a new HashMap lets this request drop one header and add
        // another without changing the map KtpRequestService returned.
        Map<String, String> headerMap = new HashMap<>(KtpRequestService.getCommonHeaders());
        headerMap.remove(NativeCipher.applyKey("36191801121B0258230C0613", "uvvuwuvuw"));
        headerMap.put(NativeCipher.applyKey("061D190712105817171B1E1F1910581B101311101814050C0501", "uuvwwuuuv"),
                NativeCipher.applyKey("1014190612", "vuuuwuuww"));

        // Built only on first use and then reused by both image-upload methods.
        if (retrofitInstance == null) {
            retrofitInstance = AdapterCore.getNetAdapterHandler().createRetrofit(AdapterCore.getNetAdapterHandler().createClient(60000, 60000, 60000));
        }
        return ApiClient2.createWithRetrofit(FacialApi.class, retrofitInstance)
                .uploadImages(ApiUrlBuilder.build(NativeCipher.applyKey("5A0346591116141E1619580113051E111E1414011E1919581B14581C1816111204", "uuwvwwwww")), MultipartBodyBuilder.buildMultipart(files, params,
                        new ProgressObserver<ResponseBody>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        AdapterCore.getLogger().e("FacialUserBiz", NativeCipher.applyKey("2D1317151C171B251D1901190520061B1A14122856191B2307191A171130171C1A4D", "vuvvuvwuu") + ex.getMessage());
                    }

                    @Override
                    public void onItem(ResponseBody responseBody) {
                        AdapterCore.getLogger().d("FacialUserBiz", NativeCipher.applyKey("2E1314161F171B271F1A011A0623061B18161128551A1823071B181411260015151204044F", "uuuuvvwww") + responseBody.toString());
                    }
                }), headerMap).compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fills the request with the photo reference ids, the liveness result id, a fixed liveness
     * type, the request id as UUID, and scene, channel, source and biz id from params, plus the
     * entry point id from the registered IUserManager. Soft tokens derived from the user id are
     * added only when the user manager holds a non-empty token. The request is posted with
     * authCode and headers through the adapter handler's Retrofit.
     */
    public static SuperSingle<LoginResponse> requestWithUserAuth(
            String[] refids,
            String referenceId,
            String requestId,
            LoginParams params,
            String authCode,
            HashMap<String, String> headers) {
        LivenessRequestBuilder livenessRequestBuilder = new LivenessRequestBuilder();
        livenessRequestBuilder.withPhotoReference(refids).withLivenessResult(referenceId).withLivenessType(NativeCipher.applyKey("1703051A0516291B14", "vvwuwwvww")).withUuid(requestId)
                .setScene(params.getScene()).setChannel(params.getChannel()).withSource(params.getSource())
                .withClientId(NativeCipher.applyKey("3037353C363B2A2332243F303C3436213C3838", "vvvuwwuuw"))
                .setEntryPointId(ServiceLocator2.getInstance().get(IUserManager.class).getEntryPointId()).withBizId(params.getBizId());
        if (!TextUtils.isEmpty(ServiceLocator2.getInstance().get(IUserManager.class).getToken())) {
            livenessRequestBuilder.setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().get(IUserManager.class).getUserId()));
            livenessRequestBuilder.setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().get(IUserManager.class).getUserId(), true));
        }
        // For one encoded scene value, the first photo reference also becomes the primary photo; a
        // null or empty refids array skips this step.
        if (NativeCipher.applyKey("3F323A25343039223325283034343C363A2032253F333E3636223F3839", "wwvuwuwvv").equals(params.getScene()) && refids != null && refids.length > 0) {
            livenessRequestBuilder.withPrimaryPhoto(refids[0]);
        }
        return ApiClient2.postWithHeaders(authCode, headers, livenessRequestBuilder.build(IdentityVerifyRequest.class), AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Works like uploadFacialImages but sends no form fields and types the response as
     * ImageUrlsHolder. The endpoint is the upload URL from a registered FacialVerifyConfig, or an
     * encoded default path.
     */
    public static Single<ImageUrlsHolder> uploadFacialPhotos(List<File> filePathList) {
        Map<String, Object> params = new HashMap<>();
        List<UploadFile> files = new ArrayList<>();
        for (File f : filePathList) {
            UploadFile file = new UploadFile();
            file.setFileName(NativeCipher.applyKey("0207191A1711331E1912", "wwuuvuuwu"));
            file.setFileUri(f.getAbsolutePath());
            String type = MimeUtils.getMimeType(f.getPath());
            if (type != null) {
                file.setMimeType(type);
            } else {
                file.setMimeType(NativeCipher.applyKey("1C1B1411105A1C051012", "uvuvuuvuu"));
            }
            file.setName(f.getName());

            files.add(file);
        }
        Map<String, String> headerMap = new HashMap<>(KtpRequestService.getCommonHeaders());
        headerMap.remove(NativeCipher.applyKey("3618180113180258220C0713", "uwvuvvvuv"));
        headerMap.put(NativeCipher.applyKey("041F1A0613135B1517191C1C18115B18121313121B15040F0603", "wwuvvvvwv"),
                NativeCipher.applyKey("1314190410", "uuuwuvuuu"));
        if (retrofitInstance == null) {
            retrofitInstance = AdapterCore.getNetAdapterHandler().createRetrofit(AdapterCore.getNetAdapterHandler().createClient(60000, 60000, 60000));
        }
        FacialVerifyConfig multiConfig = ServiceLocator2.getInstance().get(FacialVerifyConfig.class);
        // The empty string means no configured URL, so a missing config and an empty getUploadUrl
        // both fall back to the default path below.
        String url = "";
        if (null != multiConfig) {
            url = multiConfig.getUploadUrl();
        }

        return ApiClient2.createWithRetrofit(FacialApi.class, retrofitInstance)
                .uploadPhotos(ApiUrlBuilder.build(TextUtils.isEmpty(url) ? NativeCipher.applyKey("5A0046591316161F16195B0113071E131F1414021E191B581C1B16121304", "uvwvuwuvw") : url), MultipartBodyBuilder.buildMultipart(files, params,
                        new ProgressObserver<ResponseBody>() {
                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFailure(Throwable ex) {
                                AdapterCore.getLogger().e("FacialUserBiz", NativeCipher.applyKey("181822071A1A171330161F1B4D", "wvwwvuvwv") + ex.getMessage());
                            }

                            @Override
                            public void onItem(ResponseBody responseBody) {
                                AdapterCore.getLogger().d("FacialUserBiz", NativeCipher.applyKey("181B23071A181612250216151205044D", "wuvwvwwvv") + responseBody.toString());
                            }
                        }), headerMap).compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes everything straight through: the caller supplies the full URL, the Retrofit instance,
     * nine request bodies and one file part, in the order FacialApi.uploadMultipart takes them.
     */
    public static Single<VoidObject> uploadMultipart(String fileInfo, String suffix, RequestBody rb1, RequestBody rb2, RequestBody rb3, RequestBody rb4, RequestBody rb5, RequestBody rb6, RequestBody rb7, RequestBody rb8, RequestBody rb9, MultipartBody.Part part, String url, Retrofit retrofit) {
        return ApiClient2.createWithRetrofit(FacialApi.class, retrofit)
                .uploadMultipart(url, fileInfo, suffix, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, part)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Dispatches on the hash code of params.getScene(). A scene matching none of the four hash
     * values skips every comparison, and a null scene throws NullPointerException at hashCode.
     */
    public static void verifyRequestSign(String[] refids, String referenceId, LoginParams params, String url) {
        String scene = params.getScene();
        switch (scene.hashCode()) {
            case 34116497:
                scene.equals(NativeCipher.applyKey("3B3F232736282433303F25232736233F3939", "vvwuwwvvw"));
                break;
            case 93495546:
                scene.equals(NativeCipher.applyKey("243D3A25323226342E282630343536383E282530323C24232434233E3A3B", "wuuuwwvuw"));
                break;
            case 966971577:
                scene.equals(NativeCipher.applyKey("2532313E26212537223E3838", "wwvwuuwvv"));
                break;
            case 1388233372:
                scene.equals(NativeCipher.applyKey("243D3A26323029393E393E3431322A2430303E26212436213F3A39", "wuuvwuvuw"));
                break;
        }
    }
}
