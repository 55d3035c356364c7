/*
 * Adapts CommonDialog button clicks to a ChatBotManager.SessionCallback and does nothing when that
 * callback is null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public class DialogClickAdapter implements CommonDialog.CommonDialogClickCallback {

    private final LiveChatTask task;
    private final ChatBotManager.SessionCallback callback;

    public DialogClickAdapter(LiveChatTask task, ChatBotManager.SessionCallback callback) {

        this.task = task;
        this.callback = callback;
    }

    /**
     * The negative button maps to onOpen and the positive button maps to onClose.
     */
    @Override
    public void negativeButtonClick() {
        if(callback != null) {
            callback.onOpen();
        }
    }

    @Override
    public void positiveButtonClick() {
        if(callback != null) {
            callback.onClose();
        }
    }

}
