/*
 * Static handlers for image-picker outcomes: both selection handlers do nothing with their
 * arguments, and a cancellation only passes a tag and a message to the AdapterCore log handler.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import com.dalveren.bke.biz.base.rn.module.PhotoPickerHelper;

import java.util.List;

public final class PhotoPickerCallbacks {

    public static void onImageSelected(PhotoPickerHelper.ImagePickerCallback imagePickerCallback, Uri url) {
    }

    public static void onImagesSelected(PhotoPickerHelper.ImagePickerCallback imagePickerCallback, List urls) {
    }

    public static void onPickCancelled(PhotoPickerHelper.ImagePickerCallback imagePickerCallback) {
        AdapterCore.getLogHandler().d("PhotoPickerHelper", "ImagePickerCallback, onCancel~ ");
    }
}
