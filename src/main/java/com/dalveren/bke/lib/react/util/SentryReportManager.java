/*
 * Builds Sentry events from throwables or messages and sends them, optionally through a per-call
 * scope callback. The three captureException overloads all reach the seven-argument one, which
 * builds a single SentryException with extractException, sets level and message, and for ERROR or
 * FATAL also reports a NativeSentryData record to the AdapterCore event center. The
 * throwable-based Biz and Runtime helpers and captureBizInfoEvent prefix the type or message with
 * the class constants. The single instance tags the global Sentry scope with the app channel when
 * first created.
 */
package com.dalveren.bke.lib.react.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.NullnessQualifier;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SentryReportManager {
  private static final String TAG = "SentryReportManager";
  private static final String LEVEL_ERROR = "error";
  private static final String LEVEL_FATAL = "fatal";

  public static final String BIZ_ERROR = "BizError-Android";
  public static final String BIZ_INFO = "BizInfo-Android";
  public static final String RUNTIME_ERROR = "RuntimeError-Android";

  /**
   * The holder class loads on the first call, so the constructor and its scope tag run lazily and
   * once.
   */
  public static SentryReportManager getInstance() {
    return SingletonHolder.instance;
  }

  public static class SingletonHolder {
    private final static SentryReportManager instance = new SentryReportManager();

    private SingletonHolder() {}
  }

  public void captureException(@NullnessQualifier Throwable throwable, ScopeCallback callback) {
    captureException(throwable, null, null, null, false, null, callback);
  }

  /**
   * Level defaults to INFO; an empty message leaves the event without text, but it is still sent.
   */
  public void captureMessage(String message, boolean isFormatted, SentryLevel level, ScopeCallback scopeCallback) {
    SentryEvent event = new SentryEvent();
    event.setLevel(level == null ? SentryLevel.INFO : level);

    handleMessage(event, message, isFormatted);

    captureEvent(event, scopeCallback);
  }

  public void captureException(@NullnessQualifier Throwable throwable, String type, String value, ScopeCallback callback) {
    captureException(throwable, type, value, null, false, null, callback);
  }

  /**
   * A null level becomes ERROR on the event, but only an explicitly passed ERROR or FATAL also
   * reaches the event center, so overloads that pass no level report to Sentry only. Non-empty
   * type and value replace the throwable's class name and message.
   */
  public void captureException(@NullnessQualifier Throwable throwable,
      String type, String value, String message, boolean isFormatted, SentryLevel level, ScopeCallback callback) {
    SentryEvent event = new SentryEvent();
    SentryException se = extractException(throwable, type, value);
    event.setExceptions(Collections.singletonList(se));
    event.setLevel(level == null ? SentryLevel.ERROR : level);

    handleMessage(event, message, isFormatted);
    if (SentryLevel.ERROR == level || SentryLevel.FATAL == level) {
      reportEventCenter(type, value, level == SentryLevel.ERROR ? LEVEL_ERROR : LEVEL_FATAL);
    }

    captureEvent(event, callback);
  }

  /**
   * Sent at ERROR with the message as given, without the BizError prefix and without an
   * event-center report.
   */
  public void captureBizErrorEvent(String message, ScopeCallback callback) {
    SentryEvent event = new SentryEvent();
    Message msg = new Message();
    msg.setMessage(message);
    event.setMessage(msg);
    event.setLevel(SentryLevel.ERROR);

    captureEvent(event, callback);
  }

  /**
   * The type becomes e.g. "BizError-Android-login" for operationPosition "login", and additional
   * becomes the exception value.
   */
  public void captureBizErrorEvent(Throwable exception, String operationPosition, String additional, ScopeCallback callback) {
    captureException(exception, BIZ_ERROR + "-" + operationPosition, additional, callback);
  }

  public void captureBizInfoEvent(String message, ScopeCallback callback) {
    captureMessage(BIZ_INFO + "-" + message, false, SentryLevel.INFO, callback);
  }

  public void captureRuntimeErrorEvent(Throwable exception, String operationPosition, String additional, ScopeCallback callback) {
    captureException(exception, RUNTIME_ERROR + "-" + operationPosition, additional, callback);
  }

  /**
   * With a callback, Sentry.withScope gives a scope for this capture only, and the callback edits
   * it before the event is sent; a null event is dropped.
   */
  public void captureEvent(SentryEvent sentryEvent, ScopeCallback scopeCallback) {
    if (scopeCallback != null && sentryEvent != null) {
      Sentry.withScope(new ScopeCallback() {
        @Override
        public void run(@NotNull IScope scope) {
          scopeCallback.run(scope);
          Sentry.captureEvent(sentryEvent);
        }
      });
    } else if (sentryEvent != null) {
      Sentry.captureEvent(sentryEvent);
    }
  }

  /**
   * ExceptionMechanismException is unwrapped so the report shows the wrapped throwable, its
   * mechanism and its recorded thread; other throwables get the calling thread.
   */
  private SentryException extractException(@NullnessQualifier Throwable throwable, String type, String value) {
    Mechanism mechanism = null;
    Thread thread;

    if (throwable != null && throwable instanceof ExceptionMechanismException) {
      ExceptionMechanismException exTemp = (ExceptionMechanismException) throwable;
      throwable = exTemp.getThrowable();
      mechanism = exTemp.getExceptionMechanism();
      thread = exTemp.getThread();
    } else {
      thread = Thread.currentThread();
    }
    SentryException se = new SentryException();
    // With a null throwable only thread id and mechanism are set; explicit type and value are
    // ignored too.
    if (throwable != null) {
      Package aPackage = throwable.getClass().getPackage();
      String fullClazzName = throwable.getClass().getName();
      String exceptionValue = throwable.getMessage();
      String clazzName = fullClazzName;
      String exceptionPackage = null;
      if (aPackage != null) {
        // Strips the package prefix, e.g. "java.lang.IllegalStateException" gives type
        // "IllegalStateException" and module "java.lang"; a nested class keeps "Outer$Inner".
        clazzName = fullClazzName.replace(aPackage.getName() + ".", "");
        exceptionPackage = aPackage.getName();
      }
      se.setType(TextUtils.isEmpty(type) ? clazzName : type);
      se.setModule(exceptionPackage);
      se.setValue(TextUtils.isEmpty(value) ? exceptionValue : value);
    }
    if (thread != null) {
      se.setThreadId(thread.getId());
    }
    se.setMechanism(mechanism);
    return se;
  }

  /**
   * Runs once and tags later events on the global scope with the app channel as native_version.
   */
  private SentryReportManager() {
    Sentry.configureScope(new ScopeCallback() {
      @Override
      public void run(@NotNull IScope scope) {
        scope.setTag("native_version", AppProxy.getInstance().getChannel());
      }
    });
  }

  /**
   * Converts stack elements to Sentry frames, skipping io.sentry classes except samples and mobile
   * ones; returns null for a null or empty array.
   */
  private List<SentryStackFrame> getStackFrames(@NullnessQualifier final StackTraceElement[] elements) {
    List<SentryStackFrame> stackFrames = null;

    if (elements != null && elements.length > 0) {

      stackFrames = new ArrayList<>();
      for (final StackTraceElement element : elements) {
        if (element != null) {
          final String className = element.getClassName();

          if (className.startsWith("io.sentry.")
              && (!className.startsWith("io.sentry.samples.")
              && !className.startsWith("io.sentry.mobile."))) {
            // skipping io.sentry classes, except for classes from sample applications
            continue;
          }
          final SentryStackFrame frame = new SentryStackFrame();
          frame.setInApp(className.isEmpty());
          frame.setModule(className);
          frame.setFunction(element.getMethodName());
          frame.setFilename(element.getFileName());
          // Java source lines, gets ignored if less than 0
          if (element.getLineNumber() >= 0) {
            frame.setLineno(element.getLineNumber());
          }
          frame.setNative(element.isNativeMethod());
          stackFrames.add(frame);
        }
      }
      // Reversed so the outermost caller comes first, the opposite of Java's innermost-first
      // order.
      Collections.reverse(stackFrames);
    }

    return stackFrames;
  }

  /**
   * Start and end time are both taken now, so the recorded duration is near zero; page is whatever
   * the event center reports as current.
   */
  private void reportEventCenter(String exceptionType, String msg, String level) {
    AdapterCore.getLogHandler().i(TAG, "Sentry report event center");
    NativeSentryData nativeSentryData = new NativeSentryData();
    nativeSentryData.startTime = System.currentTimeMillis();
    nativeSentryData.name = exceptionType;
    nativeSentryData.reason = msg;
    nativeSentryData.level = level;
    nativeSentryData.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
    nativeSentryData.endTime = System.currentTimeMillis();

    AdapterCore.getEventCenterHandler().report(nativeSentryData);
  }

  /**
   * isParameterizedMessage picks the formatted field instead of the plain message; a null event or
   * empty text only logs and leaves the event unchanged.
   */
  public void handleMessage(SentryEvent sentryEvent, String messageString, boolean isParameterizedMessage) {
    if (sentryEvent == null || TextUtils.isEmpty(messageString)) {
      AdapterCore.getLogHandler().d(TAG, "handleMessage failed");
      return;
    }

    Message message = null;
    if (messageString != null) {
      message = new Message();
      if (!isParameterizedMessage) {
        message.setMessage(messageString);
      } else {
        message.setFormatted(messageString);
      }
      sentryEvent.setMessage(message);
    }
  }

  /**
   * Event-center record of a captured error; Gson serializes only reason, since the other fields
   * are transient.
   */
  public static class NativeSentryData implements CaseRunReporter.RunEvent {

    @SerializedName("reason")
    public String reason;

    public transient String name;

    public transient String level;

    public transient String page;

    public transient long startTime;

    public transient long endTime;

    /**
     * getData and getPageObject return null, so the record carries nothing beyond its fields.
     */
    @Override
    public Object getData() {
      return null;
    }

    @Override
    public long getEndTime() {
      return endTime;
    }

    @Override
    public String getLevel() {
      return level;
    }

    @Override
    public String getName() {
      // e.g. name "RuntimeError-Android-init" gives "sentry_RuntimeError-Android-init".
      return "sentry_" + name;
    }

    @Override
    public WeakReference<Object> getPageObject() {
      return null;
    }

    @Override
    public String getPage() {
      return page;
    }

    @Override
    public long getStartTime() {
      return startTime;
    }

    @Override
    public String getTag() {
      return "sentry";
    }

    @Override
    public boolean isFinished() {
      return CaseRunIds.isDisabled(this);
    }

    @Override
    public String getDescription() {
      return CaseRunIds.getCaseRunId(this);
    }

    @Override
    public String getId() {
      return CaseRunIds.getEmptyTag(this);
    }

    @Override
    public String getPageId() {
      return CaseRunIds.getEmptyId(this);
    }
  }
}
