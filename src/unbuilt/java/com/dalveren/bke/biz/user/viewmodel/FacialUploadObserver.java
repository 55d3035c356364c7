/*
 * Handles the result of uploading captured face photos and passes it to the
 * FacialVerificationViewModel held by the runnable that started the upload. Success and error
 * follow one pattern: delete the local files and report the original result when the verify config
 * requires upload. After that, mode 1 calls completeUpload, and any other mode calls
 * prepareFallback and then submitFallback, each time with the result info serialized to JSON.
 * Before login, a failed or debug-failed upload instead shows a toast and closes the page.
 */
package com.dalveren.bke.biz.user.viewmodel;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ImageUrlsHolder;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UploadHelper;

public class FacialUploadObserver extends BaseRespV2Observer<ImageUrlsHolder> {
    public final FacialUploadRunnable runnable;
    public final UploadHelper.ResultInfo errorInfo;

    public FacialUploadObserver(FacialUploadRunnable runnable, UploadHelper.ResultInfo errorInfo) {
        this.runnable = runnable;
        this.errorInfo = errorInfo;
    }

    @Override
    public void onSuccess(ImageUrlsHolder holder) {
        AdapterCore.getLogHandler().d("FacialVerificationViewModel", "facialUploadSuccess");
        // Marks the upload as finished in the shared ConfigHolder, matching the markUploading call
        // made before the request in FacialUploadRunnable.
        ConfigHolder.getInstance().markUploaded();
        DBFacialVerifyHelper.cleanLocalFile(runnable.viewModel.getLocalFiles());
        if (runnable.viewModel.getVerifyConfig().isUploadRequired()) {
            runnable.viewModel.reportResult(runnable.code, runnable.message);
        }
        // By default the result info is the one built from the runnable's code and message.
        UploadHelper.ResultInfo errorResult = errorInfo;
        // The debug switch replaces that info with code 21 and a decoded message even though the
        // upload succeeded; the image URLs are still passed on below.
        if (UploadHelper.isDebugUploadFail()) {
            AdapterCore.getLogHandler().d("FacialVerificationViewModel", "debug facial upload fail");
            if (runnable.viewModel.isBeforeLogin()) {
                AdapterCore.getLogHandler().d("FacialVerificationViewModel", "for help center before login, not upload");
                ToastUtils2.showStatusToast(new ToastMessage(AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg), StringDecoder.applyKey("11161C1B030713", "wwuwvuvuv")));
                runnable.viewModel.finishPage(runnable.activity);
                return;
            }
            errorResult = new UploadHelper.ResultInfo(21, StringDecoder.applyKey("1310140012551117151E141A5500051B1917135510141C19", "wuvuuuwvv"));
        }
        if (runnable.mode == 1) {
            runnable.viewModel.completeUpload(runnable.activity, holder.imageUrls, GsonUtils.toJsonString(errorResult), runnable.source);
        } else {
            runnable.viewModel.prepareFallback();
            runnable.viewModel.submitFallback(holder.imageUrls, GsonUtils.toJsonString(errorResult), runnable.source);
        }
    }

    @Override
    public void onError(String retCode, String retMsg) {
        AdapterCore.getLogHandler().e("FacialVerificationViewModel", StringDecoder.applyKey("07190402331E1A12561204051907341913134D", "wvwvuwvwv") + retCode + StringDecoder.applyKey("5513050519053A04124F", "uvwwvwwwu") + retMsg);
        DBFacialVerifyHelper.cleanLocalFile(runnable.viewModel.getLocalFiles());
        if (runnable.viewModel.getVerifyConfig().isUploadRequired()) {
            runnable.viewModel.reportResult(runnable.code, runnable.message);
        }
        if (runnable.viewModel.isBeforeLogin()) {
            AdapterCore.getLogHandler().d("FacialVerificationViewModel", "for help center before login, not upload");
            ToastUtils2.showStatusToast(new ToastMessage(retMsg, StringDecoder.applyKey("11141F1A020513", "wuvvwwvuw")));
            runnable.viewModel.finishPage(runnable.activity);
            return;
        }
        // A failure always carries code 21 with the server message and null image URLs.
        UploadHelper.ResultInfo errorResult = new UploadHelper.ResultInfo(21, retMsg);
        if (runnable.mode == 1) {
            runnable.viewModel.completeUpload(runnable.activity, null, GsonUtils.toJsonString(errorResult), runnable.source);
        } else {
            runnable.viewModel.prepareFallback();
            runnable.viewModel.submitFallback(null, GsonUtils.toJsonString(errorResult), runnable.source);
        }

    }

    /**
     * Returns false for every code and callback.
     */
    @Override
    public boolean intercept(String retCode, String retMsg, @Nullable ErrorCallback2 callback) {
        return false;
    }
}
