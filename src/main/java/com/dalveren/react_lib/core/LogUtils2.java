/*
 * Wraps android.util.Log and adds a fixed prefix to each tag before the call; debug discards its
 * arguments and logs nothing.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

/**
 * Log helper that prefixes every tag.
 */
public class LogUtils2 {

	public static final String TAG_PREFIX = "SecurityComp10200303: ";

	public static void debug(String tag, String msg) {
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag(tag), msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag(tag), msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag(tag), msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag(tag), msg, e);
	}

	public static void info(String tag, String msg) {
		Log.i(tag(tag), msg);
	}

	/**
	 * Plain concatenation, so a null tag becomes the text null after the prefix.
	 */
	public static String tag(String tag) {
		return TAG_PREFIX + tag;
	}

}
