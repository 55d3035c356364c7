/*
 * String tags naming crash categories: a Java crash, an initialization error and a test-crash
 * call.
 */
package com.dalveren.react_lib.core;

public class CrashTypes {
    public static final String JAVA_CRASH = "java_crash";
    public static final String INIT_ERROR = "xcrash_init_error";
    public static final String TEST_CRASH_CALLED = "xc_test_crash_called";
}
