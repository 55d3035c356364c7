/*
 * Static checks over a facial-verification config and the user's entered details. Six of the eight
 * methods return a fixed boolean whatever their arguments, and only isFacialInfoValid inspects its
 * input.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public final class FacialCheckRules {

  public static boolean isPermissionGranted(FacialVerifyConfig config, Activity activity, String packageName, String activityName) {
    return false;
  }

  public static boolean isVisible(FacialVerifyConfig config) {
    return true;
  }

  public static boolean isEnabled(FacialVerifyConfig config) {
    return true;
  }

  /**
   * Valid only when the ID number has exactly 16 characters and the full name is non-empty after
   * trimming. A 15-character ID fails even with a name, and a name made only of spaces fails.
   */
  public static boolean isFacialInfoValid(FacialVerifyConfig config, FacialUserInfoViewModel userInfoViewModel) {
    return userInfoViewModel.idNumber.get().length() == 16 && !TextUtils.isEmpty(userInfoViewModel.fullName.get().trim());
  }

  public static boolean isCompleted(FacialVerifyConfig config) {
    return false;
  }

  public static boolean isOptional(FacialVerifyConfig config) {
    return true;
  }

  public static boolean isLocked(FacialVerifyConfig config) {
    return false;
  }

  /**
   * Ignores config and returns what NativeCipher.applyKey gives for two fixed arguments, so every
   * call passes the same input to that routine.
   */
  public static String getDecodedString(FacialVerifyConfig config) {
    return NativeCipher.applyKey("590344591016161E171A580313041E131E1517011C1918581C1A17111006", "vuuvvwuwv");
  }
}
