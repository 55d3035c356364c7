/*
 * Holds a single compile-time flag, which is set to enabled.
 */
package com.dalveren.react_lib.core;

/**
 * 构建标志管理
 */
public final class BuildFlags2 {

    public static final boolean ENABLED = true;
}
