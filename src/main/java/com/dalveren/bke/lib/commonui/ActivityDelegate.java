/*
 * Carries out the behaviour of a BaseActivity on its behalf: lifecycle hooks, toolbar setup,
 * loading dialogs, the privacy overlay, confirm dialogs, key events and toasts. BaseActivity
 * creates one delegate per instance and forwards its calls here. The delegate in turn calls back
 * into the activity's overridable methods, such as hideLoading, hidePrivacyView, initToolbar,
 * sureInterConfirmDialog and the need flags, so subclass overrides still take effect. State is
 * split between the two classes: the loading dialog and the privacy view live here, while the
 * toolbar and both confirm dialogs live in public fields of the activity. The expected call order
 * is beforeAttachBaseContext, afterAttachBaseContext, beforeCreate, onActivityCreate, then
 * onResume and finally onDestroy.
 */
package com.dalveren.bke.lib.commonui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.SystemBarStyler;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ToastUtils2;

public class ActivityDelegate {
    /**
     * Trace ids sent to the trace handler when the privacy overlay is hidden or shown and when the
     * toolbar back button is tapped.
     */
    public static final String PRIVACY_HIDE = "privacy_hide";
    public static final String PRIVACY_SHOW = "privacy_show";
    public static final String TOOLBAR_BACK = "toolbar_back";
    /**
     * Holds the most recent loading dialog. Each show call replaces it, and it is kept after being
     * dismissed, so isLoading must check isShowing and not just null.
     */
    public LoadingDialog loadingDialog;

    //pageid, generate by System
    public final String pageId = String.valueOf(System.currentTimeMillis());
    /**
     * Owning activity; the delegate reads and writes its public dialog and toolbar fields
     * directly.
     */
    public final BaseActivity activity;

    public BaseActivity.LoadingInterceptor loadingInterceptor;

    /**
     * True only while the activity is neither finishing nor destroyed. The posted dialog runnables
     * check it because they can run after the activity has begun to close.
     */
    public final boolean isActive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * is loading dialog showing
     */
    public boolean isLoading() {
        // False before the first show call, because loadingDialog starts as null.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * set loading interceptor
     */
    public void setLoadingInterceptor(BaseActivity.LoadingInterceptor loadingInterceptor) {
        this.loadingInterceptor = loadingInterceptor;
    }

    public BaseActivity.LoadingInterceptor getLoadingInterceptor() {
        return loadingInterceptor;
    }



    /**
     * The trace and the log run at once on the calling thread, while the removal is posted to the
     * main thread. Nothing is removed if the overlay was never inflated.
     */
    public void hidePrivacyView() {
        AdapterCore.getTraceIdHandler().trace(PRIVACY_HIDE);
        AdapterCore.getLogHandler().d("BaseActivity", "hidePrivacyView");
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (null != privacyView) {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(privacyView);
                }
            }
        });
    }

    /**
     * Only stores the activity and calls nothing on it, so the delegate can be built from
     * BaseActivity's field initializer while the activity is still being constructed.
     */
    public ActivityDelegate(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 适配Toolbar
     */
    public void initToolbar() {
        // The layout set by initContentView must contain a view with id toolbar; without one this
        // method does nothing.
        activity.mToolbar = activity.findViewById(R.id.toolbar);
        if (null != activity.mToolbar) {
            activity.setSupportActionBar(activity.mToolbar);
            activity.setTitle("");
            activity.mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
            activity.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass hook runs first on every tap. The tap then either opens the
                    // exit confirmation, when needConfirmBack is true, or finishes the activity;
                    // showInterConfirmDialog avoids showing that dialog twice.
                    AdapterCore.getTraceIdHandler().trace(TOOLBAR_BACK);
                    activity.onToolbarBackPressed();
                    if (activity.needConfirmBack()) {
                        showInterConfirmDialog();
                    } else {
                        activity.finish();
                    }
                }
            });
            // needFixToolbar defaults to true in BaseActivity, so the status bar adjustment is
            // applied unless a subclass opts out.
            if (activity.needFixToolbar()) {
                StatusBarUtils.adjustToolbar(activity, activity.mToolbar);
            }
        }

    }

    public final void initContentView(Bundle savedInstanceState) {
        // The layout must be set before initToolbar, which looks the toolbar up by id. The
        // subclass's initContentView runs last so that it sees both.
        activity.setContentView(activity.initContentViewId());
        activity.initToolbar();
        activity.initContentView(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded only when a global activity handler is registered.
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onConfirmDialogDismiss(CommonDialog confirmDialog) {
        // Only the instance currently stored is cleared, so ensureConfirmDialog builds a fresh
        // dialog next time. A different dialog reporting its dismissal leaves the field unchanged
        // and is logged.
        if (activity.confirmDialog == confirmDialog) {
            activity.confirmDialog = null;
        } else {
            AdapterCore.getLogHandler().w("BaseActivity", "onConfirmDialogDismiss: confirmDialog is " + confirmDialog +
                "while this.confirmDialog=" + activity.confirmDialog);
        }

    }

    /**
     * hide loading dialog
     */
    public void hideLoading() {
        // Goes through activity.isLoading, so a subclass override decides whether to dismiss; the
        // dialog reference is kept afterwards.
        if (activity.isLoading()) {
            loadingDialog.dimiss();
        }
    }

    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // needAdaptStatusBar is false by default, so dark status bar text is applied only when a
        // subclass asks for it.
        if (activity.needAdaptStatusBar()) {
            SystemBarStyler.with(activity).darkFont(true).init();
        }
        // When initViewImplInDerived returns true the subclass builds its own views, and the
        // toolbar is then not set up here either.
        if (!activity.initViewImplInDerived()) {
            initContentView(savedInstanceState);
        }

        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onCreate(activity, savedInstanceState);
        }

        // Makes the framework discard touches that arrive while another visible window covers this
        // one.
        activity.getWindow().getDecorView().setFilterTouchesWhenObscured(true);
    }

    /**
     * show loading dialog
     */
    public void showLoading() {
        // Any earlier loading dialog is dismissed through the activity first, so a showing dialog
        // is not left behind when the reference is replaced.
        activity.hideLoading();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    public void afterAttachBaseContext(Context base) {
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onAfterAttachBaseContext(activity, base);
        }
    }


    public void beforeAttachBaseContext(Context base) {
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onBeforeAttachBaseContext(activity, base);
        }
    }

    public void beforeCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so whatever setTheme applies is in place before the content
        // view is inflated in onActivityCreate.
        AdapterCore.getLogHandler().i(BaseActivity.TAG, activity.getClass().getSimpleName() + ", onCreate");
        activity.setTheme();
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onBeforeCreate(activity, savedInstanceState);
        }

    }

    public void onDestroy() {
        // Both calls go through the activity so that subclass overrides are used. The overlay
        // removal is posted and happens later on the main thread.
        activity.hidePrivacyView();
        activity.cancelDialog();

    }

    public void cancelConfirmDialog() {
        // Nothing is cancelled once the activity is finishing or destroyed, and a dialog that is
        // not showing is left alone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (null != activity.confirmDialog && activity.confirmDialog.isShowing()) {
            activity.confirmDialog.cancel();
        }
    }

    /**
     * show loading dialog with tips
     */
    public void showLoadingWithTips(String loadingTips) {
        activity.hideLoading();
        loadingDialog = new LoadingDialog(activity);
        // The tip text is set before show so it is present when the dialog appears.
        loadingDialog.setLoadingTipsTv(loadingTips);
        loadingDialog.show();
    }

    /**
     * show loading dialog
     */
    public void showImmerseLoading() {
        activity.hideLoading();
        loadingDialog = new LoadingDialog(activity);
        // Uses showByImmerse instead of show; otherwise the same as showLoading.
        loadingDialog.showByImmerse();
    }

    public final void ensureConfirmDialog() {
        // Built once and then reused; only onConfirmDialogDismiss and setConfirmDialog replace the
        // field.
        if (null == activity.confirmDialog) {
            activity.confirmDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .build();
            activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    activity.confirmDialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    // The positive button closes the dialog and then the activity; the negative
                    // button only closes the dialog.
                    activity.confirmDialog.cancel();
                    activity.finish();
                }
            });
        }
    }

    public void initInterConfirmDialog() {

        // Same lazy pattern as ensureConfirmDialog, but for the exit confirmation that the back
        // key and the toolbar back button use when needConfirmBack is true.
        if (null == activity.interConfirmDialog) {
            activity.interConfirmDialog = new CommonDialog.Builder(activity)
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(R.string.bke_bt_confirm)
                .build();
            activity.interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    activity.interConfirmDialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    activity.interConfirmDialog.cancel();
                    activity.finish();
                }
            });
        }
    }

    /**
     * Full-window overlay, inflated once by ensurePrivacyView and shared with the runnables that
     * show and hide post.
     */
    public View privacyView;

    public final void ensurePrivacyView() {
        if (null != privacyView) {
            return;
        }
        try {

            LayoutInflater view = LayoutInflater.from(AppProxy.getInstance().getApplication());
            // Inflated with no parent root so that showPrivacyView can later add it to the decor
            // view.
            privacyView = view.inflate(R.layout.bke_privacy_background, null);
            // A debounced tap on the overlay removes it from the decor view.
            privacyView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSeabankClick(View v) {
                    if (null != privacyView) {
                        ((ViewGroup) activity.getWindow().getDecorView()).removeView(v);
                    }
                }
            });

        } catch (Exception e) {
            // If inflation fails, the exception is logged and privacyView stays null.
            // showPrivacyView then shows nothing, and the next call tries to inflate again.
            AdapterCore.getLogHandler().w("BaseActivity", "" + Log.getStackTraceString(e));
        }
    }

    public void showPrivacyView() {
        ensurePrivacyView();
        AdapterCore.getTraceIdHandler().trace(PRIVACY_SHOW);
        // The logged flag is the negation of isForeground, so true means the app is in the
        // background.
        AdapterCore.getLogHandler().d("BaseActivity", "showPrivacyView:" + !AppProxy.getInstance().isForeground());
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Acts only when the overlay exists and is not yet attached, so repeated calls do
                // not add it twice. In the background it is added to the decor view; in the
                // foreground it is only marked visible.
                if (privacyView != null && privacyView.getParent() == null) {
                    if (!AppProxy.getInstance().isForeground()) {
                        AdapterCore.getLogHandler().d("BaseActivity", "showPrivacyView addView");
                        //防止重复添加
                        activity.hidePrivacyView();
                        ((ViewGroup) activity.getWindow().getDecorView()).addView(privacyView);
                    } else {
                        AdapterCore.getLogHandler().d("BaseActivity", "showPrivacyView setVisibility");
                        privacyView.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns true when the keyboard manager consumed the event; BaseActivity then does not
        // pass it on to the framework.
        return KeyboardViewManager.getInstance().dispatchKeyEvent(activity, event);
    }

    /**
     * show confirm dialog
     */
    public void showConfirmDialog() {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread and skipped if the activity began closing before it
                // ran. A dialog that is already showing is not shown again.
                if (!isActive()) {
                    return;
                }
                ensureConfirmDialog();
                if (!activity.confirmDialog.isShowing()) {
                    activity.confirmDialog.show();
                }
            }
        });
    }

    public void setConfirmDialog(CommonDialog confirmDialog) {
        // The current dialog is cancelled first. The new one is only stored, not shown, and it
        // keeps its own button callbacks.
        activity.cancelDialog();
        activity.confirmDialog = confirmDialog;
    }

    public void showInterConfirmDialog() {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!isActive()) {
                    return;
                }
                // Goes through the activity so that a subclass overriding sureInterConfirmDialog
                // can supply its own dialog; the override must leave interConfirmDialog non-null.
                activity.sureInterConfirmDialog();
                if (!activity.interConfirmDialog.isShowing()) {
                    activity.interConfirmDialog.show();
                }
            }
        });
    }

    public void showToast(String msg) {
        // Wraps the text in a ToastMessage with the "no_icon" marker.
        ToastUtils2.showStatusToast(new ToastMessage(msg, "no_icon"));
    }

    /**
     * Reports the page name to the trace handler on every resume; BaseActivity's default name is
     * the simple class name.
     */
    public void onResume() {
        //统计页面
        AdapterCore.getTraceIdHandler().tracePage(activity.getPageName());
    }

}
