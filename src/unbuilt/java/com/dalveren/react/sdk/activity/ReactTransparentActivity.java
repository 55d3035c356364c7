/*
 * Brackets the superclass call in onCreate, onRestart, onResume and onStart with begin and end
 * notifications to ActivityLifecycleManager, so each notification pair encloses the inherited
 * lifecycle work.
 */
package com.dalveren.react.sdk.activity;

import android.os.Bundle;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;

public class ReactTransparentActivity extends ReactActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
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
}
