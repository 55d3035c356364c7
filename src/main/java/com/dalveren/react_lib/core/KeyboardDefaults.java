/*
 * Supplies the default keyboard input; it ignores the delegate and always returns "000".
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard.DBNumKeyboardModule;

public final class KeyboardDefaults {
  public static String getDefaultInput(final DBNumKeyboardModule.DBNumKeyBoardModuleDelegate dBNumKeyBoardModuleDelegate) {
    return "000";
  }
}
