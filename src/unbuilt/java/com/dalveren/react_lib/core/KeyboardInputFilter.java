/*
 * Accepts every keyboard entry: accept returns true regardless of its argument.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

public final class KeyboardInputFilter {
   public static boolean accept(KeyboardBaseView.j entry) {
      return true;
   }
}
