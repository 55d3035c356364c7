/*
 * Bridges a JavaScript popup call to a native two-button dialog and answers the promise with an
 * action code. showPopup hands off to the base DialogModule, and initHelper supplies the helper
 * that does the actual showing. The helper builds a ReactNativeDialog from the PopupData title,
 * content and button texts. The left button and cancel resolve with code 0, and the right button
 * resolves with code 1.
 */
package com.dalveren.bke.lib.compactmodule.rn.dialog;

import android.app.Activity;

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
     * These are the action codes sent back in PopupResponse. 0 covers the left button, a cancel
     * and a null request, and 1 covers the right button.
     */
    private static final int NEGATIVE = 0, POSITIVE = 1;

    public MitraDialogModule(
            ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void showPopup(int reactTag, String params, Promise promise) {
        // This adds no behaviour beyond the base implementation. The override is where
        // @ReactMethod is declared for this subclass.
        super.showPopup(reactTag, params, promise);
    }

    @Override
    public DialogHelper initHelper(IReactHost iReactHost) {
        // Ignores the host argument and creates a fresh helper on each call.
        return new MitraDialogHelper();
    }

    public static class MitraDialogHelper extends DialogHelper {
        /**
         * Because the constructor is private, only code inside the enclosing module can create a
         * helper.
         */
        private MitraDialogHelper() {
        }

        @Override
        public void showDialog(@NonNull Activity activity, @NonNull ReactApplicationContext context, int reactTag, PopupData popupRequest, PromiseResolver<PopupResponse> promiseResolver) {
            // A null request shows no dialog and is reported as the cancel path.
            if (popupRequest == null) {
                promiseResolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                return;
            }

            ReactNativeDialog reactNativeDialog = new ReactNativeDialog(
                    activity
            );

            // The left button carries the cancel text and the right button the OK text, matching
            // the NEGATIVE and POSITIVE codes their listeners send.
            reactNativeDialog.show(DialogParam.builder()
                            .setTitle(popupRequest.getTitle())
                            .setMessage(popupRequest.getContent())

                            .setLeftButtonText(popupRequest.getCancelText())
                            .setRightButtonText(popupRequest.getOkText())

                            .setLeftListener(v -> {
                                promiseResolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                                // The promise is resolved before the dialog is dismissed, so the
                                // result is reported while the dialog is still open.
                                reactNativeDialog.dismiss();
                            })

                            .setRightListener(v -> {
                                promiseResolver.resolve(new PopupResponse.Builder().action(POSITIVE).build());
                                reactNativeDialog.dismiss();
                            })

                            .setCancelable(popupRequest.isAutoDismiss())
                            .setCancelListener(dialog -> {
                                // Unlike the button listeners, this one does not call dismiss.
                                promiseResolver.resolve(new PopupResponse.Builder().action(NEGATIVE).build());
                            })

            );
        }
    }
}
