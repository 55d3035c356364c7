/*
 * Title-less dialog in the platform black theme whose content is a PopupContentView built from the
 * given config and listener.
 */
package com.dalveren.react_lib.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class PopupDialog extends Dialog {

    public PopupDialog(Context context, PopupConfig config, PopupListener listener) {
        super(context, android.R.style.Theme_Black);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupContentView popupView = new PopupContentView(context, config, listener);
        popupView.attachTo(this);
        setContentView(popupView);
    }

}
