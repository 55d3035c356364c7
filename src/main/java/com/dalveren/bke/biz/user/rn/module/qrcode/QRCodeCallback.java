/*
 * Callbacks from a DBQRCodeView to its host; TYPE_SCAN and TYPE_ALBUM mark where a result came
 * from, and camera results carry TYPE_SCAN.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import androidx.annotation.NonNull;

public interface QRCodeCallback {
    int TYPE_SCAN = 0;
    int TYPE_ALBUM = 1;

    void onBack(@NonNull DBQRCodeView view);

    void onTransform(@NonNull DBQRCodeView view);

    void onNext(@NonNull DBQRCodeView view, String result, boolean fromAlbum, int type);

    void onClickDesc(@NonNull DBQRCodeView view);

    void onClickMenu(@NonNull DBQRCodeView view);

    void onClickShowMyQR(@NonNull DBQRCodeView view);

}
