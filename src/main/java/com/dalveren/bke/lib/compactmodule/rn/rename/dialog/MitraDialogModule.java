/*
 * Replaces the standard React Native popup with a two-button native dialog and turns the user's
 * choice into a numeric action on the promise. DialogModule calls initHelper to get the helper,
 * then routes each showPopup request to its showDialog with the parsed PopupData. The left button
 * and a cancel both resolve NEGATIVE (0), and the right button resolves POSITIVE (1).
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.dialog;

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
import com.dalveren.react.sdk.bridge.modules.ui.dialog.rename.DialogModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

public class MitraDialogModule extends DialogModule {

    private static final int NEGATIVE = 0;
    private static final int POSITIVE = 1;

    public MitraDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void showPopup(int type, String data, Promise promise) {
        super.showPopup(type, data, promise);
    }

    @Override
    public DialogHelper initHelper(IReactHost host) {
        // The host is not used; every call returns a fresh helper.
        return new MitraDialogHelper();
    }

    public static class MitraDialogHelper extends DialogHelper {

        private MitraDialogHelper() {
        }

        @Override
        public void showDialog(@NonNull Activity activity, @NonNull Context context, int action, PopupData data, PromiseResolver<PopupResponse> promise) {
            // Without data no dialog is shown and the promise resolves NEGATIVE, the cancel path.
            if (data == null) {
                promise.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                return;
            }
            // Each call builds its own dialog, and both button lambdas capture it so they can
            // dismiss it after resolving.
            ReactNativeDialog dialog = new ReactNativeDialog(activity);
            dialog.show(DialogParam.builder()
                    .setTitle(data.getTitle())
                    .setMessage(data.getContent())
                    .setLeftButtonText(data.getCancelText())
                    .setRightButtonText(data.getOkText())
                    .setLeftListener(v -> {
                        promise.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                        dialog.dismiss();
                    })
                    .setRightListener(v -> {
                        promise.resolve(new PopupResponse.Builder().action(POSITIVE).build());
                        dialog.dismiss();
                    })
                    .setCancelable(data.isAutoDismiss())
                    .setCancelListener(dialog1 -> promise.resolve(new PopupResponse.Builder().action(NEGATIVE).build())));
        }
    }
}
