package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

/** Base screen: content from getLayoutId(), then setupContent(); holds one confirm dialog. */
public abstract class BaseActivity extends FragmentActivity {
    @Nullable
    private CommonDialog confirmDialog;

    public abstract int getLayoutId();

    public abstract void setupContent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupContent();
    }

    @Nullable
    public CommonDialog getConfirmDialog() {
        return confirmDialog;
    }

    /** A showing dialog is cancelled before it is replaced. */
    public void setConfirmDialog(@Nullable CommonDialog dialog) {
        cancelDialog();
        confirmDialog = dialog;
    }

    public void showConfirmDialog() {
        if (confirmDialog != null && !confirmDialog.isShowing() && !isFinishing()) {
            confirmDialog.show();
        }
    }

    public void cancelDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
    }

}
