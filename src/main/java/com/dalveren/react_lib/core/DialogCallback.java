package com.dalveren.react_lib.core;

import com.dalveren.materialdialogs.MaterialDialog;

/**
 * Single-method callback handed the MaterialDialog instance, so a lambda can implement it.
 */
public interface DialogCallback {
    void onDialogReady(MaterialDialog dialog);
}
