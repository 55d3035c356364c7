/*
 * Shows a strip of thumbnails and one large image for several pictures: camera shots held as
 * bitmaps, or album picks held as ImageItems. Both lists and the listener come from the host
 * CameraActivity. onCreateView reads the limits from the intent and creates one slot per possible
 * choice, or one per album image when the add slot is hidden. refreshUI then fills each slot with
 * a picture or an add icon. Tapping a slot selects its picture, or reports the empty slot to the
 * listener. Delete removes the selected entry and redraws. Album pictures are decoded and
 * compressed lazily in loadBitmap and cached by path.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.BitmapUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;

public class ImagesPreviewFragment extends Fragment implements DebouncedClickListener {

    public static final String TAG = "ImagesPreviewFragment";

    /**
     * Represents where this fragment call from.
     */
    public enum ImagesSource {
        FROM_CAMERA,
        FROM_ALBUM
    }

    public View rootView;

    public CropImageView previewImage;
    public ImageView deleteButton;
    public TextView uploadButton;
    public LinearLayout imageContainer;

    /**
     * Both defaults are kept when the intent lacks the matching extras.
     */
    public int maxChoicesCount = 5;
    public int imageSizeLimit = 5120;

    /**
     * Images picked from the album; they are compressed before display.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * Loaded images in cache for display.
     * key is image path.
     */
    public final HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * If images source from camera, you needn't compress.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Represents a button that allows user to continue adding more images.
     */
    public boolean showAddButton = true;

    /**
     * Stays -1 when both lists are empty, and then no slot is marked selected.
     */
    public int selectedIndex = -1;

    @Nullable
    public PreviewListener listener;

    public ImagesSource source = ImagesSource.FROM_CAMERA;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        rootView = inflater.inflate(R.layout.bke_fragment_images_preview, container, false);

        previewImage = rootView.findViewById(R.id.image_preview);
        previewImage.setFocusStyle(CropImageView.Style.NONE);

        deleteButton = rootView.findViewById(R.id.iv_delete);
        uploadButton = rootView.findViewById(R.id.tv_upload);
        imageContainer = rootView.findViewById(R.id.ll_images);

        bitmaps = ((CameraActivity) getActivity()).getBitmaps();
        images = ((CameraActivity) getActivity()).getSelectedImages();

        listener = ((CameraActivity) getActivity()).getPreviewCallback();

        bitmapCache.clear();
        // Any camera bitmap means FROM_CAMERA. Otherwise the source is FROM_ALBUM, even when the
        // album list is empty too.
        source = bitmaps.size() == 0 ? ImagesSource.FROM_ALBUM : ImagesSource.FROM_CAMERA;

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                maxChoicesCount = intent.getIntExtra("extra_key_max_choices_count", 5);
                imageSizeLimit = intent.getIntExtra("extra_image_size_limit", 5120);
                showAddButton = intent.getBooleanExtra("extra_need_show_add", true);
            }
        }

        // Selects the last picture. For example, 3 album images and no bitmaps give index 2.
        selectedIndex = Math.max(bitmaps.size(), images.size()) - 1;

        uploadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // With the add button, every possible slot is created. For example, maxChoicesCount 5 with
        // 2 images gives 2 picture slots and 3 add slots. Without it, the count follows the album
        // list size only.
        int count = showAddButton ? maxChoicesCount : images.size();

        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.bke_item_preview_image, null, false);

            // The tag holds the slot index, which onItemClick reads back.
            final int position = i;
            view.setTag(position);
            view.setOnClickListener((v) -> onItemClick(view, v));

            imageContainer.addView(view);
        }

        refreshUI();

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.topLayout).getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());

        return rootView;
    }

    private void onItemClick(View itemView, View v) {
        try {
            int position = (int) itemView.getTag();
            // A slot is valid when its index is below the larger list size. The listener hears
            // about every tap, including taps on add slots, before the selection changes.
            boolean isValid = position < Math.max(bitmaps.size(), images.size());
            if (listener != null) {
                listener.onItemSelected(this, itemView, isValid);
            }

            if (isValid) {

                // The old slot is unselected before the new one is marked. This relies on
                // selectedIndex naming an existing child.
                View beUnSelectedView = imageContainer.getChildAt(selectedIndex);
                beUnSelectedView.findViewById(R.id.small_preview_image).setSelected(false);

                selectedIndex = (int) itemView.getTag();
                View beSelectedView = imageContainer.getChildAt(selectedIndex);
                beSelectedView.findViewById(R.id.small_preview_image).setSelected(true);
                // The large preview is loaded through the same cache as the thumbnails.
                previewImage.setImageBitmap(loadBitmap(selectedIndex));
            } else if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onLoadingChanged(false);
            }
        } catch (ClassCastException e) {
            AdapterCore.getLogHandler().e(TAG, "view.getTag() is not integer " + e);
        }
    }

    @Override
    public void onSeabankClick(View view) {

        // The listener is told about each debounced button click before this fragment handles it.
        if (listener != null) {
            listener.onButtonClick(this, view);
        }

        int id = view.getId();

        if (R.id.tv_upload == id) {

            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onCameraError();
            }

        } else if (R.id.iv_delete == id) {
            AdapterCore.getLogHandler().d(TAG, "delete");

            // Deleting the only remaining picture empties both lists and returns without calling
            // refreshUI. The host hears about it through onLoadingChanged(false).
            if (Math.max(bitmaps.size(), images.size()) == 1) {
                bitmaps.clear();
                images.clear();

                if (getActivity() instanceof CameraActivity) {
                    ((CameraActivity) getActivity()).onLoadingChanged(false);
                }
                return;
            }

            // Camera bitmaps are checked first, since onCreateView treats any bitmap as a camera
            // source.
            if (bitmaps.size() != 0) {
                bitmaps.remove(selectedIndex);
            } else if (images.size() != 0) {
                String path = images.get(selectedIndex).path;
                // The cached bitmap for the removed path is dropped, so a later image with the
                // same path is decoded afresh.
                bitmapCache.remove(path);
                images.remove(selectedIndex);

                // Without the add button the slots mirror the album list, so the slot view goes
                // too. With it, the slot stays and refreshUI turns it into an add icon.
                if(!this.showAddButton){
                    imageContainer.removeView(imageContainer.getChildAt(selectedIndex));
                }
            } else {
                AdapterCore.getLogHandler().e(TAG, "impossible case");
            }

            // Selection moves to the previous picture, never below 0. Deleting index 2 selects 1,
            // and deleting index 0 keeps 0.
            selectedIndex = Math.max(selectedIndex - 1, 0);

            refreshUI();
        }


    }

    public final void refreshUI() {
        AdapterCore.getLogHandler().d(TAG, "refreshUI");

        int count = showAddButton ? maxChoicesCount : images.size();

        // Redraws every slot: its picture or the add icon, its selected state, and the large
        // preview for the selected slot.
        for (int i = 0; i < count; i++) {
            View view = imageContainer.getChildAt(i);

            ImageView imageView = view.findViewById(R.id.small_preview_image);

            boolean isLocalImage = i < Math.max(bitmaps.size(), images.size());

            if (isLocalImage) {
                imageView.setImageBitmap(loadBitmap(i));
            } else {
                imageView.setImageResource(R.mipmap.bke_ic_add);
            }

            imageView.setSelected(i == selectedIndex);

            if (i == selectedIndex) {
                previewImage.setImageBitmap(loadBitmap(i));
            }
        }

        String formatText = getResources().getString(R.string.bke_text_upload_number);

        try {
            // The string resource takes the picture count. If it does not match the argument, the
            // unformatted text is shown after a warning.
            formatText = String.format(formatText, Math.max(bitmaps.size(), images.size()));
        } catch (IllegalFormatException e) {
            AdapterCore.getLogHandler().w(TAG, "formatText is throw:" + e + " text:" + formatText);
        }

        uploadButton.setText(formatText);
    }

    public Bitmap loadBitmap(int index) {
        // Indexes within the album list load an album picture. Any other index reads from the
        // camera bitmaps.
        if (images.size() > index) {
            String path = images.get(index).path;

            if (!bitmapCache.containsKey(path)) {

                Bitmap bitmap;
                // Content URIs are first compressed to a file under imageSizeLimit and then
                // decoded. Plain file paths are decoded first and compressed only if needed.
                if (!TextUtils.isEmpty(path)
                        && ContentResolver.SCHEME_CONTENT.equals(Uri.parse(path).getScheme())) {
                    String tPath = BitmapUtil2.compressImg(getActivity(), Uri.parse(path), imageSizeLimit);
                    bitmap = BitmapUtil2.decodeSampledFile(getResources().getDisplayMetrics(), tPath);
                } else {
                    bitmap = BitmapUtil2.decodeSampledFile(getResources().getDisplayMetrics(), path);
                    bitmap = BitmapUtil2.compressImageIfNeed(bitmap, imageSizeLimit);
                }

                // The bitmap is cached by path so later refreshes and taps reuse it instead of
                // decoding again.
                bitmapCache.put(path, bitmap);
            }

            return bitmapCache.get(path);
        } else {
            return bitmaps.get(index);
        }
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.dispatchClick(this, v);
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public boolean isFromAlbum() {
        // Reflects the source chosen once in onCreateView. It does not change when pictures are
        // deleted.
        return source == ImagesSource.FROM_ALBUM;
    }

    public interface PreviewListener {
        /**
         * needShowImagesPreview is true only when the tapped slot holds a picture.
         */
        void onItemSelected(ImagesPreviewFragment from, View view, boolean needShowImagesPreview);

        void onButtonClick(ImagesPreviewFragment from, View view);
    }

}
