/*
 * Single-method interface that reports whether the new forgot-password scene should be used.
 */
package com.dalveren.react_lib.core;

public interface ForgotPwdSceneSwitch {
    boolean useNewForgotPwdScene();
}
