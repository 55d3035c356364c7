/*
 * Extends PageCallbacks with LoginParams-based hooks that return a check URL, a header map, and
 * PinCheckData built from two strings.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

public interface CheckPwdApi extends PageCallbacks {

    String getCheckPwdUrl(LoginParams loginParams);

    PinCheckData wrapCheckPwdData(LoginParams loginParams, String str, String str2);

    HashMap<String, String> getCheckPwdHeaders(LoginParams loginParams);

}
