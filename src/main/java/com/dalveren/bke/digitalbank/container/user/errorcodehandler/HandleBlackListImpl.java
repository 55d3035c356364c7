/*
 * Implements the black-list callback by showing one of two dialogs, depending on which code
 * arrived. It prefers the top activity as context and falls back to the AppProxy context when
 * there is none. One code opens the facial-verification dialog with contact-service and cancel
 * labels. The other shows a single-button alert with the message.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import android.app.Activity;
import android.content.Context;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.NativeCipher;

import id.co.zennevik.digitalbank.R;

public class HandleBlackListImpl implements BlackListHandler.IHandleBlackListInterface {
    private static final String TAG = "HandleBlackListImpl";

    @Override
    public void handleBlackListError(String code, String msg) {
        Context context = AppManager.getInstance().getTopActivity();

        if (context == null) {
            AdapterCore.getLogHandler().e(TAG, "[handleBlackListError] activity == null");
            context = AppProxy.getInstance().getContext();
        }

        // Only these two codes produce a dialog; any other code does nothing. The labels are read
        // from context, but the dialog is handed getTopActivity() again.
        if (NativeCipher.applyKey("42464042474745", "vvvwwwuuv").equals(code)) {
            String btnText = context.getString(R.string.bke_btn_contact_customer_service);
            String subBtnText = context.getString(com.dalveren.bke.lib.cmd.R.string.bke_bt_cancel);
            DialogUtils.showFacialVerifyDialog(AppManager.getInstance().getTopActivity(), msg, btnText, subBtnText);
        } else if (NativeCipher.applyKey("4245434747474F", "vuuwuwvvv").equals(code)) {
            // The alert needs an Activity, so when only the fallback context is available, the
            // alert is logged and skipped.
            if (!(context instanceof Activity)) {
                AdapterCore.getLogHandler().e(TAG, "[handleBlackListError] context is not an Activity");
                return;
            }

            Activity activity = (Activity) context;
            DialogUtils.showCommonDialog(activity, DialogUtils.createSingleAlertDialog(activity, msg), null);
        }
    }

}
