/*
 * Sets up a camera scan view inside a DBQRCodeView and drives it through the IScanView contract.
 * provideScanView puts a fresh ScanView into the host container and attaches a listener. On
 * success the listener times the scan from the last startScan, reports a trace bean, stops the
 * session and passes the result to the host view. startSession and stopSession only delegate to
 * startScan and stopScan, and the isStarted flag makes a stop run once per start. setScanBox sizes
 * the scan frame and places the description block under it, and readFromImage decodes a bitmap
 * with ScanUtil in photo mode.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.qrcodeplus.view.ScanBoxView;
import com.dalveren.bke.lib.qrcodeplus.view.ScanView;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.StringCipher;
import com.dalveren.react_lib.core.ThreadUtils2;

public class DefaultScanViewHandler implements IScanView<ScanView> {
    public static final String TAG = StringCipher.decode("32131017031B0124151718201F13003D1618121A1304", "vvvvvwuwv");

    private static final String EVENT_SCAN_SUCCESS = StringCipher.decode("1E1B062805151618290704161812132805031515100405",
            "vvuwvvwvv");
    private static final String EVENT_SCAN_FAIL = StringCipher.decode("1D1B042A051617182A0404141A12102910141C1A", "uvwuvuvvu");

    /**
     * Wall-clock millis of the latest startScan; onScanSuccess subtracts it to get the scan
     * duration.
     */
    private long mScanStartTime;
    /**
     * True from startScan until the next stopScan, so a second stop (for example a lifecycle stop
     * after the success path already stopped) does nothing.
     */
    private boolean isStarted = false;

    @Override
    public ScanView provideScanView(AppCompatActivity mActivity, final DBQRCodeView qrCodeView) {
        Logger2.logger().d("DefaultScanViewHandler", "provideScanView");
        // If the container is missing, initUi logs and returns null, so this method returns null
        // and no listener is attached.
        FrameLayout qrcodeContainer = qrCodeView.findViewById(R.id.qrcodeContainer);
        ScanView scanView = initUi(mActivity, qrcodeContainer);
        if (scanView == null) {
            return null;
        }
        final ScanView finalScanView = scanView;
        final AppCompatActivity finalMActivity = mActivity;
        finalScanView.setScanListener(new ScanListener() {

            @Override
            public void onScanSuccess(String result) {
                Logger2.logger().d("DefaultScanViewHandler", StringCipher.decode("1A1826141618250015161306044D", "uvuwwvvuv") + result);
                // Example: startScan at 1000 ms and success at 2500 ms give spendTime 1500.
                long spendTime = System.currentTimeMillis() - mScanStartTime;
                Logger2.logger().d("DefaultScanViewHandler", StringCipher.decode("051516195713000717021F18195F1A065C4C", "vvwwwwuuv") + spendTime);
                String type = getModelName();
                // The success flag in the trace bean is true only for a non-empty result, so an
                // empty decode is still traced with its duration.
                ScanTraceBean bean = new ScanTraceBean(type, 0, !TextUtils.isEmpty(result), spendTime);
                ServiceLocator2.getInstance().getService(IDBQRCodeView.class).traceScanTime(bean);
                if (finalMActivity != null) {
                    // runOnMain hands the UI call to the main thread; only BaseActivity hosts get
                    // the immersive loading overlay.
                    ThreadUtils2.runOnMain(() -> {
                        if (finalMActivity instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) finalMActivity;
                            activity.showLoadingByImmerse();
                        }
                    });
                }
                // Stops before handing off the result, so the view is paused, the flash is turned
                // off and isStarted is cleared while the host handles the result.
                stopSession(qrCodeView, finalScanView);
                qrCodeView.onScanSuccess(result, QRCodeCallback.TYPE_SCAN);
                // The tracking event is chosen by whether the result is empty, matching the flag
                // in the trace bean.
                AdapterCore.getTrackingHandler().track(TextUtils.isEmpty(result)
                        ? StringCipher.decode("1F1B0429061614192A0604141911102A11141E1A", "wvwvuuuwu")
                        : StringCipher.decode("1F1B042A0415171B2A0604141A13132906001415120604", "wvwuwvvuu"));
            }

            @Override
            public void onScanFail(String result) {
                Logger2.logger().d("DefaultScanViewHandler", "onScanFail");
                // A scan failure is reported to the host as a camera-open error.
                qrCodeView.onOpenCameraError();
                AdapterCore.getTrackingHandler().track(StringCipher.decode("1D1B0429051617182A0404141912102910141C1A", "uvwvvuvvu"));
            }
        });
        return finalScanView;
    }

    @Override
    public void clickFlashSwitch(final DBQRCodeView qrCodeView, ScanView scanView) {
        if (scanView == null) {
            return;
        }
        final ScanView finalScanView = scanView;
        ThreadUtils2.runOnMain(() -> {
            // The state is read before toggling, so true (light on) means it is now off and the
            // closed icon is shown.
            boolean lightStatus = finalScanView.getLightStatus();
            finalScanView.switchLight();
            ImageView flashBtn = qrCodeView.findViewById(R.id.iv_qrcode_view_flash);
            flashBtn.setImageResource(lightStatus ? R.mipmap.bke_ic_flash_close : R.mipmap.bke_ic_flash_open);
        });
    }

    @Override
    public void onDestroy(DBQRCodeView qrCodeView, ScanView scanView) {
        if (scanView != null) {
            scanView.onDestroy();
        }
    }

    @Override
    public void openCamera(ScanView scanView) {
    }

    @Override
    public void startScan(ScanView scanView) {
        // A null view leaves isStarted and the start time unchanged.
        if (scanView != null) {
            isStarted = true;
            mScanStartTime = System.currentTimeMillis();
            // Start then resume; stopScan undoes this in reverse order, pause then stop.
            scanView.onStart();
            scanView.onResume();
        }
    }

    @Override
    public void startSession(DBQRCodeView qrCodeView, ScanView scanView) {
        startScan(scanView);
    }

    @Override
    public void stopScan(final DBQRCodeView qrCodeView, final ScanView scanView) {
        if (scanView != null) {
            if (!isStarted) {
                return;
            }
            isStarted = false;
            // The flash is turned off before pausing, so the light and its icon don't stay on
            // after the scan stops.
            closeFlash(qrCodeView, scanView);
            scanView.onPause();
            scanView.onStop();
        }
    }

    @Override
    public void stopSession(DBQRCodeView qrCodeView, ScanView scanView) {
        stopScan(qrCodeView, scanView);
    }

    @Override
    public String getModelName() {
        // This decoded name is the type written into the trace bean on each success.
        return StringCipher.decode("3E3826", "vuuuwwvuw");
    }

    @Override
    public void setScanBox(DBQRCodeView qrCodeView, ScanView scanView) {
        // Expects a non-null scanView, as returned by provideScanView.
        final ScanBoxView scanBox = scanView.getScanBox();
        // Moves the frame up by 50 dp.
        scanBox.setBoxTopOffset(-DensityUtils.dpToPx(qrCodeView.getContext(), 50));
        int screenWidth = DensityUtils.getSystemScreenWidth();
        // The frame is a square 80% of screen width; for example, 1080 px wide gives an 864 px
        // side.
        int size = Double.valueOf(screenWidth * 0.8).intValue();
        Logger2.logger().v("DefaultScanViewHandler", StringCipher.decode("05160712131855001C12011D4D", "vuuwvvuwu") + screenWidth);
        scanBox.setBorderSize(size, size);
        int color = qrCodeView.getResources().getColor(R.color.bke_black_opacity_65);
        scanBox.setMaskColor(color);
        color = qrCodeView.getResources().getColor(R.color.bke_orange);
        scanBox.setCornerColor(color);
        scanBox.setHorizontalScanLine();
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");
        // Read once here and captured by the draw listener below.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(qrCodeView.getContext());
        scanBox.setScanBoxDrawListener(new ScanBoxView.ScanBoxDrawListener() {
            @Override
            public void onDrawBefore() {
                // The description sits 20 dp below the frame's bottom edge, then is lifted by 60
                // dp and the status bar height.
                int centerMargin = scanBox.getBottomSize();
                int marginTop = centerMargin + DensityUtils.dpToPx(qrCodeView.getContext(), 20);
                int offset = DensityUtils.dpToPx(qrCodeView.getContext(), 60);

                RelativeLayout descContainer = qrCodeView.findViewById(R.id.rl_qrcode_scan_view_desc);

                Logger2.logger().d("DefaultScanViewHandler",
                        StringCipher.decode("141A0E371A02031A1A4C55", "vuvuuvwuw") + scanBox.getBottomSize());
                Logger2.logger().d("DefaultScanViewHandler", StringCipher.decode("041C121F02311C0502171B16124C55", "vuuwvuuvv") + marginTop);
                Logger2.logger().d("DefaultScanViewHandler", StringCipher.decode("1616031E181B3717054D55", "wuwwwuuvw") + offset);
                // Runs only after the frame reports a positive bottom, and is posted so the margin
                // changes outside the draw pass. Example: bottom 1200, 3x density (20 dp = 60, 60
                // dp = 180) and a 72 px status bar give a top margin of 1200 + 60 − 180 − 72 =
                // 1008.
                if (centerMargin > 0) {
                    scanBox.post(() -> {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descContainer.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, marginTop - offset - statusBarHeight,
                            layoutParams.leftMargin, layoutParams.bottomMargin);
                        descContainer.setLayoutParams(layoutParams);

                        qrCodeView.requestLayout();
                    });
                }
            }
        });
    }

    @Override
    public String readFromImage(DBQRCodeView qrCodeView, Bitmap bitmap) {
        // Photo mode is for still images; the context comes from AppProxy, not from the host view.
        HmsScan[] obj = ScanUtil.decodeWithBitmap(AppProxy.getInstance().getContext(), bitmap, new HmsScanAnalyzerOptions.Creator()
            .setPhotoMode(true)
            .create());
        // Only the first decoded code is used; no codes or a null array give null.
        if (obj != null && obj.length > 0) {
            return obj[0].getOriginalValue();
        }
        return null;
    }

    private ScanView initUi(Activity mActivity, FrameLayout qrcodeContainer) {
        if (qrcodeContainer == null) {
            Logger2.logger().e("DefaultScanViewHandler", "qrcodeContainer is null");
            return null;
        }
        // Clears earlier views so repeated calls don't stack scan views.
        qrcodeContainer.removeAllViews();
        ScanView scanView = new ScanView(mActivity);
        Bundle option = new Bundle();
        // Initialized with an empty option bundle.
        scanView.initWithOption(mActivity, option);
        scanView.setId(R.id.default_scan_view);

        qrcodeContainer.addView(scanView);
        qrcodeContainer.requestLayout();
        qrcodeContainer.invalidate();
        return scanView;
    }

    private void closeFlash(final DBQRCodeView qrCodeView, final ScanView scanView) {
        if (scanView == null) {
            return;
        }
        // Changes the light and the icon on the main thread, and only when the light is on, so
        // calling this while it is off changes nothing.
        ThreadUtils2.runOnMain(() -> {
            if (scanView.getLightStatus()) {
                scanView.switchLight();

                ImageView flashBtn = qrCodeView.findViewById(R.id.iv_qrcode_view_flash);
                flashBtn.setImageResource(R.mipmap.bke_ic_flash_close);
            }
        });
    }

}
