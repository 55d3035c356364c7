/*
 * Keeps one process-wide manager that shows a progress dialog on each activity created while the
 * forced flag is set, and dismisses it when that activity is destroyed. register adds the
 * lifecycle callbacks to the application. setProgress and showFailMessage push state into the
 * current dialog through a weak reference. showDialog replays the stored progress and failure
 * message onto each new dialog, so it matches updates made before it existed. Dialog creation is
 * posted to the UI thread through showDialogAsync.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.react.R;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.lang.ref.WeakReference;

public class ForceUpdateDialogManager {

  public boolean forced = false;
  public volatile static ForceUpdateDialogManager instance;
  /**
   * Weak so that the long-lived manager does not keep a dialog, and through it an activity, alive;
   * only the most recently shown dialog is tracked.
   */
  public WeakReference<ForceUpdateDialog> dialogRef;
  public int progress = 0;
  /**
   * Zero means no failure message. Once showFailMessage has run it holds the string resource, and
   * each new dialog shows it again.
   */
  public int failMessageRes = 0;

  public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    @Override
    public void onActivityCreated(@NonNull final Activity activity,
        @Nullable @NullnessQualifier Bundle savedInstanceState) {
      // Only activities created while forced get a dialog; activities that already exist are not
      // reached by this callback.
      if (ForceUpdateDialogManager.this.isForced()) {
        ForceUpdateDialogManager.this.showDialogAsync(activity);
      }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
      // Dismisses only when the destroyed activity owns the tracked dialog, so destroying any
      // other activity leaves the dialog open.
      final ForceUpdateDialog dialog = dialogRef != null ? dialogRef.get() : null;
      if (dialog != null && dialog.getOwnerActivity() == activity) {
        dialog.dismiss();
      }
    }
  };

  /**
   * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
   * built instance, and the lock ensures only one instance is created.
   */
  public static ForceUpdateDialogManager getInstance() {
    if (instance == null) {
      synchronized (ForceUpdateDialogManager.class) {
        if (instance == null) {
          instance = new ForceUpdateDialogManager();
        }
      }
    }
    return instance;
  }

  private void showDialog(final Context context) {
    if (context instanceof Activity) {
      if (ActivityUtil.isActivityValid((Activity) context)) {
        // Each new dialog replaces dialogRef, so any earlier dialog stops receiving progress
        // updates.
        final ForceUpdateDialog dialog = new ForceUpdateDialog(context, 0);
        dialog.setOwnerActivity((Activity) context);
        dialogRef = new WeakReference<>(dialog);
        dialog.show();
        // Applies progress recorded before this dialog existed, for example a value of 40 set
        // while no activity was open.
        refreshProgress();
        if (failMessageRes != 0) {
          showFailMessage();
        }
      }
    }
  }

  public void setProgress(int progress) {
    this.progress = progress;
    refreshProgress();
  }

  /**
   * Starts a new forced period with progress zero and no failure text; a dialog that is already
   * showing is not updated or dismissed.
   */
  public void setForced(boolean forced) {
    this.forced = forced;
    this.progress = 0;
    failMessageRes = 0;
  }

  /**
   * Does nothing when no dialog was shown or it has been collected; the stored progress still
   * reaches the next dialog through showDialog.
   */
  public final void refreshProgress() {
    if (dialogRef != null && dialogRef.get() != null) {
      final ForceUpdateDialog dialog = dialogRef.get();
      if (dialog != null) {
        dialog.setProgress(progress);
      }
    }
  }

  public void showFailMessage() {
    // If no dialog is alive, failMessageRes stays unchanged, so the failure message is not
    // replayed onto later dialogs.
    if (dialogRef != null && dialogRef.get() != null) {
      final ForceUpdateDialog dialog = dialogRef.get();
      if (dialog != null) {
        failMessageRes = R.string.bke_desc_force_update_fail;
        dialog.setDescriptionText(failMessageRes);
      }
    }
  }

  /**
   * Dialogs must be built and shown on the UI thread, so the lifecycle callback and any other
   * caller go through this method.
   */
  public void showDialogAsync(final Context context) {
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showDialog(context);
      }
    });
  }

  public boolean isForced() {
    return forced;
  }

  public void unregister(Application application) {
    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public void register(Application application) {
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

}
