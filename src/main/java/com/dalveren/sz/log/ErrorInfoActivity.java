/*
 * Shows a caught error's message and stack trace on a screen of its own. The screen is opened
 * through start with both strings as Intent extras and closed by its close button. Each lifecycle
 * override wraps its super call in begin and end calls to ActivityLifecycleManager.
 */
package com.dalveren.sz.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ErrorInfoActivity extends Activity {

    public static final String EXTRA_STACK_TRACE = "extra_stack_trace";
    public static final String EXTRA_MSG = "extra_msg";


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
     * context, which Android requires when starting an activity from outside a task.
     */
    public static void start(Context context, String msg, String stack) {

        Intent intent = new Intent();
        intent.setClass(context, ErrorInfoActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_STACK_TRACE, stack);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before createBegin, and createEnd runs last, so the
        // measured span covers layout inflation and view binding.
        com.dalveren.apm.base.activity.LaunchTracker.recordLaunchSource(this, "onCreate");
        com.dalveren.apm.core.activity.ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szlog_activity_err_info);
        // A missing extra reads as null and is passed to setText as it is.
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        String trace = getIntent().getStringExtra(EXTRA_STACK_TRACE);

        ((TextView) findViewById(R.id.msg_id)).setText(msg);
        ((TextView) findViewById(R.id.stacktrace_id)).setText(trace);
        findViewById(R.id.close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        com.dalveren.apm.core.activity.ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        com.dalveren.apm.core.activity.ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        com.dalveren.apm.core.activity.ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        com.dalveren.apm.core.activity.ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        com.dalveren.apm.core.activity.ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        com.dalveren.apm.core.activity.ActivityLifecycleManager.startBegin(this);
        super.onStart();
        com.dalveren.apm.core.activity.ActivityLifecycleManager.startEnd(this);
    }
}
