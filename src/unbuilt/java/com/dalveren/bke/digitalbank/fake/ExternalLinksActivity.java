package com.dalveren.bke.digitalbank.fake;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.ExternalLinkRouter;
import com.dalveren.react_lib.core.StringDecryptor;

/**
 * Activity with no content view of its own that hands the launching intent to an
 * ExternalLinkRouter built over itself and starts routing during onCreate. Its onRestart, onStart,
 * onResume and onCreate overrides bracket their super calls with ActivityLifecycleManager begin
 * and end calls.
 */
public class ExternalLinksActivity extends BaseActivity {

    public static final String TAG = StringDecryptor.decrypt("320E011207191719391E181E043414021C031E020C", "wvuwuwvuu");
    /**
     * 外部链接路由跳转
     */
    public ExternalLinkRouter linkRouter;

    @Override
    public int initContentViewId() {
        // Returning 0 gives BaseActivity no layout to set.
        return 0;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().d("ExternalLinksActivity", "onCreate");
        // The router is built after super.onCreate so it receives an initialized activity. A new
        // router replaces the field on every onCreate.
        linkRouter = new ExternalLinkRouter(this);
        linkRouter.route();

        ActivityLifecycleManager.createEnd(this);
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

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

}
