/*
 * When the screen was opened with from-type 2, a tap on the confirm button reads a QR code from
 * the chosen image instead of running the parent's confirm handling. The image is decoded on a
 * worker through ThreadUtils.execute and the scan service's readFromImage. The decode time and the
 * model name are reported through traceScanTime. The decoded text goes to the view from
 * DBQRCodeViewHolder through onScanSuccess with a second argument of 1; it is null on cancel, on
 * failure or when there is no bitmap. Other clicks, other from-types and the lifecycle calls go to
 * the parent, and each lifecycle call is wrapped in an ActivityLifecycleManager begin/end pair.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.qrcodeplus.util.BitmapUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.ServiceManager;

public class QRImageCropActivity extends ImageCropActivity {
    private static final String TAG = StringDecryptor.decrypt("27273E1B161113350719053615031F001F010F","vuwvwvvvu");

    @Override
    public void onDestroy() {
        // No callback in this class hides the loading indicator that the confirm path shows, so it
        // is taken down here, before the parent's teardown runs.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onSeabankClick(View view) {
        // Only the confirm button combined with from-type 2 takes the QR path; every other button,
        // and confirm with any other from-type, goes to super.onSeabankClick.
        if (view.getId() == R.id_2.comfirmBtn) {
            if(getFromType() == 2){
                Logger2.getInstance().d("QRImageCropActivity", StringDecryptor.decrypt("24243F1817101234041A063716021E011E020C56121015181312561C1B1712134D","uvvuvwwwv") + Thread.currentThread());
                Bitmap bitmap = getBitmap();

                // The view is read once, before the background job starts, and each callback
                // checks it for null before delivering a result, so with no view the scan result
                // is dropped silently.
                DBQRCodeView dbqrCodeView = DBQRCodeViewHolder.get().getView();
                // The same service instance logs a tracking event before decoding starts and
                // receives the timing trace from the worker afterwards.
                IDBQRCodeView iDbqrCodeView = ServiceManager.getInstance().getService(IDBQRCodeView.class);
                iDbqrCodeView.trackingQRCodeEvent(
                        StringDecryptor.decrypt("04071C062A141A18131C07182A161B1C151E","uuuuuwuvu")
                );
                // Loading is shown before the bitmap check, so it also appears on the null-bitmap
                // path.
                showLoading();
                // The bitmap only gates this path and sizes the log line; the decode itself reads
                // the file at getImagePath again through BitmapUtil.getDecodeAbleBitmap.
                if(bitmap != null) {
                    Logger2.getInstance().d("QRImageCropActivity", StringDecryptor.decrypt("27243F18141010340419063716011E031E020F56121016181112561F1B17121057061E0C134C","vvvuuwuwv") + bitmap.getByteCount());
                    // onCancel and onFail both report null, and onSuccess reports the decoded
                    // string; every path uses 1 as the second argument.
                    ThreadUtils.execute(new ThreadUtils.Callback<String>() {
                        @Override
                        public void onCancel() {
                            Logger2.getInstance().d(ThreadUtils.Callback.TAG, "onCancel");
                            if(dbqrCodeView != null){
                                dbqrCodeView.onScanSuccess(null, 1);
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            Logger2.getInstance().d(ThreadUtils.Callback.TAG, "onFail");
                            if(dbqrCodeView != null){
                                dbqrCodeView.onScanSuccess(null, 1);
                            }
                        }

                        @Override
                        public String doInBackground() {
                            // Only the readFromImage call is timed: a start of 1000 ms and an end
                            // of 1350 ms give a spendTime of 350.
                            long startTime = System.currentTimeMillis();
                            String result = ServiceManager.getInstance().getService(IScanView.class).readFromImage(
                                    dbqrCodeView,
                                    BitmapUtil.getDecodeAbleBitmap(QRImageCropActivity.this.getImagePath())
                            );
                            long spendTime = System.currentTimeMillis() - startTime;
                            Logger2.getInstance().d(ThreadUtils.Callback.TAG,StringDecryptor.decrypt("0705141A121257131015181310561418040156031E18134D","vwwuvwwwu") + spendTime);
                            String modelName = ServiceManager.getInstance().getService(IScanView.class).getModelName();
                            // The success flag is true only for a non-empty result, so both a null
                            // and an empty string are traced as a failed scan alongside the model
                            // name, the constant 1 and the elapsed time.
                            ScanTraceBean bean = new ScanTraceBean(
                                    modelName,
                                    1,
                                    !TextUtils.isEmpty(result),
                                    spendTime
                            );
                            iDbqrCodeView.traceScanTime(
                                    bean
                            );
                            return result;
                        }

                        @Override
                        public void onSuccess(String result) {
                            Logger2.getInstance().d(ThreadUtils.Callback.TAG, StringDecryptor.decrypt("1A18250314141205064F","uvvvwwwvu") + result);
                            if(dbqrCodeView != null){
                                dbqrCodeView.onScanSuccess(result, 1);
                            }
                        }
                    });
                } else {
                    // With no bitmap, nothing is decoded and the view gets null straight away,
                    // while the loading indicator stays up.
                    if(dbqrCodeView != null){
                        dbqrCodeView.onScanSuccess(null, 1);
                    }
                }
            } else {
                super.onSeabankClick(view);
            }
        } else {
            super.onSeabankClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The begin/end calls bracket the parent's work so the manager can measure each lifecycle
        // step; the same pattern repeats in the methods below.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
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
}
