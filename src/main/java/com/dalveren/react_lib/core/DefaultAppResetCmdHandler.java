/*
 * Handles an app-reset command by logging the request and then clearing the application's user
 * data through ActivityManager; a failure is logged rather than thrown.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;

import androidx.annotation.NonNull;

public class DefaultAppResetCmdHandler implements CmdHandler {
   public static final String TAG = "DefaultAppResetCmdHandler";

   @Override
   public void execute(@NonNull CmdRequest param) {
      AdapterCore.getLogHandler()
         .i("DefaultAppResetCmdHandler", "execute: %s with args: %s", param.cmd, param.args.toString());

      // Only this block is guarded, so an exception from the service lookup or the clear call ends
      // up in the error log.
      try {
         // Wipe all of the app's user data
         ActivityManager am = (ActivityManager) AppProxy.getInstance().getApplication().getSystemService("activity");
         am.clearApplicationUserData();
      } catch (Exception e) {
         AdapterCore.getLogHandler().e("DefaultAppResetCmdHandler", "reset app failed~ " + e);
      }

   }

   @Override
   public void handle(CmdRequest param, CmdRequest[] params) {
      // Uses the interface's default behavior unchanged.
      CmdHandler.super.handle(param, params);
   }
}
