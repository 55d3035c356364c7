/*
 * Registers an activity lifecycle listener that starts fragment tracking for each created
 * activity, but only when SdkVersions.isAtLeastO() returns true. Support-library tracking runs for
 * every created activity. androidx tracking runs only after reflection confirms that the androidx
 * classes exist and that the activity is an androidx FragmentActivity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.os.Bundle

import com.dalveren.apm.base.activity.LifecycleManager

object FragmentTracker {

  const val SUPPORT_FRAGMENT_ACTIVITY_CLASS = "android.support.v4.app.FragmentActivity"
  const val SUPPORT_FRAGMENT_CLASS = "android.support.v4.app.Fragment"
  const val ANDROIDX_FRAGMENT_ACTIVITY_CLASS = "androidx.fragment.app.FragmentActivity"
  const val ANDROIDX_FRAGMENT_CLASS = "androidx.fragment.app.Fragment"

  fun register() {
    if (SdkVersions.isAtLeastO()) {
      LifecycleManager.addLifecycleListener(FragmentLifecycleListener())
    }
  }

  class FragmentLifecycleListener : ActivityLifecycleListener {
    /**
     * Starts fragment tracking for the created activity; androidx fragments are
     * only tracked when the androidx fragment classes are present.
     */
    override fun onActivityCreated(activity: Activity,savedInstanceState: Bundle?) {
      SupportFragmentTracker().track(activity)
      // The && checks short-circuit, so isInstanceOf is reached only when both androidx class
      // names resolve.
      if (ReflectionUtils.classExists(ANDROIDX_FRAGMENT_CLASS) && ReflectionUtils
              .classExists(ANDROIDX_FRAGMENT_ACTIVITY_CLASS) && ReflectionUtils
              .isInstanceOf(activity, ANDROIDX_FRAGMENT_ACTIVITY_CLASS)) {
          AndroidXFragmentTracker().track(activity)
      }
    }
  }
}
