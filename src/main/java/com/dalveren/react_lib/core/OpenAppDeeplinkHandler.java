/*
 * Matches router models whose module equals a fixed module name and whose pattern is empty, and
 * logs each match. handle does nothing, so a matched model is accepted with no further action.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

public class OpenAppDeeplinkHandler implements RouterModelHandler {

  /**
   * The module name is computed once, at class load, by NativeCipher.applyKey from the two
   * constant arguments.
   */
  public static final String MODULE_NAME = NativeCipher.applyKey("1B161C19",
      "vwuwuuwww");
  public static final String TAG = OpenAppDeeplinkHandler.class.getSimpleName();


  @Override
  public boolean canHandle(SuperRouterModel superRouterModel) {
    if (superRouterModel == null) {
      return false;
    }

    String module = superRouterModel.module;
    String pattern = superRouterModel.pattern;
    if (module == null || pattern == null) {
      return false;
    }
    // A non-empty pattern rejects the model even when the module matches.
    if (module.equals(MODULE_NAME) && pattern.equals("")) {
      AdapterCore.getLogHandler()
          .i(TAG, "matched by OpenAppDeeplinkHandler");
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void handle(SuperRouterModel superRouterModel) {
    // do nothing
  }
}
