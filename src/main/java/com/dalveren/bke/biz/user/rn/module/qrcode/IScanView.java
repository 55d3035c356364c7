/*
 * Contract for a scanner backend over view type T; DefaultScanViewHandler implements it for
 * ScanView, and every view-taking call expects the view returned by provideScanView.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

public interface IScanView<T> {
    T provideScanView(AppCompatActivity context, DBQRCodeView dbqrCodeView);

    void openCamera(T scanView);

    void clickFlashSwitch(DBQRCodeView qrCodeView, T scanView);

    void onDestroy(DBQRCodeView qrCodeView, T scanView);

    void startScan(T scanView);

    void startSession(DBQRCodeView qrCodeView, T scanView);

    void stopScan(DBQRCodeView qrCodeView, T scanView);

    void stopSession(DBQRCodeView qrCodeView, T scanView);

    String getModelName();

    void setScanBox(DBQRCodeView qrCodeView, T scanView);

    /**
     * Returns the first decoded text, or null when nothing is found.
     */
    String readFromImage(DBQRCodeView qrCodeView, Bitmap bitmap);
}
