/*
 * Holds compile-time constants describing this build: application id, build type, flavor, version
 * strings, source-control identifiers and environment names. Being static final strings and
 * booleans, they are inlined into callers at compile time, so changed values only take effect
 * after dependents are recompiled.
 */
package com.dalveren.react_lib.core;

public final class BuildInfo8 {
	public static final String APPLICATION_ID = "com.dalveren.internetcall";
	public static final String BUILD_TYPE = "release";
	public static final String APP_VERSION = "1.0.1";
	public static final String FLAVOR = "zalpha";

	public static final String BUILD_SYSTEM = "pods";
	public static final String BUILD_TIME = "2025-06-17 12:32:02.939";
	public static final String MODULE_NAME = "rl";
	public static final String VERSION_NAME = "2.4.4-multirn-SNAPSHOT";
	public static final String COMMIT_HASH = "5d1e638217f45d59dd49f96fa0afeb857d8ae444";
	public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
	public static final String GIT_BRANCH = "bugfix/SPDBK-115820_adapt_bubble_question";

	public static final boolean DEBUG = false;
	public static final String PROJECT_NAME = "internetcall";
	public static final String ENV = "dev";
	public static final String DEPLOY_ENV = "dev";
}
