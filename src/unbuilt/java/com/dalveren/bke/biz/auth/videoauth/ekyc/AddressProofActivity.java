/*
 * Captures or picks address-proof images, saves them as files, checks their size and either
 * uploads them or returns their paths to the caller, then finishes with a result. The launching
 * intent is parsed in onCreate into fromType, the size limits and the AddressProofExtend options,
 * and these fields steer every later step. Fragment switching toggles between the camera and an
 * image preview, and the inherited mCurrentFragment decides what back handling and the result
 * action code will be. saveAndUpload writes bitmaps to a private cache folder on an IO thread,
 * then uploadFiles either returns the paths at once or posts them and opens the next page. The
 * cache folder and the camera picture folder are cleared after every upload outcome and again on
 * destroy.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.FileUtils;
import com.dalveren.react_lib.core.NotNull;
import com.dalveren.react_lib.core.BitmapSaver;
import com.dalveren.react_lib.core.UploadApiService;
import com.dalveren.react_lib.core.ResultRouter;
import com.dalveren.react_lib.core.ApiHostProvider;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.react_lib.core.PageContract;
import com.dalveren.react_lib.core.FileSizeChecker;
import com.dalveren.react_lib.core.ToastMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Registered under this route path so the router can open the screen; the activity also acts as
 * the PageContract that the page registry tracks.
 */
@Route(path = "/me/address_proof")
public class AddressProofActivity extends CameraActivity implements PageContract {

    public static final int FROM_TYPE_GALLERY = 1;
    public static final int FROM_TYPE_CAMERA = 2;

    /**
     * Result extra key under which uploadFiles hands back the absolute paths of the saved files
     * when extend.uploadByRN is set.
     */
    public static final String EXTRA_RESULT_FILES = StringDecryptor.decrypt("06101B1016021013311C191206", "uuwuuvuww");

    //缓存图片文件夹
    public static final String CACHE_DIR_NAME = StringDecryptor.decrypt("05190414111F1B1305", "uvvuwvwvv");

    /**
     * Log tag taken from the simple class name, so renaming the class also changes the log tag.
     */
    public static final String TAG = AddressProofActivity.class.getSimpleName();


    // 何处启动的相机
    public int fromType;
    /**
     * Obtained in onCreate before super.onCreate; every setResult that carries an action code
     * (1002, 1003 or 1004) wraps its intent through this service.
     */
    public ResultRouter routeService;
    /**
     * Target passed to BitmapSaver.save for camera bitmaps; parseIntent reads it from the intent,
     * with 5120 when the extra is absent.
     */
    public int maxFileSize;
    /**
     * Limit that checkFileSizeValid enforces for every saved file and the save target for gallery
     * bitmaps; its default is 5120 for gallery launches and 15360 otherwise.
     */
    public int maxImageSize;


    /**
     * Source path from the intent; buildResultIntent returns it only while a FilePreviewFragment
     * is showing.
     */
    public String filePath;
    /**
     * Launch options parsed from intent JSON; parseIntent replaces a missing or unparsable value
     * with a default instance, so later reads see null, 0 or false fields rather than a null
     * object.
     */
    public AddressProofExtend extend;
    /**
     * True when extend.urlScene is 2; uploadFiles then posts to the alternate endpoint.
     */
    public boolean isSpecialScene;


    /**
     * Created lazily and reused, so repeated showLoading calls never stack dialogs.
     */
    public LoadingDialog loadingDialog;
    /**
     * Built once on the first size failure and then reused, so its button texts keep the fromType
     * in force at that moment.
     */
    public CommonDialog commonDialog;

    /**
     * 清除缓存图片文件
     */
    public static void clearCacheFiles() {
        // The path is the app's internal files directory joined with a decoded segment and
        // CACHE_DIR_NAME. Only direct children are deleted, and a non-empty subfolder would
        // survive because File.delete fails on it. A missing folder, or a null listing, returns
        // without doing anything.
        String cachePath = AppHolder.getInstance().getApplication().getFilesDir() + StringDecryptor.decrypt("58", "wwuwwwvuw") + CACHE_DIR_NAME;
        File fileCacheDir = new File(cachePath);
        if (!fileCacheDir.isDirectory() || fileCacheDir.listFiles() == null)
            return;
        for (File f : fileCacheDir.listFiles()) {
            if (f.exists()) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
        }
    }

    /**
     * Builds the same path as clearCacheFiles and creates the folder if it is missing, so callers
     * such as File.createTempFile always get an existing directory.
     */
    public static String getCacheDirPath() {
        String cachePath = AppHolder.getInstance().getApplication().getFilesDir() + StringDecryptor.decrypt("59", "vwvwuuvvu") + CACHE_DIR_NAME;
        File fileCacheDir = new File(cachePath);
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs();
        }
        return cachePath;
    }


    private void showUploadFailedDialog() {
        // A fromType of 0 labels the retry button "retake"; any other value labels it "reselect".
        int positiveTextId = (fromType == 0) ? R.string.bke_bt_retake : R.string.bke_bt_reselect;
        if (commonDialog == null) {
            commonDialog = new CommonDialog.Builder(this)
                    .setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(positiveTextId)
                    .build();
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    // The retry drops both inherited selection lists before going back to the
                    // camera, so the next attempt starts empty. If the preview is preview-only,
                    // switchFragment(false) routes to handleBack and the screen closes instead.
                    commonDialog.cancel();
                    mSelectedImageBitmaps.clear();
                    mSelectedItems.clear();
                    switchFragment(false);
                }

                @Override
                public void negativeButtonClick() {
                }
            });
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
    }

    // 3 按 2 处理，其余原样返回
    public final int mapFromType(int fromType) {
        // Normalises the launch source before upload: 3 maps to FROM_TYPE_CAMERA (2), and the 1
        // and 0 branches return the same value. Any other number passes through, so 3 gives 2 and
        // 5 gives 5.
        if (fromType == 3) {
            fromType = FROM_TYPE_CAMERA;
        } else if (fromType == 1) {
            fromType = FROM_TYPE_GALLERY;
        } else if (fromType == 0) {
            fromType = 0;
        }
        return fromType;
    }


    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The lifecycle begin and end markers bracket the whole method. routeService is set before
        // super.onCreate, but parseIntent runs after it, so fromType, extend and the limits still
        // hold their defaults while the parent class runs its own onCreate.
        ActivityLifecycleManager.createBegin(this);
        routeService = ServiceManager.getInstance().getService(ResultRouter.class);
        AppLogger.getPageRegistry().register(this);
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        ActivityLifecycleManager.createEnd(this);
    }


    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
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


    /**
     * The call to deleteCameraCacheFiles only queues work on ThreadPool, so the deletion may
     * finish after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteCameraCacheFiles();
    }

    /**
     * Always reports RESULT_CANCELED with action 1004, and includes filePath only while the file
     * preview is shown.
     */
    @Override
    public void backToPrevious() {
        AppLogger.getLogger().d(TAG, "backToPrevious");
        setResult(RESULT_CANCELED, routeService.wrapResult(buildResultIntent(), 1004));
        finish();
    }

    /**
     * super is not called, so handleBack alone decides whether and how the activity finishes.
     */
    @Override
    public void onBackPressed() {
        AppLogger.getLogger().d(TAG, "onBackPressed");
        handleBack();
    }

    /**
     * Sizes the preview from the screen height and an aspect ratio taken from an optional JSON
     * rect config. If the intent, the JSON or its parse is missing, the ratio falls back to the
     * built-in constant.
     */
    @Override
    public Camera2Fragment.PreviewRect createCameraConfig() {
        Camera2Fragment.PreviewRect config;
        Intent intent = getIntent();
        double ratio;
        if (intent != null) {
            String json = intent.getStringExtra(StringDecryptor.decrypt("130F02041729071215022812170217", "vwvvvvuwv"));
            ExpandedRectView.RectConfig rectConfig = null;
            try {
                rectConfig = GsonUtils.fromJson(json, ExpandedRectView.RectConfig.class);
            } catch (Exception e) {
                AppLogger.getLogger().e(TAG, StringDecryptor.decrypt("061407041255120407190755", "vuuwwuwvu") + json);
            }
            if (rectConfig != null) {
                // The ratio is width over height, so a 300 by 400 rect gives 0.75; a zero height
                // would make this division infinite or NaN rather than throw.
                ratio = rectConfig.width / (double) rectConfig.height;
            } else {
                ratio = 0.746606334841629;
            }
        } else {
            ratio = 0.746606334841629;
        }
        float width = ScreenUtils.getScreenWidth(this);
        float height = ScreenUtils.getScreenHeight(this);
        double left;
        double innerTop = height;
        double innerHeight = innerTop;
        // The preview spans the full screen height, and its width is the height divided by the
        // ratio. With a 2000-pixel height and a 0.75 ratio, that is about 2666.7, and left centres
        // it as (screenWidth - 2666.7) / 2.
        double innerWidth = innerHeight / ratio;
        left = (width - innerWidth) / 2;
        config = new Camera2Fragment.PreviewRect(0, left, innerTop, innerWidth);
        return config;
    }


    /**
     * Returns a new listener on each call; it only reports tracking events and leaves uploads,
     * deletes and image flips to the preview fragment.
     */
    @Nullable
    @Override
    public ImagesPreviewFragment.OnPreviewClickListener getPreviewListener() {
        return new ImagesPreviewFragment.OnPreviewClickListener() {

            @Override
            public void onViewClicked(ImagesPreviewFragment fragment, View view) {
                if (view == null) {
                    return;
                }
                int id = view.getId();
                if (R.id.tv_upload == id) {
                    // Upload and delete clicks are tracked only for fromType 0, while the
                    // image-click event below is sent for any fromType.
                    if (fromType == 0) {
                        AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("101D0C162802171E102A061D1A031929050710001C1000", "uvuuwvvuu"), "",
                                StringDecryptor.decrypt("02051B1A14132814000301181B", "wuwuuwwvu"), StringDecryptor.decrypt("161A1C151E", "uvuvuvwww"), getTrackingParams());
                    }
                } else if (R.id.iv_delete == id) {
                    if (fromType == 0) {
                        AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("121E0E152801171D1228051F19031A29060512031E1300", "wuwvwuvvw"), "",
                                StringDecryptor.decrypt("12131B12011028150202021819", "vvwwuuwww"), StringDecryptor.decrypt("161A1E151E", "uvwvuvvvw"),
                                getTrackingParams());
                    }

                }
            }

            @Override
            public void onImageClicked(ImagesPreviewFragment fragment, View view, boolean flipLeft) {
                // Only clicks with flipLeft false are tracked.
                if (flipLeft == false) {
                    AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("121D0E162802161C1328061F1A031928070412001E1000", "wvwuwvwwv"), "",
                            StringDecryptor.decrypt("14111128140203021A1B", "uuuwvwwvu"), StringDecryptor.decrypt("14191C151D", "wuuvvwwwv"), getTrackingParams());
                }

            }
        };
    }


    /**
     * Always reports the preview exit first. After that, a preview-only screen finishes with
     * RESULT_CANCELED and action 1002, returning the current selection. An editable preview, or a
     * camera with captured bitmaps, asks for confirmation instead. A file preview or an empty
     * camera finishes with RESULT_OK and action 1004. Any other fragment returns false without
     * finishing.
     */
    @Override
    public boolean handleBack() {
        AppLogger.getLogger().d(TAG, "handleBack~~");
        reportPreviewExit();
        if (mCurrentFragment instanceof ImagesPreviewFragment && ((ImagesPreviewFragment) mCurrentFragment).isPreviewOnly()) {
            Intent intent = new Intent();
            // The selected items go back to the caller even though the result is canceled, so they
            // can keep their selection.
            intent.putParcelableArrayListExtra(StringDecryptor.decrypt("100E0107172806131B1015011012281C1B16121306", "uvuuvwuvw"), mSelectedItems);
            setResult(RESULT_CANCELED, routeService.wrapResult(intent, 1002));
            finish();
            return true;
        } else if ((mCurrentFragment instanceof ImagesPreviewFragment &&
                !((ImagesPreviewFragment) mCurrentFragment).isPreviewOnly()) ||
                (mCurrentFragment instanceof Camera2Fragment
                        && mSelectedImageBitmaps.size() != 0)) {
            // Any dialog already open is cancelled before a new confirmDialog replaces it, so only
            // one prompt shows at a time.
            cancelDialog();
            confirmDialog = new CommonDialog.Builder(this)
                    .setTitleId(R.string.bke_popup_title_leave_pora_upload)
                    .setMsg(getResources().getString(R.string.bke_popup_desc_leave_pora_upload))
                    .setPositiveId(R.string.bke_btn_stay_pora_upload)
                    .setNegativeId(R.string.bke_btn_leave_pora_upload)
                    .build();

            // The positive "stay" button only closes the dialog. The negative "leave" button
            // finishes with a plain RESULT_CANCELED, with no wrapped intent or action code.
            confirmDialog.setTitleGravity(1);
            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    cancelDialog();
                }

                @Override
                public void negativeButtonClick() {
                    cancelDialog();
                    AddressProofActivity.this.setResult(RESULT_CANCELED);
                    AddressProofActivity.this.finish();
                }
            });
            showConfirmDialog();
            return true;
        } else if (mCurrentFragment instanceof FilePreviewFragment || mCurrentFragment instanceof Camera2Fragment) {
            // Leaving a camera with nothing captured counts as RESULT_OK, not a cancel.
            setResult(RESULT_OK, routeService.wrapResult(buildResultIntent(), 1004));
            finish();
            return true;
        } else {
            AppLogger.getLogger().e(TAG, "impossible cases");
            return false;
        }
    }

    /**
     * The camera-shown event is sent each time the inherited code reports the camera as opened,
     * not once per activity.
     */
    @Override
    public void onCameraOpened() {
        super.onCameraOpened();
        reportCameraShown();
    }

    /**
     * 删除相机拍照的缓存文件
     * 异步
     */
    public final void deleteCameraCacheFiles() {
        // Removes a subfolder of the app's external Pictures directory on a pool thread. The call
        // returns at once, and the result of the deletion is only logged.
        AppLogger.getLogger().d(TAG, "[deleteCameraCacheFiles]");
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                File albumStorageDir = new File(AddressProofActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + StringDecryptor.decrypt("5A151E0118170759", "uwwuuvwvv"));
                // A missing folder takes the second log branch, the same as a failed deletion.
                if (FileUtils.exists(albumStorageDir) && FileUtils.deleteAll(albumStorageDir)) {
                    AppLogger.getLogger().d(TAG,
                            StringDecryptor.decrypt("2C13131A13011036141A1204173514161D10311E1A1305285511101B1202135606001616120405", "wwvvvuuuu"));
                } else {
                    AppLogger.getLogger().d(TAG,
                            StringDecryptor.decrypt("2D13121A12031036171B1205173416161D13301E1B13042A55131F1A1257121812061B510257120E1E04015519045713131B1201105610161E1A1213", "vwwvwwuuv"));
                }
            }
        });
    }

    /**
     * Builds the shared payload for every tracking event here. The user id is always included, and
     * the application id is added only when extend is non-null.
     */
    public HashMap<String, Object> getTrackingParams() {
        HashMap<String, Object> trackingParams = new HashMap<>();
        trackingParams.put(StringDecryptor.decrypt("021F12", "wvvvwuvvu"), AppLogger.getUserInfo().getUserId());
        if (extend != null) {
            trackingParams.put(StringDecryptor.decrypt("1605051B1E1614021E181B2A1E13", "wuuwwuuvw"), extend.applicationId);
        }
        return trackingParams;
    }

    /**
     * 文件预览页时在返回结果中带上文件路径
     */
    public final Intent buildResultIntent() {
        // Returns an empty intent unless a FilePreviewFragment is current, so the caller's
        // handling depends on which fragment was active at exit.
        Intent intent = new Intent();
        if (mCurrentFragment instanceof FilePreviewFragment) {
            intent.putExtra(StringDecryptor.decrypt("130E01041629131C1A13290517031E", "vvuvwvuuv"), filePath);
        }
        return intent;
    }

    /**
     * Converts files to absolute path strings and skips null entries. A null list still yields an
     * intent carrying an empty list under EXTRA_RESULT_FILES.
     */
    public final Intent buildResultIntentWithFiles(ArrayList<File> files) {
        ArrayList<String> absolutePathsList = new ArrayList<>();
        if (files != null) {
            for (File item : files) {
                if (item != null) {
                    absolutePathsList.add(item.getAbsolutePath());
                    AppLogger.getLogger().d(TAG, StringDecryptor.decrypt("16121156", "wvuvvuvuu") + item.getAbsolutePath());
                }
            }
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_RESULT_FILES, absolutePathsList);
        return intent;
    }

    /**
     * Runs on the saveAndUpload IO thread for each camera shot. Any exception from MediaStore or
     * the broadcast is only logged, so a gallery failure never blocks the upload.
     */
    public void insertIntoGallery(File file) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            Uri uri = Uri.fromFile(file);
            // A media-scan style broadcast with the file URI, so other apps can see the new image.
            sendBroadcast(new Intent(StringDecryptor.decrypt("141B1207191E125B1E1B01131B02591716031C1A185B3B32323C362A26353438393327282636373B29313F3932", "uuvuvwvuw"), uri));
        } catch (Exception e) {
            AppLogger.getLogger().d(TAG, "insertIntoGallery execption %s", e);
        }
    }


    /**
     * Opens the next page first with the server response and the extend URL and params, then
     * finishes. The action code follows the current fragment: 1004 for a file preview, 1002 for a
     * preview-only preview, and 1003 otherwise.
     */
    public final void finishWithResponse(AddressProofResp resp) {

        ResultRouter resultRouter = ServiceManager.getInstance().getService(ResultRouter.class);
        // extend.nextPageUrl is read without a null check on extend, so this relies on parseIntent
        // having run with a non-null intent.
        resultRouter.openNextPage(this, resp, extend.nextPageUrl, extend.nextPageExtraParams);

        AppLogger.getLogger().d(TAG, StringDecryptor.decrypt("040014161305064C57", "wuwuvvuvw") + resp.info);
        int action;
        if (mCurrentFragment instanceof FilePreviewFragment) {
            action = 1004;
        } else if (mCurrentFragment instanceof ImagesPreviewFragment && ((ImagesPreviewFragment) mCurrentFragment).isPreviewOnly()) {
            action = 1002;
        } else {
            action = 1003;
        }
        setResult(RESULT_OK, routeService.wrapResult(buildResultIntent(), action));
        finish();
    }

    /**
     * When the permission state changes and hideOnResume is false, the current fragment's shown
     * event is reported again.
     */
    @Override
    public void onPermissionStateChanged(boolean hideOnResume) {
        super.onPermissionStateChanged(hideOnResume);
        if (!hideOnResume) {
            reportFragmentShown(mCurrentFragment);
        }
    }

    /**
     * Must run before any upload or size check, because it fills fromType, extend, filePath and
     * both limits. A null intent returns early and leaves every field at its default, including
     * extend as null.
     */
    public final void parseIntent(Intent intent) {
        if (intent == null) {
            AppLogger.getLogger().e(TAG, "intent null");
            return;
        }
        fromType = intent.getIntExtra(StringDecryptor.decrypt("130F020517281107191B28020E0612", "vwvwvwwuv"), 0);
        // Launch value 3 is stored as FROM_TYPE_CAMERA, so later checks see only 0, 1, 2 or other
        // raw values.
        if (fromType == 3) {
            fromType = FROM_TYPE_CAMERA;
        }
        try {
            extend = GsonUtils.fromJson(intent.getStringExtra(StringDecryptor.decrypt("100F0104162A100F02101911", "uwuvwuuwv")), AddressProofExtend.class);
        } catch (Exception e) {
            AppLogger.getLogger().e(TAG, StringDecryptor.decrypt("061705041357130405190457", "vvwwvwvvw") + intent.getStringExtra(StringDecryptor.decrypt("130E03051728100F02131813", "vvwwvwuwv")));
        }
        // The default instance has urlScene 0 and uploadByRN false, so a bad JSON extra leads to
        // an ordinary server upload.
        if (extend == null) {
            extend = new AddressProofExtend();
        }
        filePath = intent.getStringExtra(StringDecryptor.decrypt("100D02041628111C1A102A0617031F", "uuvvwwwuv"));
        maxFileSize = intent.getIntExtra(StringDecryptor.decrypt("120F030414281F1A14101228051C0D1328191E1A1E02", "wwwvuwvwu"), 5120);
        // Gallery picks get 5120 as the fallback limit and every other source gets 15360; an
        // explicit extra overrides both.
        if (fromType == FROM_TYPE_GALLERY) {
            maxImageSize = intent.getIntExtra(StringDecryptor.decrypt("130F0205172A111E1B1328051E0C10281B1E1B1E02", "vwvwvuwww"), 5120);
        } else {
            maxImageSize = intent.getIntExtra(StringDecryptor.decrypt("130F0205172A111E1B1328051E0C10281B1E1B1E02", "vwvwvuwww"), 15360);
        }

        isSpecialScene = extend.urlScene == 2;

        AppLogger.getLogger().i(TAG, "fromType: %d, mExtend: %s, mFileSrcPath: %s", fromType, extend, filePath);
        // The list is read once as a presence check and once more as the value. The inherited
        // mSelectedItems is replaced only when the list is non-empty, so an empty list keeps
        // whatever the parent set up.
        ArrayList<ImageItem> selectedItems = intent.getParcelableArrayListExtra(StringDecryptor.decrypt("120D0105142906131B1216011211291C1B16101006", "wuuwuvuvw"));
        if (selectedItems != null) {
            ArrayList<ImageItem> temp = intent.getParcelableArrayListExtra(StringDecryptor.decrypt("130D0107172A06131A13160110122A1C1B17111006", "vuuuvuuvv"));
            if (temp != null && temp.size() != 0) {
                mSelectedItems = temp;
            }
            AppLogger.getLogger().d(TAG, StringDecryptor.decrypt("141917021B251F18031A391C040255041E0D104F55", "uuuwvuwww") + mSelectedItems.size());
        }
    }

    /**
     * Sends the leave-preview event only for an image preview launched with fromType 0.
     */
    public final void reportPreviewExit() {
        if (mCurrentFragment instanceof ImagesPreviewFragment
                && fromType == 0) {
            AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("131C0C142A02141E1229071D1801192A050513011C1202", "vwuwuvuuw"), "",
                    StringDecryptor.decrypt("1514151E2915020101181B291A182803141E122A061D1903182A050510001C13002806160510131B", "wuvuvwwuu"), StringDecryptor.decrypt("15191E141C", "vuwwwvvwv"), getTrackingParams());
        }
    }

    /**
     * Camera fragments are reported for any fromType, but image previews only for fromType 0;
     * other fragment types send nothing.
     */
    public final void reportFragmentShown(Fragment fragment) {
        if (fragment instanceof Camera2Fragment) {
            AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("121C0E152803141D1228071F190318", "wwwvwwuvw"), "", "",
                    StringDecryptor.decrypt("011C1302", "wuvuvwwwv"), getTrackingParams());
        } else if (fragment instanceof ImagesPreviewFragment
                && fromType == 0) {
            AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("121E0C162802171D1228051D1A031929060512031C1000", "wuuuwvvvw"), "", "",
                    StringDecryptor.decrypt("031C1000", "uuuwwwwuu"), getTrackingParams());
        }
    }

    /**
     * Called from onCameraOpened, so reopening the camera sends this event again.
     */
    public final void reportCameraShown() {
        AppLogger.getTracker().trackEvent(StringDecryptor.decrypt("121C0F152902171C1028071E190219", "wwvvvvvwu"), "",
                StringDecryptor.decrypt("041D03030312052A150201021819", "wuvwwwwuw"), StringDecryptor.decrypt("151A1E161C", "vvwuwuuww"), getTrackingParams());
    }

    /**
     * Reuses a fragment from the inherited mFragmentCache when its weak reference is still alive,
     * and otherwise creates one and caches it. The chosen fragment then replaces whatever is in
     * R.id.content.
     */
    @Override
    public void switchFragment(boolean isShowPreView) {
        AppLogger.getLogger().d(TAG, StringDecryptor.decrypt("061F1A01250712011C1000330414121A121B014D55", "uwuvuuwwu") + isShowPreView);
        super.switchFragment(isShowPreView);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isShowPreView) {
            String key = ImagesPreviewFragment.class.getSimpleName();
            if (mFragmentCache.get(key) != null && mFragmentCache.get(key).get() != null) {
                mCurrentFragment = mFragmentCache.get(key).get();
            } else {
                mCurrentFragment = new ImagesPreviewFragment();
                mFragmentCache.put(ImagesPreviewFragment.class.getSimpleName(), new WeakReference<>(mCurrentFragment));
            }

            reportFragmentShown(mCurrentFragment);
        } else {
            // A preview-only screen has no camera to return to, so it exits through handleBack;
            // the transaction begun above is left uncommitted.
            if (mCurrentFragment instanceof ImagesPreviewFragment && ((ImagesPreviewFragment) mCurrentFragment).isPreviewOnly()) {
                handleBack();
                return;
            }
            String key = Camera2Fragment.class.getSimpleName();
            if (mFragmentCache.get(key) != null && mFragmentCache.get(key).get() != null) {
                mCurrentFragment = mFragmentCache.get(key).get();
            } else {
                mCurrentFragment = new Camera2Fragment();
                mFragmentCache.put(Camera2Fragment.class.getSimpleName(), new WeakReference<>(mCurrentFragment));
            }
        }
        transaction.replace(R.id.content, mCurrentFragment);
        transaction.commit();
    }

    /**
     * Wraps the single file so it goes through the same path as batch uploads.
     */
    @Override
    public void uploadFile(File file) {
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        uploadFiles(files);
    }


    /**
     * If extend.uploadByRN is true, the files are not sent; their paths are returned with
     * RESULT_OK and the activity finishes. Otherwise the files are posted with the token and
     * normalised fromType, and a loading dialog is shown until a callback arrives.
     */
    public void uploadFiles(ArrayList<File> files) {
        if (extend.uploadByRN) {
            AppLogger.getLogger().d(TAG, "uploadByRN");
            setResult(RESULT_OK, buildResultIntentWithFiles(files));
            finish();
            return;
        } else {
            String token = AppLogger.getAuthService().getToken();
            showLoading();
            String url;
            // extend.urlScene 2, cached in isSpecialScene, selects the alternate endpoint; every
            // other value uses the default one.
            if (isSpecialScene) {
                url = ApiHostProvider.buildUrl(StringDecryptor.decrypt("59131C0F155800445A060458171213041006055B0704191810", "vvwvvwvuu"));
            } else {
                url = ApiHostProvider.buildUrl(StringDecryptor.decrypt("58101D0C1458004458160506191E1417021E181B5914131304130404580607181810", "wuvuwwvvw"));
            }
            UploadApiService.upload(url, files, extend.applicationId, extend.addressType, token, mapFromType(fromType))
                    .subscribe(new BaseRespV2Observer<AddressProofResp>() {
                        @Override
                        public void onError(String code, String msg) {
                            AppLogger.getLogger().d(TAG, StringDecryptor.decrypt("161811104C", "uwuuvuvuw") + code + StringDecryptor.decrypt("59551B05114D", "uuvvvwvww") + msg);
                            // Every outcome clears both caches and hides loading, so a retry
                            // always saves the files again. Only the plain error path also shows
                            // the server message as a toast.
                            clearCacheFiles();
                            deleteCameraCacheFiles();
                            hideLoading();
                            ToastUtils.show(new ToastMessage(msg, StringDecryptor.decrypt("11161C19030513", "wwuuvwvwu")));
                        }

                        @Override
                        public void onSpecialError(String code, String message) {
                            super.onSpecialError(code, message);
                            clearCacheFiles();
                            deleteCameraCacheFiles();
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(@NotNull AddressProofResp resp) {
                            super.onSuccess(resp);
                            clearCacheFiles();
                            deleteCameraCacheFiles();
                            hideLoading();
                            // On success the activity finishes through finishWithResponse, which
                            // opens the next page.
                            finishWithResponse(resp);
                        }
                    });
        }
    }

    /**
     * Saves the bitmaps on an IO thread and uploads only when the task yields a non-null list, so
     * a null return from a size or save failure stops the flow.
     */
    @Override
    public void saveAndUpload() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<ArrayList<File>>() {
            @Override
            public void onCancel() {
                AppLogger.getLogger().e(ThreadUtils.Task.TAG, "onCancel");
            }

            @Override
            public void onFail(Throwable e) {
                AppLogger.getTracker().trackCustomEvent(StringDecryptor.decrypt("0518041624140312251C1430161E191013", "uwvwwuuwu"));
                AppLogger.getLogger().e(ThreadUtils.Task.TAG, StringDecryptor.decrypt("191B30141F19", "vuvuvuuww") + e);
                ToastUtils.show(new ToastMessage(AddressProofActivity.this.getResources().getString(R.string.bke_toast_error_save_photo_failed), StringDecryptor.decrypt("10171C19020412", "vvuuwvwuu")));
            }

            @Override
            public ArrayList<File> doInBackground() throws Throwable {
                // Captured camera bitmaps take priority. The gallery branch runs only when there
                // are none and an image preview is current, and otherwise an empty list is
                // uploaded.
                ArrayList<File> files = new ArrayList<>();
                if (mSelectedImageBitmaps.size() != 0) {
                    long start = System.currentTimeMillis();
                    for (Bitmap bitmap : mSelectedImageBitmaps) {
                        File file = File.createTempFile(StringDecryptor.decrypt("1F1A1711105A", "vwvvuwuwu") + UUID.randomUUID().toString(), StringDecryptor.decrypt("5B1C0510", "uvuwwuvvu"), new File(getCacheDirPath()));
                        if (file == null) {
                            AppLogger.getLogger().e(ThreadUtils.Task.TAG, "save bitmap to pictures failed! - createImageFile null");
                            onFail(new IOException());
                            return null;
                        }
                        // Camera shots are saved with maxFileSize but checked against
                        // maxImageSize. The first file over the limit aborts the batch, and
                        // earlier files stay in the cache folder.
                        BitmapSaver.save(bitmap, file, maxFileSize);
                        files.add(file);

                        if (!checkFileSizeValid(file)) {
                            return null;
                        }

                        // A file reaches the gallery only after it passes the size check.
                        insertIntoGallery(file);
                    }
                    AppLogger.getLogger().i(ThreadUtils.Task.TAG, "save bitmap to pictures finished. cost %d s", ((System.currentTimeMillis() - start) / 1000));
                } else if (mCurrentFragment instanceof ImagesPreviewFragment) {
                    String cacheDir = getCacheDirPath();
                    HashMap<String, Bitmap> map = ((ImagesPreviewFragment) mCurrentFragment).getBitmaps();
                    for (ImageItem imageItem : mSelectedItems) {
                        // Bitmaps are looked up by each selected item's path in the preview
                        // fragment's map, so an item with no loaded bitmap passes null to
                        // BitmapSaver.save.
                        Bitmap bitmap = map.get(imageItem.path);
                        String fileName = StringDecryptor.decrypt("1F1B1411135A", "vvuvvwwuw") + UUID.randomUUID().toString();
                        try {
                            File file = File.createTempFile(fileName, StringDecryptor.decrypt("5B1C0611", "uvvvvwvuw"), new File(cacheDir));
                            BitmapSaver.save(bitmap, file, maxImageSize);
                            files.add(file);
                            if (!checkFileSizeValid(file)) {
                                return null;
                            }
                        } catch (IOException e) {
                            AppLogger.getLogger().w(ThreadUtils.Task.TAG, "upload %s fail for IOException %s", fileName, e);
                            // The IOException is rethrown after logging so the task reports it
                            // through onFail, which shows the save-failed toast.
                            throw e;
                        }
                    }
                }
                return files;
            }

            @Override
            public void onSuccess(ArrayList<File> files) {
                // A null list means a save or size check already failed and its handling already
                // ran, so nothing is uploaded.
                if (files != null) {
                    uploadFiles(files);
                }
            }
        });
    }

    /**
     * Returns false when the file exceeds maxImageSize. It is called from the IO thread, so the
     * failure dialog is posted to the UI thread, and the caller must then stop the save loop.
     */
    public final boolean checkFileSizeValid(File file) {
        boolean res = FileSizeChecker.isWithinLimit(file.getAbsolutePath(), maxImageSize);
        if (!res) {
            AppLogger.getTracker().trackCustomEvent(StringDecryptor.decrypt("071907173F18171112320E16131311433B35", "wvuvvuvvw"));
            AppLogger.getLogger().e(TAG, "checkFileSizeValid failed");
            runOnUiThread(() -> showUploadFailedDialog());
            return false;
        }
        return true;
    }

    /**
     * Always true, so the inherited capture flow hands its files to uploadFile and saveAndUpload
     * here.
     */
    @Override
    public boolean isCustomUploadEnabled() {
        return true;
    }

    /**
     * Decoded tracking names for the preview, camera, upload, thumbnail, delete and leave-preview
     * events.
     */
    public interface ParamKeys {
        String TRACK_FEATURE_PREVIEW = StringDecryptor.decrypt("121C0F162901161D1228071E1A021A28060512011F1001", "wwvuvuwvw");
        String TRACK_FEATURE_CAMERA = StringDecryptor.decrypt("121E0E162801171D1328051F1A031A", "wuwuwuvvv");
        String TRACK_CATEGORY_CAMERA_SHOW = StringDecryptor.decrypt("041D03020112042A14020102191B", "wuvvuwvuv");
        String TRACK_CATEGORY_UPLOAD = StringDecryptor.decrypt("03051918141128150002011A19", "vuuwuuwwu");
        String TRACK_CATEGORY_THUMBNAIL = StringDecryptor.decrypt("1413132815000303181B", "uwwwwuwww");
        String TRACK_CATEGORY_DELETE = StringDecryptor.decrypt("13131A1201102A150003021919", "wvvwuuuwu");
        String TRACK_CATEGORY_LEAVE_PREVIEW = StringDecryptor.decrypt("1716141E2A150201011A19281A1B2803141E1028071D1A03182A050712011C10002806160712121B", "uwwuuwwuu");
    }

    /**
     * Options read from the intent JSON through Gson; a field missing from the JSON keeps its Java
     * default.
     */
    public static class AddressProofExtend {

        /**
         * Sent with every upload and added to the tracking params.
         */
        @SerializedName("applicationId")
        public String applicationId;
        /**
         * Passed through to the upload call unchanged.
         */
        @SerializedName("addressType")
        public int addressType;
        /**
         * urlScene == 2 时走特殊场景的上传接口
         */
        @SerializedName("urlScene")
        public int urlScene;
        /**
         * Used with nextPageExtraParams by finishWithResponse to open the page after a successful
         * upload.
         */
        @SerializedName("nextPageUrl")
        public String nextPageUrl;
        @SerializedName("nextPageExtraParams")
        public JsonObject nextPageExtraParams;

        /*为 true 时不在此上传，直接把文件路径返回给 RN*/
        @SerializedName("uploadByRN")
        public boolean uploadByRN;

        /**
         * Used by the parseIntent log line; it leaves out uploadByRN.
         */
        @Override
        public String toString() {
            return StringDecryptor.decrypt("300E03121B110C1705051A1E1414011E191B3C124A50", "uvwwuuwvu") + applicationId +
                    StringDecryptor.decrypt("525A5616131304120406220F07124A51", "uvvwwwvww") + addressType +
                    StringDecryptor.decrypt("515B03051A24141219134A51", "vwvwvwwww") + urlScene +
                    StringDecryptor.decrypt("515A18100E03251710132304194B50", "vvvuvwuvw") + nextPageUrl +
                    StringDecryptor.decrypt("515A18130D0225141113330E020717251404171B054B52", "vvvvuvuuv") + nextPageExtraParams +
                    StringDecryptor.decrypt("51", "vuuvuwwvw") + "}";
        }
    }
}
