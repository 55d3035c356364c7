/*
 * Bridges a React Native view named GAPDF to a native PDF viewer that shows either a file
 * downloaded from a URL or a file already on the device. React Native calls setParams with a
 * params map. A URL starts a download whose completion reaches updateFilePath on the main thread,
 * while a local path goes straight there if the file exists. updateFilePath builds a fresh PDFView
 * inside the frame, records the path and sends topOnLoadFinish back to JavaScript. A detaching
 * frame deletes its recorded file in the background, but only if the shared delete flag is true.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.PdfFrameLayout;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.LayoutHelper;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.WeakHashMap;

@ReactModule(name = DBPdfViewManager.REACT_CLASS)
public class DBPdfViewManager extends SimpleViewManager<PdfFrameLayout> {

    public PdfFrameLayout.DetachedFromWindowListener listener = () -> deletePDFFile();
    public static final String TAG = "DBPdfViewManager";
    public final ReactApplicationContext reactApplicationContext;
    public static final String REACT_CLASS = "GAPDF";
    private static final String IS_SHOULD_DELETE_KEY = "isShouldDelete";
    /**
     * Static, so every view of this manager shares it; each setParams call resets it, and a
     * detaching view's deletion uses whatever value the latest call left.
     */
    private static boolean sIsShouldDelete = false;
    public static final String PARAM_PDF_URL = "pdfUrl";
    public static final String PARAM_FILE_PATH = "filePath";
    public static final String PARAM_PAGE_TITLE = "pageTitle";
    /**
     * Last path passed to updateFilePath by any view; it stays empty until the first PDF is shown.
     */
    private static String sFinalFilePath = "";
    /**
     * The path shown by each view, so a view that detaches removes only its own file.
     */
    private final Map<PdfFrameLayout, String> mFilePaths = new WeakHashMap<>();

    public DBPdfViewManager(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
    }

    /**
     * Deletes sFinalFilePath on a background executor when the shared flag is set; an empty path
     * means nothing has been shown, so nothing runs.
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

    /**
     * A frame that never showed a file has no entry, so the lookup gives null and
     * TextUtils.isEmpty stops the deletion.
     */
    private void deletePDFFile(PdfFrameLayout egPdfView) {
        final String path = mFilePaths.get(egPdfView);
        if (sIsShouldDelete && !TextUtils.isEmpty(path)) {
            ThreadUtils2.executeDefault(() -> {
                AdapterCore.getLogHandler().i(TAG, "delete file: " + path);
                FileUtils6.deleteFileOrDirectoryByPath(path);
            });
        }
    }

    private void downloadPdf(@NonNull final PdfFrameLayout egPdfView, @Nullable String pdfTitle, @NonNull String pdfUrl) {
        Activity currentActivity;
        // Falls back to the top activity from AppManager when React has none attached, so the
        // loading indicator can still be shown.
        if (reactApplicationContext.getCurrentActivity() == null) {
            currentActivity = AppManager.getInstance().getTopActivity();
        } else {
            currentActivity = reactApplicationContext.getCurrentActivity();
        }

        final Activity activity = currentActivity;
        showLoading(activity);
        // The callback can fire several times per download: state 4 hides loading and shows the
        // file, state 5 hides loading and shows a failure toast, the listed states leave loading
        // visible, and any other state just hides it.
        ReactBiz.downloadPdf(pdfTitle, pdfUrl, info -> {
            switch (info.downloadState) {
                case 4:
                    hideLoading(activity);
                    String entityTitle = TextUtils.isEmpty(pdfTitle) ? info.getFileName() : pdfTitle;
                    String entityPath = info.getFilePath(reactApplicationContext);

                    AdapterCore.getLogHandler().d(TAG, "download fileName:" + entityTitle + " filePath:" + entityPath);
                    // Views must be built and attached on the Android main thread, so the update
                    // is posted there instead of running inside the callback.
                    ThreadUtils2.runOnMain(() -> updateFilePath(egPdfView, entityPath));
                    break;
                case 5:
                    hideLoading(activity);
                    ToastUtils2.showStatusToast(new ToastMessage(reactApplicationContext.getResources().getString(R.string.bke_toast_download_pdf_fail), "failure"));
                    break;
                // intermediate states keep the loading indicator shown
                case 0:
                case 1:
                case 2:
                case 3:
                case 6:
                    break;
                default:
                    hideLoading(activity);
            }
        });
    }

    private void updateFilePath(PdfFrameLayout egPdfView, String filePath) {
        AdapterCore.getLogHandler().d(TAG, "updateFilePath: " + filePath);
        File file = new File(filePath);
        // Both the shared last path and this frame's entry are set before the readability check,
        // so even an unreadable path can later be deleted.
        sFinalFilePath = filePath;
        mFilePaths.put(egPdfView, filePath);
        // A missing or unreadable file is only logged; the viewer is still built and the event
        // still dispatched.
        if (!(file.exists() && file.canRead())) {
            AdapterCore.getLogHandler().e(TAG, "file not exits or not readable");
        }
        Context context = egPdfView.getContext();
        // Each call creates a new PDFView and hands it to setPdfView, so showing a second file
        // replaces the viewer instead of reusing it.
        PDFView mPDFView = new PDFView(context);
        mPDFView.setDividerColor(Color.TRANSPARENT);
        mPDFView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.bke_pdf_header_height));
        mPDFView.setHeaderHeight(context.getResources().getDimensionPixelSize(R.dimen.bke_pdf_header_height));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPDFView.setLayoutParams(layoutParams);
        egPdfView.setPdfView(mPDFView);
        mPDFView.showPdfFromPath(filePath);
        requestLayoutHack(egPdfView);
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString(PARAM_FILE_PATH, Uri.fromFile(file).toString());
        // Only a ThemedReactContext can dispatch the event; with any other context the failure is
        // logged and no onLoadFinish reaches JavaScript.
        if (egPdfView.getContext() instanceof ThemedReactContext) {
            SendSendReactEventImpl.dispatchEventToRn(((ThemedReactContext) egPdfView.getContext()), egPdfView.getId(), "topOnLoadFinish", writableMap);
        } else {
            AdapterCore.getLogHandler().e(TAG, "context is not ReactContext");
        }
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public PdfFrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        PdfFrameLayout egPdfView = new PdfFrameLayout(reactContext);
        // Each frame captures itself in its detach listener, so detaching removes only the path
        // recorded in mFilePaths for that frame.
        egPdfView.setListener(() -> deletePDFFile(egPdfView));
        return egPdfView;
    }



    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String,Object> builder = MapBuilder.builder();
        // Maps the native event name dispatched in updateFilePath to the onLoadFinish prop in
        // JavaScript; the two strings must match.
        builder.put("topOnLoadFinish", MapBuilder.of("registrationName", "onLoadFinish"));
        return builder.build();
    }

    public void showLoading(Activity activity) {
        AdapterCore.getLogHandler().d(TAG, "showLoading");
        if (activity instanceof BaseActivity) {
            // Posted to the UI thread so it can be called from any thread; an activity that is not
            // a BaseActivity gets no indicator.
            activity.runOnUiThread(((BaseActivity) activity)::showLoading);
        } else {
            AdapterCore.getLogHandler().e(TAG, "activity is not SeabankActivity");
        }
    }

    public void hideLoading(Activity activity) {
        AdapterCore.getLogHandler().d(TAG, "hideLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity) activity)::hideLoading);
        } else {
            AdapterCore.getLogHandler().e(TAG, "activity is not SeabankActivity");
        }
    }


    @ReactProp(name = "params")
    public void setParams(@NonNull final PdfFrameLayout egPdfView, ReadableMap readableMap) {
        String pdfTitle = "";
        String pdfUrl = "";
        String filePath = "";

        if (readableMap.hasKey(PARAM_PAGE_TITLE)) {
            pdfTitle = readableMap.getString(PARAM_PAGE_TITLE);
        }
        if (readableMap.hasKey(PARAM_PDF_URL)) {
            pdfUrl = readableMap.getString(PARAM_PDF_URL);
        }
        if (readableMap.hasKey(PARAM_FILE_PATH)) {
            filePath = readableMap.getString(PARAM_FILE_PATH);
        }
        // Reset before reading, so a params map without isShouldDelete turns deletion off for
        // every view, not just this one.
        sIsShouldDelete = false;
        if (readableMap.hasKey(IS_SHOULD_DELETE_KEY)) {
            sIsShouldDelete = readableMap.getBoolean(IS_SHOULD_DELETE_KEY);
        }
        AdapterCore.getLogHandler().d(TAG, "pdfTitle:" + pdfTitle + ", pdfUrl:" + pdfUrl + ", filePath:" + filePath + ", sIsShouldDelete:" + sIsShouldDelete);
        // A non-empty URL wins: filePath is ignored, and the file shown comes from the download.
        if (!TextUtils.isEmpty(pdfUrl)) {
            AdapterCore.getLogHandler().d(TAG, "will call downloadPdf pdfTitle:" + pdfTitle + " pdfUrl:" + pdfUrl);
            downloadPdf(egPdfView, pdfTitle, pdfUrl);
            return;
        }

        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file;
        if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
            try {
                file = new File(URI.create(filePath));
            } catch (IllegalArgumentException e) {
                // A non-file URI has no path to show, like a missing file.
                return;
            }
        } else {
            file = new File(filePath);
        }

        // A path to a missing file is dropped silently, and no event is sent to JavaScript.
        if (file.exists()) {
            updateFilePath(egPdfView, file.getAbsolutePath());
        }
    }


    public void requestLayoutHack(View view) {
        LayoutHelper.requestLayout(view);
    }
}
