package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.materialdialogs.MaterialDialog;

/**
 * Shows a dialog built from a Config and reports the outcome as an Integer code through an
 * optional callback.
 */
public class MaterialDialogPresenter implements ActivityLauncher {
   @Override
   public void launch(@NonNull Activity activity, @NonNull final Config config, @Nullable final OnceCallback<Integer> callback) {
      MaterialDialog.e builder = (new MaterialDialog.e(activity)).৲(config.getTitle()).เ(config.getPositiveText()).ﹴ(config.getNegativeText()).ˑ(config.isCancelable());
      this.attachCallbacks(builder, callback);
      // Text content here; launchWithView passes a view instead and attaches the same callbacks.
      builder.ﹳ(config.getContent());
      builder.ˀ();
   }

   @Override
   public void launchWithView(@NonNull Activity activity, @NonNull final Config config, @NonNull View view, @Nullable final OnceCallback<Integer> callback) {
      MaterialDialog.e builder = (new MaterialDialog.e(activity)).৲(config.getTitle()).เ(config.getPositiveText()).ﹴ(config.getNegativeText()).ˑ(config.isCancelable());
      this.attachCallbacks(builder, callback);
      builder.ᵎ(view, false);
      builder.ˀ();
   }

   // Reports 0 and 1 for the two buttons and 2 when the dialog is cancelled.
   public final void attachCallbacks(MaterialDialog.e builder, final OnceCallback<Integer> callback) {
      builder.ˌ(new MaterialDialog.f() {
         @Override
         public void ˋ(MaterialDialog dialog) {
            super.ˋ(dialog);
            // Each button handler dismisses the dialog itself before reporting. A null callback
            // only skips the report.
            dialog.dismiss();
            if (callback != null) {
               callback.succeed(0);
            }
         }

         @Override
         public void ˏ(MaterialDialog dialog) {
            super.ˏ(dialog);
            dialog.dismiss();
            if (callback != null) {
               callback.succeed(1);
            }
         }
      });
      builder.ˍ(new DialogInterface.OnCancelListener() {
         // Cancelling reports 2 without calling dismiss here.
         @Override
         public void onCancel(DialogInterface dialog) {
            if (callback != null) {
               callback.succeed(2);
            }
         }
      });
   }
}
