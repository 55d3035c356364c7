/*
 * Starts the face photo upload for a FacialVerificationViewModel and carries the verification
 * result (code and message), the activity, the mode and the source, which FacialUploadObserver
 * reads when the upload finishes. With no local files it skips the network and passes the result
 * straight to completeUpload or submitFallback.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.UploadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FacialUploadRunnable implements Runnable {
    public final FacialVerificationViewModel viewModel;
    public final int code;
    public final String message;
    public final Activity activity;
    public final int mode;
    public final String source;

    public FacialUploadRunnable(FacialVerificationViewModel viewModel, int code, String message, Activity activity, int mode, String source) {
        this.viewModel = viewModel;
        this.code = code;
        this.message = message;
        this.activity = activity;
        this.mode = mode;
        this.source = source;
    }

    @Override
    public void run() {
        viewModel.resetUploadState();
        // Serialized later as the result info unless the upload path replaces it.
        UploadHelper.ResultInfo errorInfo = new UploadHelper.ResultInfo(code, message);
        if (viewModel.getLocalFiles().size() > 0) {
            List<File> images = new ArrayList<>();
            // only the last two captured frames are uploaded
            if (viewModel.getLocalFiles().size() > 2) {
                // Example: with five files, the files at indices 3 and 4 are sent; with one or two
                // files, the list itself is sent.
                images.add(viewModel.getLocalFiles().get(viewModel.getLocalFiles().size() - 2));
                images.add(viewModel.getLocalFiles().get(viewModel.getLocalFiles().size() - 1));
            } else {
                images = viewModel.getLocalFiles();
            }
            ConfigHolder.getInstance().markUploading();
            FacialUserService.uploadFacialPhotos(images).subscribe(new FacialUploadObserver(this, errorInfo));
            viewModel.onUploadStarted();
        } else {
            if (viewModel.getVerifyConfig().isUploadRequired()) {
                viewModel.reportResult(code, message);
            }
            // Unlike the observer, this path calls submitFallback without calling prepareFallback
            // first.
            if (mode == 1) {
                viewModel.completeUpload(activity, null, GsonUtils.toJsonString(errorInfo), source);
            } else {
                viewModel.submitFallback(null, GsonUtils.toJsonString(errorInfo), source);
            }
        }
    }

}
