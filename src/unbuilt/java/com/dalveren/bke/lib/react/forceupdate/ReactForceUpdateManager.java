/*
 * Process-wide singleton that, while a force-update flag is set, shows a ForceUpdateDialog over
 * each newly created activity and feeds it progress and a failure message. The dialog appears
 * automatically only after registerLifecycle is called with the Application. The dialog is held
 * through a weak reference and dismissed when its owner activity is destroyed. setCurrentProgress
 * and updateFail act on the dialog shown last; the stored progress and failure text are reapplied
 * to any dialog shown later.
 */
package com.dalveren.bke.lib.react.forceupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.react.R;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.f;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.h;

public class ReactForceUpdateManager {

  /**
   * volatile so that the double-checked locking in getInstance publishes a fully built instance to
   * other threads.
   */
  private static volatile ReactForceUpdateManager sInstance;
  private boolean forceUpdate = false;
  private int currentProgress = 0;
  /**
   * Resource id of the failure text once updateFail has run with a dialog present, otherwise 0; a
   * non-zero value makes a newly shown dialog show the failure text.
   */
  private int testId = 0;
  /**
   * Weak, so the manager does not keep the dialog, or the activity it holds, alive.
   */
  private WeakReference<ForceUpdateDialog> weakReferenceUpdateDialog;

  private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable @h Bundle savedInstanceState) {
      // Runs for every activity created while the flag is true, so each gets its own dialog and
      // the reference moves to the newest one.
      if(getForceUpdate()) {
        showForceUpdateDialog(activity);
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
      // Only the dialog owned by the destroyed activity is dismissed; a dialog over another
      // activity is left alone.
      ForceUpdateDialog dialog = weakReferenceUpdateDialog != null ? weakReferenceUpdateDialog.get() : null;
      if(dialog != null && dialog.getOwnerActivity() == activity) {
        dialog.dismiss();
      }
    }
  };

  private ReactForceUpdateManager() {

  }

  public static ReactForceUpdateManager getInstance() {
    if(sInstance == null) {
      synchronized (ReactForceUpdateManager.class) {
        if(sInstance == null) {
          sInstance = new ReactForceUpdateManager();
        }
      }
    }
    return sInstance;
  }

  private void updateProgress() {
    // Does nothing when no dialog exists or it has been collected; currentProgress keeps the value
    // either way.
    if(weakReferenceUpdateDialog != null && weakReferenceUpdateDialog.get() != null) {
      ForceUpdateDialog dialog = weakReferenceUpdateDialog.get();
      if(dialog != null) {
        dialog.updateProgress(currentProgress);
      }
    }
  }

  public boolean getForceUpdate() {
    return this.forceUpdate;
  }

  public void registerLifecycle(Application application) {
    application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
  }

  public void setCurrentProgress(int progress) {
    this.currentProgress = progress;
    updateProgress();
  }

  /**
   * Resets progress and failure state on every call, whether the flag is turned on or off; a
   * dialog already showing is not changed.
   */
  public void setForceUpdate(boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
    this.currentProgress = 0;
    this.testId = 0;
  }

  /**
   * The dialog is built inside the ThreadUtils callback, and only when context is an Activity that
   * f.ˋ accepts. Theme id 0 makes Dialog use the context's default dialog theme.
   */
  public void showForceUpdateDialog(Context context) {
    ThreadUtils.เ(() -> {
      if (context instanceof Activity) {
        if (f.ˋ((Activity) context)) {
          ForceUpdateDialog dialog = new ForceUpdateDialog(context, 0);
          dialog.setOwnerActivity((Activity) context);
          weakReferenceUpdateDialog = new WeakReference<>(dialog);
          dialog.show();
          // Applies the stored progress right after showing, and the failure text if a failure was
          // recorded before this dialog existed.
          updateProgress();
          if(this.testId != 0) {
            updateFail();
          }
        }
      }
    });
  }

  public void unregisterLifecycle(Application application) {
    application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
  }

  /**
   * testId is set only when a dialog is present, so a failure reported with no dialog leaves it 0.
   */
  public void updateFail() {
    if(weakReferenceUpdateDialog != null && weakReferenceUpdateDialog.get() != null) {
      ForceUpdateDialog dialog = weakReferenceUpdateDialog.get();
      if(dialog != null) {
        this.testId = R.string.bke_desc_force_update_fail;
        dialog.setDescText(this.testId);
      }
    }
  }
}
