/*
 * Supplies fixed defaults for a facial verification object: an attempt limit of 2, no fallback,
 * permissions not handled, never cancelled, and the top activity tracked by AppManager; every
 * method ignores its verifier argument.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;

public final class FacialVerifyDefaults {
  public static int getAttemptLimit(IFacailVerify v) {
    return 2;
  }

  public static boolean isFallbackRequired(IFacailVerify v) {
    return false;
  }

  public static boolean handlePermissions(
      IFacailVerify v, Activity a, String[] perms, @NonNull DBFacialVerifyHelper h) {
    return false;
  }

  public static boolean isCancelled(IFacailVerify v) {
    return false;
  }

  /** Returns the currently tracked top activity. */
  public static Activity getActivity(IFacailVerify v) {
    return AppManager.getInstance().getTopActivity();
  }
}
