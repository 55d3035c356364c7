/*
 * An activity with no layout resource of its own that, while being created, records its launch
 * source and starts a ReactPreloadHelper bound to itself. Creation, restart, start and resume are
 * each bracketed by ActivityLifecycleManager begin and end marks around the superclass call.
 */
package id.co.zennevik.digitalbank.externallinks;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactPreloadHelper;

public class ExternalLinksActivity extends BaseActivity{

    public static final String tag = "ExternalLinksActivity";

    public ReactPreloadHelper linkHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // The creation span opens before super.onCreate, so the base class setup falls inside it.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        AdapterCore.getLogHandler().d(tag, "onCreate");
        // The helper is kept in the public field and started as soon as it is built, while
        // creation is still inside the timed span.
        linkHelper = new ReactPreloadHelper(this);
        linkHelper.start();
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public int initContentViewId() {
        return 0;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

}
