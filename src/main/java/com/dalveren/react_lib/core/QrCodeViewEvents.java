package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.QRCodeCallback;

/**
 * No-op hooks for QR code view events.
 */
public final class QrCodeViewEvents {

    /**
     * Ready event hook; does nothing.
     *
     * @param callback the callback of the view
     * @param view     the QR code view
     */
    public static void onQrViewReady(final QRCodeCallback callback,
                                     @NonNull final DBQRCodeView view) {
    }

    /**
     * Closed event hook; does nothing.
     *
     * @param callback the callback of the view
     * @param view     the QR code view
     */
    public static void onQrViewClosed(final QRCodeCallback callback,
                                      @NonNull final DBQRCodeView view) {
    }

    /**
     * Shown event hook; does nothing.
     *
     * @param callback the callback of the view
     * @param view     the QR code view
     */
    public static void onQrViewShown(final QRCodeCallback callback,
                                     @NonNull final DBQRCodeView view) {
    }

    /**
     * Hidden event hook; does nothing.
     *
     * @param callback the callback of the view
     * @param view     the QR code view
     */
    public static void onQrViewHidden(final QRCodeCallback callback,
                                      @NonNull final DBQRCodeView view) {
    }

}
