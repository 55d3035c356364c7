/*
 * Exposes a PDF viewer to React Native and loads its content from the params prop. setParams
 * either downloads a remote URL through ReactBiz or opens an existing local file. The download
 * path shows a loading indicator on an activity while it runs and hides it when the download ends.
 * Both paths end in updateFilePath, which puts a new PDFView into the PdfFrameLayout, forces
 * measure and layout on the next UI frame, and sends onLoadFinish with the file URI to JS.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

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
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.LoadingActivity;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.react_lib.core.ToastMessage;

import java.io.File;
import java.util.Map;

@ReactModule(name = DBPdfViewManager.REACT_CLASS)
public class DBPdfViewManager extends SimpleViewManager<PdfFrameLayout> {
    /**
     * getName returns this value, so it is the component name JS code uses for this view.
     */
    public static final String REACT_CLASS = "GAPDF";
    public static final String PARAM_PAGE_TITLE = "pageTitle";
    public static final String PARAM_PDF_URL = "pdfUrl";
    public static final String PARAM_FILE_PATH = "filePath";
    public static final String TAG = "DBPdfViewManager";

    /**
     * Supplies the current activity for the loading indicator, the string resources for the
     * failure toast, and the context used to resolve the downloaded file's path.
     */
    public final ReactApplicationContext reactApplicationContext;

    public DBPdfViewManager(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onLoadFinish as a direct event, so the event sent in updateFilePath reaches
        // the JS prop with the same name.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onLoadFinish", MapBuilder.of("registrationName", "onLoadFinish"));
        return builder.build();
    }

    @Override
    @NonNull
    public PdfFrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The frame starts empty; a PDFView is added only once a file is available.
        PdfFrameLayout pdfView = new PdfFrameLayout(reactContext);
        return pdfView;
    }
    private void downloadPdf(PdfFrameLayout pdfView, String pageTitle, String pdfUrl) {
        // If React reports no current activity, the top activity from AppManager is used instead.
        // The same activity is captured for the callback, so the indicator is hidden on the
        // activity that showed it.
        Activity currentActivity = reactApplicationContext.getCurrentActivity() == null
                ? AppManager.getInstance().getTopActivity()
                : reactApplicationContext.getCurrentActivity();
        showLoading(currentActivity);
        ReactBiz.downloadPdf(pageTitle, pdfUrl, downloadInfo -> {
            // States 0–3 and 6 change nothing and leave the indicator showing; only 4, 5 and
            // unknown states hide it.
            switch (downloadInfo.downloadState) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 6:
                    break;
                case 4:
                    // download finished
                    hideLoading(currentActivity);
                    // The title is used only in the log line below.
                    String title = TextUtils.isEmpty(pageTitle)?downloadInfo.getFileName():pageTitle;
                    String filePath = downloadInfo.getFilePath(reactApplicationContext);
                    AdapterCore.getLogHandler().d(TAG, "download fileName:" + title + " filePath:" + filePath);
                    ThreadPool.execute(() -> updateFilePath(pdfView, filePath));
                    break;
                case 5:
                    // download failed
                    hideLoading(currentActivity);
                    // On failure only a toast is shown; the view stays empty and no onLoadFinish
                    // event is sent.
                    ToastUtils.show(new ToastMessage(reactApplicationContext.getResources().getString(R.string.bke_toast_download_pdf_fail), "failure"));

                    break;
                default:
                    hideLoading(currentActivity);
                    break;
            }
        });
    }
    private void updateFilePath(PdfFrameLayout pdfView, String file) {
        AdapterCore.getLogHandler().d(TAG, "updateFilePath: " + file);
        File file1 = new File(file);
        // This check only logs an error. Execution continues, so a missing file still gets a
        // PDFView and still sends onLoadFinish.
        if (!file1.exists() || !file1.canRead()) {
            AdapterCore.getLogHandler().e(TAG, "file not exits or not readable");
        }
        Context context = pdfView.getContext();
        PDFView pdfView1 = new PDFView(context);
        pdfView1.setDividerColor(Color.TRANSPARENT);
        // Divider height and header height use the same dimension resource.
        pdfView1.setDividerHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        pdfView1.setHeaderHeight(context.getResources().getDimension(R.dimen.bke_pdf_header_height));
        pdfView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pdfView.setPdfView(pdfView1);
        pdfView1.showPdfFromPath(file);
        // The new child is attached outside React's own layout pass, so it is measured and laid
        // out by hand on the next frame.
        requestLayoutHack(pdfView);
        WritableMap event = Arguments.createMap();
        event.putString("filePath", Uri.fromFile(file1).toString());
        // The check and the cast both use pdfView.getContext(), so the cast cannot fail.
        if (context instanceof ReactContext) {
            ((ReactContext) pdfView.getContext())
                    .getJSModule(RCTEventEmitter.class).receiveEvent(
                            pdfView.getId(),
                            "onLoadFinish",
                            event);
        } else {
            AdapterCore.getLogHandler().e(TAG, "context is not ReactContext");
        }
    }

    @ReactProp(name = "params")
    public void setParams(PdfFrameLayout pdfView, ReadableMap params) {
        // A missing key becomes an empty string, but a key that is present with a null value
        // yields null.
        String pageTitle = params.hasKey(PARAM_PAGE_TITLE) ? params.getString(PARAM_PAGE_TITLE) : "";
        String pdfUrl = params.hasKey(PARAM_PDF_URL) ? params.getString(PARAM_PDF_URL) : "";
        String filePath = params.hasKey(PARAM_FILE_PATH) ? params.getString(PARAM_FILE_PATH) : "";
        AdapterCore.getLogHandler().d(TAG, "pdfTitle:" + pageTitle + ", pdfUrl:" + pdfUrl + ", filePath:" + filePath);
        // When both pdfUrl and filePath are set, the URL wins and filePath is ignored.
        if (!TextUtils.isEmpty(pdfUrl)) {
            AdapterCore.getLogHandler().d(TAG, "will call downloadPdf pdfTitle:" + pageTitle + " pdfUrl:" + pdfUrl);
            downloadPdf(pdfView, pageTitle, pdfUrl);
        } else if (filePath != null && !filePath.isEmpty()) {
            File file;
            if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                file = new File(Uri.parse(filePath).getPath());
            } else {
                file = new File(filePath);
            }
            // A local file that does not exist is skipped silently: no view is built and no event
            // is sent.
            if (file.exists()) {
                updateFilePath(pdfView, file.getAbsolutePath());
            }
        }
    }

    /**
     * Requests layout, then on the next DISPATCH_UI frame re-measures the view with EXACTLY specs
     * at its current measured size and lays it out at its current bounds, so children added since
     * the last layout get sized.
     */
    public void requestLayoutHack(final View view) {
        if (view == null) return;
        view.requestLayout();

        ReactChoreographer.getInstance().postFrameCallback(
                ReactChoreographer.CallbackType.DISPATCH_UI,
                new ChoreographerCompat.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    }
                });
    }


    /**
     * Only a LoadingActivity shows the indicator, posted with runOnUiThread so any thread may call
     * this; a null or other activity only logs an error.
     */
    public void showLoading(Activity activity){
        AdapterCore.getLogHandler().d(TAG,"showLoading");
        if(activity instanceof LoadingActivity){
            activity.runOnUiThread(((LoadingActivity)activity)::showLoading);
        }else {
            AdapterCore.getLogHandler().e(TAG,"activity is not SeabankActivity");
        }
    }

    /**
     * Mirrors showLoading: hides the indicator on a LoadingActivity through its UI thread,
     * otherwise only logs an error.
     */
    public void hideLoading(Activity activity){
        AdapterCore.getLogHandler().d(TAG,"hideLoading");
        if(activity instanceof LoadingActivity){
            activity.runOnUiThread(((LoadingActivity)activity)::hideLoading);
        }else {
            AdapterCore.getLogHandler().e(TAG,"activity is not SeabankActivity");
        }
    }
}
