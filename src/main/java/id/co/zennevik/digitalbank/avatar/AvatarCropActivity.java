/*
 * Handles the file produced by the crop screen in one of two ways. If no avatar upload is needed,
 * the local path goes straight to the React side as a "getImageSuccess" event. Otherwise
 * uploadAvatar builds a multipart request whose work runs on the io scheduler and whose result is
 * delivered on the main thread, and onCropResult subscribes to it. uploadAvatarImg then turns the
 * server reply into an "updateAvatar" event, a verification dialog or a failure toast. The
 * subscription is held in uploadDisposable, which onDestroy disposes, and every lifecycle override
 * wraps its super call in begin/end tracking calls.
 */
package id.co.zennevik.digitalbank.avatar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.rn.module.imagepicker.utils.ImagePickerUtils;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiClient2;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

public class AvatarCropActivity extends ImageCropActivity {
    public static final String TAG = "DBCompactImageCropActivity";

    /**
     * Assigned only when an upload starts in onCropResult and cleared in onDestroy, so it stays
     * null when no upload was started.
     */
    private Disposable uploadDisposable;

    /**
     * Gson maps the reply's "code", "msg" and "data" keys onto these fields; data reuses ImageItem
     * to carry uid, imgOrgUrl and img48Url back from the server.
     */
    public static class UploadResult {
        @SerializedName(value = "code")
        public int code;
        @SerializedName(value = "msg")
        public String message;
        @SerializedName(value = "data")
        public ImageItem data;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCropResult(File file) {
        // When no upload is needed, the cropped file's absolute path is the only payload, and no
        // network call or loading state is involved.
        if (!ImagePickerUtils.isNeedUploadAvatar()){
            ImageItem imageItem = new ImageItem();
            imageItem.path = file.getAbsolutePath();

            JsonObject jo = new JsonObject();
            jo.addProperty("type","getImageSuccess");
            jo.addProperty("param",GsonUtils.toJsonString(imageItem));

            ReactInstance2 reactInstance2 = AdapterCore.getReactAdapterHandler().getReactContextImpl();
            // Without a React context the event is logged and dropped, so the crop result never
            // reaches the React side and the user sees nothing.
            if(reactInstance2 == null){
                AdapterCore.getLogHandler().e(TAG,"[getImageSuccess] context is null ~");
                return;
            }
            SendSendReactEventImpl.sendEventToRN(reactInstance2,"didReceiveAppEvent",jo.toString());
            return;
        }
        // The Disposable is kept so the request can be disposed when the screen is destroyed.
        // uploadAvatar observes on the main thread, so both callbacks can touch the UI.
        uploadDisposable = uploadAvatar(file, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint())
                .subscribe(uploadResult -> uploadAvatarImg(file, uploadResult),this::onUploadError);
    }

    /**
     * The reply is split three ways: code 0 with non-null data, the single code checked below, and
     * everything else, which includes code 0 arriving with null data.
     */
    private void uploadAvatarImg(final File file, UploadResult uploadResult) throws Exception{
        AdapterCore.getLogHandler().d(TAG, "uploadAvatarImg %s", GsonUtils.toJsonString(uploadResult));
        // Runs first so the loading state is cleared on every branch, including the early return
        // when no React context exists.
        hideLoading();
        if (uploadResult.code == 0 && uploadResult.data != null) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = file.getAbsolutePath();
            imageItem.uid = uploadResult.data.uid;
            imageItem.uri = uploadResult.data.imgOrgUrl;
            imageItem.img48Url = uploadResult.data.img48Url;
            // uri and imgOrgUrl end up holding the same server URL, so a reader of either field
            // gets the original-size image address.
            imageItem.imgOrgUrl = imageItem.uri;

            JsonObject jo = new JsonObject();
            jo.addProperty("type","updateAvatar");
            jo.addProperty("param",GsonUtils.toJsonString(imageItem));

            ReactInstance2 reactInstance2 = AdapterCore.getReactAdapterHandler().getReactContextImpl();
            if(reactInstance2 == null){
                AdapterCore.getLogHandler().e(TAG,"[uploadAvatarImg] context is null ~");
                return;
            }
            //发送通知给前端
            SendSendReactEventImpl.sendEventToRN(reactInstance2,"didReceiveAppEvent",jo.toString());
        } else if (uploadResult.code == Integer.parseInt("4065000")) {
            // This code opens a dialog with the server's message instead of a toast, and no avatar
            // event is sent.
            DialogUtils.showFacialVerifyMessage(AvatarCropActivity.this,uploadResult.message);
        }else {
            // A null or empty server message falls back to the generic server-error string, so the
            // toast never shows blank text.
            String msg = !TextUtils.isEmpty(uploadResult.message) ? uploadResult.message : getString(R.string.bke_toast_http_server_error_msg);
            ToastMessage toastMessage = new ToastMessage(msg, "failure");
            ToastUtils2.showStatusToast(toastMessage);
        }
    }

    /**
     * Covers failures that produce no parsed UploadResult; the generic error toast is shown and
     * the throwable itself is not inspected.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        hideLoading();
        ToastMessage toastMessage = new ToastMessage(getString(R.string.bke_toast_http_server_error_msg), "failure");
        ToastUtils2.showStatusToast(toastMessage);
    }

    /**
     * Retrofit builds the implementation through ApiClient2; the file part and the rdVerifyInfo
     * part travel in a single multipart POST.
     */
    public interface AvatarUploadApi {
        String UPLOAD_AVATAR_PATH = "/uapi/v2/upload/avatar";

        @Multipart
        @POST(UPLOAD_AVATAR_PATH)
        Observable<UploadResult> postAvatar(@Part MultipartBody.Part file, @Part("rdVerifyInfo") RequestBody rdVerifyInfo, @HeaderMap Map<String, String> headers);
    }

    /**
     * Returns a cold Observable, so nothing is sent until a caller subscribes; the caller has to
     * keep and dispose the subscription itself.
     */
    public static Observable<UploadResult> uploadAvatar(File file, String deviceFingerprint) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        // The wildcard media type labels the bytes without a concrete image type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        // The fingerprint is serialised to JSON below and sent as the form part named
        // rdVerifyInfo.
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        Map<String, String> headers = new HashMap<>();
        // The number is converted to a string because Retrofit header maps take string values.
        headers.put("tinteger", String.valueOf(60000));
        RequestBody rdVerifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJsonString(rdVerifyInfo));
        return ApiClient2.create(AvatarUploadApi.class).postAvatar(body, rdVerifyInfoBody, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops uploadAvatarImg and onUploadError from running after destruction,
        // when they would show dialogs or toasts for a dead activity.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
        super.onDestroy();
    }
}
