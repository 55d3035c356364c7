/*
 * Shows a PDF in a zoomable PDFView and offers a share action that opens it in an external app. A
 * pdfPath extra that names an existing file is rendered at once. Otherwise the view model receives
 * the extras, and its fileName and filePath LiveData drive the title and rendering. The share item
 * needs storage permission. If permission is missing, it is requested, and
 * onRequestPermissionsResult either completes the share or, after a permanent denial, shows an
 * explanation dialog. Local and webview previews get no menu and no download report.
 */
package id.co.zennevik.digitalbank.pdfpreview;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.ActivityPdfBinding;
import com.dalveren.react_lib.core.DebouncedMenuItemClickListener;
import com.dalveren.react_lib.core.MenuClickDebouncer;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.PermissionHelper2;
import com.dalveren.react_lib.core.Route2;

import java.io.File;

/**
 * A PDF file viewing Activity.
 */
@Route2(path = "/user/pdfpreview")
public class PdfPreviewActivity extends MvvmActivity<ActivityPdfBinding, PdfViewModel> {

    /**
     * Shown unless the pdfPreviewNoTitle extra is true, in which case the title is left empty.
     */
    public static final String defaultTitle = "eStatement";
    public static final String TAG = "PdfActivity";

    /**
     * Built lazily on the first permanent denial, then reused for later denials.
     */
    public TipsDialog permissionDialog;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_pdf;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle bundle) {
        setTitle(isTitleHidden() ? "" : defaultTitle);

        // Without a toolbar, no menu clicks are handled.
        if (mToolbar != null) {
            mToolbar.setOnMenuItemClickListener(new DebouncedMenuItemClickListener() {
                @Override
                public boolean onDebouncedMenuItemClick(MenuItem item) {
                    // Only the share item does anything, but true is returned for every item, so
                    // each click counts as consumed.
                    if (item.getItemId() == R.id.menu_share) {
                        if (PermissionHelper2.hasStoragePermission(PdfPreviewActivity.this)) {
                            viewModel.openWithExternalApp(PdfPreviewActivity.this);
                            viewModel.reportView();
                        } else {
                            requestPermissions(PermissionHelper2.READ_STORAGE_PERMISSIONS, PermissionHelper2.REQUEST_CODE_STORAGE);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Raw menu clicks are forwarded through MenuClickDebouncer instead of being
                    // handled here.
                    return MenuClickDebouncer.dispatchMenuItemClick(this, item);
                }
            });
        }

        // getPdfPath returns "" for a missing extra or a file that no longer exists, so a deleted
        // file falls through to the view-model branch.
        String path = getPdfPath();
        if (!TextUtils.isEmpty(path)) {
            renderPdf(path);
        } else {
            viewModel.setArguments(getIntent().getExtras());
            viewModel.uiState.fileName.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String title) {
                    // Empty names are ignored, so an empty fileName keeps the earlier title
                    // instead of blanking it.
                    if (!TextUtils.isEmpty(title) && !isTitleHidden()) {
                        setTitle(title);
                    }
                }
            });
            viewModel.uiState.filePath.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String pdfPath) {
                    // Each new filePath value re-runs renderPdf, which reconfigures the viewer and
                    // loads that path.
                    renderPdf(pdfPath);
                }
            });
        }

        // The download is reported in both branches above, but only for remote PDFs, since local
        // and webview previews are excluded.
        if (getIntent() != null && !isLocalPdf() && !isWebviewPreview()) {
            viewModel.reportDownload();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        com.dalveren.apm.base.activity.LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    public final boolean isLocalPdf() {
        return getIntent().getBooleanExtra("isLocal", false);
    }

    public final boolean isWebviewPreview() {
        return getIntent().getBooleanExtra("previewWebviewPDF", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the share menu from being shown for local or webview previews.
        if (getIntent() != null && (isLocalPdf() || isWebviewPreview())) {
            return false;
        }
        getMenuInflater().inflate(R.menu.bke_menu_pdf, menu);
        return true;
    }

    /**
     * shouldShowRequestPermissionRationale on Activity exists from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission that no longer warrants a rationale has been refused permanently.
        // The dialog is shown for the first such entry, and break stops the loop so it appears
        // once.
        for (int i = 0; i < grantResults.length; i++) {
            // Permanently denied: point the user to the permission explanation
            if (PackageManager.PERMISSION_DENIED == grantResults[i] && !shouldShowRequestPermissionRationale(permissions[i])) {
                cancelDialog();
                if (permissionDialog == null) {
                    permissionDialog = new TipsDialog.Builder(this)
                            .setMsg(getResources().getString(R.string.bke_desc_estatement_permissions))
                            .build();
                }
                showPermissionDialog();
                break;
            }
        }
        // The outcome is checked against the current permission state rather than grantResults,
        // and a granted storage request finishes the pending share.
        if (requestCode == PermissionHelper2.REQUEST_CODE_STORAGE && PermissionHelper2.hasStoragePermission(this)) {
            viewModel.openWithExternalApp(this);
            viewModel.reportView();
        }
    }

    public final void renderPdf(String path) {
        // Keeps two pages on each side alive and allows zoom up to 10x. The page-change listener
        // does nothing.
        binding.pdfView.setOffscreenPageLimit(2);
        binding.pdfView.isCanZoom(true);
        binding.pdfView.setMaxScale(10f);
        binding.pdfView.setOnPageChangedListener(new PDFView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
            }
        });
        binding.pdfView.showPdfFromPath(path);
    }

    public final boolean isTitleHidden() {
        return getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("pdfPreviewNoTitle", false);
    }

    public final void showPermissionDialog() {
        // Posting to the UI thread and checking isShowing keeps the dialog from being shown twice.
        // permissionDialog must already be built, as it is just before the only call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });
    }

    public final String getPdfPath() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra yields "", which TextUtils.isEmpty treats as no path.
            String pdfPath = getIntent().getExtras().getString("pdfPath", "");
            if (!TextUtils.isEmpty(pdfPath) && new File(pdfPath).exists()) {
                return pdfPath;
            }
        }
        return "";
    }
}
