/*
 * Crash and critical-error kinds, split by JVM, React Native and native origin.
 */
package com.dalveren.bke.lib.safemode.model;

public enum ErrorType {
    JVM_CRASH,
    JVM_CRITICAL_ERROR,
    RN_CRITICAL_ERROR_JS,
    RN_CRITICAL_ERROR_REACT_PUSH,
    RN_CRITICAL_ERROR_FRAMEWORK,
    RN_CRITICAL_ERROR_PLATFORM,
    NATIVE_CRASH;
}
