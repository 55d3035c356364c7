/*
 * Extends the image crop screen so that confirming, when getRotation() returns 2, reads a QR code
 * from the cropped image on a background thread and gives the text to the shared QR view. The QR
 * view comes from a holder, while the event tracker and decoder come from ServiceLocator2. The
 * result goes through onScanSuccess with source 1, and null is sent when there is no bitmap or the
 * task fails or is cancelled. Decode time and success are traced. Any other button or rotation
 * falls back to the parent's handling.
 */
package id.co.zennevik.digitalbank.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewHolder;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.biz.user.rn.module.qrcode.ScanTraceBean;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.qrcodeplus.util.BitmapUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ServiceLocator2;

import java.io.InputStream;

public class QrImageCropActivity extends ImageCropActivity {

    public static final String TAG36 = "QRImageCropActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        // This closes the loading indicator that a started decode may have left showing.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        if (id == R.id.comfirmBtn) {
            // Only rotation value 2 takes the QR decode path; any other value goes to the parent's
            // confirm handling.
            if (getRotation() == 2) {
                AdapterCore.getLogHandler().d(TAG36, "QRImageCropActivity decode image:" + Thread.currentThread());
                Bitmap bitmap = getBitmap();
                // May be null; each delivery below checks it, and if it is null the result is
                // dropped.
                DBQRCodeView dbQRCodeView = DBQRCodeViewHolder.get().getView();
                IDBQRCodeView idbqrCodeView = ServiceLocator2.getInstance().getService(IDBQRCodeView.class);
                idbqrCodeView.trackingQRCodeEvent("qris_confirm_click");
                showLoading();
                if (bitmap != null) {
                    // The bitmap here only serves as a presence check and a size log; decoding
                    // reads the image again from its path.
                    AdapterCore.getLogHandler().d(TAG36, "QRImageCropActivity decode image size:" + bitmap.getByteCount());
                    ThreadUtils.execute(new ThreadUtils.Task<String>() {
                        @Override
                        public void onFail(Throwable t) {
                            AdapterCore.getLogHandler().d(TAG, "onFail");
                            if (dbQRCodeView != null) {
                                dbQRCodeView.onScanSuccess(null, 1);
                            }
                        }

                        @Override
                        public void onCancel() {
                            AdapterCore.getLogHandler().d(TAG, "onCancel");
                            if (dbQRCodeView != null) {
                                dbQRCodeView.onScanSuccess(null, 1);
                            }
                        }

                        @Override
                        public String doInBackground() {
                            // The timing covers opening the stream or loading the file as well as
                            // the decode itself.
                            long s = System.currentTimeMillis();
                            String result = null;
                            // A non-null path with a "content" scheme is read through the content
                            // resolver. A null path, or a plain path such as "/sdcard/a.jpg"
                            // (Uri.getScheme gives null), goes to BitmapUtil instead.
                            if (getCropImageUri(QrImageCropActivity.this) != null && "content".equals(
                                    Uri.parse(getCropImageUriString(QrImageCropActivity.this)).getScheme())) {
                                InputStream inputStream = null;
                                try {
                                    inputStream = getContentResolver().openInputStream(Uri.parse(getCropImageStreamUri(QrImageCropActivity.this)));
                                    IScanView scanViewApi = ServiceLocator2.getInstance().getService(IScanView.class);
                                    result = scanViewApi.readFromImage(dbQRCodeView,
                                            BitmapFactory.decodeStream(inputStream, null, new BitmapFactory.Options()));
                                } catch (Exception e) {
                                    // Any exception while opening or decoding leaves result null,
                                    // which the trace below records as a failed scan.
                                    AdapterCore.getLogHandler().e(TAG, "readFromImage failed " + e);
                                }

                                // The stream is closed after the try whether or not decoding
                                // worked, and errors on close are ignored.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception ignore) {
                                    }
                                }
                            } else {
                                IScanView scanViewApi = ServiceLocator2.getInstance().getService(IScanView.class);
                                Bitmap b = BitmapUtil.getDecodeAbleBitmap(getCropImageBitmapUri(QrImageCropActivity.this));
                                result = scanViewApi.readFromImage(dbQRCodeView, b);
                            }
                            long e = System.currentTimeMillis();
                            long decodeTime = e - s;
                            AdapterCore.getLogHandler().d(TAG, "qrcode decode cost time:" + decodeTime);
                            String currentModelName = ServiceLocator2.getInstance().getService(IScanView.class).getModelName();
                            // The bean holds model name, source 1, a success flag and elapsed
                            // time; a result of null or "" gives success false.
                            ScanTraceBean bean = new ScanTraceBean(currentModelName, 1,
                                    !TextUtils.isEmpty(result), decodeTime);
                            idbqrCodeView.traceScanTime(bean);
                            return result;
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The result passed on here may be null or empty when nothing was
                            // decoded.
                            AdapterCore.getLogHandler().d(TAG, "onSuccess:" + result);
                            if (dbQRCodeView != null) {
                                dbQRCodeView.onScanSuccess(result, 1);
                            }
                        }
                    });
                } else {
                    // With no bitmap, null is delivered at once and no background work starts.
                    if (dbQRCodeView != null) {
                        dbQRCodeView.onScanSuccess(null, 1);
                    }
                }
            } else {
                super.onSeabankClick(v);
            }
        } else {
            super.onSeabankClick(v);
        }
    }

    /**
     * All four helpers return getImagePath() unchanged, so each call reads the activity's current
     * path again.
     */
    public static String getCropImageUri(QrImageCropActivity activity) {
        return activity.getImagePath();
    }

    public static String getCropImageUriString(QrImageCropActivity activity) {
        return activity.getImagePath();
    }

    public static String getCropImageStreamUri(QrImageCropActivity activity) {
        return activity.getImagePath();
    }

    public static String getCropImageBitmapUri(QrImageCropActivity activity) {
        return activity.getImagePath();
    }

    @Override
    public void onRestart() {
        // Like start and resume below, the parent call is wrapped in begin/end tracking so its
        // duration is measured.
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
