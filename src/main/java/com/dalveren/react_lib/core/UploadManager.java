/*
 * Singleton that keeps an ordered list of ResponseChecker tasks, starting with one
 * UploadDispatcher, and drives log uploads for them. upload reads the stored net error timestamps
 * for a task's session and turns them into a time window. It then registers uploadCallback with
 * LiveLogManager and asks the log handler for that window. The callback clears the session's
 * stored errors on success.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.shpssdk.network.util.HttpResponse;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.ArrayList;

/** find matched session id task to upload log */
public class UploadManager {

  public static final String TAG =
      NativeCipher.applyKey("3B13023007041A042510061907013E101A071004", "uvvuuvuvw");
  /**
   * The field is volatile so that a thread reading a non-null instance outside the lock in
   * getInstance sees a fully constructed object.
   */
  public static volatile UploadManager instance;
  /**
   * findTask and uploadAll walk this list from index 0, and the dispatcher added in the
   * constructor is always the first entry.
   */
  public ArrayList<ResponseChecker> tasks = new ArrayList<>();
  public UploadDispatcher dispatcher;

  public UploadManager() {
    dispatcher = new UploadDispatcher();
    tasks.add(dispatcher);
  }

  public static UploadManager getInstance() {
    if (instance == null) {
      synchronized (UploadManager.class) {
        if (instance == null) {
          instance = new UploadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Returns the first task whose ResponseChecker accepts the response, or null.
   */
  public ResponseChecker findTask(
      String protocol, int statusCode, @Nullable HttpResponse data) {
    // The first task that accepts the response wins, so earlier entries shadow later ones. If no
    // task accepts, the method returns null.
    for (int i = 0; i < tasks.size(); i++) {
      ResponseChecker task = tasks.get(i);
      if (task.handleResponse(protocol, statusCode, data)) {
        return task;
      }
    }
    return null;
  }

  /**
   * handle upload success
   */
  public void onUploadSuccess(final String key, final String url) {
    Logger4.debug(TAG,
        NativeCipher.applyKey("051216190712330705180559560615131B12574A55", "wwuvuvvuw")
            + key + NativeCipher.applyKey(
        "56180612554B56", "vuuuuvvww") + url);
    // Stores the current time under key in the same store that upload reads through getNetError.
    // It then flushes logs immediately.
    StorageProviderHelper.addNetError(key, System.currentTimeMillis());
    XlogConfig.getInstance().flushLogs(true);
  }

  public void uploadAll() {
    for (ResponseChecker task : tasks) {
      upload(task);
    }
  }

  public boolean upload(@NonNull ResponseChecker task) {
    String sessionId = task.getSessionId();
    ArrayList<Long> errors = null;
    // A failed read is only logged. errors stays null, so the method falls into the empty case and
    // returns false.
    try {
      errors = (ArrayList<Long>) StorageProviderHelper.getNetError(sessionId);
    } catch (Exception e) {
      Logger4.error(TAG,
          NativeCipher.applyKey(
              "05151E1011021A10271306190701571F0655021E041A024D56",
              "vvvuuwvuu"), e);
    }
    if (errors == null || errors.isEmpty()) {
      Logger4.info(TAG,
          NativeCipher.applyKey(
              "181A571B1312115505130518070257",
              "vuwuvwuuw") + sessionId + NativeCipher.applyKey(
              "561710151402061355181A551307051A0455041016190713",
              "vuuvuwuvu"));
      return false;
    }
    long min;
    long max;
    // Only the first two stored timestamps shape the window. For [500, 200, 900], min is 200 and
    // max is 500. A single entry [300] gives the zero-length window 300..300.
    if (errors.size() < 2) {
      min = errors.get(0);
      max = min;
    } else {
      min = Math.min(errors.get(0), errors.get(1));
      max = Math.max(errors.get(0), errors.get(1));
    }
    if (!task.isValidAt(min)) {
      Logger4.info(TAG,
          NativeCipher.applyKey("1B1956191010135704100619050155", "uvvwuuwwv")
              + sessionId + NativeCipher.applyKey("5514101514000512561A10551F1B01130500141A", "uvuvuuvwv"));
      return false;
    }

    Logger4.info(TAG,
        NativeCipher.applyKey(
            "0410051A050255181302551007051907561F18131A5511041A1B4C56",
            "vuuuwvuvv") + min + NativeCipher.applyKey(
            "57021A4D55", "wvuwuwvww") + max);

    // The callback is registered before the timing request so it can receive that session's
    // results. Because success cleans the stored errors, a later upload of the same session
    // returns false until new errors are recorded.
    LiveLogManager.registerCallback(sessionId, uploadCallback);
    AdapterCore.getLogHandler().logTiming(sessionId, min, max, false);
    return true;
  }

  public final Logger13.TaskCallback uploadCallback = new Logger13.TaskCallback() {
    @Override
    public void failed(String sessionId) {
      UploadCallbackDefaults.onFailed(this, sessionId);
    }

    @Override
    public void start(String sessionId) {
      Logger4.info(NativeCipher.applyKey("39130330050419042412061807033E131A061204", "wvwuwvvvv"),
          NativeCipher.applyKey("02071918171156", "wwuwvuvvu") + sessionId + NativeCipher.applyKey("550503140703", "uvwuuwvwv"));
    }

    @Override
    public void success(String sessionId) {
      Logger4.info(NativeCipher.applyKey("38130132070418072413061A05013E1219061304", "vvuwuvwuv"),
          NativeCipher.applyKey("02071B19171257", "wwwvvvwuv") + sessionId + NativeCipher.applyKey("5504031616100405", "uwvuuuwvu"));
      StorageProviderHelper.cleanNetError(sessionId);
    }
  };

  public void enqueue(String[] delta, long appStartTimeStamp) {
    dispatcher.enqueue(delta, appStartTimeStamp);
  }
}
