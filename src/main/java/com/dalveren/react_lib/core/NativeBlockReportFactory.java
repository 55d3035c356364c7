/*
 * Turns block reports into Sentry data. build() hands out a NativeBlockReportBuilder, whose
 * report() keeps only BlockInfo payloads and passes them to reportWithSampling. That method
 * submits a task through ThreadUtils2.executeDefault. Under the builder's lock, the task sets the
 * Sentry traces sample rate from remote high config, calls reportBlock, then restores the default
 * rate. reportBlock records a statistics event, opens a scope-bound transaction holding block
 * metrics, and captures an event whose frames come from buildSentryException and parseStackFrame.
 * It also adds a child span with one entry per looper message.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import id.co.zennevik.digitalbank.main.MainActivity;

import io.sentry.ISpan;
import io.sentry.ITransaction;
import io.sentry.Instrumenter;
import io.sentry.SentryDate;
import io.sentry.SentryNanotimeDate;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.Span;
import io.sentry.SpanStatus;
import io.sentry.TransactionOptions;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NativeBlockReportFactory implements Builder{

    @NonNull
    @Override
    public PageInfoProvider build() {
        // Each call creates a new builder, so builders from separate calls do not share the lock
        // field.
        return new NativeBlockReportBuilder();
    }

    /**
     * Resolved once at class initialization by StringDecoder.applyKey from an encoded string and
     * key; most Sentry keys, tags and names below are produced the same way.
     */
    public static final String TAG_FACTORY_NAME = StringDecoder.applyKey("3B16011E0013371B19161C27120619070334001E19131304","uwuwvvuwv");

    public static class NativeBlockReportBuilder implements PageInfoProvider {

        /**
         * Used as the transaction name, as both name arguments of the statistics event, and as the
         * prefix of the transaction operation string.
         */
        public static final String TRANSACTION_NAME = StringDecoder.applyKey("3816031F03122A240103141C","vwwvuwuwu");
        public static final String CHILD_OPERATION = StringDecoder.applyKey("07181A191E1B11291B10040514101005","uwvuwuvvv");
        public static final String EXCEPTION_TYPE = StringDecoder.applyKey("3916021F001328252336343D293B373E38","wwvvvvwvw");
        public static final String CHILD_EXCEPTION_TYPE = StringDecoder.applyKey("3814011F011329262337363E2925393A393E3832","vuuvwvvuw");

        public static final String SOURCE_TAG = DbBaseReactActivity.class.getSimpleName();
        public static final String TARGET_TAG = MainActivity.class.getSimpleName();

        /**
         * Held by the reportWithSampling task, so one builder's rate change, report and rate
         * restore never interleave with another of its reports.
         */
        public final Object lock = new Object();

        @Override
        public void report(@NonNull ScanBundle scanBundle) {
            TraceTask data = scanBundle.getData();
            if (data instanceof BlockInfo) {
                BlockInfo blockInfo = (BlockInfo) data;
                Logger4.d(StringDecoder.applyKey("3B16021E001337191A161C24120619070137001E1A131304","uwvwvvuuu") , GsonUtils.toJsonString(data));
                reportWithSampling(blockInfo);
            }
        }

        /**
         * The frame is appended before parsing. A part that splits into fewer than two pieces
         * therefore still adds an empty frame, and a module piece with no separator leaves module
         * and function unset.
         */
        public static void parseStackFrame(List<SentryStackFrame> frames, String part) {
            final SentryStackFrame frame = new SentryStackFrame();
            frames.add(frame);

            // parts[0] is split at the last occurrence of a second separator into module and
            // function. parts[1] has one marker removed and is split into path and line; extra
            // pieces are ignored.
            final String[] parts = part.split(StringDecoder.applyKey("2B5F","wwvvvuwwv"));
            if (parts.length >= 2) {
                final String moduleMethod = parts[0];
                final int lastDotIdx = moduleMethod.lastIndexOf(StringDecoder.applyKey("59","wwuwuvwvw"));
                if (lastDotIdx != -1) {
                    frame.setModule(moduleMethod.substring(0, lastDotIdx));
                    frame.setFunction(moduleMethod.substring(lastDotIdx + 1));
                }

                final String noOffsetPath = parts[1].replace(StringDecoder.applyKey("5F","vuvwwuvvv"),"");
                final String[] pathAndLine = noOffsetPath.split(StringDecoder.applyKey("4C","vwuwwuvuv"));
                if (pathAndLine.length >= 2) {
                    final String path = pathAndLine[0];
                    frame.setAbsPath(path);
                    frame.setFilename(path);
                    // A non-numeric line piece is logged, and the frame keeps its path without a
                    // line number.
                    try {
                        final int lineno = Integer.parseInt(pathAndLine[1]);
                        frame.setLineno(lineno);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e("NativeBlockReportBuilder", "parseStackTraceLine error %s", e.getMessage());
                    }
                }
            }
        }

        /**
         * All steps share one try block: an Exception anywhere is logged, and the remaining steps,
         * including finishing the span and transaction, are skipped.
         */
        public final void reportBlock(BlockInfo blockInfo) {
            try {
                if (blockInfo == null) {
                    AdapterCore.getLogHandler().w("NativeBlockReportBuilder", "blockInfo is null");
                    return;
                }
                // The page may be null; HashMap stores the null value and the statistics event
                // still goes out.
                HashMap<String, String> extras = new HashMap<>();
                String page = blockInfo.getResumedActivityName();
                extras.put(StringDecoder.applyKey("06141013281B141B12","vuwvwuuvw"), page);
                StatisticsManager.getInstance().addGeneralEvent(
                        new ConsumeRecord(TRANSACTION_NAME,TRANSACTION_NAME,extras));
                // The operation string is TRANSACTION_NAME alone, or TRANSACTION_NAME plus a
                // decoded separator plus the page when the page is non-empty.
                String transactionBinder = TRANSACTION_NAME ;
                if (!TextUtils.isEmpty(page)) {
                    transactionBinder = transactionBinder + StringDecoder.applyKey("28","wuuvwvuuu") + page;
                }
                TransactionOptions options = new TransactionOptions();
                // Binding to the scope sets this transaction on the current scope until it
                // finishes.
                options.setBindToScope(true);
                ITransaction transaction = Sentry.startTransaction(TRANSACTION_NAME, transactionBinder, options);
                // CPU usage, thread CPU usage, IO wait ratio and block duration are always
                // attached; the system ratio is attached only when non-null.
                transaction.setData(StringDecoder.applyKey("151B18161E231E05131613","wwwuuwvwv"), blockInfo.getCpuUsage());
                transaction.setData(StringDecoder.applyKey("151A19161D231C1B12","wvvuvwuvw"), blockInfo.getThreadCpuUsage());
                transaction.setData(StringDecoder.applyKey("151918161E220E0513","wuwuuvwuv"), blockInfo.getIoWaitRatio());
                if (blockInfo.getSystemRatio() != null){
                    transaction.setData(StringDecoder.applyKey("0605191015100406","vwvuvuwuv"), blockInfo.getSystemRatio());
                }
                transaction.setData(StringDecoder.applyKey("0314061D3B161B13","wuuvuwvvu"), blockInfo.getBlockDuration());
                // An empty page still passes this null check, so it becomes data and a tag even
                // though it was not appended to the operation string.
                if (page != null){
                    AdapterCore.getLogHandler().d("NativeBlockReportBuilder", "page is %s" , page);
                    transaction.setData(StringDecoder.applyKey("0516111239171812","uwvwwvuwv"), page);
                    transaction.setTag(StringDecoder.applyKey("07171212","wvuwvwwuv"), page);
                } else {
                    AdapterCore.getLogHandler().d("NativeBlockReportBuilder","not page is record");
                }
                // The whole-block event is captured before the child span opens; its exception's
                // type and value are both EXCEPTION_TYPE.
                SentryEvent mainEvent = new SentryEvent();
                SentryException mainException = buildSentryException(blockInfo.getStack());
                mainEvent.setExceptions(Collections.singletonList(mainException));
                mainEvent.setPlatform(StringDecoder.applyKey("1C160116","vwwwvuvuw"));
                mainException.setType(EXCEPTION_TYPE);
                mainException.setValue(EXCEPTION_TYPE);

                mainEvent.setTag(StringDecoder.applyKey("0207161B041416021C191B","vuwuwuuvu")
                        ,StringDecoder.applyKey("3816021F011029260317141D","vwvvwuvuw"));
                Sentry.captureEvent(mainEvent);
                // Parent of the per-message child spans; it is finished after the loop and before
                // the transaction.
                ISpan span = transaction.startChild(CHILD_OPERATION, CHILD_OPERATION);
                // Per-message output is produced only for a LooperRunningInfo queue. Any other
                // queue leaves this span without children.
                if (blockInfo.getLooperMessages() instanceof LooperRunningInfo) {
                    LooperRunningInfo messageQueue = ((LooperRunningInfo) blockInfo.getLooperMessages());

                    if (messageQueue != null) {
                        Deque<MessageExecutionInfo> messageQueueRef = messageQueue.getRollingMessages();
                        if (messageQueueRef != null) {
                            // i counts every entry, nulls included, so the suffix follows queue
                            // position from 1: with a null second entry, the third entry uses
                            // suffix 3.
                            int i = 0;
                            for (MessageExecutionInfo info :
                                    messageQueueRef) {
                                i++;
                                if (info == null){
                                    continue;
                                }
                                // A message with stack text only adds its duration to the
                                // transaction, under a decoded key plus i; occur time 1000 and end
                                // time 1250 store 250.
                                if (!TextUtils.isEmpty(info.getStackTraceString())){
                                    transaction.setData(
                                            StringDecoder.applyKey("3004171810","vvvuuuvuw") + i,
                                            info.getEndTime() - info.getOccurTime()
                                    );
                                    continue;
                                }
                                // Only messages without stack text reach here, so the event below
                                // gets an exception with a thread id and no frames. The span
                                // starts at the message's occur time with zero extra nanoseconds.
                                final ISpan childSpan = span.startChild(StringDecoder.applyKey("0719191B1C18122A18100506161213","uvuwuvuuu"), info.getCallback(), new SentryNanotimeDate(new Date(info.getOccurTime()), 0), Instrumenter.SENTRY);
                                Sentry.getCurrentHub().configureScope(new ScopeCallback() {
                                    @Override
                                    public void run(@NotNull IScope scope) {
                                    }
                                });
                                SentryEvent event = new SentryEvent();
                                SentryException exception = buildSentryException(info.getStackTraceString());
                                event.setExceptions(Collections.singletonList(exception));
                                event.setPlatform(StringDecoder.applyKey("1D160017","wwvvwuwvv"));
                                exception.setType(CHILD_EXCEPTION_TYPE);
                                exception.setValue(CHILD_EXCEPTION_TYPE);
                                event.setTag(StringDecoder.applyKey("03051719051416031E1819","wwvwvuuww")
                                        ,StringDecoder.applyKey("3816031F00122A260217141C","vwwvvwuuv"));
                                Sentry.captureEvent(event);
                                // Callback and handler are attached only when non-null; CPU
                                // duration and message count are always attached.
                                if (info.getCallback() != null) {
                                    childSpan.setData(StringDecoder.applyKey("1617191B1514161C","uvuwwuuww"), info.getCallback());
                                }
                                childSpan.setData(StringDecoder.applyKey("15070029011F1810","vwuvuvuuu"), info.getCpuDuration());
                                if (info.getHandler() != null) {
                                    childSpan.setData(StringDecoder.applyKey("1E1619131A1004","vwwwvuvvv"), info.getHandler());
                                }
                                childSpan.setData(StringDecoder.applyKey("151900190105","vvuwuvwvw"), info.getMessageCounts());

                                // For a concrete Span, a declared Span method with a decoded name
                                // taking SpanStatus and SentryDate is made accessible. It is then
                                // invoked with the span's current status and a date from the
                                // message's end time. A failure is logged and falls back to
                                // finish(), as do other ISpan types.
                                if (childSpan instanceof Span) {
                                    final Span realSpan = ((Span) childSpan);
                                    try{
                                        final Method finishMethod = Span.class.getDeclaredMethod(StringDecoder.applyKey("111E191F051E","wwwvvvwuv"), SpanStatus.class, SentryDate.class);
                                        finishMethod.setAccessible(true);
                                        finishMethod.invoke(realSpan
                                                ,realSpan.getSpanContext().getStatus()
                                                ,new SentryNanotimeDate(new Date(info.getEndTime()), 0));
                                    } catch (Exception e){
                                        AdapterCore.getLogHandler().e("NativeBlockReportBuilder", "reflect error %s", e.getMessage());
                                        childSpan.finish();
                                    }
                                } else {
                                    childSpan.finish();
                                }

                            }
                        }
                    }
                }
                span.finish();
                transaction.finish();
            } catch (Exception e){
                AdapterCore.getLogHandler().e("NativeBlockReportBuilder", "report native stuck %s", e.getMessage());
            }

        }

        @Nullable
        @Override
        public String getReporterName() {
            return null;
        }

        /**
         * The rate is 1.0 unless the high config is a HighConfigResp with a non-null banking
         * config, whose mdapMonitorTraceSample is used instead (0.2 gives 0.2). Afterwards it
         * becomes defaultTracesSampleRate, or 0 when that is null. Both steps are skipped while
         * SentryConfig.options is null.
         */
        public final void reportWithSampling(BlockInfo blockInfo) {
            ThreadUtils2.executeDefault(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (SentryConfig.options != null) {
                            final BaseConfigResp configResp = ConfigManager
                                    .getInstance().getHighConfig();
                            float tracesSampleRate = 1.0f;
                            if(configResp instanceof HighConfigResp) {
                                final HighConfigResp.BankingMdapConfig bankingMdapConfig = ((HighConfigResp) configResp).banking_mdap_config;
                                if (bankingMdapConfig != null) {
                                    tracesSampleRate = bankingMdapConfig.mdapMonitorTraceSample;
                                }
                            }
                            SentryConfig.options.setTracesSampleRate((double) tracesSampleRate);
                        }
                        // reportBlock catches its own Exceptions, so the restore below still runs
                        // when one is thrown inside it.
                        NativeBlockReportBuilder.this.reportBlock(blockInfo);
                        if (SentryConfig.options != null) {
                            AdapterCore.getLogHandler().d("NativeBlockReportBuilder", "default tracesample is %s", SentryConfig.defaultTracesSampleRate);
                            SentryConfig.options.setTracesSampleRate(
                                    SentryConfig.defaultTracesSampleRate != null ? SentryConfig.defaultTracesSampleRate : 0d);
                        }
                    }
                }
            });
        }

        /**
         * The argument is stack text, not a BlockInfo: it is split on a decoded separator, empty
         * parts are skipped, and a stack trace is set only when at least one frame was produced.
         */
        public final SentryException buildSentryException(String blockInfo) {
            // The thread id comes from the thread running this method, which under
            // reportWithSampling is the thread running its task, not necessarily the thread the
            // stack text came from.
            final Thread thread = Thread.currentThread();
            final SentryException exception = new SentryException();
            if (!TextUtils.isEmpty(blockInfo)) {
                final List<SentryStackFrame> frames = new ArrayList<>();
                for (String part : blockInfo.split(StringDecoder.applyKey("29054A2918","uwuuvuwwu"))) {
                    if (!part.isEmpty()) {
                        // A parse failure is ignored, and the frame parseStackFrame added before
                        // parsing stays in the list.
                        try {
                            parseStackFrame(frames, part);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
                if (!frames.isEmpty()) {
                    exception.setStacktrace(new SentryStackTrace(frames));
                }
            }

            if (thread != null) {
                exception.setThreadId(thread.getId());
            }

            exception.setMechanism(null);
            return exception;
        }
    }
}
