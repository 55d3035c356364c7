/*
 * Full-screen preview of a single file named in the host activity's intent, shown either in a PDF
 * view or in a crop image view depending on its extension. Upload, reselect and back actions sit
 * on top. onCreateView inflates and wires the views first, and onActivityCreated then reads the
 * path and size limit, checks that the file is readable and picks the display. Upload checks the
 * size against the limit and hands the file to CameraActivity, or else shows a dialog offering to
 * reselect. Raw clicks pass through ClickDebouncer into onSeabankClick.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MediaUtils;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.BitmapUtil2;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ToastUtils2;

import java.io.File;

/**
 * Display and post file
 * 1. Display the file according to the type(image,pdf)
 * 2. Upload or reselect the file.
 */
public class FilePreviewFragment extends Fragment implements DebouncedClickListener {

    public static final String TAG = "FilePreviewFragment";

    public View rootView;

    public PDFView pdfView;

    public CropImageView imageView;

    public TextView uploadButton;
    public TextView reselectButton;
    public ImageView backButton;
    public CommonDialog dialog;

    /**
     * file source path
     */
    public String filePath;

    /**
     * the limit of file size
     */
    public int fileSizeLimit = 15360;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no activity or no intent, filePath stays null and the check below disables upload.
        if (getActivity() != null && getActivity().getIntent() != null) {

            Intent intent = getActivity().getIntent();

            filePath = intent.getStringExtra("extra_file_path");
            fileSizeLimit = intent.getIntExtra("extra_file_size_limit", 15360);
        }

        AdapterCore.getLogHandler().d(TAG, "file src path: " + filePath + ", file size limit: " + fileSizeLimit);

        // Depends on onCreateView having already set uploadButton. Only upload is disabled, so
        // back and reselect still work after an empty or unreadable path.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).canRead()) {

            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_file_open_failed), "failure"));
            AdapterCore.getLogHandler().e(TAG, "Filed to load the file.");
            uploadButton.setEnabled(false);
            return;
        }

        String extension = FileUtils6.getFileExtension(filePath);
        AdapterCore.getLogHandler().d(TAG, "extension: " + extension);

        // The extension is compared against lowercase literals exactly as written.
        if ("pdf".equals(extension)) { // pdf file
            pdfView.setVisibility(View.VISIBLE);
            pdfView.setDividerColor(Color.TRANSPARENT);
            // The transparent divider is given the header height, so pages are separated by a gap
            // as tall as the header.
            pdfView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.bke_preview_header_height));
            pdfView.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.bke_preview_header_height));
            pdfView.showPdfFromPath(filePath);
        } else if ("png".equals(extension) ||
                "jpg".equals(extension) ||
                "jpeg".equals(extension)) { // image file
            imageView.setVisibility(View.VISIBLE);
            imageView.setFocusStyle(CropImageView.Style.NONE);

            // The image is decoded at a size sampled to the screen metrics. It is then rotated by
            // the file's orientation degree so it displays upright.
            Bitmap bitmap = BitmapUtil2.decodeSampledFile(getResources().getDisplayMetrics(), filePath);
            int degree = BitmapUtil2.getBitmapDegree(getActivity(), filePath);
            bitmap = imageView.rotateBitmap(bitmap, degree);

            imageView.setImageBitmap(bitmap);
        } else {
            // Any other extension shows a type-error toast and disables upload, and no preview
            // view is made visible.
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_file_type_error), "failure"));
            uploadButton.setEnabled(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.bke_fragment_file_preview, container, false);

        pdfView = rootView.findViewById(R.id.pdf_view);
        imageView = rootView.findViewById(R.id.image_view);
        uploadButton = rootView.findViewById(R.id.tv_upload);
        reselectButton = rootView.findViewById(R.id.reselectBtn);
        backButton = rootView.findViewById(R.id.iv_back);

        uploadButton.setOnClickListener(this);
        reselectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.topLayout).getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());

        return rootView;
    }

    /**
     * Reselect, upload and back have branches. Other ids do nothing here.
     */
    @Override
    public void onSeabankClick(View view) {
        int id = view.getId();

        if (R.id.reselectBtn == id) {
            reselect();
        } else if (R.id.tv_upload == id) {
            confirm();
        } else if (R.id.iv_back == id) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    public final void confirm() {
        AdapterCore.getLogHandler().d(TAG, "confirm");
        // The size check comes first. Only a file within fileSizeLimit reaches the host, and only
        // when the host is a CameraActivity; for any other host, confirm does nothing more.
        if (!MediaUtils.checkFileSizeValid(filePath, fileSizeLimit)) {
            showSizeLimitDialog();
            return;
        }

        if (getActivity() instanceof CameraActivity) {
            ((CameraActivity) getActivity()).onImageSaved(new File(filePath));
        }
    }

    public final void showSizeLimitDialog() {
        // The dialog is built once and reused. The isShowing check keeps repeated taps from
        // showing it twice.
        if (dialog == null) {
            dialog = new CommonDialog.Builder(getActivity())
                    .setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size_15mb)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_reselect)
                    .build();

            dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {

                }

                @Override
                public void positiveButtonClick() {
                    reselect();
                }
            });
        }
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    public final void reselect() {
        // Reselect is handled by the host's onPhotoTaken. With any other host this does nothing.
        if (getActivity() instanceof CameraActivity) {
            ((CameraActivity) getActivity()).onPhotoTaken();
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered click is routed through ClickDebouncer, which calls onSeabankClick.
        ClickDebouncer.dispatchClick(this, v);
    }

}
