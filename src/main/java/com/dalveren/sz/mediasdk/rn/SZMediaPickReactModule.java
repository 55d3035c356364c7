/*
 * Bridges a React Native JavaScript layer to the media SDK: it opens the photo and video picker,
 * saves a remote image into the camera directory, uploads a video, clears the media cache and
 * answers whether video signing is needed. Each bridge method answers through its promise with a
 * result object carrying a code and message, and every failure path shown resolves rather than
 * rejects. Picking spans several calls: select stores a resolver in mPromise and opens the album,
 * onActivityResult buffers the result code and intent for the pick request code, and onHostResume
 * hands them to onMediaPickResult, which resolves and clears the stored resolver. A result code of
 * -99 marks that no pick result is waiting.
 */
package com.dalveren.sz.mediasdk.rn;

import bolts.Task;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.JsonDefaults;
import com.dalveren.react_lib.core.MediaUploader;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.UploadCallback;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.rn.data.MediaSelectParam;
import com.dalveren.sz.mediasdk.rn.data.MediaSelectRnResult;
import com.dalveren.sz.mediasdk.rn.data.MediaSupportSignatureParam;
import com.dalveren.sz.mediasdk.rn.data.SaveImageRnResult;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoResult;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Registered under NAME, and the constructor subscribes the module to its own context's lifecycle
 * and activity events.
 */
@ReactModule(name = SZMediaPickReactModule.NAME)
public class SZMediaPickReactModule extends ReactContextBaseJavaModule
        implements LifecycleEventListener, ActivityEventListener {

  public static final String NAME = "SSZMediaSDKPick";
  /**
   * onActivityResult ignores results whose request code differs from this one.
   */
  private static final int REQUEST_CODE_MEDIA_PICK = 11259137;
  /**
   * Only one pick is tracked: a second select before the first result arrives replaces this
   * resolver.
   */
  private PromiseResolver<MediaSelectRnResult> mPromise;
  private PermissionHelper mPermissions;
  private Intent mPassedData;
  /**
   * -99 is the "nothing pending" sentinel tested in onHostResume and restored after delivery.
   */
  private int mResultCode = -99;

  public SZMediaPickReactModule(@NullnessQualifier3 ReactApplicationContext context) {
    super(context);

    // Without these registrations the pick result would never reach onActivityResult or
    // onHostResume, and the select promise would never settle.
    context.addLifecycleEventListener(this);
    context.addActivityEventListener(this);
  }

  @Override
  @NullnessQualifier3
  public String getName() {
    return NAME;
  }

  @Override
  public void onHostResume() {
    // The buffered result is delivered only once the host resumes, then reset so the same result
    // cannot resolve a promise twice.
    if (mResultCode != -99) {
      onMediaPickResult(mResultCode, mPassedData);

      mResultCode = -99;
      mPassedData = null;
    }
  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostDestroy() {

  }

  @Override
  public void onActivityResult(Activity activity, int requestCode,
                               int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE_MEDIA_PICK) {
      // A later result with the same request code overwrites one not yet consumed.
      mResultCode = resultCode;
      mPassedData = data;
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
  }

  @ReactMethod
  public void saveImage(String url, Promise promise) {
    // The permission helper is created and requested on the UI thread.
    UiThreadUtil.runOnUiThread(() -> {
      doSaveImage(url, new PromiseResolver<>(promise));
    });
  }

  private void doSaveImage(String url, PromiseResolver<SaveImageRnResult> promise) {
    Activity activity = getCurrentActivity();
    // With no current activity the promise gets the no-argument result, as every failure path
    // below does, instead of the 0-coded one used on success.
    if (activity == null) {
      promise.resolve(new SaveImageRnResult());
      return;
    }

    // Created lazily on the first save and then reused, so it stays bound to the activity current
    // at that first call.
    if (mPermissions == null) {
      mPermissions = new PermissionHelper(getCurrentActivity());
    }
    mPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(Boolean granted) {
        if (granted) {
          // Picasso's get() blocks while downloading, so the download, compression and write run
          // on a bolts background thread.
          Task.callInBackground(() -> {
            Picasso picasso = SSZMediaPicasso.with(activity);
            FileOutputStream fos = null;

            try {
              Bitmap bitmap = picasso.load(url).get();
              // A random UUID name keeps repeated saves from overwriting one another.
              File image = new File(FileUtils4.getCameraDirectory(), UUID.randomUUID().toString() + ".jpg");
              fos = new FileOutputStream(image);
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
              // Flushing and syncing the descriptor puts the bytes on disk before the media
              // scanner reads the file.
              fos.flush();
              fos.getFD().sync();
              FileUtils4.closeQuietly(fos);

              // Registers the new file with the media scanner so gallery apps can list it; the
              // null callback means the promise does not wait for the scan.
              MediaScannerConnection.scanFile(MediaSDKSupportLibrary.get().getApplicationContext(), new String[]{
                      image.getAbsolutePath()
              }, new String[]{
                      "image/jpeg"
              }, null);

              promise.resolve(new SaveImageRnResult(0));
            } catch (IOException e) {
              // Only IOException is turned into a failure result here.
              promise.resolve(new SaveImageRnResult());
            } finally {
              // Closes the stream when an IOException skipped the close above.
              FileUtils4.closeQuietly(fos);
            }

            return null;
          });
        } else {
          promise.resolve(new SaveImageRnResult());
        }
      }

      @Override
      public void onError(Throwable e) {
        promise.resolve(new SaveImageRnResult());
      }

      @Override
      public void onComplete() {

      }
    });
  }

  @ReactMethod
  public void clear() {
    Activity activity = getCurrentActivity();
    if (activity != null) {
      // Does nothing when there is no current activity; this method has no promise to report back
      // through.
      MediaCachePaths.clearAllCache(activity);
    }
  }

  @ReactMethod
  public void select(String params, @NonNull Promise promise) {
    // Malformed JSON yields null, which is answered with code -1 and "invalid params" without
    // opening any UI.
    MediaSelectParam param = safeFromJson(params, MediaSelectParam.class);
    if (param != null) {
      UiThreadUtil.runOnUiThread(() -> pickMedia(param, new PromiseResolver<>(promise)));
    } else {
      new PromiseResolver<MediaSelectRnResult>(promise).resolve(new MediaSelectRnResult(-1, "invalid params"));
    }
  }

  private int mapRnType(String type) {
    int ret;
    // "photo" maps to 1 and "video" to 2. Null or any other string falls back to
    // FlagBits.getFlagMask().
    if ("photo".equals(type)) {
      ret = 1;
    } else if ("video".equals(type)) {
      ret = 2;
    } else {
      ret = FlagBits.getFlagMask();
    }
    return ret;
  }

  private void pickMedia(@NonNull final MediaSelectParam param, PromiseResolver<MediaSelectRnResult> promise) {
    mPromise = promise;

    // Init config before getting media
    SSZMediaGeneralConfig generalConfig = new SSZMediaGeneralConfig();
    generalConfig.setBusinessId(param.businessId);

    SSZMediaAlbumConfig albumConfig = new SSZMediaAlbumConfig();
    albumConfig.setMaxCount(param.limit);  // max select count
    albumConfig.setMediaType(mapRnType(param.type)); // media type to show
    // Both durations are scaled by 1000, so a minDuration of 3 becomes 3000.
    albumConfig.setMinDuration(param.minDuration * 1000);
    albumConfig.setMaxDuration(param.maxDuration * 1000);

    SSZMediaGlobalConfig globalConfig = new SSZMediaGlobalConfig.Builder()
            .setGeneralConfig(generalConfig)
            .setAlbumConfig(albumConfig)
            .build();

    // Open album list page
    Activity activity = getCurrentActivity();
    if (activity != null) {
      // The SDK is given the application context, not the page, before its album opens.
      MediaSDKSupportLibrary.initWith(activity.getApplicationContext());
      // The config is registered as a job first, and the album is then opened with that job's id.
      String jobId = SSZMediaManager.getInstance().createMediaJob(globalConfig);
      SSZMediaManager.getInstance().openMediaWithJobId(activity, jobId);
    }
  }

  private void onMediaPickResult(int resultCode, Intent data) {
    // Only RESULT_OK reads the selection JSON from the "media_select_result_data" extra; every
    // other code, including a cancelled page, resolves with code 1.
    if (resultCode == Activity.RESULT_OK) {
      String selectResult = data.getStringExtra("media_select_result_data");
      SSZMediaResult result = JsonDefaults.gson.fromJson(selectResult, SSZMediaResult.class);
      mPromise.resolve(new MediaSelectRnResult(result));
    } else {
      mPromise.resolve(new MediaSelectRnResult(1, "user canceled"));
    }
    // Cleared so a later delivery cannot resolve an already settled promise.
    mPromise = null;
  }

  @ReactMethod
  public void upload(String value, @NonNull Promise promise) {
    PromiseResolver<UploadVideoResult> resolver = new PromiseResolver<>(promise);
    // When value is not valid JSON, param is null and is passed to the uploader as is.
    VideoUploadParam param = safeFromJson(value, VideoUploadParam.class);
    MediaUploader.uploadVideo(param, new UploadCallback() {
      @Override
      public void onSuccess(Object obj, String msg) {
        // The instanceof test also rejects null, so any payload that is not an UploadVideoResult
        // resolves as code -1.
        if (obj == null || !(obj instanceof UploadVideoResult)) {
          resolver.resolve((new UploadVideoResult(-1, "upload video id failure!")));
          return;
        }

        resolver.resolve((UploadVideoResult) obj);
      }

      @Override
      public void onError(int code, String msg) {
        // The uploader's code and message are passed through unchanged.
        resolver.resolve(new UploadVideoResult(code, msg));
      }
    });
  }

  @ReactMethod
  public void needVideoSignature(String value, @NonNull Promise promise) {
    // SignatureParam is an inner class, so it is built from its own outer instance, separate from
    // the param that later carries it.
    MediaSupportSignatureParam.SignatureParam signatureParam = new MediaSupportSignatureParam().new SignatureParam();
    signatureParam.setNeedSignature(false);

    MediaSupportSignatureParam param = new MediaSupportSignatureParam();
    param.setData(signatureParam);
    param.setError(0);
    param.setErrorMessage("");
    // Always answers that no signature is needed, with error 0 and an empty message, serialized as
    // a JSON string rather than a map.
    promise.resolve(new Gson().toJson(param));
  }

  @Nullable
  private <T> T safeFromJson(String json, Class<T> clazz) {
    try {
      return JsonDefaults.gson.fromJson(json, clazz);
    } catch (JsonSyntaxException e) {
      return null;
    }
  }
}
