/*
 * Registers single- or multi-item photo picker launchers on an activity and routes their results
 * to one callback kept in a static field. selectPic stores the callback and then launches an
 * image-only request, so the result handlers use whichever callback was stored most recently; a
 * later selectPic replaces it even if an earlier pick is still open. On success each returned URI
 * gets a persistent read grant, and a null or empty result is reported as a cancel.
 */
package com.dalveren.bke.biz.base.rn.module;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalveren.react_lib.core.AdapterCore;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotoPickerHelper {
    private static final String TAG = "PhotoPickerHelper";
    /**
     * Shared by every launcher registered here; it stays set after a result is delivered, because
     * this class only ever replaces it and never clears it.
     */
    private static ImagePickerCallback currentImagePickerCallback;

    /**
     * Must run while the activity can still register for results, which AndroidX requires before
     * it reaches STARTED. A maxCount of 1 selects the single-pick contract; any other value goes
     * to PickMultipleVisualMedia, which rejects values below 2.
     */
    public static ActivityResultLauncher<PickVisualMediaRequest> registerPhotoPicker(ComponentActivity activity, int maxCount) {

        ActivityResultLauncher<PickVisualMediaRequest> photoPicker = null;

        if (maxCount == 1) {
            photoPicker = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uriObj -> {
                if (uriObj != null) {
                    AdapterCore.getLogHandler().d("PhotoPicker", "Selected URI: " + uriObj);
                    if (currentImagePickerCallback != null) {
                        currentImagePickerCallback.onSelectedSingleImage(uriObj);
                    }
                    // In the single case the callback runs before the grant is taken, whereas the
                    // multi case takes the grants first and then calls back.
                    takePersistableUriPermission(activity, uriObj);
                } else {
                    AdapterCore.getLogHandler().d("PhotoPicker", "No media selected");
                    if (currentImagePickerCallback != null) {
                        currentImagePickerCallback.onCancel();
                    }
                }
            });
            return photoPicker;
        }

        photoPicker = activity.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(maxCount), uris -> {
            if (uris != null && !uris.isEmpty()) {
                AdapterCore.getLogHandler().d("PhotoPicker", "Number of items selected: " + uris.size());
                for (Uri uri : uris) {
                    AdapterCore.getLogHandler().d(TAG, "uri: " + uri);
                    // Grant failures are only logged, so the callback still receives every
                    // selected URI.
                    takePersistableUriPermission(activity, uri);
                }
                if (currentImagePickerCallback != null) {
                    currentImagePickerCallback.onSelectedMultiImages(uris);
                }
            } else {
                AdapterCore.getLogHandler().d("PhotoPicker", "No media selected");
                if (currentImagePickerCallback != null) {
                    currentImagePickerCallback.onCancel();
                }
            }
        });
        return photoPicker;
    }

    public static void selectPic(@NotNull ActivityResultLauncher<PickVisualMediaRequest> photoPicker,
                                 @NotNull ImagePickerCallback callback) {
        currentImagePickerCallback = callback;
        photoPicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    private static void takePersistableUriPermission(ComponentActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            AdapterCore.getLogHandler().d(TAG, "takePersistableUriPermission for uri " + uri);
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "takePersistableUriPermission exception " + e);
        }
    }

    public interface ImagePickerCallback {
        void onSelectedSingleImage(Uri uri);

        void onSelectedMultiImages(List<Uri> uris);

        void onCancel();
    }
}
