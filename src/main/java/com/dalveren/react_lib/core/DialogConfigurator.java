/*
 * Hook for adjusting a dialog builder with a listener; configureDialog has an empty body, so
 * calling it leaves the builder unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public final class DialogConfigurator {
    public static void configureDialog(DialogUtils.DialogListener listener, @NonNull CommonDialog.Builder builder) {
    }
}
