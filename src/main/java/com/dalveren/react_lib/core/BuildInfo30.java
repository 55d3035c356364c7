/*
 * Compile-time build-type constants: the debug flag, the application id and the build type name.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo30 {

	public  static final  boolean DEBUG = false;
	public  static final  String APPLICATION_ID = "com.example.livechat.chatrnbridgerename";
	public  static final  String BUILD_TYPE = "release";
}
