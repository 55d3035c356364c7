/*
 * Runs an image pick from either a grid picker screen or the camera and turns the activity results
 * into an ImagePickerResult for whichever listener is set, promiseResolver or pickCallback.
 * pickImage stores the activity, picker options and listener in public fields that later steps
 * read, so the host must forward onActivityResult to the same instance. The camera path goes
 * through checkPermissions and takePhoto. On REQUEST_CAPTURE the photo is either sent to a crop
 * screen or compressed. Grid, crop and certificate results all end in cropResult, which, like
 * handleCompressedResult, delivers to both listeners when present.
 */
package com.dalveren.react_lib.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageResponse;
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ImageDescription;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

@Deprecated
public class ImagePickerHelper extends ReactBaseModuleHelper {

  /**
   * These codes must match the onActivityResult switch.
   */
  public static final int REQUEST_CAPTURE = 1000;

  public static final int REQUEST_GRID_PICK = 1001;

  public static final int REQUEST_CROP = 1002;

  /**
   * Request code for CameraActivity, started when the picker data marks a certificate capture; its
   * result is parsed exactly like crop and grid results.
   */
  public static final int REQUEST_CERTIFICATE = 1003;

  public static final String TAG = "DBImagePickerHelper";

  public static final String ERROR_PERMISSION_MISSING = "E_PERMISSION_MISSING";

  public static final String ERROR_CALLBACK = "E_CALLBACK_ERROR";

  /**
   * Set by pickImage; while it is null, onActivityResult drops every result.
   */
  public DBImagePickerData pickerData;

  /**
   * Handed unchanged to the grid picker as extra_select_image_type, so it only takes effect if
   * setSelectImageTypes is called before pickImage.
   */
  public String[] selectImageTypes;

  /**
   * Activity of the current pick; startCrop, createImageFile and the certificate camera launch
   * read this field rather than a parameter.
   */
  public Activity activity;

  /**
   * Written by createImageFile with a file: prefix and later passed to the crop screen as
   * key_image_path.
   */
  public String imagePath;

  //for camera
  public Uri photoUri;

  /**
   * Each pickImage overload sets one of pickCallback and promiseResolver and clears the other, so
   * results reach only the listener of the latest pick.
   */
  public PickCallback pickCallback;

  public PromiseResolver<ImagePickerResult> promiseResolver;

  public IReactHost reactHost;
  /**
   * Default-preferences flag that reads true until checkPermissions first has to request a missing
   * permission, after which it is committed as false.
   */
  public static final String KEY_FIRST_IN_EKYC = "key_first_in_ekyc";

  public ImagePickerHelper(IReactHost reactHost) {
    this.reactHost = reactHost;
  }

  public interface PickCallback {
    void onResult(ImagePickerResult result);
  }

  public ImagePickerHelper() {
  }

  /**
   * Final step for grid, crop, certificate and cancelled flows. Only RESULT_OK with data reads the
   * single ImageItem under extra_result_items, whose size is reported as a fixed 800 by 800. If
   * that item is missing, the result carries an empty image list. Both listeners receive the same
   * result object when set.
   */
  public final void cropResult(int resultCode, Intent data) {
    // Succeeds only as RESULT_OK with data present.
    if (resultCode == Activity.RESULT_OK && data != null) {
      ImageItem imageItems = data.getParcelableExtra("extra_result_items");
      List<ImageDescription> selectedImageList = new ArrayList<>();
      if (imageItems != null) {
        AdapterCore.getLogHandler().d(TAG, "crop result image path %s", imageItems.path);
        selectedImageList.add(new ImageDescription(imageItems.path, 800, 800));
      }
      ImagePickerResult result = new ImagePickerResult(null, selectedImageList, 0);
      if (promiseResolver != null) {
        promiseResolver.resolve(result);
      }

      if (pickCallback != null) {
        pickCallback.onResult(result);
      }
    } else {
      // A cancelled or dataless result still settles the promise and the callback, using the
      // one-argument result.
      ImagePickerResult result = new ImagePickerResult(0);
      if (promiseResolver != null) {
        promiseResolver.resolve(result);
      }

      if (pickCallback != null) {
        pickCallback.onResult(result);
      }

    }

  }

  /**
   * Grid, crop and certificate results share cropResult; only a camera capture branches, on the
   * pick's allowCrop option, between cropping and compression.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (pickerData == null) {
      return;
    }

    switch (requestCode) {
      case REQUEST_CAPTURE:
        AdapterCore.getEventHandler().setExemptionActive(true);
        if (pickerData.isAllowCrop()) {
          startCrop(resultCode, data);
        } else {
          handleCompressedResult(resultCode, data);
        }
        break;
      case REQUEST_CROP:
        cropResult(resultCode, data);
        break;
      case REQUEST_GRID_PICK:
        cropResult(resultCode, data);
        break;
      case REQUEST_CERTIFICATE:
        cropResult(resultCode, data);
        break;
      default:
        break;
    }
  }

  /**
   * After a capture, sends the photo at imagePath to the crop screen, whose result comes back as
   * REQUEST_CROP. Any result code other than RESULT_CANCELED, not only RESULT_OK, leads to
   * cropping.
   */
  public final void startCrop(int resultCode, Intent data) {
    // Both the promise and pickCallback get an empty result.
    if (resultCode == Activity.RESULT_CANCELED) {
      if (promiseResolver != null) {
        promiseResolver.resolve(new ImagePickerResult(0));
      }
      if (pickCallback != null) {
        pickCallback.onResult(new ImagePickerResult(0));
      }
      return;
    }
    Intent intent = new Intent(activity, ImageCropActivity.class);
    intent.putExtra("key_image_path", imagePath);
    intent.putExtra("key_uri", true);
    activity.startActivityForResult(intent, REQUEST_CROP);
  }

  /**
   * Camera launch for the PickCallback overload of pickImage. Without an activity or a camera it
   * returns without calling pickCallback. Once the camera and gallery permissions are granted, a
   * certificate pick opens CameraActivity through the activity field and any other pick goes to
   * takePhoto.
   */
  public final void launchCertificateCamera(final Activity activity, final DBImagePickerData data) {
    if (activity == null) {
      return;
    }

    if (!hasCamera(activity)) {
      return;
    }
    checkPermissions(activity, Arrays.asList(Manifest.permission.CAMERA,
            PermissionNames.galleryPermission()), new Callable<Void>() {

      @Override
      public Void call() {
        if (data.isCertificate()) {
          Intent intent = new Intent(ImagePickerHelper.this.activity, CameraActivity.class);
          ImagePickerHelper.this.activity.startActivityForResult(intent, REQUEST_CERTIFICATE);
        } else {
          takePhoto(activity);
        }
        return null;
      }
    });
  }


  /**
   * Promise variant of launchCertificateCamera. It resolves the promise with null when there is no
   * activity or no camera, so the caller still gets an answer. promise must not be null, since it
   * is dereferenced on those paths. After the permission check it follows the same
   * certificate-or-takePhoto split.
   */
  public final void launchCameraWithResolver(final Activity activity, final DBImagePickerData data, final PromiseResolver<ImagePickerResult> promise) {
    if (activity == null) {
      promise.resolve(null);
      return;
    }

    if (!hasCamera(activity)) {
      promise.resolve(null);
      return;
    }
    checkPermissions(activity, Arrays.asList(Manifest.permission.CAMERA,
            PermissionNames.galleryPermission()), new Callable<Void>() {

      @Override
      public Void call() {
        if (data.isCertificate()) {
          Intent intent = new Intent(ImagePickerHelper.this.activity, CameraActivity.class);
          ImagePickerHelper.this.activity.startActivityForResult(intent, REQUEST_CERTIFICATE);
        } else {
          takePhoto(activity);
        }
        return null;
      }
    });

  }

  /**
   * Runs callback at once when every listed permission is already granted. Otherwise only the
   * missing ones are requested, with request code 1, and callback runs from the permission result.
   * That request needs the activity to implement PermissionRequester, or the cast fails.
   * Exceptions thrown by callback are logged, not propagated.
   */
  public final void checkPermissions(final Activity activity,
                                final List<String> permissionList,
                                final Callable<Void> callback) {

    List<String> permissions = new ArrayList<>();

    for (final String permission : permissionList) {
      if (ContextCompat.checkSelfPermission(activity, permission)
              != PackageManager.PERMISSION_GRANTED) {
        permissions.add(permission);
      }
    }

    if (!permissions.isEmpty()) {
      // clear the first-entry flag once permissions get requested
      boolean isFirstInEkyc = PreferencesUtils.getInstance()
              .getDefaultBoolean(KEY_FIRST_IN_EKYC, true);
      if (isFirstInEkyc) {
        PreferencesUtils.getInstance()
                .commitDefault(KEY_FIRST_IN_EKYC, Boolean.FALSE);
      }
      ((PermissionRequester) activity).requestPermissions(permissions
              .toArray(new String[permissions.size()]), 1, new PermissionResultCallback() {

        // Only a denied camera permission cancels: for [CAMERA, gallery] with camera granted and
        // gallery denied, callback still runs. Other request codes are ignored, and true is
        // returned in every case.
        @Override
        public boolean onRequestPermissionsResult(int requestCode,
                                                  String[] permissions, int[] grantResults) {

          // For request code 1 the callback runs unless the camera permission was asked for and
          // is still denied; then the pick ends as cancelled.
          if (requestCode == 1) {
            if (permissionList.contains(Manifest.permission.CAMERA)
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
              cropResult(Activity.RESULT_CANCELED, null);
              return true;
            }
            try {
              callback.call();
            } catch (Exception e) {
              AdapterCore.getLogHandler().w(TAG, "permissionsCheck is throw: ", e);
            }
          }

          return true;
        }
      });
    } else {
      try {
        callback.call();
      } catch (Exception e) {
        AdapterCore.getLogHandler().w(TAG, "permissionsCheck is throw: ", e);
      }
    }


  }

  /**
   * Promise form: stores the activity, options and promise for onActivityResult and clears
   * pickCallback. The grid screen also receives the compress and crop options; camera picks go
   * through launchCameraWithResolver.
   */
  public void pickImage(final Activity activity, boolean useCamera,
                        final DBImagePickerData data, PromiseResolver<ImagePickerResult> promise) {
    this.pickerData = data;
    this.activity = activity;
    this.promiseResolver = promise;
    this.pickCallback = null;

    if (useCamera) {
      launchCameraWithResolver(activity, data, promise);
    } else {
      Intent intent = new Intent(activity, ImageGridActivity.class);
      intent.putExtra("extra_key_multiple_choices", data.isAllowMultiple());
      intent.putExtra("extra_select_image_type", selectImageTypes);
      intent.putExtra("extra_key_need_compress", data.isAllowCompress());
      intent.putExtra("extra_key_need_crop", data.isAllowCrop());
      activity.startActivityForResult(intent, REQUEST_GRID_PICK);
    }
  }

  /**
   * Callback form: clears promiseResolver and gives the grid screen only the multiple-choice and
   * type extras. Camera picks go through launchCertificateCamera.
   */
  public void pickImage(final Activity activity, boolean useCamera,
                        final DBImagePickerData data, PickCallback callback) {
    this.pickerData = data;
    this.activity = activity;
    this.pickCallback = callback;
    this.promiseResolver = null;

    if (useCamera) {
      launchCertificateCamera(activity, data);
    } else {
      Intent intent = new Intent(activity, ImageGridActivity.class);
      intent.putExtra("extra_key_multiple_choices", data.isAllowMultiple());
      intent.putExtra("extra_select_image_type", selectImageTypes);
      activity.startActivityForResult(intent, REQUEST_GRID_PICK);
    }
  }

  /**
   * Used after a capture when cropping is off. Compresses the image behind photoUri through
   * BitmapUtil2, then decodes only the bounds of the written file. The reported width and height
   * are therefore those of the compressed image, and its pixels are never loaded.
   */
  public final void handleCompressedResult(int resultCode, Intent data) {
    Activity activity = this.activity;
    // Both listeners get an empty result before it returns.
    if (resultCode == Activity.RESULT_CANCELED) {
      cropResult(Activity.RESULT_CANCELED, null);
      return;
    }
    String path = BitmapUtil2.compressImg(activity, photoUri, 300);
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    List<ImageDescription> selectedImageList = new ArrayList<>();
    selectedImageList.add(new ImageDescription(path, options.outWidth, options.outHeight));

    ImagePickerResult result = new ImagePickerResult(null, selectedImageList, 0);
    if (promiseResolver != null) {
      promiseResolver.resolve(result);
    }
    if (pickCallback != null) {
      pickCallback.onResult(result);
    }
  }

  /**
   * Creates a uniquely named .jpg in image_picker under the app's external pictures directory and
   * records its path in imagePath. With no activity set it logs and returns null.
   */
  public final File createImageFile() throws IOException {
    String imageFileName = "image-" + UUID.randomUUID().toString();
    Activity activity = this.activity;
    if (activity == null) {
      AdapterCore.getLogHandler().e(TAG, "current activity can not be null");
      return null;
    }
    File storageDir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/image_picker/");
    // The mkdirs result is not checked; if the folder still does not exist, createTempFile below
    // throws IOException.
    if (!storageDir.exists() && !storageDir.isDirectory()) {
      storageDir.mkdirs();
    }
    File image = File.createTempFile(
            imageFileName,
            ".jpg",
            storageDir
    );
    imagePath = "file:" + image.getAbsolutePath();
    return image;
  }

  @SuppressLint({"ObsoleteSdkInt", "QueryPermissionsNeeded"})
  public final void takePhoto(Activity activity) {
    try {
      File photoFile = createImageFile();
      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().
              getPackageName() + ".provider", photoFile);

      List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
      // The grant lets the camera app write to a URI owned by this app.
      for (ResolveInfo resolveInfo : resInfoList) {
        String packageName = resolveInfo.activityInfo.packageName;
        activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      // When no activity can take the picture, only promiseResolver is resolved, with null;
      // pickCallback is not called.
      if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
        if (promiseResolver != null) {
          promiseResolver.resolve(null);
        }
        return;
      }
      AdapterCore.getLogHandler().d(TAG, "take photo with camera");
      AdapterCore.getEventHandler().setExemptionActive(true);
      activity.startActivityForResult(takePictureIntent, REQUEST_CAPTURE);
    } catch (Exception e) {
      AdapterCore.getLogHandler().w("", e.toString());
      cropResult(Activity.RESULT_CANCELED, null);
    }
  }


  @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
  public final boolean hasCamera(Activity activity) {
    return activity.getPackageManager().hasSystemFeature(
            PackageManager.FEATURE_CAMERA)
            ||
            activity.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_ANY);
  }


  /**
   * Null until takePhoto has built the capture URI.
   */
  public Uri getPhotoUri() {
    return photoUri;
  }

  public void setSelectImageTypes(String[] selectImageTypes) {
    this.selectImageTypes = selectImageTypes;
  }

  public String[] getSelectImageTypes() {
    return selectImageTypes;
  }

  public void getRecentImages(Activity activity, GetRecentImageRequest request, PromiseResolver<DataResponse<GetRecentImageResponse>> resolver) {
  }
}
