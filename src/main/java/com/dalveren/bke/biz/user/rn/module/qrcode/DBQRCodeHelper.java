/*
 * Links a DBQRCodeView to a scanner implementation from ServiceLocator2 and to the hosting
 * AppCompatActivity found from the view's context. The constructor resolves both services and the
 * activity. init then hides the system bars, asks IScanView for the scan object kept in mScanView,
 * and moves the top layout below the status bar. The view forwards lifecycle and click events
 * here. startScan and startSession run a one-time permission check before delegating, and the
 * other scan calls pass the same view and mScanView pair straight to IScanView. Album picking and
 * permission requests depend on which interfaces the host activity implements.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.biz.base.rn.IPhotoPickerInterface;
import com.dalveren.bke.biz.base.rn.module.PhotoPickerHelper;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.gyf.immersionbar.BarHide;
import com.dalveren.react_lib.core.AdapterCore;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.PhotoPickerCallbacks;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.NativeCipher;

import id.co.zennevik.digitalbank.qrcode.QrImageCropActivity;
import id.co.zennevik.digitalbank.qrimage.QrImageGridActivity;

import java.util.List;

public class DBQRCodeHelper<T> {

    public static final String TAG = NativeCipher.applyKey("33352425361A13103D121B051207", "wwuwuuwuu");
    /**
     * Null when the view's context does not resolve to an AppCompatActivity. The methods that
     * start activities or change the bars check for null first, but init passes it to
     * provideScanView as it is.
     */
    @Nullable
    private AppCompatActivity mActivity;
    /**
     * One code serves both the crop activity started for a result and the permission request. The
     * permission callback ignores results that carry any other code.
     */
    private static final int REQUEST_CODE = 1001;
    @NonNull
    private final DBQRCodeView mView;
    @NonNull
    private final IScanView<T> mScanViewImpl;
    /**
     * Resolved from ServiceLocator2 and null-checked before its tracking call in jumpToAlbum.
     */
    private final IDBQRCodeView mIDBQRCodeViewImpl;

    /**
     * The object returned by provideScanView in init. Every later IScanView call takes it back
     * together with mView, so it must not be replaced between the start and destroy calls.
     */
    private T mScanView;
    /**
     * Set on the first permissionsCheck call, so the permission check and any request run at most
     * once per helper, even though every resume calls startScan.
     */
    private boolean isPermissionsCheck = false;

    /**
     * The services and mView are assigned before init runs, because init uses both. The caller
     * must already have added its inflated layout, since init looks up views by id.
     */
    public DBQRCodeHelper(@NonNull DBQRCodeView view) {
        mScanViewImpl = ServiceLocator2.getInstance().getService(IScanView.class);
        mIDBQRCodeViewImpl = ServiceLocator2.getInstance().getService(IDBQRCodeView.class);
        mView = view;
        // If the context does not resolve to an AppCompatActivity, only a warning is logged and
        // mActivity stays null.
        Activity activity = ActivityUtil.getActivity(view.getContext());
        if (activity instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) activity;
        } else {
            Logger4.warn(NativeCipher.applyKey("32372624361813133E1319071307", "vuwvuwwvv"), NativeCipher.applyKey("1616021C031E030F551E06561B1A03573705073619180516033716031C001C010E", "wuvuuwwvu"));
        }
        Logger4.debug(NativeCipher.applyKey("32342724361A13133F131A061307", "vvvvuuwvw"), NativeCipher.applyKey("36020405101803571416031F011C020E571C064D", "uwvwuvwwu") + activity);
        init();
    }

    private void init() {
        initImmersionBar();

        // The scan object is created before setScanBox, which needs it.
        mScanView = mScanViewImpl.provideScanView(mActivity, mView);
        mScanViewImpl.setScanBox(mView, mScanView);
        // The top layout's existing LayoutParams are changed in place, so its top margin equals
        // the status bar height, for example 24 px when that is the height reported.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mView.getContext());
        RelativeLayout relativeLayout = mView.findViewById(R.id.rl_qrcode_scan_view_topLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;

    }

    /**
     * On API levels below M there is no runtime request, so a missing permission shows the failure
     * message straight away. On M and above, requestCameraPermission handles it.
     */
    private void permissionsCheck() {
        if (isPermissionsCheck) {
            return;
        }
        isPermissionsCheck = true;
        // Passing null makes hasCameraPermission fall back to the view's own context.
        boolean hasCameraPermission = hasCameraPermission(null);
        AdapterCore.getLogHandler().d("DBQRCodeHelper", NativeCipher.applyKey("090B0510051A1F06061E1A1B06341F13161E090B551D16042610071A1C06061E18184F", "wuuuwwvuu") + hasCameraPermission);
        if (!hasCameraPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else {
                mView.showCameraPermissionFailedMessage(true);
            }
        }
    }

    /**
     * 去设置里给权限
     */
    public void gotoSettingView() {
        // Builds an intent from a NativeCipher-produced action and a URI made by Uri.fromParts
        // from a NativeCipher-produced scheme and this app's package name. It does nothing but log
        // when no activity was resolved.
        if (null != mActivity) {
            // 去设置打开相机权限
            Intent intent = new Intent(NativeCipher.applyKey("171B1204191E1359041301021F181004593626253A3F3536233E38382A323322363E3B2429263322223E393024", "vuvvvwwww"),
                    Uri.fromParts(NativeCipher.applyKey("0716161C161212", "wwuwwuwww"), mActivity.getPackageName(), null));
            // NEW_TASK lets the target screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else {
            AdapterCore.getLogHandler().w("DBQRCodeHelper", "--gotoSettingView-- mActivity is null");
        }
    }

    /**
     * 外部可以使用的方法，检测相机权限
     */
    public boolean hasCameraPermission(Context context) {
        // A null context falls back to mView's context. Any result other than PERMISSION_GRANTED,
        // including denied, gives false.
        return ContextCompat.checkSelfPermission(null == context ? mView.getContext() : context, NativeCipher.applyKey("141B1304181F13590510071A1F04051E181B5B36363B322436", "uuwvwvwwu")) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 跳转到相册
     */
    public void jumpToAlbum() {
        if (null != mActivity) {
            // Below TIRAMISU (API 33) it opens QrImageGridActivity with an int extra of 2. On API
            // 33 and above it needs the host to expose a photo picker launcher.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Intent intent = new Intent(mActivity, QrImageGridActivity.class);
                intent.putExtra(NativeCipher.applyKey("120F030417291004181A28030F0613", "wwwvvvvvw"), 2);
                mActivity.startActivity(intent);
            } else {
                if (mActivity instanceof IPhotoPickerInterface) {
                    ActivityResultLauncher<PickVisualMediaRequest> launcher = ((IPhotoPickerInterface) mActivity).photoPicker().getPhotoPicker();
                    // A null launcher returns early, which also skips the tracking event at the
                    // end.
                    if (launcher == null) {
                        AdapterCore.getLogHandler().e("DBQRCodeHelper", "photoPicker null!!");
                        return;
                    }
                    // A single chosen image starts QrImageCropActivity for a result under
                    // REQUEST_CODE. The intent carries the URI as a string, a boolean true and the
                    // same int 2 used for the grid.
                    PhotoPickerHelper.selectPic(launcher, new PhotoPickerHelper.ImagePickerCallback() {

                        @Override
                        public void onSelectedSingleImage(final Uri imageUri) {
                            AdapterCore.getLogHandler().d("DBQRCodeHelper", NativeCipher.applyKey("191825121A1014021012251F191119123F181711134D56", "vvvwvuwvu") + imageUri);
                            Intent intent = new Intent(mActivity, QrImageCropActivity.class);
                            intent.putExtra(NativeCipher.applyKey("1E130C291F1A1712122A0614021E", "uvuvvwvuw"), imageUri.toString());
                            intent.putExtra(NativeCipher.applyKey("1E130E2802051C", "uvwwwwuuu"), true);
                            intent.putExtra(NativeCipher.applyKey("120F030414291305181A28030F0513", "wwwvuvuww"), 2);
                            mActivity.startActivityForResult(intent, REQUEST_CODE);
                        }

                        @Override
                        public void onSelectedMultiImages(List<Uri> imageUriList) {
                            // Multiple-image and cancel outcomes are passed on to
                            // PhotoPickerCallbacks together with this callback object.
                            PhotoPickerCallbacks.onImagesSelected(this, imageUriList);
                        }

                        @Override
                        public void onCancel() {
                            PhotoPickerCallbacks.onPickCancelled(this);
                        }
                    });
                } else {
                    AdapterCore.getLogHandler().e("DBQRCodeHelper", "mActivity not instanceof DBBaseReactActivity!!");
                }

            }
            // Reached after either picker path, and also when the host lacks the photo picker
            // interface, because that branch only logs. It is not reached when the launcher was
            // null.
            if (mIDBQRCodeViewImpl != null) {
                mIDBQRCodeViewImpl.trackingQRCodeEvent(NativeCipher.applyKey("06041E052A141A14021A29141A1C161D", "wvwvuuvvw"));
            }
        }
    }

    /**
     * Called by the view on detach and after a camera failure.
     */
    public void onDestroy() {
        AdapterCore.getLogHandler().d("DBQRCodeHelper", "onDestroy");
        mScanViewImpl.onDestroy(mView, mScanView);
    }

    /**
     * Requests only on M and above, only while the permission is not yet granted, and only when
     * the host implements PermissionRequester. Otherwise it returns with at most a log line.
     */
    public void requestCameraPermission() {
        if (null == mActivity) {
            AdapterCore.getLogHandler().d("DBQRCodeHelper", "--requestCameraPermission-- mActivity is null");
            return;
        }
        //android 6.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有权限
            if (ContextCompat.checkSelfPermission(mActivity, NativeCipher.applyKey("171B1105191F1158071307181E05051C19195836343A332434", "vuuwvvuvw")) != PackageManager.PERMISSION_GRANTED) {
                if (mActivity instanceof PermissionRequester) {
                    ((PermissionRequester) mActivity).requestPermissions(new String[]{NativeCipher.applyKey("161812071A1E125B0512041B1C06041F1A1B59353738302537", "wvvuuwvuu")}, REQUEST_CODE, new PermissionResultCallback() {
                        @Override
                        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            // Returns false for any other request code and true for this one,
                            // whatever the outcome.
                            if (requestCode != REQUEST_CODE) {
                                return false;
                            }
                            // An empty result array leaves the UI unchanged.
                            if (grantResults == null || grantResults.length == 0) {
                                return true;
                            }
                            AdapterCore.getLogHandler().d("DBQRCodeHelper", NativeCipher.applyKey("1918251204021005032613051A1C04061F1818052512060219024D56", "vvwwuwuvw") + grantResults[0]);
                            // On a grant it hides the failure message, then posts openCamera and
                            // startScan to the main thread. This needs the scan object from init.
                            // Without it the callback returns with nothing changed.
                            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                if (mScanView != null && mView != null) {
                                    mView.showCameraPermissionFailedMessage(false);
                                    ThreadUtils2.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            mScanViewImpl.openCamera(mScanView);
                                            mScanViewImpl.startScan(mScanView);
                                        }
                                    });
                                } else {
                                    return true;
                                }
                            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                                if (mView != null) {
                                    mView.showCameraPermissionFailedMessage(true);
                                }
                            }
                            return true;
                        }
                    });

                } else {
                    AdapterCore.getLogHandler().w("DBQRCodeHelper", NativeCipher.applyKey("34141B571B19015507120400120602361418120714271004181C06041C1A1955141016140206104D", "wuuwuvuuu") + mActivity);
                }
            }
        }
    }

    /**
     * The scan is started whatever the permission check finds. For example, on a first resume
     * without permission, a request is made and startScan still runs; a later grant then opens the
     * camera and scans again through the callback.
     */
    public void startScan() {
        permissionsCheck();
        mScanViewImpl.startScan(mScanView);
    }

    /**
     * Same one-time check as startScan, followed by delegation to startSession.
     */
    public void startSession() {
        permissionsCheck();
        mScanViewImpl.startSession(mView, mScanView);
    }

    public void stopSession() {
        mScanViewImpl.stopSession(mView, mScanView);
    }

    public void clickFlashSwitch() {
        mScanViewImpl.clickFlashSwitch(mView, mScanView);
    }

    /**
     * Posted to the main thread because callers may be on other threads. It is called from init
     * and again after loading stops, so the bars are hidden again.
     */
    public void initImmersionBar() {
        //fullscreen
        ThreadUtils2.runOnMain(() -> {
            if (mActivity != null) {
                ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        });
    }

    /**
     * Only a host that is a BaseActivity shows the loading UI. Any other host, or a null one, is a
     * no-op.
     */
    public void startLoading() {
        ThreadUtils2.runOnMain(() -> {
            if (mActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) mActivity;
                baseActivity.showLoading();
            }
        });

    }

    public void stopLoading() {
        ThreadUtils2.runOnMain(() -> {
            if (mActivity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) mActivity;
                baseActivity.hideLoading();
            }
        });
    }

    public void stopScan() {
        mScanViewImpl.stopScan(mView, mScanView);
    }
}
