/*
 * Static helpers for LoginDialog that mostly give fixed answers: login is supported, no prompt is
 * required, extras are null and onPreLogin does nothing. continueLoginSuccess passes the activity
 * and response to the dialog's doLoginSuccessNext and drops the params. getLoginTypeLabel maps the
 * params' login type to a URL built by ApiUrlBuilder.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import java.util.HashMap;

public final class LoginUtils {

  public static boolean supportsLogin(LoginDialog loginDialog) {
    return true;
  }

  public static boolean requiresLoginPrompt(LoginDialog loginDialog) {
    return false;
  }

  public static HashMap getLoginExtras(LoginDialog loginDialog, LoginParams loginParams) {
    return null;
  }

  public static void continueLoginSuccess(LoginDialog loginDialog, Activity activity, LoginParams loginParams, String resp) {
    loginDialog.doLoginSuccessNext(activity, resp);
  }

  public static void onPreLogin(LoginDialog loginDialog, LoginResponse res, LoginParams loginParams) {
  }

  public static String getLoginTypeLabel(LoginDialog loginDialog, LoginParams loginParams) {
    String loginType = loginParams.getLoginType();
    // Each candidate is decoded by NativeCipher at call time and compared in order; the first
    // match decides, and a type matching none yields an empty string. A null login type throws
    // NullPointerException because equals is called on it.
    if (loginType.equals(NativeCipher.decode("303925323A232825342525203A2733", "vvwuuwwuu"))) {
      return ApiUrlBuilder.build(LoginDialog.PRIMARY_LOGIN_PATH);
    }
    if (loginType.equals(NativeCipher.decode("333A273238222827342626223A2532282727302A393A303F39", "uuuuwvwwu"))) {
      // Unlike the other branches, this path comes from a decoded string rather than a LoginDialog
      // constant.
      return ApiUrlBuilder.build(NativeCipher.decode("5A0016051F5A01455A131A05121301580707105A1B1A111C1958050211", "uuwuvuwwu"));
    }
    if (loginType.equals(NativeCipher.decode("303A27323A222A25342526223A27322A253A25212A393A313C3B", "vuuuuvuuu"))) {
      return ApiUrlBuilder.build(LoginDialog.SECONDARY_LOGIN_PATH);
    }
    if (loginType.equals(NativeCipher.decode("202733342132283938323E392A25362426203A2533", "uwwuuwwuw"))) {
      return ApiUrlBuilder.build(LoginDialog.TERTIARY_LOGIN_PATH);
    }
    if (loginType.equals(NativeCipher.decode("3A393229233C3B322A25362425203A2433", "uwwvwuvwu"))) {
      return ApiUrlBuilder.build(LoginDialog.QUATERNARY_LOGIN_PATH);
    }
    return "";
  }
}
