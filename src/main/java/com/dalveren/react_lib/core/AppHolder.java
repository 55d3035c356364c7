/*
 * Static slot for the Application; it stays null until some code assigns it.
 */
package com.dalveren.react_lib.core;

import android.app.Application;

/**
 * 用于获取Application
 */
public class AppHolder {

  public static Application application;
}
