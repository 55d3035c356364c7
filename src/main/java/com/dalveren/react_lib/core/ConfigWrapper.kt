/*
 * Pairs a string key with a config of any type, which may be null.
 */
package com.dalveren.react_lib.core

data class ConfigWrapper<T>(val key: String, val config: T?)
