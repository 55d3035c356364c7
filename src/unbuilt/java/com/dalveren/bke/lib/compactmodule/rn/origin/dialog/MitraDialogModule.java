/*
 * Handles popup requests from JavaScript with the inherited DialogModule, swapping in a helper
 * that draws a ReactNativeDialog. initHelper supplies MitraDialogHelper, and its showDialog maps
 * the dialog's outcome onto a PopupResponse action. The left button and a cancel both resolve
 * NEGATIVE, and the right button resolves POSITIVE.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.commonui.widget.DialogParam;
import com.dalveren.bke.lib.compactmodule.rn.ReactNativeDialog;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogHelper;
import com.dalveren.react.sdk.bridge.modules.ui.dialog.DialogModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

public class MitraDialogModule extends DialogModule {
    /**
     * Action codes placed in PopupResponse: 0 for the left button, a cancel or missing data, and 1
     * for the right button.
     */
    private static final int NEGATIVE = 0;
    private static final int POSITIVE = 1;

    @Override
    public DialogHelper initHelper(IReactHost reactHost) {
        // A new helper is created on each call; the private constructor means only this class can
        // build one.
        return new MitraDialogHelper();
    }

    public MitraDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void showPopup(int hostId, String json, Promise promise) {
        // Only carries the @ReactMethod annotation on this class; parsing and dispatch are
        // entirely the parent's.
        super.showPopup(hostId, json, promise);
    }

    public static class MitraDialogHelper extends DialogHelper {
        private MitraDialogHelper() {
        }

        @Override
        public void showDialog(@NonNull Activity activity, @NonNull Context context, int hostId, PopupData data, PromiseResolver<PopupResponse> resolver) {
            // A null popup shows no dialog and resolves NEGATIVE, the cancel path.
            if (data == null) {
                resolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                return;
            }
            ReactNativeDialog reactNativeDialog = new ReactNativeDialog(activity);
            reactNativeDialog.show(DialogParam.builder().setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setLeftButtonText(data.getCancelText())
                    .setRightButtonText(data.getOkText())
                    .setLeftListener(v -> {
                        // The promise is resolved before the dialog is dismissed, so the
                        // JavaScript side gets the choice even if dismissal fails.
                        resolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                        reactNativeDialog.dismiss();
                    })
                    .setRightListener(v -> {
                        resolver.resolve(new PopupResponse.Builder().action(POSITIVE).build());
                        reactNativeDialog.dismiss();
                    })
                    .setCancelable(data.isAutoDismiss())
                    .setCancelListener(dialog -> resolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build())));
        }
    }
}
