/*
 * Installs itself as the default uncaught exception handler and decides, for each crash, what to
 * do with it. It may open a recovery screen, keep the crashed thread alive by re-entering its
 * message loop, or pass the crash to the handler that was installed before it. install must run
 * first, because it supplies the context used for crash records and the activity launch and
 * captures the earlier handler. Three volatile flags are reset at the start of every crash and
 * written by the strategy callbacks, while a polling loop on the crashing thread waits on them.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;
import com.dalveren.bke.lib.safemode.model.ErrorType;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    public static final String LOG_TAG = "JavaExceptionCatch";
    /**
     * Longest time, in milliseconds, that a crashing thread other than the main thread polls for a
     * strategy result. The field is static and mutable, so changing it affects every instance.
     */
    public static long nonMainTimeoutMs = 5000L;
    /**
     * Wait bound used instead when the crash happens on the main looper's thread.
     */
    public static long mainTimeoutMs = 3500L;
    public static final int DEFAULT_CRASH_LIMIT = 3;
    public Context context;

    public String packageName;
    /**
     * Recorded fast-crash count at which the recovery screen is opened. With the default of 3, the
     * third counted crash opens it.
     */
    public int crashLimit = DEFAULT_CRASH_LIMIT;

    /**
     * Stays null when no default handler existed at install time; forwarding then does nothing.
     */
    public Thread.UncaughtExceptionHandler previousHandler;
    public volatile boolean keepLooping = false;
    /**
     * Set once a cached or remote strategy has answered, whether it succeeded or failed, and the
     * polling loop exits on it. The flags are volatile so that callback writes are seen by the
     * polling thread.
     */
    public volatile boolean strategyResolved = false;
    /**
     * Marks that the polling loop already forwarded the crash, so the fallback after the loop does
     * not forward it a second time.
     */
    public volatile boolean handledByChain = false;
    public StrategyListener listener;

    @Override
    public void uncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable) {

        // The same instance handles every crash, including re-entry from keepMessageLoop, so
        // results from an earlier crash must not leak into this one.
        strategyResolved = false;
        keepLooping = false;
        handledByChain = false;
        AdapterCore.getLogHandler().e(LOG_TAG, "thread name is %s, %s", thread.getName(), throwable);
        AdapterCore.getApmHandler().logEvent("android_crash_caught", CrashArgs.createCrashBundle(1));

        // When this returns false, the crash counts toward the limit. Otherwise the fast-crash
        // record is cleared.
        if (!SafeModeManager.getInstance().isSafeModeActive()) {
            // the app has not normal launched and crash again and again
            // report to apm and show recover page
            AdapterCore.getApmHandler().logEvent("android_crash_app_cannot_open", CrashArgs.createCrashBundle(1));
            int crashCount = SafeModeManager.getInstance().recordFastCrash(context, packageName);
            AdapterCore.getLogHandler().e(LOG_TAG, "uncaughtException and App can not open crashcount %s", crashCount);
            if (crashCount >= crashLimit) {
                AdapterCore.getApmHandler().logEvent("android_crash_into_safe_mode", CrashArgs.createCrashBundle(1));
                Intent intent = new Intent(context, SafeModeRecoverActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Once the screen is launched, the crash still goes down the earlier chain and no
                // strategy lookup happens.
                forwardToPrevious(thread, throwable);
                return;
            }
        } else {
            AdapterCore.getApmHandler().logEvent("android_crash_app_can_open", CrashArgs.createCrashBundle(1));
            AdapterCore.getLogHandler().e(LOG_TAG, "has running successfully, so no need to go to recover page");
            SafeModeManager.getInstance().clearFastCrashRecord(context);
        }

        //　异常保活
        String md5 = CrashMatcher.match(throwable, ErrorType.JVM_CRASH, SafeModeManager.getInstance().getItems());
        AdapterCore.getLogHandler().e(LOG_TAG, "md5 is isMatch %s", md5);
        // An empty result means no known item matched, so a strategy must be found. A non-empty
        // result skips to the last branch, which just resumes the message loop.
        if (TextUtils.isEmpty(md5)) {
            AdapterCore.getLogHandler().e(LOG_TAG, "error happened try to req strategy");
            // This key is used both for the cached-strategy lookup and for the remote report.
            final String genIssue = SafeModeManager.getInstance().describeError(throwable, ErrorType.JVM_CRASH);
            AdapterCore.getLogHandler().e(LOG_TAG, "genIssue md5 is %s", genIssue);
            if (listener != null) {
                listener.onGenIssue(throwable, genIssue);
            }
            // 执行缓存策略
            if (StrategyCacheManager.getInstance().runPageStrategyByKey(genIssue)) {
                strategyResolved = true;
                keepLooping = true;
            } else {
                // 没有缓存，执行下发策略
                AdapterCore.getApmHandler().logEvent("android_crash_req_strategy", CrashArgs.createCrashBundleWithIssue(1, genIssue));
                // The callbacks set the flags the polling loop waits on. onFail leads to
                // forwarding, while onBeforeExecute and onAfterExecute both keep looping.
                SafeModeManager.getInstance().reportException(genIssue, "java_crash", new CommandManager.ExecuteCallback() {
                    @Override
                    public void onFail() {
                        AdapterCore.getLogHandler().e(LOG_TAG, "onFail");
                        AdapterCore.getApmHandler().logEvent("android_crash_req_strategy_fail", CrashArgs.createCrashBundleWithIssue(1, genIssue));
                        strategyResolved = true;
                        keepLooping = false;
                    }

                    @Override
                    public void onAfterExecute(BizError strategy) {
                        AdapterCore.getLogHandler().w(LOG_TAG, "has command to process this crash");
                        AdapterCore.getApmHandler().logEvent("android_crash_req_strategy_success", CrashArgs.createCrashBundleWithIssue(1, genIssue));
                        strategyResolved = true;
                        keepLooping = true;
                    }

                    @Override
                    public void onBeforeExecute(BizError strategy) {
                        AdapterCore.getLogHandler().w(LOG_TAG, "startegy is %s", GsonUtils.toJsonString(strategy));
                        strategyResolved = true;
                        keepLooping = true;
                        try {
                            AdapterCore.getLogHandler().w(LOG_TAG, "sleep to wait for thread looper has create again");
                            // The flags are already set before this pause. The polling loop, which
                            // checks every 100 ms, can therefore act on them while the caller is
                            // still held here.
                            Thread.sleep(500L);
                            AdapterCore.getLogHandler().w(LOG_TAG, "wait for thread looper has created again continue");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            long start = System.currentTimeMillis();
            // By default, main-thread crashes wait 3500 ms and others wait 5000 ms.
            long timeout = (thread == Looper.getMainLooper().getThread() ? mainTimeoutMs : nonMainTimeoutMs);
            // Polls every 100 ms, so the main-thread bound of 3500 ms allows about 35 checks. An
            // interrupt only prints its trace, and polling continues until the time bound.
            while (System.currentTimeMillis() - start <= timeout) {
                try {
                    Thread.sleep(100);
                    if (strategyResolved) {
                        AdapterCore.getLogHandler().w(LOG_TAG, "crash continue %s", keepLooping);
                        if (keepLooping) {
                            //to keep looping
                            AdapterCore.getLogHandler().w(LOG_TAG, "keep loop %s", keepLooping);
                            // Blocks this thread inside Looper.loop, so the break below runs only
                            // if that call returns.
                            keepMessageLoop();
                        } else {
                            handledByChain = true;
                            forwardToPrevious(thread, throwable);
                        }
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // On timeout with no answer, both flags are still false and this is the only place the
            // crash gets forwarded.
            if (!handledByChain) {
                //just forward to chain
                if (!keepLooping) {
                    forwardToPrevious(thread, throwable);
                }
            }
        } else {
            AdapterCore.getApmHandler().logEvent("android_crash_app_can_keep", CrashArgs.createCrashBundleWithIssue(1, md5));
            AdapterCore.getLogHandler().e(LOG_TAG, "error happened", throwable);
            // A matched crash is resumed straight away, with no waiting and no forwarding.
            keepMessageLoop();
        }
    }

    /**
     * The context and package name are stored even on the early return, but the handler already
     * installed keeps its own values.
     */
    public void install(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (null != currentHandler) {
            // Stops a second instance from chaining to the first, which would run this logic twice
            // for each crash.
            if (currentHandler instanceof CrashHandler2) {
                AdapterCore.getLogHandler().d(LOG_TAG, "currentHandler had already");
                return;
            }
            previousHandler = currentHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void forwardToPrevious(@NonNull Thread thread, @NonNull Throwable throwable) {
        AdapterCore.getLogHandler().e(LOG_TAG, "chain is continue current thread %s", Thread.currentThread().getName());
        if (null != previousHandler) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Prepares a looper only when the thread lacks one. Any Exception thrown while looping
     * re-enters uncaughtException on the same thread, one stack level deeper for each crash, but
     * Errors are not caught here.
     */
    public final void keepMessageLoop() {
        try {
            if (null == Looper.myLooper()) {
                Looper.prepare();
            }
            Looper.loop();
        } catch (Exception e) {
            uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Optional hook, told about each crash that matched no known item before any strategy runs.
     */
    public interface StrategyListener {
        // Receives the crash and the issue key generated for it
        void onGenIssue(Throwable throwable, String issue);

    }

    public void setListener(StrategyListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next crash, because uncaughtException reads the field each time.
     */
    public void setCrashLimit(int crashLimit) {
        this.crashLimit = crashLimit;
    }
}
