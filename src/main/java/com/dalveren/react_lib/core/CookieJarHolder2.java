/*
 * Gives the JsExecutor cookie-jar hook a single ReactCookieJarContainer, returning the same
 * instance on every call.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.network.ReactCookieJarContainer;

import okhttp3.CookieJar;

public class CookieJarHolder2 implements JsExecutor {

  public ReactCookieJarContainer cookieJarContainer = new ReactCookieJarContainer();

  @Override
    public CookieJar getCookieJar() {
    return cookieJarContainer;
  }
}
