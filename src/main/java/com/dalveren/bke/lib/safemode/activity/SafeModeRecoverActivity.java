/*
 * Activity that hands view setup, click handling and an upload to a SafeModeRecoverPresenter. It
 * brackets create, start, restart and resume with begin and end calls to ActivityLifecycleManager,
 * while the back key is ignored.
 */
package com.dalveren.bke.lib.safemode.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.SafeModeRecoverPresenter;

public class SafeModeRecoverActivity extends FragmentActivity implements View.OnClickListener {
    public static final String TAG = "SafeModeRecoverActivity";

    /**
     * Created with this activity before onCreate runs; initView is only called later, from
     * onCreate, after super.onCreate.
     */
    public final SafeModeRecoverPresenter recoverDelegate =
            new SafeModeRecoverPresenter(this);

    public SafeModeRecoverActivity() {
    }

    public SafeModeRecoverActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source and createBegin are recorded before super.onCreate, so the measured
        // span covers the framework's own create work and the presenter's initView.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);

        super.onCreate(savedInstanceState);
        recoverDelegate.initView(savedInstanceState);

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);

        super.onResume();
        // Called on every resume; this class puts no limit on how often it runs.
        recoverDelegate.uploadOnce();

        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Empty override, so the back key does nothing and this screen cannot be left with back.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        recoverDelegate.onClick(v);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);

        super.onRestart();

        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);

        super.onStart();

        ActivityLifecycleManager.startEnd(this);
    }
}
