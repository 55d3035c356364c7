package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

/** The app's pop-up dialog for the RN live chat (e.g. the "end chat?" tip): confirm / cancel go to the listener. */
public class ChatProvider implements ActionCallback2 {
    @Override
    public void showDialog(Context context, String content, String confirm, String cancel, boolean cancelable,
                           TransferListener2 listener) {
        CommonDialog dialog = new CommonDialog.Builder(context).setMsg(content).setHasTitle(false)
                .setNegative(cancel).setPositive(confirm).build();
        dialog.setCancelable(cancelable);
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                if (listener != null) listener.onCancel();
            }

            @Override
            public void positiveButtonClick() {
                if (listener != null) listener.onConfirm();
            }
        });
        dialog.show();
    }
}
