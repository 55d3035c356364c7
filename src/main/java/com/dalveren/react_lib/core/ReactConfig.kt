/*
 * Mutable global settings: the enabled flag, bundle and module names, and plugins.
 */
package com.dalveren.react_lib.core

object ReactConfig {
  var enabled: Boolean = false
  var bundleName = ""
  var moduleName = ""
  var plugins: Array<LogPushData>? = arrayOf()
}
