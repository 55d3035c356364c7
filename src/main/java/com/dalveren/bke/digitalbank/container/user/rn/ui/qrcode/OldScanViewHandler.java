/*
 * Implements IScanView over a ScanView widget that is built inside a DBQRCodeView. provideScanView
 * places a fresh ScanView in the view's qrcodeContainer and wires scan success and camera errors
 * back to the DBQRCodeView, and setScanBox styles the scanning frame. The start, stop, session and
 * flash methods drive the camera through the ScanView passed to each call. No state is kept
 * between calls, so callers must keep the ScanView that provideScanView returns. Flash changes run
 * on the main thread and also swap the flash icon.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.qrcode.code.BarcodeFormat;
import com.dalveren.bke.lib.qrcode.code.BarcodeReader;
import com.dalveren.bke.lib.qrcode.code.CodeResult;
import com.dalveren.bke.lib.qrcode.view.ScanBoxView;
import com.dalveren.bke.lib.qrcode.view.ScanListener;
import com.dalveren.bke.lib.qrcode.view.ScanView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.StringDecoder;

import id.co.zennevik.digitalbank.R;

public class OldScanViewHandler implements IScanView<ScanView> {
    public static final String TAG = StringDecoder.decode("39191125151419201E13023D1718111B1305", "vuuvvuwvw");
    private static final String MODEL_NAME = StringDecoder.decode("2C2D3F3931", "vuvwvvvvu");
    private static final String EVENT_SCAN_SUCCESS = StringDecoder.decode("0C0D1F181229061614182A0704161911102A05001515100506",
            "vuvvuvuuu");
    private static final String EVENT_SCAN_FAIL = StringDecoder.decode("0F0F1C19112A0616161B280405151A11102813161C1B", "uwuwvuuuw");


    /**
     * Returns null when the container is missing, and provideScanView passes that null on to its
     * caller.
     */
    private ScanView initUi(Activity activity, FrameLayout qrcodeContainer) {

        if (qrcodeContainer == null) {
            AdapterCore.getLogHandler().e("OldScanViewHandler", "qrcodeContainer is null");
            return null;
        }

        // Clearing the container first means repeated calls leave exactly one ScanView, the
        // newest, which is given a fixed id.
        qrcodeContainer.removeAllViews();
        ScanView scanView = new ScanView(activity);
        scanView.setId(R.id.surface_customize_view_scan);
        qrcodeContainer.addView(scanView);

        qrcodeContainer.requestLayout();
        qrcodeContainer.invalidate();

        return scanView;
    }

    @Override
    public String readFromImage(DBQRCodeView dbqrCodeView, Bitmap bitmap) {
        // When BarcodeReader returns no CodeResult, the caller gets null instead of text.
        CodeResult result = BarcodeReader.getInstance().read(bitmap);
        if (null == result)
            return null;
        return result.getText();
    }

    @Override
    public void clickFlashSwitch(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView == null) {
            return;
        }

        // A null or empty flash mode is logged and leaves the flash unchanged.
        String mode = scanView.getCameraSurface().getFlashMode();
        AdapterCore.getLogHandler().d("OldScanViewHandler", StringDecoder.decode("101003301916061E3A1811124C", "wuwvuwuvw") + mode);
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        // A mode that equals either of the two fixed strings turns the flash off, and any other
        // non-empty mode turns it on.
        if (StringDecoder.decode("191B", "vuuwuwvvu").equals(mode) || StringDecoder.decode("021905141D", "vvwwuvvvw").equals(mode)) {
            closeFlash(dbqrCodeView, scanView);
        } else {
            openFlash(dbqrCodeView, scanView);
        }
    }

    @Override
    public void onDestroy(DBQRCodeView dbqrCodeView, ScanView scanView) {
        // Scanning, camera and flash are shut down before the widget's own onDestroy runs. A null
        // view skips both steps.
        if (scanView != null) {
            stopScan(dbqrCodeView, scanView);
            scanView.onDestroy();
        }
    }

    @Override
    public void openCamera(ScanView scanView) {
        if (scanView != null) {
            scanView.openCamera();
        }
    }

    /**
     * Returns null when the DBQRCodeView has no qrcodeContainer, in which case no listener is
     * attached.
     */
    @Override
    public ScanView provideScanView(final AppCompatActivity mActivity, final DBQRCodeView qrCodeView) {
        AdapterCore.getLogHandler().d("OldScanViewHandler", "provideScanView");
        FrameLayout qrcodeContainer = qrCodeView.findViewById(com.dalveren.bke.biz.user.R.id.qrcodeContainer);
        ScanView scanView = initUi(mActivity, qrcodeContainer);

        if (scanView == null) {
            return null;
        }

        scanView.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String result, BarcodeFormat format) {
                AdapterCore.getLogHandler().d("OldScanViewHandler", StringDecoder.decode("18192614161B250216141206044D", "wwuwwuvwu") + result);
                // The loading indicator is posted to the main thread and is shown only if the host
                // is a BaseActivity.
                if (mActivity != null) {
                    ThreadUtils2.runOnMain(() -> {
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).showLoadingByImmerse();
                        }
                    });
                }
                // Scanning and the flash stop so that no further results arrive, but the camera
                // stays open, unlike in stopScan.
                stopSession(qrCodeView, scanView);
                // The result is handed to the view together with a fixed second argument of 0.
                qrCodeView.onScanSuccess(result, 0);
                // An empty result sends one tracking message and a non-empty result sends the
                // other.
                AdapterCore.getTrackingHandler()
                        .onMessage(TextUtils.isEmpty(result)
                                ? StringDecoder.decode("0F0D1F19102A0614171B2A0705141A11122913141F1B", "uuvwwuuwv")
                                : StringDecoder.decode("0D0E1C19102A04141719290405141A13122904031614120604", "wvuwwuwwv"));
            }

            @Override
            public void onOpenCameraError() {
                AdapterCore.getLogHandler().d("OldScanViewHandler", "onOpenCameraError");
                qrCodeView.onOpenCameraError();
            }
        });

        return scanView;

    }

    @Override
    public void setScanBox(final DBQRCodeView mView, final ScanView scanView) {

        // Unlike the other methods, this one does not check scanView for null, so the caller must
        // pass the view returned by provideScanView.
        final ScanBoxView scanBox = scanView.getScanBox();

        // 整个扫描框向上移动50dp
        int scanBorderHeightToCenter = -DensityUtils.dpToPx(mView.getContext(), 50);
        scanBox.setBoxTopOffset(scanBorderHeightToCenter);

        // 扫描框大小正方形宽度
        double scale = 0.8;
        int screenWidth = DensityUtils.getSystemScreenWidth();
        // The box is a square sized to 80% of the screen width, truncated to an int. For example,
        // a 1080 px wide screen gives 864 × 864.
        int boderSize = Double.valueOf(screenWidth * scale).intValue();
        AdapterCore.getLogHandler().v("OldScanViewHandler", StringDecoder.decode("25140410101956001E12031E4F", "vwvuuwvww") + screenWidth);
        scanBox.setBorderSize(boderSize, boderSize);

        // 非扫码区域半透明
        scanBox.setMaskColor(mView.getResources().getColor(com.dalveren.bke.lib.cmd.R.color.bke_black_opacity_65));

        // 扫码框的四角颜色
        scanBox.setCornerColor(mView.getResources().getColor(com.dalveren.bke.lib.cmd.R.color.bke_orange));

        scanBox.setHorizontalScanLine();
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");

        // The status bar height is read once, here, and reused on every draw.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(mView.getContext());
        scanBox.setScanBoxDrawListener(new ScanBoxView.ScanBoxDrawListener() {
            @Override
            public void onDrawBefore() {
                // The description block is placed 20 dp below the box bottom, and its own 60 dp
                // height is then subtracted from that position.
                final int boxBottom = scanBox.getBottomSize();
                final int descTextPadding = DensityUtils.dpToPx(mView.getContext(), 20);
                final RelativeLayout descLayout = mView.findViewById(com.dalveren.bke.biz.user.R.id.rl_qrcode_scan_view_desc);
                final int marginTop = boxBottom + descTextPadding;
                final int descTextHeight = DensityUtils.dpToPx(mView.getContext(), 60);

                AdapterCore.getLogHandler().d("OldScanViewHandler",
                        StringDecoder.decode("15190D34180203181A4D56", "wvuvwvwww") + scanBox.getBottomSize());
                AdapterCore.getLogHandler().d("OldScanViewHandler", StringDecoder.decode("051E111D03311C0403161915104D55", "wwvuwuuww") + marginTop);
                AdapterCore.getLogHandler().d("OldScanViewHandler", StringDecoder.decode("1615021E191B3717054D56", "wvvwvuuvw") + descTextHeight);
                // Before the box has a positive bottom edge, no margin change is made. The change
                // itself is posted so that it runs after the current draw.
                if (boxBottom > 0) {
                    scanBox.post(() -> {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descLayout.getLayoutParams();
                        // Top margin = boxBottom + 20 dp − 60 dp − status bar height. At density 3
                        // with boxBottom 1500 and a 72 px status bar, that is 1500 + 60 − 180 − 72
                        // = 1308 px.
                        layoutParams.setMargins(layoutParams.leftMargin, marginTop - descTextHeight - statusBarHeight, layoutParams.leftMargin,
                                layoutParams.bottomMargin);
                        descLayout.setLayoutParams(layoutParams);
                        mView.requestLayout();
                    });
                }
            }
        });
    }

    @Override
    public void startScan(ScanView scanView) {
        // Opens the camera and then starts scanning, whereas startSession only resumes scanning on
        // a camera that is already open.
        if (scanView != null) {
            scanView.openCamera();
            scanView.startScan();
        }
    }

    @Override
    public void startSession(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView != null) {
            scanView.startScan();
        }
    }

    @Override
    public void stopScan(DBQRCodeView dbqrCodeView, ScanView scanView) {
        // A full stop: the flash is turned off, scanning stops, and the camera is released.
        // stopSession leaves the camera open.
        if (scanView != null) {
            closeFlash(dbqrCodeView, scanView);
            scanView.stopScan();
            scanView.closeCamera();
        }
    }

    @Override
    public void stopSession(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView != null) {
            scanView.stopScan();
            closeFlash(dbqrCodeView, scanView);
        }
    }

    private void closeFlash(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView != null) {
            // The flashlight and its icon change together on the main thread. The DBQRCodeView
            // must contain iv_qrcode_view_flash for the icon update.
            ThreadUtils2.runOnMain(() -> {
                scanView.closeFlashlight();
                ImageView flashSwitch = dbqrCodeView.findViewById(com.dalveren.bke.biz.user.R.id.iv_qrcode_view_flash);
                flashSwitch.setImageResource(com.dalveren.bke.biz.user.R.mipmap.bke_ic_flash_close);
            });
        }
    }

    private void openFlash(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView != null) {
            // Mirrors closeFlash: the flashlight is turned on and the icon is swapped to its open
            // state on the main thread.
            ThreadUtils2.runOnMain(() -> {
                scanView.openFlashlight();

                ImageView flashSwitch = dbqrCodeView.findViewById(com.dalveren.bke.biz.user.R.id.iv_qrcode_view_flash);
                flashSwitch.setImageResource(com.dalveren.bke.biz.user.R.mipmap.bke_ic_flash_open);
            });
        }
    }

    @Override
    public String getModelName() {
        return MODEL_NAME;
    }
}
