/*
 * Abstract base activity that forwards lifecycle callbacks, loading dialogs, the privacy overlay,
 * confirm dialogs, toasts and key events to its own ActivityDelegate. Subclasses must supply
 * initContentViewId. They can tune behaviour through overridable hooks that the delegate reads,
 * such as needAdaptStatusBar, setTheme, initViewImplInDerived, needFixToolbar, needConfirmBack and
 * onToolbarBackPressed. The public confirmDialog, interConfirmDialog and mToolbar fields are
 * written and read by the delegate, so they are state shared between the two classes.
 */
package com.dalveren.bke.lib.commonui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ToastPresenter;
import com.dalveren.react_lib.core.LoadingPresenter;
import com.dalveren.react_lib.core.BaseCompatActivity;
import com.dalveren.react_lib.core.PageNameProvider;

public abstract class BaseActivity extends BaseCompatActivity implements LoadingPresenter, ToastPresenter, PageNameProvider {

    public static final String TAG = "BaseActivity";
    //app confirm dialog
    public CommonDialog confirmDialog;
    /**
     * Exit confirmation shown on back when needConfirmBack is true; built lazily through
     * sureInterConfirmDialog.
     */
    public CommonDialog interConfirmDialog;
    public BkeToolbar mToolbar;
    /**
     * Created while the activity is constructed, which also fixes the page id that getPageId
     * returns.
     */
    private final ActivityDelegate delegate = new ActivityDelegate(this);

    /**
     * 拦截loading框的显示和隐藏
     */
    public interface LoadingInterceptor {

        /**
         * 显示loading
         */
        boolean showLoading();

        /**
         * 隐藏loading
         */
        boolean hideLoading();
    }

    public BaseActivity() {
        super();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The global activity handler, if one is registered, is called on each side of the
        // framework's attach.
        delegate.beforeAttachBaseContext(base);
        super.attachBaseContext(base);
        delegate.afterAttachBaseContext(base);
    }

    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    public boolean needAdaptStatusBar() {
        return false;
    }

    public void setTheme() {

    }

    /**
     * Cancels only confirmDialog; the exit confirmation is not touched.
     */
    public void cancelDialog() {
        delegate.cancelConfirmDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The launch source is recorded first, the theme and pre-create hooks
        // run before super.onCreate, and the content view is built after it.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        delegate.beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        delegate.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Delegate cleanup runs before super.onDestroy.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageId() {
        return delegate.pageId;
    }

    @Override
    public String getPageName() {
        // Used as the page name traced on each resume; subclasses may override it.
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onBackPressed() {
        //if user pressed back key, dont pass to super.onBackPressed()
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (interConfirmDialog != null && interConfirmDialog.isShowing()) {
            return;
        }

        //if need show dialog to confirm exit
        if (needConfirmBack()) {
            delegate.showInterConfirmDialog();
        } else {
            // If the framework's back handling throws, the exception is logged and the activity is
            // finished instead, so back still closes the page.
            boolean isException = false;
            try {
                super.onBackPressed();
            } catch (Exception exception) {
                // unexpected exception, fall back to finish()
                AdapterCore.getLogHandler().w(TAG, "onBackPressed Exception,will call finish()");
                AdapterCore.getLogHandler().w(TAG, "onBackPressed is throw:", exception);
                isException = true;
            }

            if (isException) {
                finish();
            }
        }

    }


    public void onToolbarBackPressed() {

    }

    /**
     * Returning true skips setContentView, initToolbar and initContentView in the delegate; the
     * subclass must then build its own views.
     */
    public boolean initViewImplInDerived() {
        return false;
    }

    public void initContentView(Bundle savedInstanceState) {
    }

    /**
     * Layout id passed to setContentView during onCreate. If it contains a view with id toolbar,
     * that view gets the back button setup.
     */
    public abstract int initContentViewId();

    public boolean needFixToolbar() {
        return true;
    }

    /**
     * Returning true sends both the back key and the toolbar back button to the exit confirmation
     * instead of finishing at once.
     */
    public boolean needConfirmBack() {
        return false;
    }

    /**
     * 适配Toolbar
     */
    public void initToolbar() {
        delegate.initToolbar();
    }

    /**
     * show loading dialog
     */
    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    /**
     * show loading dialog with tips
     */
    public void showLoading(String loadingTips) {
        delegate.showLoadingWithTips(loadingTips);
    }

    /**
     * show loading dialog
     */
    public void showLoadingByImmerse() {
        delegate.showImmerseLoading();
    }

    /**
     * hide loading dialog
     */
    @Override
    public void hideLoading() {
        delegate.hideLoading();

    }

    public void hidePrivacyView() {
        delegate.hidePrivacyView();
    }

    public void showPrivacyView() {
        delegate.showPrivacyView();
    }

    /**
     * set loading interceptor
     */
    public void setLoadingInterceptor(LoadingInterceptor loadingInterceptor) {
        delegate.setLoadingInterceptor(loadingInterceptor);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isHandle = delegate.dispatchKeyEvent(event);
        // The framework sees the event only when the keyboard manager did not consume it.
        return isHandle || super.dispatchKeyEvent(event);
    }

    /**
     * is loading dialog showing
     */
    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }
    public LoadingInterceptor getLoadingInterceptor() {
        return delegate.getLoadingInterceptor();
    }

    /**
     * show confirm dialog
     */
    public void showConfirmDialog() {
        delegate.showConfirmDialog();
    }

    public void setConfirmDialog(CommonDialog confirmDialog) {
        delegate.setConfirmDialog(confirmDialog);
    }

    public void onConfirmDialogDismiss(CommonDialog confirmDialog) {
        delegate.onConfirmDialogDismiss(confirmDialog);
    }



    /**
     * Override point that the delegate calls before showing the exit confirmation; an override
     * must leave interConfirmDialog set.
     */
    public void sureInterConfirmDialog() {
        delegate.initInterConfirmDialog();
    }

    @Override
    public void showToast(String msg) {
        delegate.showToast(msg);
    }
}
