/*
 * Shows a PDF in a React Native view named "GAPDF". setParams picks the source: a non-empty pdfUrl
 * is downloaded through ReactBiz under a loading indicator, otherwise an existing local filePath
 * is opened directly. Both routes end in updateFilePath, which puts a new PDFView in the
 * PdfFrameLayout, forces a layout and emits onLoadFinish. The last path shown and the delete flag
 * are static and shared by every view. Each frame gets a DetachedFromWindowListener that calls
 * deletePDFFile, which removes that file when the flag is set.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.PdfFrameLayout;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.ViewLayoutUtils;

import java.io.File;
import java.util.Map;

@ReactModule(name = DBPdfViewManager.REACT_CLASS)
public class DBPdfViewManager extends SimpleViewManager<PdfFrameLayout> {

    /**
     * This is bound to this manager and handed to every PdfFrameLayout it creates.
     */
    public PdfFrameLayout.DetachedFromWindowListener listener = this::deletePDFFile;
    /**
     * Because this is static, a later call to deletePDFFile sees the value from the most recent
     * setParams, whichever view that call came from.
     */
    private static boolean sIsShouldDelete = false;
    /**
     * updateFilePath sets this before it checks the file, so it holds the last path shown even if
     * that file was missing.
     */
    private static String sFinalFilePath = "";

    /**
     * Used to find the current activity for the loading indicator and to read the string resource
     * for the failure toast.
     */
    public final ReactApplicationContext reactApplicationContext;

    public static final String REACT_CLASS = "GAPDF";
    public static final String TAG = "DBPdfViewManager";

    public static final String PARAM_PDF_URL = "pdfUrl";
    public static final String PARAM_FILE_PATH = "filePath";
    public static final String PARAM_PAGE_TITLE = "pageTitle";

    private static final String IS_SHOULD_DELETE_KEY = "isShouldDelete";

    public DBPdfViewManager(ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onLoadFinish",
                MapBuilder.of("registrationName", "onLoadFinish"));
        return builder.build();
    }

    @ReactProp(name = "params")
    public void setParams(PdfFrameLayout pdfFrameLayout, ReadableMap params) {

        String pdfTitle = "";
        String pdfUrl = "";
        String filePath = "";

        if (params.hasKey(PARAM_PAGE_TITLE)) {
            pdfTitle = params.getString(PARAM_PAGE_TITLE);
        }

        if (params.hasKey(PARAM_PDF_URL)) {
            pdfUrl = params.getString(PARAM_PDF_URL);
        }

        if (params.hasKey(PARAM_FILE_PATH)) {
            filePath = params.getString(PARAM_FILE_PATH);
        }

        // The flag is reset on every call, so a true from earlier params does not survive when the
        // new map omits isShouldDelete.
        sIsShouldDelete = false;
        if (params.hasKey(IS_SHOULD_DELETE_KEY)) {
            sIsShouldDelete = params.getBoolean(IS_SHOULD_DELETE_KEY);
        }

        AdapterCore.getLogHandler().d(TAG, "pdfTitle:" + pdfTitle + ", pdfUrl:" + pdfUrl
                + ", filePath:" + filePath + ", sIsShouldDelete:" + sIsShouldDelete);

        // The URL wins when both are given; TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            AdapterCore.getLogHandler().d(TAG, "will call downloadPdf pdfTitle:" + pdfTitle + " pdfUrl:" + pdfUrl);
            downloadPdf(pdfFrameLayout, pdfTitle, pdfUrl);
        } else if (filePath != null && !filePath.isEmpty()) {
            File file;
            if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                file = new File(Uri.parse(filePath).getPath());
            } else {
                file = new File(filePath);
            }
            // A missing file is skipped silently: no viewer is built and no onLoadFinish is sent.
            if (file.exists()) {
                updateFilePath(pdfFrameLayout, file.getAbsolutePath());
            }

        }
    }

    /**
     * The runnable reads sFinalFilePath when it runs, not when it is queued, so it deletes
     * whatever path is stored at that moment. Nothing happens if the flag is off or no file has
     * been shown.
     */
    private void deletePDFFile() {
        if (sIsShouldDelete && !TextUtils.isEmpty(sFinalFilePath)) {
            ThreadUtils2.executeDefault(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().i(TAG, "delete file: " + sFinalFilePath);
                    FileUtils6.deleteFileOrDirectoryByPath(sFinalFilePath);
                }
            });
        }
    }

    private void downloadPdf(PdfFrameLayout pdfFrameLayout, String pdfTitle, String pdfUrl) {

        // Prefers the React context's current activity and falls back to AppManager's top activity
        // when that is null.
        Activity activity = reactApplicationContext.getCurrentActivity() == null ?
                AppManager.getInstance().getTopActivity() : reactApplicationContext.getCurrentActivity();

        // Returns before showing loading or starting the download, so an inactive activity leaves
        // the view empty with no event.
        if (!ActivityUtil.isActivityActive(activity)) {
            AdapterCore.getLogHandler().w(TAG, "Activity not active， activity is " + activity);
            return;
        }

        showLoading(activity);

        final Activity finalActivity = activity;
        // Every branch except the ignored states hides the loading indicator started above.
        ReactBiz.downloadPdf(pdfTitle, pdfUrl, info -> {
            int downloadState = info.downloadState;
            switch (downloadState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 6:
                    //do nothing
                    break;
                case 4:
                    hideLoading(finalActivity);
                    // The title falls back to the downloaded file's name, but it is only logged.
                    final String finalPdfTitle = TextUtils.isEmpty(pdfTitle) ? info.getFileName() : pdfTitle;
                    final String finalFilePath = info.getFilePath(reactApplicationContext);
                    AdapterCore.getLogHandler().d(TAG, "download fileName:" + finalPdfTitle
                            + " filePath:" + finalFilePath);
                    // The view work is posted to the main thread because Android views must be
                    // changed there.
                    ThreadUtils2.runOnMain(() -> updateFilePath(pdfFrameLayout, finalFilePath));
                    break;
                case 5:
                    hideLoading(finalActivity);
                    // The toast text comes from a string resource; the view stays empty and no
                    // event is sent.
                    ToastUtils2.showStatusToast(new ToastMessage(reactApplicationContext.getResources().getString(R.string.bke_toast_download_pdf_fail), "failure"));
                    break;
                default:
                    hideLoading(finalActivity);
            }
        });
    }

    /**
     * Each call replaces the frame's viewer with a new PDFView sized to fill it. A missing or
     * unreadable file is only logged, so the viewer is still built and onLoadFinish still fires.
     */
    private void updateFilePath(PdfFrameLayout pdfFrameLayout, String filePath) {
        AdapterCore.getLogHandler().d(TAG, "updateFilePath: " + filePath);
        final File targetFile = new File(filePath);
        sFinalFilePath = filePath;

        if (!targetFile.exists() || !targetFile.canRead()) {
            AdapterCore.getLogHandler().e(TAG, "file not exits or not readable");
        }

        final Context context = pdfFrameLayout.getContext();
        PDFView PDFView = new PDFView(context);
        // A color of 0 is fully transparent in ARGB; the divider and the header use the same
        // dimension resource.
        PDFView.setDividerColor(0);
        PDFView.setDividerHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        PDFView.setHeaderHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        PDFView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pdfFrameLayout.setPdfView(PDFView);
        PDFView.showPdfFromPath(filePath);
        // Calls ViewLayoutUtils.forceRequestLayout on the frame once the new PDFView is installed.
        requestLayoutHack(pdfFrameLayout);
        final WritableMap eventData = Arguments.createMap();
        eventData.putString(PARAM_FILE_PATH, Uri.fromFile(targetFile).toString());

        //触发发送onLoadFinish事件
        if (pdfFrameLayout.getContext() instanceof ReactContext) {
            // Frames made by createViewInstance have a ThemedReactContext, which is a
            // ReactContext, so they take this branch.
            ReactContext reactContext = (ReactContext) pdfFrameLayout.getContext();
            reactContext.getJSModule(RCTEventEmitter.class)
                    .receiveEvent(pdfFrameLayout.getId(), "onLoadFinish", eventData);
        } else {
            AdapterCore.getLogHandler().e(TAG, "context is not ReactContext");
        }
    }

    /**
     * Attaches the shared listener so the shown file can be deleted through deletePDFFile.
     */
    @NonNull
    @Override
    public PdfFrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        PdfFrameLayout pdfFrameLayout = new PdfFrameLayout(reactContext);
        pdfFrameLayout.setListener(listener);
        return pdfFrameLayout;
    }

    /**
     * @return the name of this view manager. This will be the name used to reference this view
     * manager from JavaScript
     */
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Does nothing but log unless the activity is a BaseActivity. The call is posted to the UI
     * thread, so it also works from the download callback.
     */
    public void hideLoading(Activity activity) {
        AdapterCore.getLogHandler().d(TAG, "hideLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity) activity)::hideLoading);
        } else {
            AdapterCore.getLogHandler().e(TAG, "activity is not SeabankActivity");
        }
    }

    public void showLoading(Activity activity) {
        AdapterCore.getLogHandler().d(TAG, "showLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity) activity)::showLoading);
        } else {
            AdapterCore.getLogHandler().e(TAG, "activity is not SeabankActivity");
        }
    }

    public void requestLayoutHack(View view) {
        ViewLayoutUtils.forceRequestLayout(view);
    }
}
