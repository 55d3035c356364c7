/*
 * Builds a MaterialDialog from a Config and shows it, with either text content or a custom view
 * supplied by the caller. attachCallbacks reports which choice the user made to an optional
 * OnceCallback. cancelable follows config.isEnabled(), which controls whether the user can dismiss
 * the dialog by cancelling.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.materialdialogs.MaterialDialog;

public class MaterialDialogPresenter implements ActivityLauncher {
   @Override
   public void launch(@NonNull Activity activity, @NonNull final Config config, @Nullable final OnceCallback<Integer> callback) {
      // The negative button is labelled with the confirm text and reports 0. The positive button
      // is labelled with the cancel text and reports 1.
      MaterialDialog.Builder builder = (new MaterialDialog.Builder(activity)).title(config.getTitle()).negativeText(config.getConfirmText()).positiveText(config.getCancelText()).cancelable(config.isEnabled());
      // Callbacks are attached before show, so the first click is already reported.
      this.attachCallbacks(builder, callback);
      builder.content(config.getMessage());
      builder.show();
   }

   @Override
   public void launchWithView(@NonNull Activity activity, @NonNull final Config config, @NonNull View view, @Nullable final OnceCallback<Integer> callback) {
      MaterialDialog.Builder builder = (new MaterialDialog.Builder(activity)).title(config.getTitle()).negativeText(config.getConfirmText()).positiveText(config.getCancelText()).cancelable(config.isEnabled());
      this.attachCallbacks(builder, callback);
      builder.customView(view, false);
      builder.show();
   }

   // Reports 0 and 1 for the two buttons and 2 when the dialog is cancelled.
   public final void attachCallbacks(MaterialDialog.Builder builder, final OnceCallback<Integer> callback) {
      builder.callback(new MaterialDialog.ButtonCallback() {
         @Override
         public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            // Dismissing does not fire the cancel listener, so a button press reports only its own
            // value.
            dialog.dismiss();
            if (callback != null) {
               callback.succeed(0);
            }
         }

         @Override
         public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            dialog.dismiss();
            if (callback != null) {
               callback.succeed(1);
            }
         }
      });
      // Fires when the dialog is cancelled rather than dismissed by a button. It reports 2 and
      // needs no dismiss call, because cancelling already closes the dialog.
      builder.cancelListener(new DialogInterface.OnCancelListener() {
         @Override
         public void onCancel(DialogInterface dialog) {
            if (callback != null) {
               callback.succeed(2);
            }
         }
      });
   }
}
