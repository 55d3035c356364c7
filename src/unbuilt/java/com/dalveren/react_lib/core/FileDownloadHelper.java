/*
 * Helpers for a FileDownloader-based download flow: a static application Context, callback
 * interfaces, and three checks. Each check dispatches a message through DownloadDispatcher when a
 * download can stop early. A true result means the message was sent and the caller should not
 * proceed; false means continue.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class FileDownloadHelper {

  public interface ConflictChecker {
    int check(int id, String path, String url, long totalBytes);
  }

  public interface ConflictResolver {
    int resolveById(int id, String path, String listenerClassType, boolean targetFilePathOnly);

    int resolveByPath(String path, String listenerClassType, boolean targetFilePathOnly);
  }

  public interface FileSourceFactory {
    StoredFile createSource(File file) throws IOException;

    boolean isEnabled();
  }

  public interface StreamProvider {
    StreamSink provide();
  }

  public interface FileStreamFactory {
    FileDownloadStream createStream(String path) throws IOException;
  }

  /**
   * Stays null until setAppContext is called.
   */
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  public static void setAppContext(Context context) {
    appContext = context;
  }

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * A nonzero id stored under filePath in the filter is a conflict; 0 means none. A null url or
   * path returns false without querying the filter. Example: if the filter maps the path to 7, a
   * PathConflictException(7, path, url) is dispatched.
   */
  public static boolean reportPathConflict(
      final int id,
      final long softBytes,
      final String filePath,
      final String url,
      final DownloadModelFilter filter) {
    if (url == null || filePath == null) {
      return false;
    }
    int conflictingId = filter.getIntOrDefault(filePath, 0);
    if (conflictingId != 0) {
      DownloadDispatcher.getInstance().dispatch(com.liulishuo.filedownloader.message.a.ˋ(id, softBytes, new PathConflictException(conflictingId, filePath, url)));
      return true;
    }
    return false;
  }

  /**
   * Resuming (continueProgress) skips the check; otherwise an existing file at path is reported
   * together with isCacheHint.
   */
  public static boolean reportFileExists(int id, String path, boolean continueProgress, boolean isCacheHint) {
    if (continueProgress) {
      return false;
    }
    if (path != null) {
      File file = new File(path);
      if (file.exists()) {
        DownloadDispatcher.getInstance().dispatch(com.liulishuo.filedownloader.message.a.ˊ(id, file, isCacheHint));
        return true;
      }
    }
    return false;
  }

  /**
   * The filter alone decides; when it accepts the model, two of its values are sent along with id
   * and isCacheHint.
   */
  public static boolean reportModelCompleted(int id, FileDownloadModel model, DownloadModelFilter filter, boolean isCacheHint) {
    if (filter.isAcceptable(model)) {
      DownloadDispatcher.getInstance().dispatch(com.liulishuo.filedownloader.message.a.ˏ(id, model.ι(), model.ˉ(), isCacheHint));
      return true;
    }
    return false;
  }
}
