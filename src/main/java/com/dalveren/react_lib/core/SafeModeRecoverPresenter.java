/*
 * Drives the safe-mode recovery screen for a SafeModeRecoverActivity. initView installs the layout
 * and wires the OK button, uploadOnce starts at most one log upload behind a loading dialog, and
 * pressing OK exits the app after a delay. The upload runs on its own thread: UploadTask clears
 * preferences, prepares the activity and then uploads recent logs. UploadCallback closes the
 * dialog on the main thread whether the upload succeeds or fails.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.safemode.R;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;

public class SafeModeRecoverPresenter {

    public static final String SAFE_MODE_KEY = "android_safe_mode";

    public final SafeModeRecoverActivity activity;
    /**
     * Set by uploadOnce and reset by initView, so each freshly initialised view allows one upload.
     */
    public boolean uploadStarted = false;

    public SafeModeRecoverPresenter(SafeModeRecoverActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The activity is the registered listener (see initView), and only clicks on btn_ok
        // trigger the exit, one second later.
        if (view.getId() == R.id.btn_ok) {
            exitDelayed(1000);
        }
    }

    private void exitApp() {
        // Finishing and removing the task takes it off the recent-tasks list before the process
        // itself is killed.
        activity.finishAndRemoveTask();
        ActivityUtil.killProcess(activity);
    }

    public final void exitDelayed(int millis) {
        // The exit is posted to the main thread after millis, so the caller returns at once, and
        // each call schedules its own exit.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                exitApp();
            }
        }, millis);
    }

    public final void startUpload() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        // The dialog is shown on the calling thread before the new thread starts, so it is visible
        // while clearing and uploading run on that thread.
        new Thread(new UploadTask(this, dialog)).start();
    }

    public final void dismissDialog(final LoadingDialog dialog) {
        // Callbacks can arrive on the upload thread, so the dismissal is posted to the main
        // thread, where views may be touched.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                dialog.dimiss();
            }
        });
    }

    public void initView(@Nullable Bundle saveInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        activity.setContentView(R.layout.bke_activity_safe_mode_recover);
        activity.findViewById(R.id.btn_ok).setOnClickListener(activity);
        // Resetting the flag lets a recreated activity upload again.
        uploadStarted = false;
    }

    public void uploadOnce() {
        // Later calls do nothing until initView resets the flag.
        if (!uploadStarted) {
            uploadStarted = true;
            startUpload();
        }
    }

    /**
     * Turns upload progress into log lines, and closes its task's dialog on success and on failure
     * alike.
     */
    public static class UploadCallback implements Logger13.TaskCallback {

        public final UploadTask uploadTask;

        public UploadCallback(UploadTask uploadTask) {
            this.uploadTask = uploadTask;
        }

        @Override
        public void start(String msg) {
            AdapterCore.getLogHandler().i("SafeModeRecoverActivity", "upload start~");
        }

        @Override
        public void success(String msg) {
            AdapterCore.getLogHandler().i("SafeModeRecoverActivity", "upload success~");
            uploadTask.presenter.dismissDialog(uploadTask.dialog);
        }

        @Override
        public void failed(String msg) {
            AdapterCore.getLogHandler().i("SafeModeRecoverActivity", "upload fail~");
            uploadTask.presenter.dismissDialog(uploadTask.dialog);
        }
    }

    public static class UploadTask implements Runnable {

        public final SafeModeRecoverPresenter presenter;
        public final LoadingDialog dialog;

        public UploadTask(SafeModeRecoverPresenter presenter, LoadingDialog dialog) {
            this.presenter = presenter;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Runs on the thread created by startUpload: preferences are cleared and
            // ActivityHelper.prepare runs before the upload begins.
            SafeModeManager.getInstance().clearPrefsFile(presenter.activity);
            ActivityHelper.prepare(presenter.activity);
            // SAFE_MODE_KEY tags the upload, and the callback holds this task so it can reach the
            // task's presenter and dialog.
            SafeModeManager.getInstance().uploadRecentLogs(SAFE_MODE_KEY, new UploadCallback(this));
        }
    }
}
