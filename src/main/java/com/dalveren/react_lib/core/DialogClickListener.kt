package com.dalveren.react_lib.core

import android.app.Dialog
import android.view.View

/**
 * Callback for dialog item clicks.
 */
interface DialogClickListener {
    /**
     * When the user clicks the dialog item's callback method
     *
     * @param dialog dialog
     * @param view the clicked view
     * @param which the clicked item
     * @param text text of the clicked item
     */
    fun onDialogItemClick(dialog: Dialog, view: View, which: Int, text: CharSequence)
}
