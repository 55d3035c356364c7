package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

/** Base screen: content from getLayoutId(), then setupContent(); holds one confirm dialog. */
public abstract class BaseActivity extends FragmentActivity {
    @Nullable
    private CommonDialog confirmDialog;

    private final Map<String, KeyProvider> editListeners = new HashMap<>();

    /** 0: the screen sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    public void setupContent() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            setupContent();
        }
    }

    /** The SDK's permission requests (PermissionHelper2) hear their results from the screen that asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper2.REQUEST_CODE_PERMISSIONS) {
            PermissionHelper2.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    /** True when the screen consumed the back press. */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled() && !handleBackPressed()) {
            super.onBackPressed();
        }
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isImmersiveMode() {
        return true;
    }

    public String getJobId() {
        return "";
    }

    /** The JSON the SDK navigator (ReactNavigationHandler) opened the screen with, null when absent. */
    @Nullable
    public String getParamsJson() {
        return getIntent() == null ? null : getIntent().getStringExtra(PushIntentHelper.PUSH_DATA_EXTRA);
    }

    /** A launch without its parameters has nothing to show. */
    public boolean isInvalidLaunch() {
        return getIntent() == null || getIntent().getExtras() == null;
    }

    public boolean shouldFinish() {
        return isInvalidLaunch();
    }

    public void registerEditListeners(List<KeyProvider> listeners) {
        for (KeyProvider l : listeners) editListeners.put(l.getKey(), l);
    }

    public void cancelEditStickerListeners(List<KeyProvider> listeners) {
        for (KeyProvider l : listeners) editListeners.remove(l.getKey());
    }

    @Nullable
    public KeyProvider getEditListener(String key) {
        return editListeners.get(key);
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
