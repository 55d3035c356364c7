/*
 * Holds the log tag used by reflection utility logging.
 */
package com.dalveren.react_lib.core

object ReflectUtilsTags {
  const val TAG = "ReflectUtils"
}
