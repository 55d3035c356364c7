/*
 * Single-method contract through which callers obtain a PageState2 configuration.
 */
package com.dalveren.react_lib.core

interface ConfigProvider2 {
  fun getConfig(): PageState2
}
