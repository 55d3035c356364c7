/*
 * Captures, picks or previews address-proof images, stores them as size-limited JPEGs in a private
 * folder, and uploads them or hands their paths back to the caller. handleIntent fills mFromType,
 * mExtend, mFilePath, the size limit and the album selection from the launching intent; every
 * later step reads these fields. onCameraError compresses the captured bitmaps, or the preview
 * fragment's cached images, on a background task and then calls uploadFiles, while onImageSaved
 * uploads a single file directly. uploadFiles either returns the paths (uploadByRN) or posts them
 * to one of two endpoints, and every outcome of the request clears the saved files. Back presses,
 * fragment swaps and the size dialog all branch on which fragment cameraFragment currently holds.
 */
package id.co.zennevik.digitalbank.ekyc;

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
import com.dalveren.apm.base.activity.LaunchTracker;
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
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BitmapUtil2;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.KtpRequestService;
import com.dalveren.react_lib.core.MediaUtils;
import com.dalveren.react_lib.core.PageTrackConfig;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.VideoAuthCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Activity for PORA ekyc
 */
@Route2(path = "/me/address_proof")
public class EKycPoraActivity extends CameraActivity implements PageTrackConfig {
    public static final String TAG = EKycPoraActivity.class.getSimpleName();
    /**
     * Folder name under the app's internal files directory; getPoraDir and clearPoraFiles both
     * build their path from it, so the two always point at the same folder.
     */
    public static final String PORA_FILES_DIR = "porafiles";
    /**
     * Intent extra that carries the absolute file paths back to the caller when mExtend.uploadByRN
     * is set.
     */
    public static final String SELECTED_FILES_KEY = "selectedFiles";
    /**
     * urlScene values read from mExtend; trackEvent only sends events for these two, and scene 2
     * also chooses the "/ekyc/v1/pr" upload endpoint.
     */
    public static final int URL_SCENE_1 = 1;
    public static final int URL_SCENE_2 = 2;

    /**
     * Taken from the "extra_from_type" extra, with 3 folded into 2; 0 turns on the preview-page
     * tracking and gives the size dialog a retake button instead of a reselect button.
     */
    public int mFromType;
    /**
     * handleIntent guarantees this is non-null afterwards, replacing a missing or unparsable extra
     * with a default Extend.
     */
    public Extend mExtend;
    public LoadingDialog mLoadingDialog;
    public CommonDialog mCommonDialog;
    // 上传文件的大小限制，单位是kb，默认5m，就是5 * 1024kb
    public int mFileSizeLimit;
    /**
     * Resolved in onCreate; its adaptIntent wraps every result intent with a numeric code, and its
     * handleBack gets the first chance at a back press.
     */
    public VideoAuthCallback mNavigator;
    /**
     * True when mExtend.urlScene equals URL_SCENE_2; decides which upload URL uploadFiles uses.
     */
    public boolean mIsUrlScene2;

    /**
     * Path from "extra_file_path"; buildPreviewResultIntent returns it only while a
     * FilePreviewFragment is shown.
     */
    public String mFilePath;

    /**
     * The base class hides its own loading state first; this dialog is dismissed only when it
     * exists and is showing, so calling twice is harmless.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dimiss();
        }
    }

    /**
     * super is not called, so the only ways out are the finish paths inside isPreviewEnabled,
     * which may instead show a leave confirmation.
     */
    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().debug(TAG, "onBackPressed");
        isPreviewEnabled();
    }

    /**
     * mNavigator and the attached environment are set before super.onCreate, so any override the
     * base class calls while it is being created already sees them; handleIntent then runs after
     * the base class has set up its own fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this,"onCreate");
        ActivityLifecycleManager.createBegin(this);
        mNavigator = ServiceLocator2.getInstance().get(VideoAuthCallback.class);
        AdapterCore.getAppEnvHandler().attachActivity(this);
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        // Cleanup is asynchronous, so the cache folder may still exist for a moment after the
        // activity is gone.
        super.onDestroy();
        deleteCameraCacheFiles();
    }

    /**
     * Builds the dialog on first use and reuses it afterwards; show() is skipped if it is already
     * visible, so nested calls do not stack dialogs.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }
    /**
     * Runs on a background executor and removes the "bitmap" folder under the external Pictures
     * directory. Because of the &&, deleteDir is tried only when clearDirectory reports success,
     * and both a missing folder and a failed delete end up in the same log line.
     */
    public final void deleteCameraCacheFiles() {
        AdapterCore.getLogHandler().debug(TAG, "[deleteCameraCacheFiles]");
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                File directory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/bitmap/");

                if (FileUtils6.clearDirectory(directory) && FileUtils6.deleteDir(directory)) {
                    AdapterCore.getLogHandler().debug(TAG, "[deleteCameraCacheFiles] delete success");
                } else {
                    AdapterCore.getLogHandler().debug(TAG, "[deleteCameraCacheFiles] file doesn't exist or delete failed");
                }
            }
        });
    }

    /**
     * Static and based on the application context, so the background save task can call it; the
     * folder is created when missing, the mkdirs result is not checked, and the returned path has
     * no trailing slash.
     */
    public static String getPoraDir() {
        String dir = AppProxy.getInstance().getApplication().getFilesDir() + "/" + PORA_FILES_DIR;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return dir;
    }

    /**
     * Deletes only the direct children of the PORA folder and leaves the folder itself in place;
     * delete results are ignored and nothing happens when the folder is missing or unreadable.
     */
    public static void clearPoraFiles() {
        String dir = AppProxy.getInstance().getApplication().getFilesDir() + "/" + PORA_FILES_DIR;
        File file = new File(dir);

        if (file.isDirectory() && file.listFiles() != null) {
            for (File f : file.listFiles()) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * "uid" is always present; "application_id" is added only when mExtend is set, and after
     * handleIntent that holds even if applicationId itself is null.
     */
    public HashMap<String, Object> buildTrackingParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", AdapterCore.getUserHandler().getUserId());
        if (mExtend != null) {
            params.put("application_id", mExtend.applicationId);
        }

        return params;
    }

    @Override
    public void onCameraReady() {
        // Each time the base class reports the camera ready, a shutter-button click event is
        // recorded.
        super.onCameraReady();
        trackShutterClick();
    }

    /**
     * Returns an empty intent unless the current fragment is a FilePreviewFragment, in which case
     * mFilePath (possibly null) is attached.
     */
    public final Intent buildPreviewResultIntent() {
        Intent intent = new Intent();
        if (cameraFragment instanceof FilePreviewFragment) {
            intent.putExtra("extra_file_path", mFilePath);
        }
        return intent;
    }

    /**
     * A null list produces an empty path list and null entries are skipped, so the caller always
     * receives a non-null ArrayList under SELECTED_FILES_KEY.
     */
    public final Intent buildSelectedFilesIntent(ArrayList<File> filePaths) {
        ArrayList<String> document_path_list = new ArrayList<>();

        if (filePaths != null) {
            for (File path : filePaths) {
                if (path != null) {
                    document_path_list.add(path.getAbsolutePath());
                    AdapterCore.getLogHandler().debug(TAG, "add " + path.getAbsolutePath());
                }
            }
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra(SELECTED_FILES_KEY, document_path_list);

        return intent;
    }

    @Override
    public void onPhotoTaken() {

        // Ends the screen as cancelled, wrapping the preview result with code 1004.
        AdapterCore.getLogHandler().debug(TAG, "backToPrevious");
        setResult(RESULT_CANCELED, mNavigator.adaptIntent(buildPreviewResultIntent(), 1004));
        finish();
    }

    @Override
    public void setCaptureEnabled(boolean enabled) {
        super.setCaptureEnabled(enabled);
        // Only disabling capture triggers the page-view event for whichever fragment is current.
        if (enabled == false) {
            trackFragmentView(cameraFragment);
        }
    }

    /**
     * Adds the saved JPEG to the media store and asks the scanner to index it. Any exception is
     * only logged, so a gallery failure never stops the save loop in onCameraError, which calls
     * this from a background thread.
     */
    public void insertIntoGallery(File photoFile) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    photoFile.getAbsolutePath(), photoFile.getName(), null);

            Uri uri = Uri.fromFile(photoFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "insertIntoGallery execption %s", e);
        }
    }


    public final void onUploadSuccess(AddressProofResp resp) {
        // Looks the callback up again instead of using mNavigator and passes the next page URL and
        // extra parameters from mExtend, which handleIntent keeps non-null.
        VideoAuthCallback videoAuthCallback = ServiceLocator2.getInstance().get(VideoAuthCallback.class);
        videoAuthCallback.next(this, resp,mExtend.nextPageUrl,mExtend.nextPageExtraParams);

        AdapterCore.getLogHandler().debug(TAG, "success: " + resp.info);

        // Result code by current fragment: FilePreviewFragment gives 1004, an
        // ImagesPreviewFragment opened from the album gives 1002, and anything else (camera, or a
        // preview of fresh shots) keeps 1003.
        int result = 1003;
        if (cameraFragment instanceof FilePreviewFragment) {
            result = 1004;
        } else if (cameraFragment instanceof ImagesPreviewFragment) {
            if (((ImagesPreviewFragment)cameraFragment).isFromAlbum()) {
                result = 1002;
            }
        }

        setResult(RESULT_OK, mNavigator.adaptIntent(buildPreviewResultIntent(), result));
        finish();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        AdapterCore.getLogHandler().debug(TAG, "showPreviewFragment: " + loading);

        super.onLoadingChanged(loading);

        // The transaction is begun before branching; the album branch below returns before any
        // replace or commit happens.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (loading) {

            // Fragments are cached through weak references keyed by simple class name, so a
            // collected fragment is simply rebuilt and cached again.
            String fragmentName = ImagesPreviewFragment.class.getSimpleName();
            if (fragmentCache.get(fragmentName) != null && fragmentCache.get(fragmentName).get() != null) {
                cameraFragment = fragmentCache.get(fragmentName).get();
            } else {
                cameraFragment = new ImagesPreviewFragment();
                fragmentCache.put(ImagesPreviewFragment.class.getSimpleName(), new WeakReference<>(cameraFragment));
            }
            trackFragmentView(cameraFragment);
        } else {

            // A preview that came from the album has no camera to return to, so back handling runs
            // instead of swapping in Camera2Fragment.
            if (cameraFragment instanceof ImagesPreviewFragment) {
                if (((ImagesPreviewFragment)cameraFragment).isFromAlbum()) {
                    isPreviewEnabled();
                    return;
                }
            }

            String fragmentName = Camera2Fragment.class.getSimpleName();
            if (fragmentCache.get(fragmentName) != null && fragmentCache.get(Camera2Fragment.class.getSimpleName()).get() != null) {
                cameraFragment = fragmentCache.get(Camera2Fragment.class.getSimpleName()).get();
            } else {
                cameraFragment = new Camera2Fragment();
                fragmentCache.put(Camera2Fragment.class.getSimpleName(), new WeakReference<>(cameraFragment));
            }
        }
        // Whichever fragment was chosen replaces the content container, and cameraFragment now
        // points at it for the back, result and tracking logic.
        transaction.replace(R.id.content, cameraFragment);
        transaction.commit();
    }

    /**
     * Click handler for the oversize dialog; it holds the activity explicitly and reaches its
     * fields through that reference.
     */
    public class DialogCallback implements CommonDialog.CommonDialogClickCallback {

        private final EKycPoraActivity activity;

        public DialogCallback(EKycPoraActivity ekycPoraActivity) {
            this.activity = ekycPoraActivity;
        }

        @Override
        public void negativeButtonClick() {
        }

        @Override
        public void positiveButtonClick() {
            // Retake or reselect: closes the dialog, drops every captured bitmap and selected
            // image, and returns to the camera through onLoadingChanged(false).
            this.activity.mCommonDialog.cancel();
            this.activity.bitmaps.clear();
            this.activity.selectedImages.clear();
            this.activity.onLoadingChanged(false);
        }
    }

    /**
     * The dialog is built once, so its positive label is fixed by mFromType at the first oversize
     * file; later calls only show it again if it is not already visible.
     */
    private void showFileSizeDialog() {
        int btnTextId = (this.mFromType == 0 ? R.string.bke_bt_retake : R.string.bke_bt_reselect);


        if (this.mCommonDialog == null) {
            this.mCommonDialog = new CommonDialog.Builder(this)
                    .setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(btnTextId)
                    .build();
            this.mCommonDialog.setCommonDialogClickCallback(new DialogCallback(this));
        }

        if (!this.mCommonDialog.isShowing()) {
            this.mCommonDialog.show();
        }
    }

    /**
     * 上报给PORA地址证明类型的映射关系
     */
    public final int mapFromType(int fromType) {
        // Only 3 is remapped (to 2); every other value passes through unchanged, e.g. 1 stays 1
        // and 5 stays 5.
        int ret = fromType;

        if (fromType == 3) {
            ret = 2;
        } else if (fromType == 1) {
            ret = 1;
        } else if (fromType == 0) {
            ret = 0;
        }

        return ret;
    }

    @Override
    public void onImageSaved(File imageFile) {
        // A single saved file is wrapped in a one-element list and sent through the same upload
        // path as batches.
        ArrayList<File> files = new ArrayList<>();
        files.add(imageFile);
        uploadFiles(files);
    }

    public final void handleIntent(Intent intent) {
        // Without an intent every field keeps its default, including a null mExtend.
        if (intent == null) {
            AdapterCore.getLogHandler().error(TAG, "intent null");
            return;
        }

        // Missing extra defaults to 0; a value of 3 is stored as 2, so mFromType is never 3 after
        // this point.
        mFromType = intent.getIntExtra("extra_from_type", 0);
        if (mFromType == 3) {
            mFromType = 2;
        }

        // A parse exception is only logged; the null check below then puts a default Extend in
        // place.
        try {
            mExtend = GsonUtils.jsonToObject(intent.getStringExtra("extra_extend"), Extend.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "parse error " + intent.getStringExtra("extra_extend"));
        }

        if (mExtend == null) {
            // Default Extend has urlScene 0, so tracking is off, uploads go to the v2 endpoint,
            // and uploadByRN is false.
            mExtend = new Extend();
        }

        mFilePath = intent.getStringExtra("extra_file_path");

        // Size limit in KB, used for compression and validation; the default 5120 equals 5 × 1024
        // KB.
        mFileSizeLimit = intent.getIntExtra("extra_file_size_limit", 5120);

        mIsUrlScene2 = (mExtend.urlScene == URL_SCENE_2);

        AdapterCore.getLogHandler().debug(TAG, "fromType: %d, mExtend: %s, mFileSrcPath: %s", mFromType, mExtend, mFilePath);


        // selectedImages is replaced only by a non-empty list; a missing or empty extra leaves the
        // base class value in place, and that is what gets logged.
        if (intent.getParcelableArrayListExtra("extra_selected_images") != null) {
            ArrayList<ImageItem> imageItems = intent.getParcelableArrayListExtra("extra_selected_images");

            if (imageItems != null) {
                if (imageItems.size() != 0) {
                    selectedImages = imageItems;
                }
            }

            AdapterCore.getLogHandler().debug(TAG, "albumPhotoList size: " + selectedImages.size());
        }
    }

    @Nullable
    @Override
    public ImagesPreviewFragment.PreviewListener getPreviewCallback() {
        // A new listener object is created on every call.
        return new ImagesPreviewFragment.PreviewListener() {
            @Override
            public void onItemSelected(ImagesPreviewFragment fragment, View view, boolean isAdd) {
                // The add-button event is sent when isAdd is false, and nothing is tracked
                // otherwise.
                if (!isAdd) {
                    trackEvent(EKycPoraActivity.TrackingEvents.PREVIEW_PAGE, "", EKycPoraActivity.TrackingEvents.ADD_BUTTON, "click", buildTrackingParams());
                }
            }

            @Override
            public void onButtonClick(ImagesPreviewFragment fragment, View view) {
                if (view == null) {
                    return;
                }

                int viewId = view.getId();
                // Upload and delete clicks are tracked only when mFromType is 0; other button ids
                // are ignored.
                if (R.id.tv_upload == viewId) {
                    if (mFromType == 0) {
                        trackEvent(EKycPoraActivity.TrackingEvents.PREVIEW_PAGE, "", EKycPoraActivity.TrackingEvents.UPLOAD_BUTTON, "click", buildTrackingParams());
                    }

                } else if (R.id.iv_delete == viewId) {

                    if (mFromType == 0) {
                        trackEvent(EKycPoraActivity.TrackingEvents.PREVIEW_PAGE, "", EKycPoraActivity.TrackingEvents.DELETE_BUTTON, "click", buildTrackingParams());
                    }


                }
            }
        };
    }

    @Override
    public boolean isFinishOnSave() {

        return true;
    }

    public final void trackBackOnPreview() {

        // Back clicks are tracked only on the image preview and only when mFromType is 0.
        if (cameraFragment instanceof ImagesPreviewFragment) {
            if (mFromType == 0) {
                trackEvent(EKycPoraActivity.TrackingEvents.PREVIEW_PAGE, "", EKycPoraActivity.TrackingEvents.BACK_BUTTON_ON_PREVIEW, "click", buildTrackingParams());
            }
        }
    }

    public final void trackFragmentView(Fragment fragment) {
        // The camera page view is always sent and the preview page view only when mFromType is 0;
        // trackEvent still drops both unless urlScene is 1 or 2.
        if (fragment instanceof Camera2Fragment) {
            trackEvent(EKycPoraActivity.TrackingEvents.TAKE_PHOTO_PAGE, "", "", "view", buildTrackingParams());
        } else if (fragment instanceof ImagesPreviewFragment) {
            if (mFromType == 0) {
                trackEvent(EKycPoraActivity.TrackingEvents.PREVIEW_PAGE, "", "", "view", buildTrackingParams());
            }
        }
    }

    public final void trackShutterClick() {
        trackEvent(EKycPoraActivity.TrackingEvents.TAKE_PHOTO_PAGE, "", EKycPoraActivity.TrackingEvents.SHUTTER_BUTTON, "click", buildTrackingParams());
    }

    /**
     * Computes a full-width crop box centred vertically, with its height taken from the width and
     * the aspect ratio supplied in "extra_rect_data".
     */
    @Override
    public Camera2Fragment.CropArea getCameraCallback() {

        Intent intent = getIntent();
        // Used when there is no intent, no rect extra, or the extra cannot be parsed.
        double rectRatio = 0.746606334841629;
        if (null != intent) {
            String extra_rect_data = intent.getStringExtra("extra_rect_data");
            ExpandedRectView.RectConfig rectConfig = null;
            try {

                rectConfig = GsonUtils.jsonToObject(extra_rect_data, ExpandedRectView.RectConfig.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "parse error " + extra_rect_data);
            }

            if (rectConfig != null) {
                // Example: ratioWidth 3 and ratioHeight 4 give 0.75; on a 1080×2340 screen the
                // crop is 1080 wide and 1440 high, with top (2340 − 1440) / 2 = 450.
                rectRatio = ((double)rectConfig.ratioWidth / rectConfig.ratioHeight);
            }
        }

        float screenHeight = ScreenUtils.getScreenHeight(this);
        float screenWidth = ScreenUtils.getScreenWidth(this);

        double width = screenWidth;
        double tempHeight = (double)screenWidth / rectRatio;
        double top = (screenHeight - tempHeight) / 2;
        double left = 0;
        double height = tempHeight;

        return new Camera2Fragment.CropArea(left, top, width, height);
    }

    public void uploadFiles(ArrayList<File> files) {

        // When the caller uploads the files itself, the paths are returned right away and the
        // files stay in the PORA folder for it to read.
        if (mExtend.uploadByRN) {
            AdapterCore.getLogHandler().debug(TAG, "uploadByRN");

            setResult(RESULT_OK, buildSelectedFilesIntent(files));
            finish();
            return;
        }

        String token = AdapterCore.getUserHandler().getToken();
        showLoading();

        // Scene 2 posts to the v1 "pr" endpoint; every other urlScene, including the default 0,
        // uses the v2 application endpoint.
        String uploadUrl = ApiUrlBuilder.buildUrl(mIsUrlScene2 ? "/ekyc/v1/pr/address-proof" : "/ekyc/v2/application/address-proof");

        // The from type goes through mapFromType before it is sent, alongside the application id,
        // address type and user token.
        KtpRequestService.uploadAddressProof(uploadUrl, files, mExtend.applicationId, mExtend.addressType, token, mapFromType(mFromType))
                .subscribe(new BaseRespV2Observer<AddressProofResp>() {

                    @Override
                    public void onError(String code, String msg) {
                        // Failure shows the server message; like the other two outcomes it deletes
                        // both the saved JPEGs and the camera cache, so a retry must produce new
                        // files.
                        AdapterCore.getLogHandler().debug(EKycPoraActivity.TAG, "code:" + code + ", msg:" + msg);
                        clearPoraFiles();
                        deleteCameraCacheFiles();
                        hideLoading();
                        ToastUtils2.showStatusToast(new ToastMessage(msg, "failure"));
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        // Special errors are handled first by the base observer; here only cleanup
                        // and hiding the loader take place, with no toast.
                        super.onSpecialError(code, msg);
                        clearPoraFiles();
                        deleteCameraCacheFiles();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(@NotNull AddressProofResp addressProofResp) {
                        // Files are removed before onUploadSuccess forwards the response and
                        // finishes with the result code.
                        super.onSuccess(addressProofResp);
                        clearPoraFiles();
                        deleteCameraCacheFiles();
                        hideLoading();
                        onUploadSuccess(addressProofResp);
                    }
                });
    }

    /**
     * Events are sent only when mExtend exists and its urlScene is 1 or 2; every other scene
     * silently drops them.
     */
    public final void trackEvent(String pageType, String pageSection, String objectType, String actionType, Object params) {
        if (mExtend != null && (mExtend.urlScene == URL_SCENE_2 || mExtend.urlScene == URL_SCENE_1)) {
            AdapterCore.getTrackingHandler().track(pageType, pageSection, objectType, actionType, params);
        }
    }

    @Override
    public boolean isPreviewEnabled() {
        // Back handling: the event is tracked, then the navigator may consume it, then an album
        // preview returns its selection, a preview of fresh shots or a camera holding bitmaps asks
        // before leaving, and a file preview or an empty camera finishes straight away.
        AdapterCore.getLogHandler().debug(TAG, "handleBack~~");
        trackBackOnPreview();

        // if navigation is successful, ignore back press
        if (mNavigator != null && mNavigator.handleBack(this, cameraFragment, bitmaps)) {
            return true;
        }

        // Returning from an album preview sends the current selection back as cancelled with code
        // 1002, so the caller can restore it.
        if (cameraFragment instanceof ImagesPreviewFragment && ((ImagesPreviewFragment)cameraFragment).isFromAlbum()) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_selected_images", selectedImages);
            setResult(RESULT_CANCELED, mNavigator.adaptIntent(intent, 1002));
            finish();

            return true;
        }

        // if fragment is camera2 or photo preview,
        // show user alert
        if (cameraFragment instanceof ImagesPreviewFragment && ((ImagesPreviewFragment)cameraFragment).isFromAlbum()  == false ||
                cameraFragment instanceof Camera2Fragment && bitmaps.size() != 0) {
            // Any earlier confirmation dialog is closed first, so only one is ever on screen.
            cancelDialog();
            confirmDialog = new CommonDialog.Builder(this)
                    .setTitleId(R.string.bke_popup_title_leave_pora_upload)
                    .setMsg(getResources().getString(R.string.bke_popup_desc_leave_pora_upload))
                    .setPositiveId(R.string.bke_btn_stay_pora_upload)
                    .setNegativeId(R.string.bke_btn_leave_pora_upload)
                    .build();
            confirmDialog.setTitleGravity(1);
            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                // The negative button means leave: the screen finishes as cancelled with no result
                // intent.
                @Override
                public void negativeButtonClick() {
                    cancelDialog();
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void positiveButtonClick() {

                    cancelDialog();
                }
            });
            showConfirmDialog();

            // don't do anything when dialog is showing
            return true;
        }

        // Reached by a file preview or by a camera with no captured bitmaps; both finish as OK
        // with code 1004.
        if (cameraFragment instanceof FilePreviewFragment || cameraFragment instanceof Camera2Fragment) {
            setResult(RESULT_OK, mNavigator.adaptIntent(buildPreviewResultIntent(), 1004));
            finish();
            return true;
        }

        // Reached when cameraFragment is null or some other fragment type, in which case the back
        // press is reported as not handled.
        AdapterCore.getLogHandler().error(TAG, "impossible cases");

        return false;
    }

    @Override
    public void onRestart() {
        // The base lifecycle call is bracketed by begin and end markers, as are start and resume
        // below.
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
    public void onCameraError() {
        // The JPEGs are written on a background task; a null result means a step stopped early,
        // and upload is then skipped.
        ThreadUtils.execute(new ThreadUtils.Task<ArrayList<File>>() {

            @Override
            public void onFail(Throwable t) {
                // Failures are tracked and shown as a save-failed toast.
                AdapterCore.getTrackingHandler().track("poraSavePicFailed");
                AdapterCore.getLogHandler().error(ThreadUtils.Callback.TAG, "onFail" + t);
                ToastUtils2.showStatusToast(new ToastMessage(getResources().getString(R.string.bke_toast_error_save_photo_failed), "failure"));
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().error(ThreadUtils.Callback.TAG, "onCancel");
            }

            @Override
            public ArrayList<File> doInBackground() throws Throwable {
                ArrayList<File> files = new ArrayList<>();
                // Captured bitmaps take priority; the preview fragment's cache is used only when
                // no bitmaps exist and a preview is shown, and otherwise an empty list comes back.
                if (bitmaps.size() != 0) {
                    long start = System.currentTimeMillis();
                    for (final Bitmap bitmap: bitmaps) {

                        // The UUID prefix plus createTempFile's own suffix give each image a
                        // unique name inside the PORA folder.
                        File imageFile = File.createTempFile("image-" + UUID.randomUUID().toString(), ".jpg", new File(getPoraDir()));

                        if (imageFile == null) {
                            AdapterCore.getLogHandler().error(ThreadUtils.Callback.TAG, "save bitmap to pictures failed! - createImageFile null");
                            onFail(new IOException());
                            return null;
                        }

                        // Compressed against mFileSizeLimit, then checked; the first oversize file
                        // stops the loop and returns null, and any files already written stay in
                        // the folder until clearPoraFiles runs.
                        BitmapUtil2.compressImageToFile(bitmap, imageFile, mFileSizeLimit);

                        files.add(imageFile);
                        if (checkFileSizeValid(imageFile) == false) {
                            return null;
                        }
                        // Only fresh camera shots are copied to the gallery; album images are not.
                        insertIntoGallery(imageFile);
                    }
                    AdapterCore.getLogHandler().debug(ThreadUtils.Callback.TAG, "save bitmap to pictures finished. cost %d s", (System.currentTimeMillis() - start) / 1000);
                } else if (cameraFragment instanceof ImagesPreviewFragment) {
                    String poraDir = getPoraDir();
                    // Each selected image is looked up in the preview fragment's bitmap cache by
                    // its path.
                    HashMap<String, Bitmap> bitmapMap = ((ImagesPreviewFragment)cameraFragment).getBitmapCache();

                    for (ImageItem imageItem : selectedImages) {
                        Bitmap bitmap = bitmapMap.get(imageItem.path);
                        String fileName = "image-" + UUID.randomUUID().toString();

                        try {
                            File imageDir = new File(poraDir);
                            File imgFile = File.createTempFile(fileName, ".jpg", imageDir);// in porafiles
                            BitmapUtil2.compressImageToFile(bitmap, imgFile, mFileSizeLimit);
                            files.add(imgFile);

                            if (checkFileSizeValid(imgFile) == false) {
                                return null;
                            }

                        } catch (IOException e) {
                            AdapterCore.getLogHandler().error(ThreadUtils.Callback.TAG, "upload %s fail for IOException %s", fileName, e);
                            // The IOException is logged with the file name and rethrown, so the
                            // task ends without a list and no upload starts.
                            throw e;
                        }
                    }
                }

                return files;

            }

            @Override
            public void onSuccess(ArrayList<File> fileList) {
                // Null means an oversize file or a failed save stopped the run; the dialog or
                // toast has already told the user.
                if (fileList != null) {
                    uploadFiles(fileList);
                }
            }
        });
    }

    /**
     * check file size and show dialog when file size exceeds limit
     */
    public final boolean checkFileSizeValid(File file) {

        // Called from the background task, so the dialog is posted to the UI thread; the tracked
        // event name is fixed, whatever limit is actually in force.
        if (MediaUtils.checkFileSizeValid(file.getAbsolutePath(), mFileSizeLimit) == false) {
            AdapterCore.getTrackingHandler().track("poraImageExceed5MB");
            AdapterCore.getLogHandler().error(TAG, "checkFileSizeValid failed");
            runOnUiThread(() -> showFileSizeDialog());

            return false;
        }

        return true;
    }

    /**
     * Gson target for the "extra_extend" JSON; missing keys leave Java defaults (0, false, null).
     */
    public static class Extend {
        @SerializedName("urlScene")
        public int urlScene;

        @SerializedName("addressType")
        public int addressType;

        @SerializedName("applicationId")
        public String applicationId;

        @SerializedName("uploadByRN")
        public boolean uploadByRN;

        @SerializedName("nextPageUrl")
        public String nextPageUrl;

        @SerializedName("nextPageExtraParams")
        public JsonObject nextPageExtraParams;

        @Override
        public String toString(){
            // uploadByRN and addressType values are printed as listed here; uploadByRN is left out
            // of the text.
            return "Extend{" +
                    "applicationId='" + applicationId + '\'' +
                    ", addressType='" + addressType + '\'' +
                    ",urlScene='" + urlScene + '\'' +
                    ",nextPageUrl='" + nextPageUrl + '\'' +
                    ",nextPageExtraParams='" + nextPageExtraParams + '\'' +
                    '}';
        }
    }

    /**
     * Page and object names passed to trackEvent; the page pairs with an object name for clicks,
     * or with "" for page views.
     */
    public interface TrackingEvents {
        String TAKE_PHOTO_PAGE = "ekyc_take_photo";
        String PREVIEW_PAGE = "ekyc_take_photo_preview";

        String SHUTTER_BUTTON = "shutter_button";
        String UPLOAD_BUTTON = "upload_button";
        String DELETE_BUTTON = "delete_button";
        String ADD_BUTTON = "add_button";

        String BACK_BUTTON_ON_PREVIEW = "back_button_on_take_photo_preview_screen";
    }
}
