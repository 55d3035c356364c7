package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * To listen to activity lifecycle events, implement this interface.
 */
public interface ActivityLifecycleListener6 {

  /**
   * The Activity-taking methods receive the activity that raised the event. The deprecated
   * overloads below carry the same events without it.
   */
  void onActivityResult(
      Activity activity, int requestCode, int resultCode, @Nullable Intent data);
  void onCreate(Activity activity, Bundle savedInstanceState);

  /** A screen hands itself to the slot when it is created. */
  default void register(Activity activity) { }

  void onResume(Activity activity);
  void onAttach(Activity activity, Context baseContext);

  void onPause(Activity activity);

  void onDetach(Activity activity, Context baseContext);

  void onSaveInstanceState(Activity activity, Bundle outState);

  @Deprecated
  void onCreate(Bundle savedInstanceState);

  @Deprecated
  void onResume();

  @Deprecated
  void onPause();

  @Deprecated
  void onAttach(Context baseContext);

  @Deprecated
  void onDetach(Context baseContext);

  @Deprecated
  void onSaveInstanceState(Bundle outState);

  @Deprecated
  void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

  /** Before the activity's base context is attached (BaseActivity.attachBaseContext). */
  default void onBeforeAttachBaseContext(Activity activity, Context base) {
  }

  /** After the activity's base context is attached. */
  default void onAfterAttachBaseContext(Activity activity, Context base) {
  }

  /** Before the activity's super.onCreate runs. */
  default void onBeforeCreate(Activity activity, @Nullable Bundle savedInstanceState) {
  }
}
