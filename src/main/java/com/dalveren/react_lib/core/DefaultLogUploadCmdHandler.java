/*
 * Handles a log-upload command: it logs the command, turns its args into a LogUploadArgs through a
 * JSON round trip, and passes the resulting file name to the listener.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class DefaultLogUploadCmdHandler implements CmdHandler {
  public interface LogUploadListener {
    void upload(String sdcardFileName);
  }

  public static final String TAG = "DefaultLogUploadCmdHandler";
  public LogUploadListener listener;

  public DefaultLogUploadCmdHandler( LogUploadListener listener) {
    this.listener = listener;
  }

  @Override
  public void execute(@NonNull CmdRequest request) {
    AdapterCore.getLogHandler().i(
        TAG,
        "execute: %s with args: %s",
        request.cmd,
        request.args.toString());
    // Args are written to a JSON string with GsonUtils and parsed back, so a generic args object
    // becomes a typed LogUploadArgs.
    LogUploadArgs resp = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(request.args),
        LogUploadArgs.class);
    // Without a listener or parsed args, only an error is logged and the upload is skipped.
    if (listener == null || resp == null) {
      AdapterCore.getLogHandler().e(TAG, "exists null, iXLogInterface: %s, command: %s", listener == null, request.cmd);
      return;
    }
    listener.upload(resp.fileName);
  }

  @Override
  public void handle( CmdRequest request, CmdRequest[] fallbacks) {
    // Delegates unchanged to the interface's default handling.
    CmdHandler.super.handle(request, fallbacks);
  }

}
