/*
 * Service that DefaultScanViewHandler looks up through ServiceLocator2; it calls only
 * traceScanTime, once per success callback.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import com.dalveren.react_lib.core.UiEventHandler;

public interface IDBQRCodeView extends UiEventHandler {

    void traceScanTime(ScanTraceBean bean);

    void trackingQRCodeEvent(String event);

    void initView(DBQRCodeView qrCodeView);

    void onOpenCameraError(DBQRCodeView qrCodeView);

    void onStopSinceCameraFail();
}
