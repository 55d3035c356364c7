/*
 * Always returns the fixed string "000" and ignores the delegate it is passed.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard.DBNumKeyboardModule;

public final class DBNumKeyboardHelper {
    public static String getDefaultValue(DBNumKeyboardModule.DBNumKeyBoardModuleDelegate keyboardModuleDelegate) {
        return "000";
    }
}
