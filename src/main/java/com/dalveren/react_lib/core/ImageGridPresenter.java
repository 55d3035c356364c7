/*
 * Drives the image-picker grid screen for ImageGridActivity. onCreate reads the picking options
 * from the launch intent and binds a three-column grid, and loadImages starts the folder scan once
 * gallery permission is held. onFoldersLoaded fills the grid with the first folder, and the folder
 * popup opens under the top bar when the folder selector is clicked. In single-choice mode, a tap
 * either sends the image to a crop activity (request 1001) or, without cropping, compresses it on
 * a worker thread and returns it or forwards it to a routed preview page (request 1002). In
 * multiple-choice mode, the next button forwards the selection to that preview page, and
 * onActivityResult applies what comes back. onCreate must run before the other methods, since they
 * use the views and adapter it sets up.
 */
package com.dalveren.react_lib.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.commonui.widget.PermissionSettingView;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.FolderPopUpWindow;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

public class ImageGridPresenter {

    /**
     * Largest item size in bytes (10 MiB) that a single-choice tap accepts; larger items only show
     * a failure toast.
     */
    public static final int MAX_SIZE_BYTES = 10 * 1024 * 1024;
    public final ImageGridActivity activity;
    public ImageFolderAdapter folderAdapter;
    public ImageGridAdapter imageAdapter;
    /**
     * Created lazily by initFolderPopup and reused; showFolderPopup and hideFolderPopup add it to
     * and remove it from the content frame.
     */
    public FolderPopUpWindow folderPopUp; //ImageFolder popup
    /**
     * Folder list from the last scan; it stays null until onFoldersLoaded runs, and handleClick
     * ignores the folder selector until then.
     */
    public List<ImageFolder> folders;
    public TextView titleView;
    public ImageView moreIcon;
    public TextView anchorText;
    public RecyclerView recyclerView;
    public Button nextButton;
    public View barView;
    /**
     * Folder whose images the grid shows: the first loaded folder or the last one picked in the
     * popup, and null when the scan found none.
     */
    public ImageFolder currentFolder = null;
    public boolean needCrop = true;
    public boolean multipleChoices = false;
    /**
     * These defaults match the fallbacks that onCreate uses when an intent extra is absent.
     */
    public int maxChoicesCount = 5;
    /**
     * Read from extra_image_size_limit (default 5 * 1024) and forwarded to the preview page as
     * extra_file_size_limit; the single-choice tap check uses MAX_SIZE_BYTES instead.
     */
    public int imageSizeLimit;
    /**
     * Set before the first ImageFolderLoader is created, so repeated loadImages calls or
     * permission results start only one scan.
     */
    public boolean scanningStarted = false;
    public boolean supportUpload = true;
    /**
     * Route of the preview page; only values starting with "n" are supported, and the text after
     * that letter is the route handed to the router.
     */
    public String previewTarget;
    public boolean compressPending = false;
    public boolean needCompress = true;
    /**
     * Keeps the popup from being added twice; showFolderPopup sets it and hideFolderPopup clears
     * it.
     */
    public boolean folderPopupShown = false;
    /**
     * Set on the main thread when a no-crop pick starts and cleared in its main-thread callback;
     * taps that arrive in between are ignored.
     */
    public volatile boolean compressing = false;
    public LoadingDialog loadingDialog;
    /**
     * Choice made on the permission dialog's button; it is read on dismiss to decide whether the
     * picker stays open.
     */
    public boolean permissionGranted = false;
    public Dialog permissionDialog;
    public String extend;
    /**
     * Image types handed to ImageFolderLoader; null when the launch intent has none.
     */
    public String[] imageTypes;

    public ImageGridPresenter(ImageGridActivity activity) {
        this.activity = activity;
    }

    public boolean isCompressing() {
        return compressing;
    }

    /**
     * Dismissing the permission dialog without a granting click closes the picker.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (!permissionGranted) {
            activity.finish();
        }
    }

    /**
     * n is the number of selected images. A positive count is written into the localized next text
     * and enables the button; zero or less shows the not-selected text and disables it. If the
     * translation has a bad format, the unformatted text is shown and a warning is logged instead
     * of throwing.
     */
    public final void updateNextButton(int n) {
        AdapterCore.getLogHandler().d("ImageGridActivity", "refreshNext %d", n);
        if (n > 0) {
            String text = activity.getString(R.string.bke_text_next_number);
            try {
                text = String.format(text, n);
            } catch (IllegalFormatException e) {
                AdapterCore.getLogHandler().w("ImageGridActivity", "formatText is throw:" + e + " text:" + text);
            }
            nextButton.setText(text);
            nextButton.setEnabled(true);
        } else {
            nextButton.setText(activity.getString(R.string.bke_text_next_pora_not_selected));
            nextButton.setEnabled(false);
        }
    }

    /**
     * Places the popup in the window's content frame just below the top bar, with a top margin of
     * bar height plus status bar height; for example, a 56 px bar under a 24 px status bar gives
     * 80 px.
     */
    public final void showFolderPopup() {
        folderPopupShown = true;
        titleView.setText(R.string.bke_bt_album);
        moreIcon.setVisibility(View.GONE);
        FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content);
        int[] location = new int[2];
        barView.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = barView.getHeight() + ImageGridActivity.getStatusBarHeight(activity);
        AdapterCore.getLogHandler().d("ImageGridActivity", "---y--- is%s", location[1] + barView.getHeight());
        // A view can have only one parent, and addView throws if it still has one, so the popup is
        // detached from any earlier parent first.
        if (folderPopUp.getParent() != null) {
            ViewGroup vg = (ViewGroup) folderPopUp.getParent();
            vg.removeView(folderPopUp);
        }
        rootView.addView(folderPopUp, params);
    }

    /**
     * Reverses showFolderPopup: shows the more icon with the up arrow again and removes the popup
     * from the content frame.
     */
    public final void hideFolderPopup() {
        folderPopupShown = false;
        moreIcon.setVisibility(View.VISIBLE);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        moreIcon.setImageResource(R.mipmap.bke_ic_shape_arrow_up);
        content.removeView(folderPopUp);
    }

    /**
     * Shows a full-screen, undimmed dialog that asks for gallery access. A granting click
     * dismisses the dialog and keeps the picker open, any other click finishes the activity, and a
     * dismiss without a grant also finishes it through onDialogDismiss.
     */
    public final void showPermissionSettingView() {
        AdapterCore.getLogHandler().d("ImageGridActivity", "---showPermissionSettingView--- ");
        permissionDialog = new Dialog(activity, 0);
        // Reset so that dismissing the dialog before any button click counts as a refusal.
        permissionGranted = false;
        PermissionSettingView permissionSettingView = new PermissionSettingView(activity);
        String title = activity.getString(R.string.bke_bt_storage_permission_title);
        String content = activity.getString(R.string.bke_bt_storage_permission_desc);
        permissionSettingView.bindData(title, content, new String[]{PermissionNames.galleryPermission()}
                , new String[]{activity.getString(R.string.bke_bt_storage_enable)}, new String[]{""});
        permissionSettingView.setBtnClickCallback(new PermissionSettingView.IBtnClickCallback() {
            @Override
            public void btnClick(boolean checkedStat, String stat) {
                permissionGranted = checkedStat;
                if (checkedStat) {
                    permissionDialog.dismiss();
                } else {
                    activity.finish();
                }
            }
        });
        permissionDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        permissionDialog.setContentView(permissionSettingView);
        // The window may be null. When present, it is made transparent, padding-free and
        // match-parent so the setting view covers the whole screen.
        Window window = permissionDialog.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        permissionDialog.show();
    }

    /**
     * Handles two request codes: 1001 from the crop activity and 1002 from the routed preview
     * page.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A request code passed back in the result extras takes precedence
        if (data != null && -1 != data.getIntExtra("extra_sdk_request_code", -1)) {
            // -1 is treated as absent, so the code passed to this method is kept when the extra is
            // missing.
            requestCode = data.getIntExtra("extra_sdk_request_code", -1);
        }
        // After a successful crop, the result intent is passed on to the caller only if it carries
        // extra_result_items; the picker finishes in either case.
        if (data != null && data.getExtras() != null && requestCode == 1001
                && resultCode == android.app.Activity.RESULT_OK) {
            if (data.getParcelableExtra("extra_result_items") != null) {
                activity.setResult(android.app.Activity.RESULT_OK, data);
            }
            activity.finish();
        } else if (requestCode == 1002) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                activity.setResult(android.app.Activity.RESULT_OK, data);
                activity.finish();
            } else if (resultCode == android.app.Activity.RESULT_CANCELED && multipleChoices) {
                if (data == null) {
                    AdapterCore.getLogHandler().e("ImageGridActivity", "unexcepted case!");
                    return;
                }
                ArrayList<ImageItem> selImages = data.getParcelableArrayListExtra("extra_selected_images");
                AdapterCore.getLogHandler().d("ImageGridActivity", "selected items update to %d", selImages.size());
                ArrayList<ImageItem> prevSelected = imageAdapter.getSelectedImages();
                // Deselected items are collected first and removed afterwards, because removing
                // from an ArrayList while iterating it with for-each throws
                // ConcurrentModificationException.
                ArrayList<ImageItem> toRemove = new ArrayList<>();
                // Example: A, B and C were selected and the preview returned A and C; B gets
                // select = false and is removed from prevSelected, and the next button is set for
                // 2 images.
                for (ImageItem pre : prevSelected) {
                    if (!selImages.contains(pre)) {
                        pre.select = false;
                        toRemove.add(pre);
                    }
                }
                for (ImageItem pre : toRemove) {
                    prevSelected.remove(pre);
                }
                if (currentFolder != null) {
                    // Rebinds the current folder's images after the select flags change.
                    imageAdapter.updateImages(currentFolder.images);
                }
                updateNextButton(selImages.size());
            }
        }
    }

    /**
     * Reads the picking options from the launch intent, then inflates the layout and wires the
     * grid, the next button, the top bar and the limit tip; every other method relies on the views
     * found here.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        activity.setContentView(R.layout.bke_activity_image_grid);
        Intent data = activity.getIntent();
        if (data != null) {
            // Each option keeps its default when its extra is absent; imageTypes, previewTarget
            // and extend stay null in that case.
            needCrop = data.getBooleanExtra("extra_key_need_crop", true);
            multipleChoices = data.getBooleanExtra("extra_key_multiple_choices", false);
            maxChoicesCount = data.getIntExtra("extra_key_max_choices_count", 5);
            imageSizeLimit = data.getIntExtra("extra_image_size_limit", 5 * 1024);
            supportUpload = data.getBooleanExtra("extra_support_upload", true);
            // selectionMode defaults to 1 and is later forwarded to the crop activity.
            activity.selectionMode = data.getIntExtra("extra_from_type", 1);
            imageTypes = data.getStringArrayExtra("extra_select_image_type");
            previewTarget = data.getStringExtra("extra_preview_target");
            extend = data.getStringExtra("extra_extend");
            needCompress = data.getBooleanExtra("extra_key_need_compress", true);
        }
        recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The adapter starts with no images; onFoldersLoaded supplies them later.
        imageAdapter = new ImageGridAdapter(activity, null, multipleChoices);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(imageAdapter);
        nextButton = (Button) activity.findViewById(R.id.btn_next);
        // Only multiple-choice mode gets a next-button handler. It sends the selection to the
        // preview route with request code 1002, and onActivityResult syncs the answer.
        if (multipleChoices) {
            imageAdapter.setMaxChoices(maxChoicesCount);
            nextButton.setVisibility(multipleChoices ? View.VISIBLE : View.GONE);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ImageItem> selected = imageAdapter.getSelectedImages();
                    // updateNextButton disables the button when nothing is selected, so an empty
                    // selection here is only logged.
                    if (selected != null && selected.size() > 0) {
                        Bundle data = new Bundle();
                        data.putParcelableArrayList("extra_selected_images", selected);
                        data.putInt("extra_from_type", 1);
                        data.putString("extra_extend", extend);
                        data.putInt("extra_key_max_choices_count", maxChoicesCount);
                        data.putInt("extra_file_size_limit", imageSizeLimit);
                        // The leading "n" marks the supported kind of route, and substring(1)
                        // strips it; for example, "n/preview" routes to "/preview". Other targets
                        // close the picker.
                        if (previewTarget != null && previewTarget.startsWith("n")) {
                            AdapterCore.getLogHandler().d("ImageGridActivity", "Jump to %s with %d images", previewTarget.substring(1), selected.size());
                            AdapterCore.getRouter().startPageForResult(activity, previewTarget.substring(1), 1002, data);
                        } else {
                            AdapterCore.getLogHandler().e("ImageGridActivity", "Not support target:" + previewTarget);
                            activity.finish();
                        }
                    } else {
                        AdapterCore.getLogHandler().e("ImageGridActivity", "~Impossible case~");
                    }
                }
            });
        }
        barView = activity.findViewById(R.id.bar);
        // From API 23 (M), the bar is pushed down by the status bar height, the same offset the
        // folder popup uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((RelativeLayout.LayoutParams) barView.getLayoutParams()).topMargin = ImageGridActivity.getStatusBarHeight(activity);
        }
        anchorText = (TextView) activity.findViewById(R.id.anchor);
        // Limit tip with the maximum count filled in; if the translation has a bad format, the raw
        // string is shown and an error is logged.
        String tip = activity.getString(R.string.bke_desc_photos_exceed);
        try {
            tip = String.format(tip, maxChoicesCount);
        } catch (IllegalFormatException e) {
            AdapterCore.getLogHandler().e("ImageGridActivity", "bke_desc_photos_exceed format error " + e + " translation is " + tip);
        }
        anchorText.setText(tip);
        // The activity is registered as the click listener for the close button and the folder
        // selector.
        activity.findViewById(R.id.close).setOnClickListener(activity);
        activity.findViewById(R.id.moreLayout).setOnClickListener(activity);
        titleView = (TextView) activity.findViewById(R.id.title);
        titleView.setTypeface(Typeface.create(activity.getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
        moreIcon = (ImageView) activity.findViewById(R.id.more);
    }

    /**
     * Shows the limit tip, then hides it again on the main thread after 3 seconds.
     */
    public void onExceedLimit() {
        AdapterCore.getLogHandler().d("ImageGridActivity", "onExceedLimit");
        anchorText.setVisibility(View.VISIBLE);
        ThreadUtils2.postMainDelayed(() -> hideExceedTip(), 3000L);
    }

    private void hideExceedTip() {
        anchorText.setVisibility(View.GONE);
    }

    /**
     * Synchronized, so overlapping taps on this presenter are handled one at a time. In
     * multiple-choice mode, a tap only refreshes the next button. In single-choice mode, oversized
     * items are rejected, taps during compression are ignored, no-crop picks are compressed and
     * returned, and all other picks go to the crop activity.
     */
    public synchronized void onImageItemClick(final ImageItem imageItem) {
        if (multipleChoices) {
            updateNextButton(imageAdapter.getSelectedImages().size());
            return;
        }
        // Example: a 12 MiB item (12,582,912 bytes) exceeds 10,485,760 and is rejected before any
        // work starts.
        if (imageItem.size > MAX_SIZE_BYTES) {
            ToastMessage msg = new ToastMessage(activity.getString(R.string.bke_toast_message_up_size), "failure");
            ToastUtils2.showStatusToast(msg);
            return;
        }
        if (compressing) {
            return;
        }
        if (!needCrop) {
            // Set before the worker thread starts, so a second tap meanwhile returns at the check
            // above.
            compressing = true;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // Compression runs on a new thread, and the outcome is handled on the main thread,
            // where the dialog, the item and the activity result are touched.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // An empty path, either because compression is off or because it produced
                    // nothing, keeps the item's original path.
                    String path = "";
                    if (needCompress) {
                        path = BitmapUtil2.compressImg(activity, Uri.parse(imageItem.path), 500);
                    }
                    final String finalPath = path;
                    ThreadUtils2.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first, so later taps are accepted again however this pick
                            // ends.
                            compressing = false;
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dimiss();
                            }
                            if (!TextUtils.isEmpty(finalPath)) {
                                imageItem.path = finalPath;
                            }
                            if (!TextUtils.isEmpty(previewTarget)) {
                                AdapterCore.getLogHandler().d("ImageGridActivity", "previewTarget: " + previewTarget);
                                Bundle data = new Bundle();
                                data.putInt("extra_from_type", 1);
                                data.putParcelable("extra_result_items", imageItem);
                                data.putString("extra_extend", extend);
                                // An "n" route opens the preview page for request 1002 and returns
                                // early, so the picker stays open for its result.
                                if (previewTarget.startsWith("n")) {
                                    AdapterCore.getRouter().startPageForResult(activity, previewTarget.substring(1), 1002, data);
                                    return;
                                } else {
                                    AdapterCore.getLogHandler().e("ImageGridActivity", "Not support target:" + previewTarget);
                                }
                            }else{
                                Intent intent = new Intent();
                                intent.putExtra("extra_result_items", imageItem);
                                activity.setResult(android.app.Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                            // For a preview target without the "n" prefix, the error is logged and
                            // the picked item is still returned here as the activity result.
                            Intent intent = new Intent();
                            intent.putExtra("extra_result_items", imageItem);
                            activity.setResult(android.app.Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    });
                }
            }).start();
            return;
        }
        // Crop path: ImageCropActivity by default, or the class named in extra_crop_activity_name
        // when it loads; an unknown class name is logged and the default is kept.
        Intent intent = new Intent(activity, ImageCropActivity.class);
        if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("extra_crop_activity_name"))) {
            try {
                Class cls = Class.forName(activity.getIntent().getStringExtra("extra_crop_activity_name"));
                intent = new Intent(activity, cls);
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w("ImageGridActivity", "onImageItemClick is throw: ", e);
            }
        }
        // The crop activity name is passed on, or an empty string when there is no launch intent.
        intent.putExtra("extra_crop_activity_name", activity.getIntent() != null ? activity.getIntent().getStringExtra("extra_crop_activity_name") : "");
        intent.putExtra("extra_from_type", activity.selectionMode);
        intent.putExtra("key_image_path", imageItem.path);
        // Request code 1001 is handled by onActivityResult.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Request code 1 matches loadImages. A grant starts the folder scan once, without the loading
     * dialog that loadImages shows, while a denial or an empty result shows the permission
     * settings dialog.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!scanningStarted) {
                    scanningStarted = true;
                    new ImageFolderLoader(activity, null, activity, imageTypes);
                }
            } else {
                showPermissionSettingView();
            }

        }
    }

    /**
     * Returns at once while the permission dialog is showing. With gallery permission, it shows
     * the loading dialog, which onFoldersLoaded dismisses, and starts a single scan guarded by
     * scanningStarted; without it, it requests the permission with request code 1.
     */
    public void loadImages() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        if (activity.checkPermission(PermissionNames.galleryPermission())) {
            if (!scanningStarted) {
                scanningStarted = true;
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                new ImageFolderLoader(activity, null, activity, imageTypes);
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionNames.galleryPermission()}, 1);
        }
    }

    /**
     * Close cancels the picker. The folder selector opens the popup only once folders are loaded
     * and while the popup is not already shown.
     */
    public void handleClick(View v) {
        if (v.getId() == R.id.close) {
            activity.setResult(android.app.Activity.RESULT_CANCELED);
            activity.finish();
        } else if (v.getId() == R.id.moreLayout) {
            if (folders == null) {
                // Folders are not ready yet
                return;
            }
            if (folderPopupShown) {
                // Popup already shown
                return;
            }
            // Creates the popup on first use, then refreshes it with the latest folders before
            // showing it.
            initFolderPopup();
            folderAdapter.updateFolders(folders);
            FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
            showFolderPopup();
        }
    }

    /**
     * Builds the folder adapter and popup once; later calls do nothing. Picking a folder stores
     * it, closes the popup, and shows that folder's name and images. The popup's offset uses the
     * bar height measured at this first call, and getHeight is 0 before the bar is laid out.
     */
    public final void initFolderPopup() {
        if (folderPopUp == null) {
            folderAdapter = new ImageFolderAdapter(activity, null);
            folderAdapter.setOnFolderClickListener(new ImageFolderAdapter.OnFolderClickListener() {

                @Override
                public void onFolderClick(ImageFolder folder) {
                    currentFolder = folder;
                    hideFolderPopup();
                    if (folder != null) {
                        titleView.setText(folder.name);
                        imageAdapter.updateImages(folder.images);
                    }
                }
            });
            folderPopUp = new FolderPopUpWindow(activity, folderAdapter, barView.getHeight() + ImageGridActivity.getStatusBarHeight(activity));
        }
    }

    /**
     * Scan callback, posted to the UI thread: it dismisses the loading dialog, stores the folders,
     * and shows the first folder under the recent title, or clears the grid when none were found.
     */
    public void onFoldersLoaded(final List<ImageFolder> f) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dimiss();
                }

                folders = f;
                if (f == null || f.size() == 0) {
                    currentFolder = null;
                    imageAdapter.updateImages(null);
                } else {
                    currentFolder = f.get(0);
                    imageAdapter.updateImages(currentFolder.images);
                    titleView.setText(R.string.bke_recent);
                    // The adapter and popup exist only after the folder selector has been opened
                    // once, so both are null-checked.
                    if (folderAdapter != null) {
                        folderAdapter.updateFolders(f);
                    }
                    if (folderPopUp != null) {
                        folderPopUp.requestLayout();
                        folderPopUp.invalidate();
                    }
                }
                imageAdapter.bindActivity(activity);

                //Deal with decoration here
                if (recyclerView.getItemDecorationCount() < 1) {
                    // Added only while no decoration exists, so repeated loads do not stack
                    // spacing; 3 matches the grid's span count, and 2 dp is converted to pixels.
                    recyclerView.addItemDecoration(new GridSpacingDecoration(3, MediaUtils.dpToPx(activity, 2.0F), false));
                }
            }
        });
    }
}
