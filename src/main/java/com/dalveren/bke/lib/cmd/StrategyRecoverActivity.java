/*
 * Hosts a recovery screen that hands its onCreate and onResume work to a StrategyRecoverPresenter,
 * and wraps each lifecycle step in ActivityLifecycleManager begin and end calls. Recovery handling
 * comes from a RecoverCallback kept in a static presenter field.
 */
package com.dalveren.bke.lib.cmd;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;

public class StrategyRecoverActivity extends FragmentActivity {

    public static final String TAG = "StrategyRecoverActivity";

    public final StrategyRecoverPresenter delegate = new StrategyRecoverPresenter(this);

    public StrategyRecoverActivity() {
        super();
    }

    public StrategyRecoverActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Back presses are swallowed, so the user cannot leave this screen with the back key.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before lifecycle timing begins, and the presenter runs
        // only after super.onCreate has finished.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        delegate.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    public interface RecoverCallback {
        void onRecover(Activity activity, Bundle savedInstanceState, Uri uri);
    }

    public static void setRecoverCallback(RecoverCallback recoverCallback) {
        // The callback sits in a static field, so setting it replaces it for every instance, both
        // existing and future.
        StrategyRecoverPresenter.recoverCallback = recoverCallback;
    }
}
