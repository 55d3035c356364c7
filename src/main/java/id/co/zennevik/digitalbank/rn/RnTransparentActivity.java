/*
 * Extends DbBaseReactActivity. It only wraps each lifecycle superclass call in begin/end calls to
 * ActivityLifecycleManager and applies its own transparent theme style.
 */
package id.co.zennevik.digitalbank.rn;

import android.os.Bundle;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.bizbase.basern.R;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

public class RnTransparentActivity extends DbBaseReactActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before createBegin, ahead of the bracketed super.onCreate.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void setTheme() {
        // Replaces the superclass theme with the transparent-activity style from the basern
        // resources.
        setTheme(R.style.Theme_Bke_shopee_rnTransparentActivity);
    }
}
