/*
 * Mutable holder for a photo picker launcher, so the launcher can be registered once and read
 * later by whoever holds the wrapper; it is null until set.
 */
package com.dalveren.bke.biz.base.rn;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

public class PhotoPickerWrapper {
    private ActivityResultLauncher<PickVisualMediaRequest> photoPicker;

    public ActivityResultLauncher<PickVisualMediaRequest> getPhotoPicker() {
        return photoPicker;
    }

    public void setPhotoPicker(ActivityResultLauncher<PickVisualMediaRequest> photoPicker) {
        this.photoPicker = photoPicker;
    }
}
