/*
 * Declares a single method for launching an IntentSender.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface for launching an intent sender
 */
public interface IntentSenderLauncher {
  /**
   * The parameter list and the checked SendIntentException match
   * Activity.startIntentSenderForResult, so an implementation can forward each argument in the
   * same order.
   */
  void launchIntentSender(
      @NonNull IntentSender intentSender,
      int requestCode,
      @Nullable Intent fillInIntent,
      int flagsMask,
      int flagsValues,
      int extraFlags,
      @Nullable Bundle options)
      throws IntentSender.SendIntentException;
}
