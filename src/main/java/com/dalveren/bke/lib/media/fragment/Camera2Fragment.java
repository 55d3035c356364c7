/*
 * Runs a camera capture screen with a framing overlay. It reads launch options from the host
 * activity's intent, configures the ExpandedRectView frame, and opens the camera through
 * CameraHelper once the window's visible height is known. Each capture's JPEG bytes go into
 * pictureData and take one of three routes. They are decoded into an on-screen preview, cropped
 * and appended to the host CameraActivity's shared bitmap list, or cropped and compressed to a
 * file that goes to a crop screen, a routed page or the activity result. resumeCamera is the
 * switch between preview and live camera, and it takes the preview image's visibility as the
 * current state.
 */
package com.dalveren.bke.lib.media.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.PermissionNames;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.OrientationUtil;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.BitmapUtil2;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.ImageFolderLoader;
import com.dalveren.react_lib.core.CameraHelper;
import com.dalveren.react_lib.core.DefaultImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Clicks arrive through onClick, which hands them to ClickDebouncer, and the debounced handler
 * dispatches on view id. The folder loader started in onResume reports back through
 * onFoldersLoaded, which fills the gallery thumbnail.
 */
public class Camera2Fragment extends Fragment
        implements DebouncedClickListener, ImageFolderLoader.FolderCallback {
    public static final String TAG = "Camera2Fragment";
    /**
     * Intent extra keys read from the host activity's intent in onActivityCreated;
     * EXTRA_BACK_ARROW and EXTRA_RECT_DATA are also read from the Bundle given to updateRectHint.
     */
    public static final String EXTRA_TAKE_PHOTO_ONLY = "extra_take_photo_only";
    public static final String EXTRA_GALLERY_ENTRY = "extra_gallery_entry";
    public static final String EXTRA_USING_FRONT_CAMERA = "extra_using_front_camera";
    public static final String EXTRA_COMPRESS_PHOTO_SIZE = "extra_compress_photo_size";
    public static final String EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type";
    public static final String EXTRA_RECT_DATA = "extra_rect_data";
    public static final String EXTRA_BACK_ARROW = "extra_back_arrow";
    public static final String EXTRA_USE_ROUND_RECT = "extra_use_round_rect";
    public static final String EXTRA_USE_EXPAND_REACTVIEW = "extra_use_expand_reactview";
    /**
     * Compared for equality with Build.MODEL; on a match the shutter calls takePicSpecial instead
     * of takePic.
     */
    public static final String VIVO_MODEL = "vivo 1818";

    /**
     * Default frame aspect ratio handed to rectView.setSourceSize, replaced by positive ratioWidth
     * or ratioHeight values from the rect config JSON.
     */
    public static int DEFAULT_RATIO_WIDTH = 284;
    public static int DEFAULT_RATIO_HEIGHT = 179;
    public static final int COLOR_DARK = 0xff3f3a33;
    public static final int COLOR_WHITE = 0xffffffff;
    public static final int COLOR_LIGHT_GRAY = 0xffc4c4c4;
    /**
     * Offsets passed with the bottom image that the frame shows when the host CameraActivity is
     * not in finish-on-save mode.
     */
    public static int ICON_OFFSET_X = 64;
    public static int ICON_OFFSET_Y = 83;

    public static int DEFAULT_PREVIEW_HEIGHT = 274;
    public static int DEFAULT_PREVIEW_WIDTH = 164;
    public static float DEFAULT_SCALE = 0.9f;
    /**
     * Also used as the request code for the ImageGridActivity launch. The gallery permission
     * request made through PermissionHelper uses this value minus one.
     */
    public static final int REQUEST_CODE_PERMISSION = 1000;
    public static final int REQUEST_CODE_CROP = 1001;
    public String[] selectImageTypes;

    /**
     * Created in onActivityCreated, so it is null before that; onStop, onDestroy and resumeCamera
     * check for null before using it.
     */
    public CameraHelper cameraController;


    public View rootView;
    public View topLayout;
    public Bitmap previewBitmap;
    public FrameLayout cameraContainer;
    public TextureView textureView;
    public ImageView flashView, previewImage, takePhotoView;
    public RoundedImageView gridImageView, takenPhotosView;
    public TextView counterView;
    /**
     * JPEG bytes of the latest capture, overwritten on every shot and read later by processPreview
     * and savePictureToFile on background threads.
     */
    public byte[] pictureData;
    public ExpandedRectView rectView;

    /**
     * When set, the frame overlay is hidden, the camera switch and flash controls are shown, and
     * the saved image covers the full screen and goes to a crop activity.
     */
    public boolean takePhotoOnly = false;
    public boolean galleryEntry = false;
    public boolean usingFrontCamera = false;
    /**
     * Guards the gallery folder load so repeated onResume calls start it only once per fragment
     * instance.
     */
    public boolean imageLoadStarted = false;
    /**
     * Toggled by the flash button; the camera flash is enabled only when takePhotoOnly is also
     * true.
     */
    public boolean flashOn = false;
    /**
     * Set through setNeedPreview. When true and takePhotoOnly is false, a capture is shown as a
     * preview instead of being saved.
     */
    public boolean needPreview = false; // 是否需要预览图片
    public boolean multipleChoices = false; // 支持多选
    public boolean showCornerLine = true;
    /**
     * Size limit handed to BitmapUtil2.compressImageIfNeed for multi-shot bitmaps; the intent
     * extra falls back to the same 5120.
     */
    public int imageSizeLimit = 5120;
    /**
     * Zero when the extra is absent; passed unchanged to cropAndCompressToFile.
     */
    public int compressPhotoSize;
    public int screenWidth;
    /**
     * Bottom of the window's visible display frame, set by the global layout listener. It stays 0
     * until then, and resumeCamera does not open the camera while it is 0.
     */
    public int activityHeight;
    /**
     * Routing target for a saved image. Only values starting with "n" are routed, with that first
     * character removed; an empty value finishes the activity with the result instead.
     */
    public String previewTarget;
    public String extend;
    public String rectHintText;
    public String rectHintTitle;
    public ExpandedRectView.HintBox hintBox;

    public final int HINT_TEXT_SIZE_DP = 13;
    public final int TITLE_TEXT_SIZE_DP = 18;
    /**
     * Replaced in onActivityCreated by the host CameraActivity's own list, so bitmaps appended
     * there and the counter shown here refer to the same list.
     */
    public ArrayList<Bitmap> capturedBitmaps = new ArrayList<>();
    public int rectRatioWidth = DEFAULT_RATIO_WIDTH;
    public int rectRatioHeight = DEFAULT_RATIO_HEIGHT;
    /**
     * Set in the preview branch of resumeCamera from the host's isMultipleSelection. When true,
     * the frame was switched to a full-width square, and the next live resume restores the
     * configured ratio.
     */
    public boolean wasInPreview = false;

    /**
     * The preview image's visibility is the fragment's only preview state, so callers must change
     * that visibility before calling resumeCamera.
     */
    public boolean isPreviewShown() {
        return previewImage != null && previewImage.getVisibility() == View.VISIBLE;
    }

    /**
     * Supplied by the constructor or the setter. When still null at the first gallery click, a
     * GalleryPermissionCallback is created and kept.
     */
    public PermissionHelper.PermissionCallback permissionCallback;
    public boolean showBackArrow = false;

    /**
     * The framework recreates fragments through this no-argument constructor, so a recreated
     * instance starts without a permission callback.
     */
    public Camera2Fragment() {
        // Required empty public constructor
    }

    public Camera2Fragment(PermissionHelper.PermissionCallback callback) {
        permissionCallback = callback;
    }

    /**
     * Must run after onCreateView, because every view lookup goes through rootView. It merges
     * intent options into the frame configuration, wires the views, and defers opening the camera
     * until the first layout pass gives the window height.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof CameraActivity) {
            // Shares the host's list instead of copying it, so the host sees every bitmap added by
            // the multi-shot path.
            this.capturedBitmaps = ((CameraActivity) getActivity()).getBitmaps();
        }
        boolean useRoundRect = false;
        // Default frame margin of 45dp in pixels, replaced only by a positive marginDp from the
        // rect config.
        int marginDP = DisplayUtils.dpToPx(getContext(), 45);
        rectHintText = getString(R.string.bke_desc_put_card_in_frame);
        ExpandedRectView.RectConfig rectConfig = null;
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        if (intent != null) {
            // These reads go through getActivity().getIntent(), the same intent already held in
            // the local variable.
            takePhotoOnly = getActivity().getIntent().getBooleanExtra(EXTRA_TAKE_PHOTO_ONLY, false);
            galleryEntry = getActivity().getIntent().getBooleanExtra(EXTRA_GALLERY_ENTRY, false);
            usingFrontCamera = getActivity().getIntent().getBooleanExtra(EXTRA_USING_FRONT_CAMERA, false);
            compressPhotoSize = getActivity().getIntent().getIntExtra(EXTRA_COMPRESS_PHOTO_SIZE, 0);
            selectImageTypes = getActivity().getIntent().getStringArrayExtra(EXTRA_SELECT_IMAGE_TYPE);

            previewTarget = intent.getStringExtra("extra_preview_target");
            multipleChoices = intent.getBooleanExtra("extra_key_multiple_choices", false);
            imageSizeLimit = intent.getIntExtra("extra_image_size_limit", 5120);
            extend = intent.getStringExtra("extra_extend");
            this.showCornerLine = intent.getBooleanExtra("extra_show_corner_line", true);
            useRoundRect = intent.getBooleanExtra(EXTRA_USE_ROUND_RECT, false);

            // Rect config stays null unless this extra is non-empty. A parse failure falls back to
            // a default RectConfig, so the checks below keep the built-in values for anything it
            // leaves at zero or null.
            String rectData = intent.getStringExtra(EXTRA_RECT_DATA);
            if (!TextUtils.isEmpty(rectData)) {
                try {
                    rectConfig = GsonUtils.jsonToObject(rectData, ExpandedRectView.RectConfig.class);
                } catch (Exception e) {
                    rectConfig = new ExpandedRectView.RectConfig();
                    AdapterCore.getLogHandler().e(TAG, "onActivityCreated rectData json convert error", e);
                }
                int w;
                // Only positive values override; a ratioWidth of 0 keeps the default 284, for
                // example.
                if ((w = rectConfig.ratioWidth) > 0) {
                    rectRatioWidth = w;
                }

                int h;
                if ((h = rectConfig.ratioHeight) > 0) {
                    rectRatioHeight = h;
                }

                if (rectConfig.marginDp > 0) {
                    marginDP = DisplayUtils.dpToPx(getContext(), rectConfig.marginDp);
                }

                // Null hint text, title or box leaves the earlier values in place, so the resource
                // string stays the hint unless the config supplies one.
                if (rectConfig.hintText != null) {
                    rectHintText = rectConfig.hintText;
                }

                if (rectConfig.hintTitle != null) {
                    rectHintTitle = rectConfig.hintTitle;
                }

                if (rectConfig.hintBox != null) {
                    this.hintBox = rectConfig.hintBox;
                }
            }
        } else {
            useRoundRect = false;
        }
        AdapterCore.getLogHandler().d(TAG, "rectRatioWidth:" + rectRatioWidth + ", rectRatioHeight:" + rectRatioHeight + ", rectMargin:" + marginDP
                + ", rectHintText:" + rectHintText + ", rectHintTitle:" + rectHintTitle);
        AdapterCore.getLogHandler().d(TAG, "hintBox: " + this.hintBox);
        previewImage = rootView.findViewById(R.id.previewImg);
        takePhotoView = rootView.findViewById(R.id.iv_take);
        takePhotoView.setOnClickListener(this);
        cameraContainer = rootView.findViewById(R.id.camera);
        textureView = rootView.findViewById(R.id.textureView);
        flashView = rootView.findViewById(R.id.iv_flash);
        flashView.setVisibility(View.GONE);
        rectView = rootView.findViewById(R.id.rect);
        rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));
        // Light gray corners with a rounded frame, white corners otherwise.
        rectView.setCornerColor(useRoundRect ? COLOR_LIGHT_GRAY : COLOR_WHITE);
        rectView.setTopOffset(0);
        // Frame proportions come from the ratio pair and the margin in pixels, for example 284:179
        // with a 45dp margin when the intent sets nothing.
        rectView.setSourceSize(rectRatioWidth, rectRatioHeight, marginDP);
        rectView.setText(rectHintText, DisplayUtils.dpToPx(getContext(), HINT_TEXT_SIZE_DP), COLOR_WHITE);
        rectView.setRoundCorner(useRoundRect);
        rectView.setShowCornerLine(this.showCornerLine);

        // Radius and border width apply only when positive. The border mode is passed as given,
        // including its default when the JSON omitted it.
        if (rectConfig != null) {
            int radius = rectConfig.rectRadiusDp;
            if (radius > 0) {
                rectView.setRectRadius(DisplayUtils.dpToPxSystem(radius));
            }
            int borderWidth = rectConfig.rectBorderWidthDp;
            if (borderWidth > 0) {
                rectView.setRectBorderWidth(DisplayUtils.dpToPxSystem(borderWidth));
            }
            rectView.setRectBorderMode(rectConfig.rectBorderMode);
        }

        // In finish-on-save mode the frame gets a title and an optional hint image; other
        // CameraActivity hosts get the fixed bottom image instead. Non-CameraActivity hosts get
        // neither.
        if (getActivity() instanceof CameraActivity) {
            if (((CameraActivity) getActivity()).isFinishOnSave()) {
                rectView.setHintTitle(this.rectHintTitle, DisplayUtils.dpToPx(getContext(), TITLE_TEXT_SIZE_DP), COLOR_WHITE);
                if (this.hintBox != null) {
                    rectView.setImageLayout(this.hintBox.resId, this.hintBox.width, this.hintBox.height, this.hintBox.topMargin, this.hintBox.leftMargin);
                }
            } else {
                rectView.setBottomImage(R.mipmap.bke_ic_ktp_head_frame, ICON_OFFSET_X, ICON_OFFSET_Y, 35, 16);
            }
        }
        // consumes clicks on the frame
        rectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // With the frame hidden, savePictureToFile uses the full screen instead of the frame's
        // crop rectangle.
        if (takePhotoOnly) {
            rectView.setVisibility(View.GONE);
        }
        gridImageView = rootView.findViewById(R.id.gridImage);
        // The gallery thumbnail button is shown only for a gallery entry; onFoldersLoaded later
        // fills it with the newest image.
        if (galleryEntry) {
            gridImageView.setBorderWidth(R.dimen.bke_dime_boder_width);
            gridImageView.setBorderColor(Color.parseColor("#ffffffff"));
            gridImageView.setCornerRadius(DisplayUtils.
                    dpToPx(rootView.getContext(), 4));
            gridImageView.setVisibility(View.VISIBLE);
        }
        takenPhotosView = rootView.findViewById(R.id.takenPhotos);
        counterView = rootView.findViewById(R.id.tv_counter);

        // Multi-shot state is restored from the shared list. With 3 bitmaps, for example, the
        // counter reads "3" and the thumbnail shows the last one added.
        if (getActivity() instanceof CameraActivity
                && multipleChoices && capturedBitmaps.size() >= 1) {
            takenPhotosView.setBorderWidth(R.dimen.bke_dime_boder_width);
            takenPhotosView.setBorderColor(Color.parseColor("#ffffffff"));
            takenPhotosView.setCornerRadius(DisplayUtils.
                    dpToPx(rootView.getContext(), 4));
            takenPhotosView.setVisibility(View.VISIBLE);
            takenPhotosView.setOnClickListener(this::onTakenPhotoClick);
            counterView.setSelected(true);
            counterView.setVisibility(View.VISIBLE);
            counterView.setText(String.valueOf(capturedBitmaps.size()));
            takenPhotosView.
                    setImageBitmap(capturedBitmaps.get(capturedBitmaps.size() - 1));
        }
        // The camera switch is only offered in take-photo-only mode, matching the flash control.
        View cameraSwitchView = rootView.findViewById(R.id.camera_switch);
        cameraSwitchView.setOnClickListener(this);
        if (!takePhotoOnly) {
            cameraSwitchView.setVisibility(View.GONE);
        }
        gridImageView.setOnClickListener(this);
        rootView.findViewById(R.id.iv_flash).setOnClickListener(this);

        //设置marginTop
        topLayout = rootView.findViewById(R.id.topLayout);
        // The existing layout params object gets the status bar height as its top margin, pushing
        // the top bar below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(rootView.getContext());

        // The camera cannot be sized until the window has been laid out. The listener waits for
        // the first global layout and removes itself so it runs once. It records the visible
        // height and then calls resumeCamera, which opens the camera now that the height is
        // positive.
        if (getActivity() != null) {
            // 得到activity窗口图层
            getActivity().getWindow().getDecorView()
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (getActivity() == null || getActivity().getWindow() == null) return;
                            getActivity().getWindow().getDecorView()
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);

                            Rect rect = new Rect();

                            // 得到窗口矩形
                            try {
                                getActivity().getWindow().
                                        getDecorView().
                                        getWindowVisibleDisplayFrame(rect);
                            } catch (ClassCastException e) {
                                AdapterCore.getLogHandler().w(TAG, "onActivityCreated is throw :", e);
                            }

                            // 获取到窗口下面的高度
                            activityHeight = rect.bottom;
                            AdapterCore.getLogHandler().d(TAG, "activityHeight height %s", activityHeight);
                            resumeCamera();
                        }
                    });
        }
        // The helper draws into the texture view inside the container and reports captures and
        // flash changes through pictureCallback.
        cameraController = new CameraHelper(getActivity(), cameraContainer, textureView);
        cameraController.setEnforceOpened(!takePhotoOnly);
        cameraController.setCameraListener(pictureCallback);
        // Facing value 0 is the one that processPreview and savePictureToFile mirror horizontally.
        if (this.usingFrontCamera) cameraController.setCameraFacing(0);
        cameraController.setFlashEnabled(takePhotoOnly && flashOn);
    }

    /**
     * Receives each capture and flash change from CameraHelper. A capture is routed to preview
     * when a preview is wanted and takePhotoOnly is false, to the shared bitmap list in multi-shot
     * mode, and otherwise to a saved file.
     */
    public CameraHelper.CameraListener2 pictureCallback = new CameraHelper.CameraListener2() {

        @Override
        public void onImageCaptured(@NonNull final byte[] bytes) {
            AdapterCore.getLogHandler().d(TAG, "---onPictureTaken---%s", Thread.currentThread().getName());
            // The bytes are kept for the later background steps, and the camera is released before
            // any processing starts.
            pictureData = bytes;
            cameraController.releaseCamera();
            // preview is needed
            if (!takePhotoOnly && needPreview) {
                // Making the preview visible first makes resumeCamera take its preview branch,
                // which hides the shutter and leaves the camera closed.
                previewImage.setVisibility(View.VISIBLE);
                resumeCamera();
                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    ((CameraActivity) getActivity()).onLoadingChanged(true);
                }
                processPreview();
            } else if (multipleChoices) {
                if (getActivity() != null && getActivity() instanceof CameraActivity) {
                    // Decoding uses ARGB_8888; a null decode result skips rotation.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // A landscape decode is rotated 90 degrees about its centre, so 4000x3000
                    // becomes 3000x4000. The source is recycled only when a new bitmap object was
                    // returned.
                    if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
                        Matrix matrix1 = new Matrix();
                        matrix1.setRotate(90, (float) bitmap.getWidth() / 2,
                                (float) bitmap.getHeight() / 2);
                        try {
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
                            if (rotatedBitmap != bitmap && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            bitmap = rotatedBitmap;
                        } catch (OutOfMemoryError error) {
                            AdapterCore.getLogHandler().e(TAG, "OutOfMemoryError %s", error.getMessage());
                        }
                    }

                    // The crop area comes from the host in view pixels. Its top is recomputed to
                    // centre it vertically: an activityHeight of 2000 and a height of 600 give a
                    // top of 700.
                    CropArea cropArea = ((CameraActivity) getActivity()).getCameraCallback();
                    if (cropArea != null) {
                        cropArea.top = (activityHeight - cropArea.height) / 2;
                        // Screen-to-bitmap scale based on heights: a 4000-pixel-tall bitmap on a
                        // 2000-pixel window gives 2.0. It is 1 when the height is still unknown.
                        double deviation = activityHeight != 0 ? bitmap.getHeight() / (double) activityHeight : 1;
                        // Offsets are taken relative to the texture view, scaled and clamped at 0.
                        // Width and height are capped at what remains: left 100, deviation 2 and
                        // width 800 give x 200 and width 1600 on a 3000-wide bitmap.
                        int x = (int) Math.max((cropArea.left - textureView.getLeft()) * deviation, 0);
                        int y = (int) Math.max((cropArea.top - textureView.getTop()) * deviation, 0);
                        int width = (int) Math.min(cropArea.width * deviation, bitmap.getWidth() - x);
                        int height = (int) Math.min(cropArea.height * deviation, bitmap.getHeight() - y);
                        try {
                            Bitmap cutBitmap = Bitmap.createBitmap(bitmap, x, y, width, height, new Matrix(), false);
                            if (cutBitmap != bitmap && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            bitmap = cutBitmap;
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e(TAG, "cutArea exception %s", e.getMessage());
                        }
                    }

                    // The bitmap is compressed to the size limit, appended to the host's shared
                    // list, and the host's loading state is set.
                    bitmap = BitmapUtil2.compressImageIfNeed(bitmap, imageSizeLimit);

                    ((CameraActivity) getActivity()).getBitmaps().add(bitmap);
                    ((CameraActivity) getActivity()).onLoadingChanged(true);
                }

                // The preview is not visible on this path, so resumeCamera reopens the live camera
                // for the next shot.
                resumeCamera();
            } else {
                // no need to preview, then save
                savePicture();
            }
        }

        @Override
        public void onFlashStateChanged(boolean enabled) {
            flashView.setVisibility(takePhotoOnly && enabled ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Read when a capture arrives, so it must be set before the shutter is pressed to take effect
     * for that shot.
     */
    public void setNeedPreview(boolean needPreview) {
        this.needPreview = needPreview;
    }

    public void setPermissionCallback(PermissionHelper.PermissionCallback callback) {
        permissionCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Screen width is measured here and later sizes the camera view, the preview decode and
        // the full-screen crop.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.
                inflate(R.layout.bke_fragment_camera2, container, false);
        screenWidth = ScreenUtils.
                getScreenWidth(rootView.getContext());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onStop already releases the camera; this releases the helper's thread when the fragment
        // is destroyed.
        if (this.cameraController != null) this.cameraController.releaseThread();
    }

    @Override
    public void onResume() {
        // The permissions needed depend on the API level. From Android 6 on, camera plus gallery
        // access is needed when galleryEntry is set or the device is below Android 13; on Android
        // 13 and later without galleryEntry, only camera access is needed. Below Android 6 the
        // camera opens directly.
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (galleryEntry || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
            boolean isCameraPermissionGranted = getActivity()
                    .checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            boolean isStoragePermissionGranted = getActivity().
                    checkSelfPermission(PermissionNames.galleryPermission())
                    == PackageManager.PERMISSION_GRANTED;
            if (isCameraPermissionGranted && isStoragePermissionGranted) {
                resumeCamera();
            } else {
                // When permissions are missing and the intent says they were requested in advance,
                // no request is made here and resumeCamera is called anyway.
                if (!requireActivity().getIntent().
                        getBooleanExtra("extra_request_permission_in_advance", false)) {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA, PermissionNames.galleryPermission()},
                            REQUEST_CODE_PERMISSION);
                } else {
                    resumeCamera();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !galleryEntry && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean isCameraPermissionGranted = getActivity()
                    .checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            if (isCameraPermissionGranted) {
                resumeCamera();
            } else {
                if (!requireActivity().getIntent().
                        getBooleanExtra("extra_request_permission_in_advance", false)) {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CODE_PERMISSION);
                } else {
                    resumeCamera();
                }
            }
        } else {
            resumeCamera();
        }

        // The gallery thumbnail loads once per fragment instance. It loads only when gallery
        // access is held or the device is below Android 6.
        if (galleryEntry || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The outer check skips the thumbnail load entirely on Android 13 and later when
            // galleryEntry is false, which is the same case as the camera-only permission branch
            // above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    getActivity().checkSelfPermission(PermissionNames.galleryPermission())
                            == PackageManager.PERMISSION_GRANTED) {
                if (!imageLoadStarted) {
                    imageLoadStarted = true;
                    // loads the image folders for the gallery thumbnail
                    new ImageFolderLoader(getActivity(), null, this, false,
                            selectImageTypes);
                }
            }
        }
    }

    /**
     * Default gallery callback. It opens ImageGridActivity when gallery access is granted and
     * offers a settings dialog on a BaseActivity host when access is denied with no system prompt.
     */
    public class GalleryPermissionCallback implements PermissionHelper.PermissionCallback {

        @Override
        public void onPermissionDeniedWithoutSystemPopUp() {
            // Only BaseActivity hosts get the dialog; on any other host a denial does nothing.
            FragmentActivity activity = requireActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).
                        setTitleId(R.string.bke_popup_title_no_photo_album_access).
                        setMsgId(R.string.bke_popup_desc_no_photo_album_access).
                        setPositiveId(R.string.bke_btn_open_settings).
                        setNegativeId(R.string.bke_btn_cancel).build();
                baseActivity.confirmDialog.
                        setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void positiveButtonClick() {
                                // Opens this app's details page in system settings so the user can
                                // grant gallery access there.
                                Intent toSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", baseActivity.getPackageName(), null));
                                toSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                baseActivity.startActivity(toSettings);
                            }

                            @Override
                            public void negativeButtonClick() {
                                baseActivity.cancelDialog();
                            }
                        });
                baseActivity.showConfirmDialog();
            }
        }

        @Override
        public void onPermissionDeniedWithSystemPopUp() {
            // Not used here
        }

        @Override
        public void onPermissionGranted() {
            Intent intent = new Intent(requireActivity(), ImageGridActivity.class);
            if (!TextUtils.isEmpty(previewTarget)) {
                intent.putExtra("extra_key_need_crop", false);
                intent.putExtra("extra_preview_target", previewTarget);
                intent.putExtra("extra_extend", extend);
                intent.putExtra("extra_key_need_compress", false);
            }
            intent.putExtra(EXTRA_SELECT_IMAGE_TYPE, selectImageTypes);
            intent.putExtra("extra_crop_activity_name",
                    requireActivity().getIntent() != null ?
                            requireActivity().getIntent().getStringExtra("extra_crop_activity_name") : "");
            // Started from the activity, so the result goes to the activity's onActivityResult
            // with REQUEST_CODE_PERMISSION, not to this fragment.
            requireActivity().startActivityForResult(
                    intent, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // The shutter only starts a capture; the bytes arrive later through pictureCallback.
        // onCameraReady is sent to a CameraActivity host straight after the call returns.
        if (v.getId() == R.id.iv_take) {
            AdapterCore.getLogHandler().d(TAG, "---onClick take photo flash is %s---", flashOn);
            if (VIVO_MODEL.equals(Build.MODEL)) {
                cameraController.takePicSpecial();
            } else {
                cameraController.takePic();
            }
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onCameraReady();
            }
        } else if (v.getId() == R.id.gridImage) {
            if (permissionCallback == null) {
                permissionCallback = new GalleryPermissionCallback();
            }
            // With the in-advance flag set, the gallery permission goes through PermissionHelper
            // with request code 999. Otherwise onPermissionGranted runs directly, with no
            // permission check at this point.
            if (requireActivity().getIntent().
                    getBooleanExtra("extra_request_permission_in_advance", false)) {
                PermissionHelper.requestPermission(requireActivity(),
                        REQUEST_CODE_PERMISSION - 1, new String[]{PermissionNames.galleryPermission()},
                        permissionCallback);
            } else {
                permissionCallback.onPermissionGranted();
            }
        } else if (v.getId() == R.id.camera_switch) {
            AdapterCore.getLogHandler().d(TAG, "---camera_switch---");
            // Switching cameras resets the flash to off and shows the flash icon only in
            // take-photo-only mode and only if the new camera reports a flash.
            cameraController.exchangeCamera();
            flashOn = false;
            cameraController.setFlashEnabled(false);
            flashView.setImageResource(R.mipmap.bke_ic_flash_off);
            flashView.setVisibility(takePhotoOnly && cameraController.
                    isFlashAvailable() ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.iv_flash) {
            AdapterCore.getLogHandler().d(TAG, "---flash_switch---%s", flashOn);
            // The icon shows the state being switched to, and the hardware flash follows only in
            // take-photo-only mode.
            if (flashOn) {
                flashView.setImageResource(R.mipmap.bke_ic_flash_off);
            } else {
                flashView.setImageResource(R.mipmap.bke_ic_flash_on);
            }
            flashOn = !flashOn;
            cameraController.setFlashEnabled(takePhotoOnly && flashOn);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, from any wired view, is handed to ClickDebouncer along with this listener.
        ClickDebouncer.dispatchClick(this, v);
    }

    /**
     * Tapping the taken-photos thumbnail only sets the host CameraActivity's loading state.
     */
    private void onTakenPhotoClick(View view) {
        if (getActivity() != null && getActivity() instanceof CameraActivity) {
            ((CameraActivity) getActivity()).onLoadingChanged(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onResume, which reopens the camera through resumeCamera.
        if (this.cameraController != null) {
            this.cameraController.releaseCamera();
        }
    }

    /**
     * The preview is hidden before resumeCamera so it takes the live branch and reopens the
     * camera; the frame's error display is then cleared.
     */
    public void resetPreview() {
        if (previewImage != null) {
            previewImage.setImageBitmap(null);
            previewImage.setVisibility(View.GONE);
        }
        resumeCamera();
        if (rectView != null) {
            rectView.setShowError(false);
        }
    }

    /**
     * Expects onActivityCreated to have run, since rectView is used without a null check. In
     * preview state it hides the shutter, adjusts the frame and leaves the camera closed.
     * Otherwise it shows the shutter, reopens the camera once the window height is known, and
     * restores the frame.
     */
    public final void resumeCamera() {
        AdapterCore.getLogHandler().d(TAG, "---resumeCamera---");
        rectView.setIsPreView(isPreviewShown());

        if (isPreviewShown()) {
            if (takePhotoView != null) {
                takePhotoView.setVisibility(View.INVISIBLE);
            }

            // 显示预览图
            if (getActivity() instanceof CameraActivity) {
                // For a multi-selection host, the finish-on-save preview switches the frame to a
                // black, full-width square: 1080x1080 with a 37dp margin on a 1080-pixel-wide
                // screen.
                wasInPreview = ((CameraActivity) getActivity()).isMultipleSelection();

                //自动保存模式
                if (((CameraActivity) getActivity()).isFinishOnSave()) {
                    rectView.setText(((CameraActivity) getActivity()).getFrameHintText(), DisplayUtils.
                            dpToPx(getContext(), HINT_TEXT_SIZE_DP), COLOR_WHITE);
                    rectView.setHintTitle(
                            this.rectHintTitle, DisplayUtils.
                                    dpToPx(getContext(), TITLE_TEXT_SIZE_DP), COLOR_WHITE);
                    if (this.hintBox != null) {
                        rectView.setImageLayout(
                                this.hintBox.resId, this.hintBox.width, this.hintBox.height, this.hintBox.topMargin, this.hintBox.leftMargin);
                    }

                    if (wasInPreview) {
                        rectView.setMaskColor(getResources().getColor(R.color.bke_black));
                        rectView.setSourceSize(screenWidth, screenWidth, DisplayUtils.dpToPx(getContext(), 37));
                        rectView.setBackAnimEnabled(false);
                    }
                }
            }
            // Returning here keeps the camera released for as long as the preview is shown.
            return;
        }

        if (takePhotoView != null) {
            takePhotoView.setVisibility(View.VISIBLE);
        }
        AdapterCore.getLogHandler().d(TAG, "---not in preview resumeCamera---");
        // The camera opens only after the layout listener has set a positive height. It is
        // released first so any open session is closed before reopening; an open failure is logged
        // and the camera stays closed.
        if (cameraController != null && activityHeight > 0) {
            cameraController.setViewSize(screenWidth, activityHeight);
            cameraController.releaseCamera();
            try {
                cameraController.openCamera();
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "--resumeCamera--%s", e.getMessage());
                e.printStackTrace();
            }
        }

        // Leaving the square preview frame restores the mask and the configured ratio, with a
        // fixed 45dp margin rather than any marginDp from the rect config.
        if (wasInPreview) {
            wasInPreview = false;
            rectView.setMaskColor(getResources().getColor(R.color.bke_black_alpha_big));
            rectView.setSourceSize(rectRatioWidth, rectRatioHeight, DisplayUtils.dpToPx(getContext(), 45));
            if (showBackArrow) {
                rectView.setBackAnimEnabled(true);
            }
        }

        // Finish-on-save hosts get the frame hint text and title back from the fields, which
        // updateRectHint may have changed.
        if (getActivity() instanceof CameraActivity && ((CameraActivity) getActivity()).isFinishOnSave()) {
            rectView.setText(rectHintText, DisplayUtils.
                    dpToPx(getContext(), HINT_TEXT_SIZE_DP), COLOR_WHITE);
            rectView.setHintTitle(
                    this.rectHintTitle, DisplayUtils.
                            dpToPx(getContext(), TITLE_TEXT_SIZE_DP), COLOR_WHITE);
            if (this.hintBox != null) {
                rectView.setImageLayout(
                        this.hintBox.resId, this.hintBox.width, this.hintBox.height, this.hintBox.topMargin, this.hintBox.leftMargin);
            }
        }
        // Flash icon visibility is re-evaluated on every live resume, because the opened camera
        // may or may not have a flash.
        flashView.setVisibility(takePhotoOnly && cameraController.isFlashAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the hint text, title and hint box are taken from the config; the ratio and margin are
     * ignored. The new values are stored here and drawn on the next resumeCamera in finish-on-save
     * mode. A false back-arrow flag is stored but does not call setBackAnimEnabled(false).
     */
    public void updateRectHint(Bundle res) {
        if (res == null) {
            return;
        }
        String rectData = res.getString(EXTRA_RECT_DATA);
        if (!TextUtils.isEmpty(rectData)) {
            ExpandedRectView.RectConfig rectConfig;
            try {
                rectConfig = GsonUtils.jsonToObject(rectData, ExpandedRectView.RectConfig.class);
            } catch (Exception e) {
                rectConfig = new ExpandedRectView.RectConfig();
                AdapterCore.getLogHandler().e(TAG, "updateTextTitleBox rectData json convert error", e);
            }
            if (rectConfig.hintText != null) {
                rectHintText = rectConfig.hintText;
            }
            if (rectConfig.hintTitle != null) {
                rectHintTitle = rectConfig.hintTitle;
            }
            if (rectConfig.hintBox != null) {
                this.hintBox = rectConfig.hintBox;
            }
        }

        this.showBackArrow = res.getBoolean(EXTRA_BACK_ARROW, false);
        if (this.showBackArrow)
            rectView.setBackAnimEnabled(true);
    }

    @Override
    public void onFoldersLoaded(final List<ImageFolder> imageFolders) {
        //获取最近的图片 第一张
        AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded---");
        // The first image of the first folder, if any, is loaded into the gallery thumbnail on a
        // ThreadUtils worker; an empty or null list only logs.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                DefaultImageLoader imageLoader = new DefaultImageLoader();
                if (getActivity() != null && imageFolders != null &&
                        imageFolders.size() > 0 && imageFolders.get(0).images != null &&
                        imageFolders.get(0).images.size() > 0) {
                    AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded--- size is %s",
                            imageFolders.size());
                    imageLoader.load(getActivity(), imageFolders.get(0).images.get(0).path,
                            gridImageView, -1, -1);
                } else {
                    AdapterCore.getLogHandler().d(TAG, "---onImagesLoaded not get any --- size is 0");
                }
            }
        });
    }

    /**
     * A copy is added to the system image store and a media scan broadcast is sent for the file.
     * Any exception, including one from a missing activity, is logged and swallowed.
     */
    public void insertIntoGallery(File file) {
        try {
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            getActivity().sendBroadcast(intent);
        } catch (Exception ex) {
            AdapterCore.getLogHandler().d(TAG, "insertIntoGallery execption %s", ex.getMessage());
            ex.printStackTrace();
        }
    }

    public final void processPreview() {
        // Decodes the preview off the main thread. For facing 0 it rotates by (360 - rotation) %
        // 360 and then mirrors horizontally, so a rotation of 270 becomes 90 before the flip. The
        // crop covers the full screen, and a failed decode leaves the bitmap null.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "---processPreview---");
                byte[] data = pictureData;
                Matrix matrix = new Matrix();
                int rotation = OrientationUtil.
                        calculateRotation(getActivity(), cameraController.getCameraFacing(),
                                cameraController.getSensorOrientation());
                if (cameraController.getCameraFacing() == 0) {
                    matrix.setRotate((360 - rotation) % 360);
                    // Setup the matrix to flip image horizontally
                    matrix.postScale(-1, 1);
                }
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtil2.cropBitmapFromBytes(false, textureView, screenWidth,
                            null, data, 0, 0, screenWidth, activityHeight, true, matrix);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "create bitmap %s", e.getMessage());
                }
                final Bitmap finalBitmap = bitmap;
                // View updates must happen on the main thread, so the bitmap is posted there.
                ThreadUtils2.runOnMain(() -> showPreview(finalBitmap));
            }

            private void showPreview(Bitmap bitmap) {
                previewBitmap = bitmap;
                AdapterCore.getLogHandler().d(TAG, "--create bitmap %s", previewBitmap);
                previewImage.setVisibility(View.VISIBLE);
                if (previewImage != null) previewImage.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Saving finishes on a background thread, so the result handling is moved to the main thread.
     */
    public final void postHandleSavedImage(File file, boolean saveBmpSuccess) {
        ThreadUtils2.runOnMain(() -> handleSavedImage(file, saveBmpSuccess));
    }

    /**
     * Null, missing or empty files stop here with only a log line. In take-photo-only mode the
     * file goes to a crop activity. Otherwise, without a preview, it is routed to previewTarget or
     * returned as the activity result. Any other case goes to the host's onImageSaved.
     */
    private void handleSavedImage(File file, boolean saveBmpSuccess) {
        if (file == null) {
            AdapterCore.getLogHandler().d(TAG, "image is null");
            return;
        }
        if (!file.exists()) {
            AdapterCore.getLogHandler().d(TAG, "image is not exists");
            return;
        }
        if (file.length() <= 0) {
            AdapterCore.getLogHandler().d(TAG, "image is empty");
            return;
        }
        if (this.takePhotoOnly || !needPreview) {
            if (getActivity() != null) {
                if (this.takePhotoOnly) {
                    Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                    // A class name in the intent replaces ImageCropActivity; an unknown name is
                    // logged and the default crop screen is kept.
                    if (getActivity().getIntent() != null &&
                            !TextUtils.isEmpty(getActivity().getIntent().
                                    getStringExtra("extra_crop_activity_name"))) {
                        try {
                            Class<?> cls = Class.forName(getActivity().getIntent().
                                    getStringExtra("extra_crop_activity_name"));

                            intent = new Intent(getActivity(), cls);

                        } catch (ClassNotFoundException e) {
                            AdapterCore.getLogHandler().w(TAG, "useBitmap is throw :", e);
                        }
                    }

                    intent.putExtra("key_image_path", file.getAbsolutePath());
                    intent.putExtra("key_iamge_rotation", true);
                    getActivity().startActivityForResult(intent, REQUEST_CODE_CROP);
                } else {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(previewTarget)) {
                        AdapterCore.getLogHandler().d(TAG, "previewTarget: " + previewTarget);
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_from_type", 0);
                        bundle.putParcelable("extra_result_items", imageItem);
                        bundle.putString("extra_extend", extend);
                        // Only targets with the "n" prefix are routed, with the prefix removed, so
                        // "nabc" opens route "abc" with request code 1002.
                        if (previewTarget.startsWith("n")) {
                            AdapterCore.getRouter().startPageForResult(getContext(), previewTarget.substring(1), 1002, bundle);
                        } else {
                            AdapterCore.getLogHandler().e(TAG, "Not support target:" + previewTarget);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("extra_result_items", imageItem);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        } else {
            // Reached through savePicture or savePictureAsync when needPreview is set and
            // takePhotoOnly is false, because the capture callback saves directly only in the
            // other cases.
            if (getActivity() != null && getActivity() instanceof CameraActivity) {
                ((CameraActivity) getActivity()).onImageSaved(file);
            }
        }

        // The gallery insert runs after routing, including after finish() has been called on the
        // host.
        if (saveBmpSuccess) {
            AdapterCore.getLogHandler().d(TAG, "saveBmpSuccess, insert into gallery");
            insertIntoGallery(file);
        }
    }

    public void savePicture() {
        // Saving through this method always adds the file to the gallery afterwards.
        savePictureAsync(true);
    }

    public void savePictureAsync(final boolean saveBmpSuccess) {
        ThreadUtils2.executeDefault(() -> savePictureToFile(saveBmpSuccess));
    }

    /**
     * Runs on a background thread and works from a snapshot of pictureData. It writes a uniquely
     * named JPEG under the app's external pictures directory in a camera subfolder, then reports
     * the file, or null, to the main thread.
     */
    private void savePictureToFile(boolean saveBmpSuccess) {
        if (getActivity() == null) return;
        final byte[] data = this.pictureData;
        String fileName = "image" + '-' + UUID.randomUUID().toString();
        File path = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera/");
        AdapterCore.getLogHandler().d(TAG, "---path is %s---", path);
        if (!path.exists()) {
            if (!path.isDirectory())
                path.mkdirs();
        }
        File file;
        try {
            // createTempFile gives a unique name with a random suffix and creates the empty file.
            // That file is deleted so the crop writes a new one, and its parent is made sure to
            // exist.
            file = File.createTempFile(fileName, ".jpg", path);
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        } catch (final Exception e) {
            // Failing to create the file reports null, which handleSavedImage logs and drops.
            AdapterCore.getLogHandler().d(TAG, "useBitmap %s", e.getMessage());
            postHandleSavedImage(null, saveBmpSuccess);
            return;
        }
        try {
            Matrix matrix = new Matrix();
            // Only the horizontal mirror for facing 0 is set here; unlike processPreview, no
            // rotation is added to the matrix.
            if (cameraController.getCameraFacing() == 0) {
                // Setup the matrix to flip image horizontally
                matrix.postScale(-1, 1);
            }
            // Take-photo-only saves cover the full screen (0, 0, screenWidth, activityHeight);
            // otherwise the crop rectangle comes from the frame overlay, then the image is
            // compressed to compressPhotoSize.
            BitmapUtil2.cropAndCompressToFile(false, textureView, screenWidth, file.getAbsolutePath(),
                    data, takePhotoOnly ? 0 : rectView.getCropLeft(), takePhotoOnly ? 0 : rectView.getCropTop(), takePhotoOnly ? screenWidth : rectView.getCropWidth(),
                    takePhotoOnly ? activityHeight : rectView.getCropHeight(), true, matrix, compressPhotoSize);
            postHandleSavedImage(file, saveBmpSuccess);
        } catch (Exception e) {
            // The file is still handed on after a failure; handleSavedImage drops it if it does
            // not exist or is empty.
            try {
                AdapterCore.getLogHandler().d(TAG, "save bitmap %s", e.getMessage());
                postHandleSavedImage(file, saveBmpSuccess);
            } catch (final Exception ex) {
                AdapterCore.getLogHandler().d(TAG, "useBitmap %s", ex.getMessage());
                postHandleSavedImage(null, saveBmpSuccess);
            }
        }
    }

    /**
     * Crop rectangle in view pixels, supplied by the host's getCameraCallback. The multi-shot path
     * overwrites top to centre the area in the window and measures left against the texture view's
     * left edge.
     */
    public static class CropArea {
        public double left;
        public double top;
        public double width;
        public double height;

        public CropArea(double left, double top, double width, double height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

}
