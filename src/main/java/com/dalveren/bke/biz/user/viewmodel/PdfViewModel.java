/*
 * Prepares a PDF for display, then lets the user open it in another app or copy it to external
 * storage. setArguments reads a name, a path and a download flag and calls loadPdf. loadPdf either
 * publishes a file that already exists locally or downloads one and publishes the result through
 * uiState. filePath and fileName keep the current file, so openWithExternalApp can share it
 * through FileProvider and copyToDownloads can copy it into an app-specific external folder. Both
 * of those methods need loadPdf to have set filePath first. reportView and reportDownload send
 * tracking events with the user parameters.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.DownloadListener2;
import com.dalveren.react_lib.core.ExtraUserBiz;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserParamsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

public class PdfViewModel extends BaseViewModel<BaseApiHelper> {
    public static final String TAG11 = StringDecoder.decode("261310231F10003B1A12121A", "vwvuvuwvu");
    /**
     * Absolute path of the current file. loadPdf's local branch or a finished download sets it,
     * and it stays null until then.
     */
    public String filePath;
    public String fileName;

    /**
     * In the local branch, filePath receives the url string exactly as passed. After a download,
     * it receives the resolved download path.
     */
    public class FileUiState {
        public SingleLiveEvent<String> fileName = new SingleLiveEvent<>();
        public SingleLiveEvent<String> filePath = new SingleLiveEvent<>();

        public FileUiState() {
        }
    }

    public PdfViewModel.FileUiState uiState = new PdfViewModel.FileUiState();

    public PdfViewModel() {
        super();
    }

    /**
     * Copies fileFullName into the newPath directory under the same file name. For example,
     * "/a/b.pdf" with "/x" gives "/x/b.pdf". Returns false if the directory cannot be created, the
     * source is missing or any exception occurs.
     */
    public boolean copyFile(String fileFullName, String newPath) {
        FileInputStream input = null;
        FileOutputStream output = null;

        try {
            File oath = new File(newPath);
            // The directory is created only when missing. If creation fails, the method returns
            // false before touching any file.
            if (!oath.exists() && !oath.mkdirs()) {
                return false;
            }

            File file = new File(fileFullName);
            File fileList = new File(newPath + File.separator + file.getName());
            // An existing copy is deleted before the source check, so a missing source still
            // removes an earlier target file.
            if (fileList.exists()) {
                fileList.delete();
            }

            if (!file.exists()) {
                return false;
            }

            input = new FileInputStream(file);
            output = new FileOutputStream(newPath + File.separator + file.getName());
            // Copies in 1024-byte chunks. read returns -1 at end of file, and only the bytes
            // actually read are written.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();

            return true;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("PdfViewModel", "" + Log.getStackTraceString(e));
            return false;
        } finally {
            // Both streams are closed here. Each is still null if the method returned before
            // opening it.
            FileUtils6.safeClose(input);
            FileUtils6.safeClose(output);
        }
    }

    /**
     * Missing keys default to "" and false, so loadPdf always gets a non-null url. A null bundle
     * only logs and shows the copy-failed toast.
     */
    public void setArguments(Bundle bundle) {
        if (bundle != null) {
            String fileName = bundle.getString(StringDecoder.decode("031F031912", "wvwuwvuwv"), "");
            String path = bundle.getString(StringDecoder.decode("030719", "vuuwvuvwv"), "");
            boolean isShowDownload = bundle.getBoolean(StringDecoder.decode("1F053B1A14161B", "vvwuwwwvv"), false);
            loadPdf(fileName, path, isShowDownload);
        } else {
            Logger13 log = AdapterCore.getLogHandler();
            log.w("PdfViewModel", "Can not set a empty bundle!");
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), StringDecoder.decode("11141F19030410", "wuvuvvuvu")));
        }
    }

    /**
     * Takes the local branch only when the url starts with neither of the first two prefixes and
     * isShowDownload is true. Every other case downloads. url must be non-null, because startsWith
     * is called on it directly.
     */
    public final void loadPdf(String fileName, String url, boolean isShowDownload) {
        if (!url.startsWith(StringDecoder.decode("1D0303054C5A59", "uwwuvuvwu")) && !url.startsWith(StringDecoder.decode("1D010206054F5A58", "uuvvvuuww")) && isShowDownload) {
            File localFile;
            // These two prefixes are parsed as URIs, and any other value is taken as a plain path.
            // A malformed or non-file URI publishes nothing, like a missing file.
            if (url.startsWith(StringDecoder.decode("101C1B104F595A", "vuwuuvuuv")) || url.startsWith(StringDecoder.decode("15181B031319024F5A59", "vwuwvwvuu"))) {
                try {
                    localFile = new File(URI.create(url));
                } catch (IllegalArgumentException e) {
                    return;
                }
            } else {
                localFile = new File(url);
            }
            // A path that does not exist publishes nothing and shows no message.
            if (localFile.exists()) {
                // An empty display name falls back to the file's own name, so "/d/report.pdf"
                // shows as "report.pdf".
                if (TextUtils.isEmpty(fileName)) {
                    this.fileName = localFile.getName();
                } else {
                    this.fileName = fileName;
                }
                this.filePath = localFile.getAbsolutePath();
                uiState.fileName.setValue(this.fileName);
                uiState.filePath.setValue(url);
            }
        } else {
            Logger13 log = AdapterCore.getLogHandler();
            log.d("PdfViewModel", StringDecoder.decode("021E191B5715171A1A55131A00191A19171225131357071210221F011B104D", "uwuwwvvvv") + fileName + StringDecoder.decode("570713102007194C", "wwwvuuuvv") + url);

            // An empty url is rejected before loading is shown, so there is nothing to hide.
            if (TextUtils.isEmpty(url)) {
                ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), StringDecoder.decode("11141F1B030510", "wuvwvwuuv")));
                return;
            }

            // Loading stays visible until the listener reaches state 4, state 5 or an unknown
            // state.
            showLoadingEvent();
            ExtraUserBiz.downloadFile(fileName, url, new DownloadListener2() {
                @Override
                public void onStateChanged(DownloadInfo downloadInfo) {
                    int downloadStatus = downloadInfo.downloadState;
                    // State 4 shows the downloaded file, state 5 reports a failure, unknown states only hide the loading
                    switch (downloadStatus) {
                        // These states are treated as intermediate and ignored, and loading keeps
                        // showing.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            break;
                        case 4:
                            // The listener's UI work is posted to the main thread through
                            // ThreadUtils2.runOnMain, which updates the LiveData-style events and
                            // toasts.
                            ThreadUtils2.runOnMain(() -> {
                                onDownloadSuccess(fileName, downloadInfo);
                            });
                            break;
                        case 5:
                            ThreadUtils2.runOnMain(() -> {
                                showCopyFailure();
                            });
                            break;
                        default:
                            ThreadUtils2.runOnMain(() -> {
                                hideLoading();
                            });
                    }
                }

                private void hideLoading() {
                    hideLoadingEvent();
                }

                private void showCopyFailure() {
                    hideLoadingEvent();
                        ToastUtils2.showStatusToast(new ToastMessage(PdfViewModel.this.getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed),
                                StringDecoder.decode("13141F1A020510", "uuvvwwuvu")));
                }

                // The fileName parameter shadows the outer one and gets the same value. The
                // download's own name is used when it is empty.
                private void onDownloadSuccess(String fileName, DownloadInfo download) {
                    hideLoadingEvent();
                    if (TextUtils.isEmpty(fileName)) {
                        PdfViewModel.this.fileName = download.getFileName();
                    } else {
                        PdfViewModel.this.fileName = fileName;
                    }
                    PdfViewModel.this.filePath = download.getFilePath(getApplication());
                    Logger13 log = AdapterCore.getLogHandler();
                    log.d("PdfViewModel", StringDecoder.decode("131A02181A19141157111C1913381718104D", "wuuvvvuuw") + PdfViewModel.this.fileName);
                    Logger13 log2 = AdapterCore.getLogHandler();
                    log2.d("PdfViewModel", StringDecoder.decode("121802191A1A141355101E19122614011F4F", "vwuwvuuwu") + PdfViewModel.this.filePath);
                    uiState.fileName.setValue(PdfViewModel.this.fileName);
                    uiState.filePath.setValue(PdfViewModel.this.filePath);
                }
            });
        }
    }

    /**
     * Does nothing beyond logging when no file is set. A missing file shows a toast. Otherwise it
     * shares the file read-only through a chooser, and any failure is logged as a warning.
     */
    public void openWithExternalApp(Context context) {
        if (TextUtils.isEmpty(filePath)) {
            AdapterCore.getLogHandler().e("PdfViewModel", "pdf filePath isEmpty");
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils2.showToast(StringDecoder.decode("131E1B102517021D561C04571B1A0256100E1C040306", "uwwuuvvuv"));
            AdapterCore.getLogHandler().e("PdfViewModel",
                    StringDecoder.decode("0712114D", "wvwwuwwvw") + filePath + StringDecoder.decode("551F065619190256100D1F060204", "uvuvwvvvu"));
            return;
        }

        try {
            // The authority is the app's package name plus a fixed suffix, and it must match a
            // FileProvider in the manifest. getUriForFile throws IllegalArgumentException for a
            // file outside the provider's paths, and the catch below handles that.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + StringDecoder.decode("58050718011F121307", "vuuwwvvvu"),
                    file);

            Intent intent = new Intent(StringDecoder.decode("16181107181C12591C1902101B035B1714011E191B5B24303833", "wvuuwuvwu"));
            intent.setType(StringDecoder.decode("1405071A1F1617011C1A1B58061213", "uuwvvuvuu"));
            intent.putExtra(StringDecoder.decode("141811071A1F13591E1B02101B0158120F0307175B26212432363A", "uvuuuvwww"), uri);
            // The new-task flag lets a non-activity context start the chooser.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Read access is granted to each package that can handle the intent, in addition to
            // the flag on the intent itself.
            for (ResolveInfo resolveInfo : resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            context.startActivity(Intent.createChooser(intent, StringDecoder.decode("241F160512", "wwwwwvwwv")));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("PdfViewModel", StringDecoder.decode("061F140710560513104F", "uwuuuvuwv") + filePath
                    + StringDecoder.decode("57300F151305011E1A19", "wuwvvuuwu"), e);
        }
    }

    /**
     * Tracks a view of the document with the current user parameters.
     */
    public void reportView() {
        AdapterCore.getTrackingHandler().track(StringDecoder.decode("1328050116031018101803290712071A0701", "vwvuwwuuu"), "",
                StringDecoder.decode("121801191B1A17112A140318", "vwvwwuvuu"), StringDecoder.decode("151A1F141D", "vvvwvvvvv"), UserParamsHelper.getUserParams());
    }

    public void reportDownload() {
        AdapterCore.getTrackingHandler().track(StringDecoder.decode("1029050116021218131B0229071206180702", "uvvuwvwuv"), "", "",
                StringDecoder.decode("011E1002", "wwuuwwwvw"), UserParamsHelper.getUserParams());
    }

    /**
     * The target folder sits under the app's external files directory. Its mkdirs result is not
     * checked here, because copyFile checks again and returns false if the folder is still
     * missing.
     */
    public final void copyToDownloads(Context context) {
        File file = new File(context.getExternalFilesDir((String) null), StringDecoder.decode("331A01191B181411", "wuvwwwuuu"));
        if (!file.exists()) {
            file.mkdirs();
        }

        if (copyFile(filePath, file.getAbsolutePath())) {
            Logger13 log = AdapterCore.getLogHandler();
            log.d("PdfViewModel", StringDecoder.decode("151A070E57050214161306044D", "vuwwwvwwu") + file.getAbsolutePath() + File.separator + fileName);
            // The success toast shows the copied file's full path after the localized message.
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_success) + " "
                    + file.getAbsolutePath() + File.separator + fileName, StringDecoder.decode("04031415130505", "wvwvvvvwu")));
        } else {
            AdapterCore.getLogHandler().d("PdfViewModel", StringDecoder.decode("1618050F5613161E1910134F", "uwuvvuwwu") + file.getAbsolutePath() + File.separator + fileName);
            ToastUtils2.showStatusToast(new ToastMessage(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), StringDecoder.decode("13141F1A020713", "uuvvwuvwu")));
        }
    }

    /**
     * Resets nothing, so filePath and fileName keep their values.
     */
    public void clear() {
    }
}
