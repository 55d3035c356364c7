/*
 * Shows a non-cancelable fingerprint prompt with an icon, a tip line and a cancel button, and
 * passes cancel clicks and dismissals to an ActionListener. The owner sets the listener and theme
 * before calling show, which adds the fragment through a transaction that tolerates saved state.
 * While authentication runs, showTip rewrites the tip. Both show and dismiss report an event built
 * from the tip text at that moment.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.bke.lib.biometric.R;
import com.dalveren.bke.lib.commonui.widget.DialogData;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FingerDialogTheme;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class CustomFingerDialog extends DialogFragment {

    public static final String TAG = "CustomFingerDialog";

    public ImageView fingerprintIcon;

    public TextView tipView;

    public TextView cancelView;

    /**
     * Receives onCancel from the cancel button and onDismiss from every dismiss call; both are
     * skipped while it is null.
     */
    public ActionListener listener;

    public FingerDialogTheme theme;

    private void onCancelClick(View v) {
        if (null != listener) {
            listener.onCancel();
        }
    }

    @Override
    public void dismiss() {
        // Removes the dialog even after state has been saved, then tells the listener. The
        // reported event carries the tip shown at that moment, for example the success text that
        // showTip has just set.
        dismissAllowingStateLoss();

        if (null != listener) {
            listener.onDismiss();
        }

        reportEvent("dismiss_");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marking the dialog non-cancelable blocks back presses and outside touches; callers also
        // read isCancelable() as a sign that this view has been created.
        setCancelable(false);
        View view = inflater.inflate(R.layout.bke_fingerprint_dialog, container);
        fingerprintIcon = view.findViewById(R.id.iv_fingerprint);
        tipView = view.findViewById(R.id.tv_tip);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this::onCancelClick);

        if (theme != null) {
            // A color of 0 means the theme leaves that color unset, so the color from the layout
            // stays.
            if (theme.getCancelTextColor() != 0) {
                cancelView.setTextColor(theme.getCancelTextColor());
            }

            if (theme.getIconTintColor() != 0) {
                fingerprintIcon.getDrawable().setTint(theme.getIconTintColor());
            }
        }

        return view;
    }

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        try {
            // Reset DialogFragment's internal flags via reflection so a dismissed dialog can be shown again
            Class dialogFragmentClazz = Class.forName( "androidx.fragment.app.DialogFragment");
            Field mDismissedField = dialogFragmentClazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = dialogFragmentClazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, false);

        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
        }

        // The fragment is added directly rather than through super.show, so the flags reset above
        // are the only reset; commitAllowingStateLoss keeps this from throwing after state has
        // been saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

        reportEvent("show_");
    }

    /**
     * Change or show result of the fingerprint authentication
     * @param msg tip
     * @param resId text color
     */
    public void showTip(String msg, @ColorRes int resId) {
        // Before onCreateView runs, tipView is null, and after the fragment is removed, isAdded is
        // false, so tips sent at those times are dropped.
        if (tipView != null && isAdded()) {
            tipView.setText(msg);
            tipView.setTextColor(getResources().getColor(resId));
        }
    }

    public void reportEvent(String prefix) {
        String message;

        // On a first show, tipView is still null, so the event falls back to TAG; on a later show
        // it still points at the previous view and reports that view's last tip.
        if (tipView != null && tipView.getText() != null) {
            message = tipView.getText().toString();
        } else {
            message = "";
        }

        DialogData.reportData(prefix, TextUtils.isEmpty(message) ? TAG : message);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setTheme(FingerDialogTheme theme) {
        this.theme = theme;
    }

    public interface ActionListener {
        void onCancel();
        void onDismiss();
    }
}
