/*
 * Chooses which IScanView implementation is registered with ServiceLocator2 and counts scanner
 * start-up failures in MMKV. init() first checks the high config. When that config turns
 * downgrading off, it registers DefaultScanViewHandler and returns without installing any
 * scan-init listener. Otherwise a per-channel stored count picks OldScanViewHandler at MAX_COUNT
 * or above, and a ScanInitListener is installed. When the permission it checks is granted, that
 * listener's failure callback stores an incremented count and tells the registered IDBQRCodeView,
 * on the main thread, to stop.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.biz.user.rn.module.qrcode.DefaultScanViewHandler;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode.OldScanViewHandler;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanInitListener;
import com.dalveren.bke.lib.qrcodeplus.view.ScanInitUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.NativeCipher;

public class QrCodeUtil {

    private static final String TAG = NativeCipher.applyKey("27043618131222031E1A", "vvuwwwwww");
    /**
     * This is the key prefix for the count read in init. The channel string is appended, so each
     * channel keeps its own value.
     */
    private static final String KEY_QRCODE_DOWNGRADE = NativeCipher.applyKey("3D332E2A26273539333329333A203B312436323328", "vvwuwuvvw");
    private static final String EVENT_USING_ZXING_QR_SCANNER = NativeCipher.applyKey("100112182A03061C1912280D0E1C18122A060728041514181B1005","uwwvuvuuw");
    /**
     * A stored count of 0 or 1 keeps the default handler; 2 or more switches init to
     * OldScanViewHandler.
     */
    private static final int MAX_COUNT = 2;

    public static void init() {
        AdapterCore.getLogHandler().d("QrCodeUtil", "qrcode env init app version is %s",AppProxy.getInstance().getChannel());
        //动态开关第一优先级,可以不进行判断,直接使用华为的扫码框
        BaseConfigResp baseConfig = ConfigManager.getInstance().getHighConfig();
        // Only a HighConfigResp whose downgradeEnabled is false takes this branch. Any other
        // config type, including null, falls through to the stored count.
        if (baseConfig instanceof HighConfigResp && !((HighConfigResp) baseConfig).bankingQrScanConfig.downgradeEnabled) {
            AdapterCore.getLogHandler().d("QrCodeUtil", "can not downgrade with dynamic config");
            useHuaweiScanner();
            return;
        }
        // Downgrade once the stored counter reaches MAX_COUNT
        int count = StorageManager2.getInstance().getDefaultMmkv().getInt(KEY_QRCODE_DOWNGRADE + AppProxy.getInstance().getChannel(), 0);
        if (count >= MAX_COUNT) {
            useZXingScanner();
        } else {
            useHuaweiScanner();
        }
        // The listener is installed after the handler is chosen, in both count branches.
        ScanInitUtil.setScanInitListener(new ScanInitListener() {
            @Override
            public void onScanInitFail() {
                AdapterCore.getLogHandler().d("QrCodeUtil", "onScanInitFail");
                boolean hasPermission = ContextCompat.checkSelfPermission(AppProxy.getInstance().getApplication(), NativeCipher.applyKey("171912041A1E125B0713051B1F06041F1A195834373B302537", "vwvvuwvuw")) == PackageManager.PERMISSION_GRANTED;
                // When the permission is not granted, the callback returns before touching
                // storage, so that failure is not counted.
                if (!hasPermission) {
                    AdapterCore.getLogHandler().d("QrCodeUtil", "onScanInitFail has permission, need to check if go to downgrade");
                    return;
                }
                int count = StorageManager2.getInstance().getDefaultMmkv().getInt(NativeCipher.applyKey("3D302E2A2425353A31332A333A2239312734323028", "vuwuuwvuu") + AppProxy.getInstance().getChannel(), 0);
                // Stores the value just read plus one, with the channel appended to the key; for
                // example, 1 becomes 2.
                StorageManager2.getInstance().getDefaultMmkv().putInt(NativeCipher.applyKey("3C302C2A2627353931322A313A203B31243433302A", "wuuuwuvvu") + AppProxy.getInstance().getChannel(), count + 1);
                // The view callback is posted to the main thread and is skipped when no
                // IDBQRCodeView is registered.
                ThreadUtils2.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        IDBQRCodeView dbQrCodeView = ServiceLocator2.getInstance().getService(IDBQRCodeView.class);
                        if (dbQrCodeView != null) {
                            dbQrCodeView.onStopSinceCameraFail();
                        }
                    }
                });
            }

            @Override
            public void onScanInitSuccess() {
                AdapterCore.getLogHandler().d("QrCodeUtil", "onScanInitSuccess");
            }
        });
    }

    public static void useHuaweiScanner() {
        AdapterCore.getLogHandler().i("QrCodeUtil", "use the huawei");
        ServiceLocator2.getInstance().registerService(IScanView.class, new DefaultScanViewHandler());
    }

    public static void useZXingScanner() {
        AdapterCore.getLogHandler().i("QrCodeUtil", "use the zxing");
        // After the registration, the APM event is logged with an empty Bundle, so it carries only
        // its name.
        ServiceLocator2.getInstance().registerService(IScanView.class, new OldScanViewHandler());
        // Report usage of the old scanner
        AdapterCore.getApmHandler().logEvent(EVENT_USING_ZXING_QR_SCANNER, new Bundle());
    }
}
