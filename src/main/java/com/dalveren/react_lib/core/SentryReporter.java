/*
 * Builds Sentry events from a throwable, an optional type and value override, a message and a
 * numeric error level. While Sentry is not enabled, events wait in a bounded queue. Once it is
 * enabled, the queue is drained before each new event is sent, so older events go first. Each
 * capture runs in a temporary scope, and non-fatal events drop their breadcrumbs there. Error and
 * fatal events are also reported to the event center as a SentryLogEvent, whether or not Sentry is
 * enabled.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import io.sentry.ITransaction;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.TransactionOptions;
import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryException;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

public class SentryReporter {
    public static final String TAG = "SentryReportManager";

    public static final String LEVEL_FATAL = "fatal";
    public static final String LEVEL_ERROR = "error";
    public static final int QUEUE_CAPACITY = 1024;
    /**
     * Shared by all instances. offer returns false when the queue is full, so events past 1024 are
     * not queued.
     */
    public static final LinkedBlockingQueue<ReportTask> pendingEvents = new LinkedBlockingQueue<>(QUEUE_CAPACITY);


    public void captureException(@Nullable Throwable throwable, String type, String value, String msg, boolean formatted, int rnErrorLevel, ScopeCallback scopeCallback) {
        SentryEvent event = new SentryEvent();
        SentryException sentryException = buildSentryException(throwable, type, value);
        event.setExceptions(Collections.singletonList(sentryException));

        SentryLevel level = toSentryLevel(rnErrorLevel);
        event.setLevel(level);

        applyMessage(event, msg, formatted);

        // ERROR and FATAL both count as fatal. For example, level 2, or an unknown value such as
        // 7, maps to ERROR and is treated as fatal.
        boolean isFatal = SentryLevel.ERROR == level || SentryLevel.FATAL == level;
        if (!Sentry.isEnabled()) {
            pendingEvents.offer(new ReportTask(event, isFatal, scopeCallback));
        } else {
            // Flushing first sends queued events before this one, which keeps the order of
            // capture.
            if (!pendingEvents.isEmpty()) {
                flushPendingEvents();
            }
            captureWithScope(event, isFatal, scopeCallback);
        }

        if (isFatal) {
            // Maps ERROR to "error" and FATAL to "fatal" for the event center record.
            reportToEventCenter(type, value, level == SentryLevel.ERROR ? LEVEL_ERROR : LEVEL_FATAL);
        }
    }

    public void flushPendingEvents() {
        if (!Sentry.isEnabled()) {
            return;
        }
        // poll does not block and returns null once the queue is empty, which ends the loop.
        while (true) {
            ReportTask task = pendingEvents.poll();
            if (task == null) {
                return;
            }
            captureWithScope(task.event, task.isFatal, task.scopeCallback);
        }
    }

    /**
     * Wraps the caller's callback and hands it the scope that Sentry.configureScope provides.
     */
    public void configureScope(ScopeCallback callback) {
        Sentry.configureScope(new ScopeCallback() {
            @Override
            public void run(@NotNull IScope scope) {
                callback.run(scope);
            }
        });
    }

    /**
     * Makes the same Sentry.configureScope call as configureScope.
     */
    public void configureGlobalScope(ScopeCallback callback) {
        Sentry.configureScope(new ScopeCallback() {
            @Override
            public void run(@NotNull IScope scope) {
                callback.run(scope);
            }
        });
    }

    /**
     * Returns null while Sentry is disabled; finishTransaction accepts that null. The transaction
     * is bound to the current scope.
     */
    public SentryTransaction2 startTransaction(String name, String operation) {
        if (!Sentry.isEnabled()) {
            return null;
        }
        TransactionOptions options = new TransactionOptions();
        options.setBindToScope(true);
        ITransaction transaction = Sentry.startTransaction(name, operation, options);
        SentryTransaction2 sentryTransaction = new SentryTransaction2();
        sentryTransaction.setTransaction(transaction);
        return sentryTransaction;
    }

    public void finishTransaction(SentryTransaction2 transaction) {
        if (transaction != null) {
            transaction.finish();
        }
    }

    public final void captureWithScope(SentryEvent event, boolean isFatal, ScopeCallback scopeCallback) {
        if (event == null) {
            return;
        }
        // withScope runs the callback on a temporary scope, so edits made by scopeCallback apply
        // only to this event.
        Sentry.withScope(new ScopeCallback() {
            @Override
            public void run(@NotNull IScope scope) {
                if (!isFatal) {
                    // Non-fatal events are sent without breadcrumbs. Fatal events keep them.
                    scope.clearBreadcrumbs();
                }
                if (scopeCallback != null) {
                    scopeCallback.run(scope);
                }
                Sentry.captureEvent(event);
            }
        });
    }

    /**
     * 0 maps to INFO, 1 to WARNING and 3 to FATAL; 2 and any other value map to ERROR.
     */
    public final SentryLevel toSentryLevel(int rnErrorLevel) {
        switch (rnErrorLevel) {
            case 0:
                return SentryLevel.INFO;
            case 1:
                return SentryLevel.WARNING;
            case 3:
                return SentryLevel.FATAL;
            case 2:
            default:
                return SentryLevel.ERROR;
        }
    }

    public final void applyMessage(SentryEvent event, String msg, boolean isFormatted) {
        // A null or empty message leaves the event without a message and only logs.
        if (event == null || TextUtils.isEmpty(msg)) {
            AdapterCore.getLogHandler().d(TAG, "handleMessage failed");
            return;
        }
        if (msg != null) {
            Message message = new Message();
            // The flag decides whether the text is stored as the message or as the formatted form.
            if (!isFormatted) {
                message.setMessage(msg);
            } else {
                message.setFormatted(msg);
            }
            event.setMessage(message);
        }
    }

    public final SentryException buildSentryException(@Nullable Throwable throwable, String type, String value) {
        Mechanism mechanism = null;
        Thread thread = null;
        // A wrapped exception supplies its mechanism, its inner throwable and its own thread. Any
        // other throwable is tagged with the current thread.
        if (throwable instanceof ExceptionMechanismException) {
            ExceptionMechanismException exception = (ExceptionMechanismException) throwable;
            mechanism = exception.getExceptionMechanism();
            throwable = exception.getThrowable();
            thread = exception.getThread();
        } else {
            thread = Thread.currentThread();
        }

        SentryException sentryException = new SentryException();

        if (throwable != null) {
            Package pack = throwable.getClass().getPackage();
            String className = throwable.getClass().getName();
            String exceptionMessage = throwable.getMessage();
            String finalType = className;
            if (pack != null) {
                // For example, "java.lang.IllegalStateException" in package "java.lang" becomes
                // type "IllegalStateException" with module "java.lang". A non-empty type argument
                // replaces this.
                finalType = className.replace(pack.getName() + ".", "");
            }
            String finalModule = pack != null ? pack.getName() : null;
            finalType = TextUtils.isEmpty(type) ? finalType : type;
            sentryException.setType(finalType);
            sentryException.setModule(finalModule);

            // An empty value falls back to the throwable's message. With a null throwable, neither
            // type nor value is set, even when they are given.
            value = TextUtils.isEmpty(value) ? exceptionMessage : value;
            sentryException.setValue(value);
        }
        if (thread != null) {
            sentryException.setThreadId(thread.getId());
        }
        sentryException.setMechanism(mechanism);
        return sentryException;
    }

    public final void reportToEventCenter(String type, String value, String level) {
        AdapterCore.getLogHandler().i(TAG, "Sentry report event center");
        SentryLogEvent data = new SentryLogEvent();
        data.startTime = System.currentTimeMillis();
        data.name = type;
        data.reason = value;
        data.level = level;
        // The page is the current page name from the event center handler. The start and end times
        // are taken moments apart.
        data.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
        data.endTime = System.currentTimeMillis();
        AdapterCore.getEventCenterHandler().report(data);
    }

    /**
     * Event-center record for an error or fatal report. Its name is prefixed "sentry_" and its tag
     * is "sentry". Gson skips transient fields, so only reason is serialized. The ids, description
     * and finished state come from CaseRunIds.
     */
    public static class SentryLogEvent implements CaseRunReporter.RunEvent {

        public transient String name;
        public transient String page;

        public transient long startTime;
        public transient long endTime;
        public transient String level;

        @SerializedName(value = "reason")
        public String reason;

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public String getName() {
            return "sentry_" + name;
        }

        @Override
        public String getTag() {
            return "sentry";
        }

        @Override
        public String getLevel() {
            return level;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }
    }

    /**
     * Stores everything captureWithScope needs to send a queued event later.
     */
    public static class ReportTask {
        public SentryEvent event;
        public boolean isFatal;
        public ScopeCallback scopeCallback;

        public ReportTask(SentryEvent event, boolean isFatal, ScopeCallback scopeCallback) {
            this.event = event;
            this.isFatal = isFatal;
            this.scopeCallback = scopeCallback;
        }
    }
}
