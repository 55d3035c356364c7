/*
 * Declares callbacks that let one handler take over a screen's UI setup, click handling and
 * lifecycle events. Its overloads accept activities, fragments, view models and view bindings in
 * different combinations. Lifecycle callbacks cover pause, resume, stop and destroy, plus a final
 * release.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

public interface UiEventHandler {
  /**
   * Each click overload receives the clicked view together with whichever host objects the caller
   * holds, and returns a boolean.
   */
  boolean onSeabankClick(View view);

  boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view);

  boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view);

  boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view);

  boolean onActivityClick(Activity activity, View view);

  boolean onFragmentClick(Fragment fragment, View view);

  boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view);

  /**
   * Returns an integer id that the implementation chooses.
   */
  int getLayoutId();

  void initUi(Context context);

  void initUi(ViewBinding viewBinding);

  void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding);

  void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding);

  void onFragmentReady(Fragment fragment, ViewBinding viewBinding);

  void onFragmentDetach(Fragment fragment);

  void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding);

  void onUiPause(Activity activity);

  void onUiResume(Activity activity, ViewBinding viewBinding);

  void onUiDestroy(Activity activity);

  void onUiStop(Activity activity, ViewBinding viewBinding);

  /**
   * Unlike the other lifecycle callbacks, this one receives no host argument.
   */
  void onUiRelease();
}
