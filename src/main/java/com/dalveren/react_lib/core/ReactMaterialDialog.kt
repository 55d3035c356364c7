/*
 * Subclasses MaterialDialog so it is built from its own builder type, which adds nothing to
 * MaterialDialog.Builder.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.materialdialogs.MaterialDialog

class ReactMaterialDialog constructor(builder: ReactDialogBuilder): MaterialDialog(builder){

    class ReactDialogBuilder(context: Context): MaterialDialog.Builder(context)
}
