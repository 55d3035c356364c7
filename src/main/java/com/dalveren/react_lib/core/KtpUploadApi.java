/*
 * Declares Retrofit endpoints that post multipart forms or a JSON body. Every method takes its
 * target as a full @Url, so the caller supplies the address on each call. Most calls return a
 * Single of BaseV2Resp around a typed payload. uploadVideoResult and uploadJson instead return an
 * Observable of BaseVideoResp, and uploadVideoResult sends a single userId header instead of a
 * header map. With Retrofit's RxJava adapter, no request is sent until the returned Single or
 * Observable is subscribed.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadMultiplePhotoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface KtpUploadApi {
    /**
     * Interface fields are implicitly public static final. Each of these constants is computed
     * once, through NativeCipher.applyKey, when the interface is initialized.
     */
    public static final String CONST_1 = NativeCipher.applyKey("58131D0F145901475A1E125B061F19031A581E1B171112", "wvvvwvwuu");
    public static final String CONST_2 = NativeCipher.applyKey("5A101D0F165903445A1A1604591C121018011C010F5B051E1A021A", "uuvvuvuvu");
    public static final String CONST_3 = NativeCipher.applyKey("59131D0C165A03465A19021E1007581118165B050317181C01", "vvvuuuuwu");
    public static final String CONST_4 = NativeCipher.applyKey("59131C0C14580147591F125A051F1803195B1417141E5A1E1A1711135902051B181612", "vvwuwwwvv");
    public static final String CONST_5 = NativeCipher.applyKey("58131C0C1658014558160607191C1416031E181858141113051204045B07071A1811", "wvwuuwwww");
    public static final String CONST_6 = NativeCipher.applyKey("58101D0C165A01465A070759141111051206045806071A1A11", "wuvuuuwwu");

    // 上传ktp图片
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> uploadKtpPhoto(
            @Url String url,
            @Part MultipartBody.Part file,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("idType") RequestBody idType,
            @Part("applicationId") RequestBody applicationId,
            @Part("entryPointId") RequestBody entryPointId,
            @HeaderMap Map<String, String> headers
    );

    // 简化版本，不带applicationId
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> uploadKtpPhotoSimple(
            @Url String url,
            @Part MultipartBody.Part file,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("entryPointId") RequestBody entryPointId,
            @HeaderMap Map<String, String> headers
    );

    @Multipart
    @POST
    Single<BaseV2Resp<AddressProofResp>> uploadAddressProof(
            @Url String url,
            @Part ArrayList<MultipartBody.Part> files,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("addressType") RequestBody addressType,
            @Part("applicationId") RequestBody applicationId,
            @Part("uploadType") RequestBody uploadType,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Unlike uploadKtpPhoto, this call sends no rdVerifyInfo or entryPointId, and the id type goes
     * under the part name idTypeUser.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadIndentificationResp>> uploadIdentification(
            @Url String url,
            @Part MultipartBody.Part file,
            @Part("applicationId") RequestBody applicationId,
            @Part("idTypeUser") RequestBody idTypeUser,
            @HeaderMap Map<String, String> headers
    );

    // 上传视频证据
    @Multipart
    @POST
    Observable<BaseVideoResp> uploadVideoResult(
            @Url String url,
            @Header("userId") String userId,
            @Part("os") RequestBody os,
            @Part("os_version") RequestBody osVersion,
            @Part("device_model") RequestBody deviceModel,
            @Part("app_version") RequestBody appVersion,
            @Part("result") RequestBody result,
            @Part("transaction_id") RequestBody transactionId,
            @Part("lc_model_type") RequestBody lcModelType,
            @Part("region") RequestBody region,
            @Part("extra_params") RequestBody extraParams,
            @Part MultipartBody.Part file
    );

    /**
     * Not multipart. The JsonObject is turned into the request body by whichever converter the
     * Retrofit instance has.
     */
    @POST
    Observable<BaseVideoResp> uploadJson(@Url String url, @Body JsonObject body, @HeaderMap Map<String, String> headers);

    /**
     * Compared with uploadKtpPhoto, this call drops applicationId, adds idSubCategory and isFront,
     * and sends a list of files instead of one. isFront travels as a RequestBody, so the caller
     * encodes the flag as text.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadMultiplePhotoResp>> uploadMultiplePhotos(
            @Url String url,
            @Part ArrayList<MultipartBody.Part> files,
            @Part("idType") RequestBody idType,
            @Part("idSubCategory") RequestBody idSubCategory,
            @Part("isFront") RequestBody isFront,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("entryPointId") RequestBody entryPointId,
            @HeaderMap Map<String, String> headers
    );

}
