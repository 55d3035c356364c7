/*
 * Drives a recovery screen. On the first resume of each created activity it shows a loading dialog
 * and asks StrategyCacheManager to run the cached launch strategy. About two seconds after the
 * strategy finishes, fails or cannot start, it dismisses the dialog, passes the intent's extras
 * and data to the static recoverCallback, and finishes the activity. An application lifecycle
 * callback also dismisses the dialog when the activity is destroyed, and then removes itself.
 */
package com.dalveren.bke.lib.cmd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BizError;
import com.dalveren.react_lib.core.CommandUtils;
import com.dalveren.react_lib.core.ThreadUtils2;

public class StrategyRecoverPresenter  {

    /**
     * Makes onResume start recovery once per created instance; onCreate resets it.
     */
    private boolean recoverStarted = false;
    private final  StrategyRecoverActivity activity;
    /**
     * Static, so it is shared by every instance; when null, the activity finishes without handing
     * anything off.
     */
    public static StrategyRecoverActivity.RecoverCallback recoverCallback;



    StrategyRecoverPresenter(StrategyRecoverActivity activity) {
        this.activity = activity;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        activity.setContentView(R.layout.bke_activity_strategy_recover);
        recoverStarted = false;
    }

    /**
     * Later resumes do nothing, so returning to the screen does not run the strategy again.
     */
    public  void onResume() {
        if (!recoverStarted) {
            recoverStarted = true;
            executeLaunchStrategy();
        }
    }

    private void executeLaunchStrategy() {
        /*
        *  展示loading之后去执行命令 如果命令已经执行完毕则等待两秒后关闭loading再执跳转.
        * */
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        dismissOnDestroy(dialog);
        // onBeforeExecute forwards the strategy to CommandUtils.dispatch, passing this callback as
        // the first argument.
        boolean started = StrategyCacheManager.getInstance().consumeLaunchStrategy(new CommandManager.ExecuteCallback() {
            @Override
            public void onBeforeExecute(BizError strategy) {
                CommandUtils.dispatch(this, strategy);
            }

            @Override
            public void onFail() {
                AdapterCore.getLogHandler().d("StrategyRecoverActivity", "executeLaunchStrategy onFail");
                scheduleFinish(dialog);
            }

            @Override
            public void onAfterExecute(BizError strategy) {
                AdapterCore.getLogHandler().d("StrategyRecoverActivity", "executeLaunchStrategy success");
                scheduleFinish(dialog);
            }
        });
        // Nothing left to run, e.g. an instance destroyed before its delay ran already took the
        // strategy: this instance hands off and closes instead.
        if (!started) {
            scheduleFinish(dialog);
        }
    }

    private void scheduleFinish(LoadingDialog dialog) {
        // Waits a fixed 2000 ms on the main thread, even when the commands finished at once.
        ThreadUtils2.postMainDelayed(() -> finishRecover(dialog), 2000L);
    }

    private void finishRecover(LoadingDialog dialog) {
        // A destroyed instance hands off nothing; a recreated one does it with its own delay.
        if (activity.isDestroyed()) {
            return;
        }

        // The dialog is dismissed before the hand-off, and the activity finishes after it.
        dismissDialog(dialog);
        // 执行跳转
        if (recoverCallback != null) {
            recoverCallback.onRecover(activity, activity.getIntent().getExtras(), activity.getIntent().getData());
        }
        activity.finish();
    }

    private void dismissOnDestroy(LoadingDialog dialog) {
        // Registered per instance; the identity check is needed because this callback sees every
        // activity in the application.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {}
            @Override
            public void onActivityStarted(Activity a) {}
            @Override
            public void onActivityResumed(Activity a) {}
            @Override
            public void onActivityPaused(Activity a) {}
            @Override
            public void onActivityStopped(Activity a) {}
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    dialog.dimiss();
                }
            }
        });
    }

    private void dismissDialog(LoadingDialog dialog) {
        // Posts the dismissal to the main thread whatever thread calls it.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                dialog.dimiss();
            }
        });
    }
}
