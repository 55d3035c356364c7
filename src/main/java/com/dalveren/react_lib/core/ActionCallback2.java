package com.dalveren.react_lib.core;

import android.content.Context;

public interface ActionCallback2 {
    /**
     * Shows a dialog with content and the confirm / cancel texts; the listener gets the choice.
     */
    void showDialog(Context context,
                    final String content,
                    final String confirm,
                    final String cancel,
                    final boolean cancelable,
                    final TransferListener2 listener);
}
