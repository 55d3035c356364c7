/*
 * Variant of DBBaseReactActivity that wraps each create, start, restart and resume callback in a
 * second ActivityLifecycleManager begin/end pair around the base class's own pair. setTheme
 * applies the fixed style R.style.Theme_Bke_shopee_rnTransparentActivity instead of delegating to
 * the IRnActivity service.
 */
package com.dalveren.bke.biz.base.rn;

import android.os.Bundle;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.bizbase.basern.R;

public class DBTransParentBaseReactActivity extends DBBaseReactActivity {
    @Override
    public void onCreate(Bundle bundle) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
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
    public void setTheme() {
        // Because it bypasses the base delegation, this style is applied even when no IRnActivity
        // service is registered.
        setTheme(R.style.Theme_Bke_shopee_rnTransparentActivity);
    }
}
