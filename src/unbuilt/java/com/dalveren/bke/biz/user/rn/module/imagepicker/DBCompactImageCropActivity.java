/*
 * After the crop screen saves its bitmap, hands the result to React Native in one of two ways,
 * chosen by ImagePickerUtils.isNeedUploadAvatar. In the first, the local file path is sent
 * straight away as an event. In the second, the file is first uploaded as an avatar through the
 * Retrofit ServiceApi, and the event then carries the server's uid and image URLs. The upload
 * Observable runs the request on the io scheduler and delivers the AvatarResp on the Android main
 * thread, where errors become toasts or an ErrorHandler dialog. The lifecycle overrides wrap each
 * super call in begin and end calls to ActivityLifecycleManager.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.rn.module.imagepicker.utils.ImagePickerUtils;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.ErrorHandler;
import com.dalveren.react_lib.core.RetrofitManager;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.ToastMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class DBCompactImageCropActivity extends ImageCropActivity {
    public static final String TAG = StringDecryptor.decrypt("3335351918071615013E1A171110340519053614021F031E030F","wwvvuwwvu");

    @SuppressLint("CheckResult")
    @Override
    public void onBitmapSaveSuccess(final File outputFile) {
        // With no upload needed, only the local path is filled in, so the event's ImageItem
        // carries no uid or URLs.
        if (!ImagePickerUtils.isNeedUploadAvatar()) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = outputFile.getAbsolutePath();
            JsonObject bodyJson = new JsonObject();
            bodyJson.addProperty(StringDecryptor.decrypt("030E0513","wwuvuvuuw"), StringDecryptor.decrypt("1210023C1A14111324001615100406","uuvuwuvvw"));
            bodyJson.addProperty(StringDecryptor.decrypt("071605161A","wwwwwuwvu"), GsonUtils.toJson(imageItem));

            // The event goes through the React context held by Logger2; if that context is null,
            // the event is lost and only an error is logged. The method returns in both cases, so
            // no upload starts.
            ReactContext reactContext = Logger2.getReactInstance().getReactContext();
            if (null == reactContext) {
                Logger2.getLogger().e("DBCompactImageCropActivity","[getImageSuccess] context is null ~");
            } else {
                SendSendReactEventImpl.sendEventToRN(reactContext,
                        StringDecryptor.decrypt("121C11271214121F03133405053201121801","vuuuwwwvu"), bodyJson.toString());
            }
            return;
        }

        // The device id becomes the upload's device fingerprint. Both callbacks run on the main
        // thread because of observeOn in uploadAvatarImg, and each calls hideLoading before it
        // reports anything.
        uploadAvatarImg(outputFile, Logger2.getDeviceInfo().getDeviceId()).subscribe(avatarResp -> {
            Logger2.getLogger().info("DBCompactImageCropActivity", "uploadAvatarImg %s", GsonUtils.toJson(avatarResp));
            hideLoading();
            // Only code 0 with non-null data counts as success. Both uri and imgOrgUrl get the
            // original-size URL, and img48Url is copied alongside them.
            if (avatarResp.code == 0 && avatarResp.data != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = outputFile.getAbsolutePath();
                imageItem.uid = avatarResp.data.uid;
                imageItem.uri = avatarResp.data.imgOrgUrl;
                imageItem.img48Url = avatarResp.data.img48Url;
                imageItem.imgOrgUrl = avatarResp.data.imgOrgUrl;

                JsonObject bodyJson = new JsonObject();
                bodyJson.addProperty(StringDecryptor.decrypt("020F0613","vvvvuvuvv"), StringDecryptor.decrypt("000711160110340016011607","uwuwuuuvw"));
                bodyJson.addProperty(StringDecryptor.decrypt("071404141B","wuvuvvuvv"), GsonUtils.toJson(imageItem));

                ReactContext reactContext = Logger2.getReactInstance().getReactContext();
                if (null == reactContext) {
                    Logger2.getLogger().e("DBCompactImageCropActivity","[uploadAvatarImg] context is null ~");
                } else {
                    SendSendReactEventImpl.sendEventToRN(reactContext,
                            StringDecryptor.decrypt("121F11241215131F00133705063200131802","vvuvwvvvv"), bodyJson.toString());
                }
            } else if (avatarResp.code == Integer.parseInt(StringDecryptor.decrypt("42454142474747","vuwwwwwvv"))) {
                ErrorHandler.showError(this, avatarResp.msg);
            } else {
                // For any other non-success code, the toast shows the server message, or the
                // generic server-error string when the message is null or empty.
                ToastMessage toastMessage = new ToastMessage(!TextUtils.isEmpty(avatarResp.msg) ? avatarResp.msg
                        : getString(R.string.bke_toast_http_server_error_msg),
                        StringDecryptor.decrypt("11171E1B030713","wvwwvuvwv"));
                ToastUtils.show(toastMessage);
            }
        }, e -> {
            // Transport or parsing failures never show a server message, only the generic
            // server-error toast.
            hideLoading();
            ToastMessage toastMessage = new ToastMessage(getString(R.string.bke_toast_http_server_error_msg),
                    StringDecryptor.decrypt("11141C19030412","wuuuvvwwv"));
            ToastUtils.show(toastMessage);
        });
    }


    /**
     * Builds the multipart upload for the given file. Nothing is sent until the returned
     * Observable is subscribed; the request then runs on the io scheduler and results arrive on
     * the Android main thread.
     */
    public static Observable<AvatarResp> uploadAvatarImg(File file, String deviceToken) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(StringDecryptor.decrypt("5D585D","wwwwvvuuu")), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(StringDecryptor.decrypt("101E1912","vwuwwuwww"), file.getName(), fileRequestBody);
        // The device token is wrapped in RdVerifyInfo and serialized to JSON, which is then sent
        // as the form-typed rdVerifyInfo part.
        BaseRequestParam.RdVerifyInfo info = new BaseRequestParam.RdVerifyInfo();
        info.deviceFingerprint = deviceToken;
        Map<String, String> fileMap = new HashMap<>();
        // This map is passed as extra request headers; the only entry has the value 60000.
        fileMap.put(StringDecryptor.decrypt("011E180110101204","uwvuuwwvw"), String.valueOf(60000));
        return RetrofitManager.createService(ServiceApi.class)
                .upload(part, RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(info)), fileMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit interface; upload POSTs the file part, the rdVerifyInfo part and the header map as
     * one multipart request to the fixed avatar path.
     */
    public interface ServiceApi {

        String API_UPLOAD_PHOTO_IMAGE = StringDecryptor.decrypt("5A0316051E5A03455900061B1A16115A160014021607","uvwuwuuwv");

        @Multipart
        @POST("/uapi/v2/upload/avatar")
        Observable<AvatarResp> upload(@Part MultipartBody.Part part, @Part("rdVerifyInfo") RequestBody rdVerifyInfo, @HeaderMap Map<String, String> fileMap);
    }

    /**
     * Gson target for the upload reply. The data field reuses ImageItem to carry the uid and the
     * image URLs that onBitmapSaveSuccess copies out.
     */
    public static class AvatarResp {
        @SerializedName("code")
        public int code;
        @SerializedName("msg")
        public String msg;
        @SerializedName("data")
        public ImageItem data;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin is reported before super and end after it, so the recorded span covers the
        // parent's own onCreate work; the other lifecycle overrides follow the same pattern.
        ActivityLifecycleManager.createBegin(DBCompactImageCropActivity.this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(DBCompactImageCropActivity.this);

    }
    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);

    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(DBCompactImageCropActivity.this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(DBCompactImageCropActivity.this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(DBCompactImageCropActivity.this);
        super.onStart();
        ActivityLifecycleManager.startEnd(DBCompactImageCropActivity.this);
    }


}
