/*
 * Tapping an image in this grid opens a crop screen under request code 1001, passing the image
 * path, mFromType and a string forwarded from the launching intent. The crop screen is
 * QRImageCropActivity by default, or an ImageCropActivity subclass named by the launching intent.
 * When the from-type is 2 and that request returns RESULT_OK, the grid closes itself instead of
 * running the parent's result handling. The lifecycle calls are wrapped in
 * ActivityLifecycleManager begin/end pairs.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;

public class QRImageGridActivity extends ImageGridActivity {

    private static final String TAG = StringDecryptor.decrypt("27253F1B17121332051F133715021C001C030F","vwvvvuvuw");

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // All three conditions must hold; for example, from-type 2 with RESULT_CANCELED, or any
        // other request code, falls through to the parent.
        if (mFromType == 2 && requestCode == 1001 && resultCode == RESULT_OK) {
            Logger2.getInstance().v("QRImageGridActivity", "onActivityResult in QRImageGridActivity");
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public synchronized void onImageItemClick(ImageItem item) {
        if (getItemIsSelecting()) {
            Logger2.getInstance().w("QRImageGridActivity","This image item has been selected.");
            return;
        }
        Intent intent = new Intent(this, QRImageCropActivity.class);
        Class<?> cls;
        // The caller may name another crop activity class to launch instead
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(StringDecryptor.decrypt("130E0104142A16071906291415011C031C020F291B171810","vvuvuuuuv")))) {
        } else {
            try {
                // With the initialize flag set to false, the class is loaded through this
                // activity's class loader without running its static initializers.
                cls = Class.forName(getIntent().getStringExtra(StringDecryptor.decrypt("100F0307142916041A05281616011F031F010C2819141813","uwwuuvuvu")), false, getClassLoader());
                // Only ImageCropActivity or one of its subclasses can replace the default target;
                // a non-matching class or a ClassNotFoundException leaves the QRImageCropActivity
                // intent in place.
                if (ImageCropActivity.class.isAssignableFrom(cls)) {
                    intent = new Intent(this, cls);
                } else {
                    Logger2.getInstance().w("QRImageGridActivity","onImageItemClick ignores non crop activity: " + cls.getName());
                }
            } catch (ClassNotFoundException e) {
                Logger2.getInstance().w("QRImageGridActivity","onImageItemClick is throw: ", e);
            }
        }
        // With no launching intent, an empty string is sent in place of the forwarded extra.
        intent.putExtra(StringDecryptor.decrypt("120D0107162915071A072A1416031F001C010E2A1B141A13","wuuuwvvuu"), getIntent() == null ? "" : getIntent().getStringExtra(StringDecryptor.decrypt("120F0204142815041907281715011E001F020E2818171812","wwvvuwvvv")));
        intent.putExtra(StringDecryptor.decrypt("100F0304142810071A1828030F0512","uwwvuwvuu"), mFromType);
        intent.putExtra(StringDecryptor.decrypt("1E120C2A1C1B1711132A0714011D","uwuuuvvvv"), item.path);
        // Request code 1001 is the value onActivityResult checks, so a successful crop with
        // from-type 2 closes this grid.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle bundle) {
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
