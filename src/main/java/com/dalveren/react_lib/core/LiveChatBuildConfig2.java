/*
 * Compile-time constants for a release, non-debug build and a chat package name.
 */
package com.dalveren.react_lib.core;

public final class LiveChatBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String CHAT_PACKAGE = "com.dalveren.livechat.chatimpl";
  public static final String BUILD_TYPE = "release";
}
