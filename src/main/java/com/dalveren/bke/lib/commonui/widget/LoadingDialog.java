/*
 * Wraps a centered Dialog that cannot be cancelled and shows a looping Lottie animation with
 * optional tip text. The constructor inflates the layout and builds the dialog. When the context
 * resolves to a valid activity, it also installs a back-key handler, and for an AppCompatActivity
 * it registers as a lifecycle observer that removes the handler on destroy. showByImmerse, show()
 * and dimiss report show and dismiss events through DialogData, keyed by the tip text. A static UI
 * delegate, set before construction, picks the animation file.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;

public class LoadingDialog implements LifecycleObserver {
    private static final String TAG = "LoadingDialog";
    private Dialog mDialog;
    private View mView;
    private LayoutInflater mInflater;
    private LoadingBackListener loadingBackListener;
    private LottieAnimationView dialogLottieView;
    private TextView loadingTipsTv;
    private Context mContext;
    /**
     * The delegate is static, so it applies to every LoadingDialog built after it is set; each
     * instance reads it only once, in initDialog.
     */
    private static LoadingUIDelegate uiDelegate;

    public LoadingDialog(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mView = mInflater.inflate(R.layout.bke_lib_ui_dialog_loading, null);
        // initDialog must run first, because bindKeycodeBack sets the key listener on mDialog,
        // which is null until then.
        initDialog();
        bindKeycodeBack(context);
    }

    public static void setUiDelegate(LoadingUIDelegate uiDelegate1) {
        uiDelegate = uiDelegate1;
    }

    private void bindKeycodeBack(Context context) {
        // A context that itself implements LoadingBackListener becomes the default back handler;
        // show(listener) or setLoadingBackListener later replaces it.
        if (context instanceof LoadingBackListener) {
            setLoadingBackListener((LoadingBackListener) context);
        }

        Activity activity = ActivityUtil.getActivity(context);
        // If no valid activity is found, neither the lifecycle observer nor the key listener is
        // installed.
        if (!ActivityUtil.isActivityValid(activity)) {
            return;
        }

        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(this);
        }
        mDialog.setOnKeyListener((DialogInterface.OnKeyListener) (dialog, keyCode, event) -> {

            // The key listener receives both down and up events, so onKeyBackDown runs only on the
            // down event. Returning false leaves the key to the dialog,
            // which does not close on it while setCancelable(false) holds.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // A true result from the listener consumes the event; otherwise the event falls
                // through to the false return below.
                if (loadingBackListener != null && loadingBackListener.onKeyBackDown()) {
                    return true;
                }
            }
            return false;
        });
    }


    /**
     * Removes the key listener, whose lambda holds this LoadingDialog, when the observed activity
     * is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mDialog != null) {
            mDialog.setOnKeyListener(null);
        }
    }

    private void initDialog() {
        dialogLottieView = mView.findViewById(R.id.loading_lottie);

        // Only a non-empty file name from the delegate replaces the layout's animation, and only
        // in that case are the infinite loop and playback set here.
        if (null != uiDelegate && !TextUtils.isEmpty(uiDelegate.getLottileFileName())) {
            dialogLottieView.setAnimation(uiDelegate.getLottileFileName());
            dialogLottieView.setRepeatCount(ValueAnimator.INFINITE);
            dialogLottieView.playAnimation();
        }

        loadingTipsTv = mView.findViewById(R.id.loadingTv);
        mDialog = new Dialog(mContext, R.style.Theme_Bke_loadingDialogStyle);
        mDialog.setCanceledOnTouchOutside(false);
        // With both flags off, neither outside touches nor the back key close the dialog;
        // enableCancelable can later change only the outside-touch behavior.
        mDialog.setCancelable(false);
        mDialog.setContentView(mView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.bke_lib_ui_ic_transparent_bg);
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Hides the status and navigation bars and lays the content out behind them; the sticky
     * immersive flag lets the bars reappear briefly on a swipe and then hide again.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    public final void showByImmerse() {
        try {
            dialogLottieView.playAnimation();
            // The window stays non-focusable while it is shown and the immersive flags are applied
            // to its decor view; only after that is focus allowed again.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mDialog.show();
            fullScreenImmersive(mDialog.getWindow().getDecorView());
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            reportEvent("show_");
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
        }
    }

    public final void show() {
        try {
            dialogLottieView.playAnimation();

            mDialog.show();
            reportEvent("show_");
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
        }
    }

    public final void show(LoadingBackListener backListener) {
        try {
            dialogLottieView.playAnimation();
            // This overload replaces the stored back listener and, unlike the other two show
            // methods, reports no show event.
            loadingBackListener = backListener;
            mDialog.show();
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "show is throw: ", e);
        }
    }

    public final boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public final void dimiss() {
        try {
            // mContext is cleared before the check, so it is null after any dimiss call, even when
            // the dialog was not showing.
            mContext = null;
            // A dismiss event is reported only when a dialog that was showing is actually closed.
            if (null != mDialog && mDialog.isShowing()) {
                dialogLottieView.cancelAnimation();
                mDialog.cancel();
                reportEvent("dismiss_");

            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "dimiss is throw: ", e);

        }
    }


    /**
     * Only the outside-touch behavior changes; setCancelable stays false, so the back key still
     * does not close the dialog.
     */
    public void enableCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void reportEvent(String suffix) {
        String key = "LoadingDialog";
        // The report key is the tip text, falling back to "LoadingDialog" when the text is empty.
        // For example, after setLoadingTipsTv("Saving"), show() reports suffix "show_" with key
        // "Saving".
        if(loadingTipsTv != null && loadingTipsTv.getText() != null) {
            key = loadingTipsTv.getText().toString();
        }

        DialogData.reportData(suffix, TextUtils.isEmpty(key) ? "LoadingDialog" : key);
    }




    /**
     * Takes a string resource id. Both setters also make the tip view visible, and the text
     * becomes the key for later reports.
     */
    public void setLoadingTipsTv(int tips) {
        loadingTipsTv.setText(tips);
        loadingTipsTv.setVisibility(View.VISIBLE);
    }

    public void setLoadingTipsTv(String tips) {
        loadingTipsTv.setText(tips);
        loadingTipsTv.setVisibility(View.VISIBLE);
    }

    public void setLoadingBackListener(LoadingBackListener loadingBackListener) {
        this.loadingBackListener = loadingBackListener;
    }

    public LoadingBackListener getLoadingBackListener() {
        return loadingBackListener;
    }

    /**
     * Returning true consumes the back key-down; returning false leaves the key to the dialog.
     */
    public interface LoadingBackListener {
        boolean onKeyBackDown();
    }



    public interface LoadingUIDelegate {
        String getLottileFileName();
    }
}
