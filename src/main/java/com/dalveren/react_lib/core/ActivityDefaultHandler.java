package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * AdapterCore's fallback activity life-cycle listener while none is adapted: no hooks run.
 */
public class ActivityDefaultHandler implements ActivityLifecycleListener6 {
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
    @Override public void onCreate(Activity activity, Bundle savedInstanceState) { }
    @Override public void onResume(Activity activity) { }
    @Override public void onAttach(Activity activity, Context baseContext) { }
    @Override public void onPause(Activity activity) { }
    @Override public void onDetach(Activity activity, Context baseContext) { }
    @Override public void onSaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onCreate(Bundle savedInstanceState) { }
    @Override public void onResume() { }
    @Override public void onPause() { }
    @Override public void onAttach(Context baseContext) { }
    @Override public void onDetach(Context baseContext) { }
    @Override public void onSaveInstanceState(Bundle outState) { }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
