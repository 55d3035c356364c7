/*
 * Command handler that logs the received command and its arguments, then kills its own process.
 */
package com.dalveren.react_lib.core;

import android.os.Process;

import androidx.annotation.NonNull;

public class DefaultAppRelaunchCmdHandler implements CmdHandler {

  public static final String TAG = "DefaultAppRelaunchCmdHandler";

  @Override
  public void execute(@NonNull CmdRequest cmdParam) {
    AdapterCore.getLogHandler()
        .i(
            TAG,
            "execute: %s with args: %s",
            cmdParam.cmd,
            cmdParam.args.toString());
    // Kills the current process, so no work should follow this call.
    Process.killProcess(Process.myPid());
  }
}
