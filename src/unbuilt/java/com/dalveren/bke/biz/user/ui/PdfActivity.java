/*
 * Displays a PDF for the "/user/pdfpreview" route. It first looks for a file path in the intent
 * extras that points to an existing file and shows it directly. Otherwise it passes the extras to
 * PdfViewModel and shows whatever title and file path the model emits. loadDocument runs whenever
 * the intent is not marked as coming from live chat or a web view, even when a cached file is
 * already shown, and those same flags hide the share menu. Sharing needs storage permission, and a
 * denial with no rationale to show opens a tips dialog.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.MenuItemDelegate;
import com.dalveren.react_lib.core.ToolbarMenuListener;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.PdfBr;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.ActivityPdfBinding;

import java.io.File;

@Route(path = "/user/pdfpreview")
public class PdfActivity extends MvvmActivity<ActivityPdfBinding, PdfViewModel> {

    private static final String TAG = StringDecryptor.decrypt("2611133615011E001F020C", "vuuwvuwvv");
    /**
     * Title shown in the toolbar unless the no-title extra is set.
     */
    private static final String DEFAULT_TITLE = StringDecryptor.decrypt("1224031603131B131903", "wwwwwvvvw");
    /**
     * Built the first time a denial calls for it, then reused.
     */
    private TipsDialog tipsDialog;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_pdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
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

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public int getVariableId() {
        return PdfBr.viewModel;
    }

    /**
     * Returns an empty string for missing extras, an empty path, or a path whose file does not
     * exist, and initContentView treats that empty string as the signal to fall back to the view
     * model.
     */
    private String getValidPDFFilePath() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return "";
        }

        String path = getIntent().getExtras().getString(StringDecryptor.decrypt("0513102517011F", "uwvuvuwvv"),"");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return "";
        }

        return path;
    }


    @Override
    public void initContentView(Bundle savedInstanceState) {

        setTitle(noTitle()? "" : DEFAULT_TITLE);
        if (mToolbar != null) {
            mToolbar.setOnMenuItemClickListener(new ToolbarMenuListener() {
                @Override
                public boolean handleMenuItem(MenuItem item) {
                    // Shares and records the share only when permission is already held; otherwise
                    // it requests permission, and the grant result does not start a share by
                    // itself.
                    if (item.getItemId() == R.id.menu_share) {
                        if(PermissionHelper.hasStoragePermission(PdfActivity.this)){
                            viewModel.sharePdf(PdfActivity.this);
                            viewModel.trackShare();
                        }else {
                            PermissionHelper.requestStoragePermission(PdfActivity.this);
                        }
                    }
                    // Returns true for every item, so any menu click counts as handled.
                    return true;
                }

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return MenuItemDelegate.onMenuItemClick(this, item);
                }
            });
        }

        // A valid cached path skips initArgs and both observers entirely.
        String cachedFilePath = getValidPDFFilePath();
        if (!TextUtils.isEmpty(cachedFilePath)) {
            showPDF(cachedFilePath);
        } else {
            viewModel.initArgs(getIntent().getExtras());
            viewModel.pdfEvents.titleChanges.observe(this, title -> {
                // Empty titles, and all titles when the no-title extra is set, leave the current
                // title unchanged.
                if (!TextUtils.isEmpty(title) && !noTitle()) {
                    setTitle(title);
                }
            });
            viewModel.pdfEvents.filePathChanges.observe(this, path -> {
                showPDF(path);
            });
        }
        // Both source flags must be false for loading to start.
        if(getIntent() != null && !fromLivechat() && !fromWebview()) {
            viewModel.loadDocument();
        }
    }

    /**
     * Reads getIntent without a null check; both callers check it before calling.
     */
    private boolean fromLivechat(){
        return getIntent().getBooleanExtra(StringDecryptor.decrypt("1C053B18151419", "uvwwvuuww"),false);
    }
    private boolean fromWebview(){
        return getIntent().getBooleanExtra(StringDecryptor.decrypt("050413031F1202211317001F1001273130", "uvvuvwuvv"),false);
    }

    /**
     * Unlike the two source checks, this one guards against a null intent and null extras by
     * itself.
     */
    private boolean noTitle(){
        return getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean(StringDecryptor.decrypt("061110260413031C10013B19221F021910", "vuvvvvuuu"), false);
    }

    private void showPDF(String path) {
        // Keeps two pages off screen, allows zoom up to 10x, and registers a listener that ignores
        // page changes.
        binding.pdfView.setOffscreenPageLimit(2);

        binding.pdfView.isCanZoom(true);
        binding.pdfView.setMaxScale(10f);
        binding.pdfView.setOnPageChangedListener(new PDFView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int currentPage, int totalPage) {
            }
        });
        binding.pdfView.showPdfFromPath(path);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false leaves the activity without an options menu for these two sources.
        if ((getIntent() != null) && (fromLivechat() || fromWebview())){
            return false;
        }
        getMenuInflater().inflate(R.menu.bke_menu_pdf, menu);
        return true;
    }

    /**
     * Stops at the first permission that was denied and has no rationale to show, which happens
     * when the user refused it permanently. It calls cancelDialog, then shows the tips dialog
     * once. The API 23 requirement comes from shouldShowRequestPermissionRationale.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (PackageManager.PERMISSION_DENIED == grantResults[i] && !shouldShowRequestPermissionRationale(permissions[i])) {
                cancelDialog();
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialog.Builder(this).setMsg(getResources().getString(R.string.bke_desc_estatement_permissions)).build();
                }
                showDialog();
                break;
            }
        }
    }

    private void showDialog() {
        // Shows the dialog on the UI thread, and the isShowing check keeps a second denial from
        // showing it again while it is still open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!tipsDialog.isShowing()) {
                    tipsDialog.show();
                }
            }
        });
    }

}
