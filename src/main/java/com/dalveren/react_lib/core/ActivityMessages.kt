/*
 * Turns numeric message codes and message-type indexes into readable names, mainly for logging.
 * getMessageName names a code only when its type equals ResultCodes4.CODE_CREATE_ACT_RESUME, and
 * it looks the code up among the named constants at the bottom. getMessageTypeName indexes
 * MESSAGE_TYPE_NAMES. Both fall back to the plain decimal number, so neither throws or returns
 * null for unknown input.
 */
package com.dalveren.react_lib.core

object ActivityMessages {
  /**
   * JvmStatic lets Java callers write ActivityMessages.getMessageName(...) directly instead of
   * going through INSTANCE.
   */
  @JvmStatic
  fun getMessageName(type: Int, code: Int): String {
    // For any other type the code comes back as digits even if it matches a constant:
    // getMessageName(otherType, 159) gives "159", while with CODE_CREATE_ACT_RESUME it gives
    // "EXECUTE_TRANSACTION".
    return if (type != ResultCodes4.CODE_CREATE_ACT_RESUME) {
      code.toString()
    } else when (code) {
          // Codes missing from this list, such as 112 or 117 in the gaps between the constants,
          // reach the else branch and come back as their number. A new constant needs its own
          // branch here to get a name.
          EXIT_APPLICATION -> "EXIT_APPLICATION"
          BIND_APPLICATION -> "BIND_APPLICATION"
          RECEIVER -> "RECEIVER"
          CREATE_SERVICE -> "CREATE_SERVICE"
          SERVICE_ARGS -> "SERVICE_ARGS"
          STOP_SERVICE -> "STOP_SERVICE"
          CONFIGURATION_CHANGED -> "CONFIGURATION_CHANGED"
          CLEAN_UP_CONTEXT -> "CLEAN_UP_CONTEXT"
          GC_WHEN_IDLE -> "GC_WHEN_IDLE"
          BIND_SERVICE -> "BIND_SERVICE"
          UNBIND_SERVICE -> "UNBIND_SERVICE"
          DUMP_SERVICE -> "DUMP_SERVICE"
          LOW_MEMORY -> "LOW_MEMORY"
          PROFILER_CONTROL -> "PROFILER_CONTROL"
          CREATE_BACKUP_AGENT -> "CREATE_BACKUP_AGENT"
          DESTROY_BACKUP_AGENT -> "DESTROY_BACKUP_AGENT"
          SUICIDE -> "SUICIDE"
          REMOVE_PROVIDER -> "REMOVE_PROVIDER"
          DISPATCH_PACKAGE_BROADCAST -> "DISPATCH_PACKAGE_BROADCAST"
          SCHEDULE_CRASH -> "SCHEDULE_CRASH"
          DUMP_HEAP -> "DUMP_HEAP"
          DUMP_ACTIVITY -> "DUMP_ACTIVITY"
          SET_CORE_SETTINGS -> "SET_CORE_SETTINGS"
          UPDATE_PACKAGE_COMPATIBILITY_INFO -> "UPDATE_PACKAGE_COMPATIBILITY_INFO"
          DUMP_PROVIDER -> "DUMP_PROVIDER"
          UNSTABLE_PROVIDER_DIED -> "UNSTABLE_PROVIDER_DIED"
          REQUEST_ASSIST_CONTEXT_EXTRAS -> "REQUEST_ASSIST_CONTEXT_EXTRAS"
          TRANSLUCENT_CONVERSION_COMPLETE -> "TRANSLUCENT_CONVERSION_COMPLETE"
          INSTALL_PROVIDER -> "INSTALL_PROVIDER"
          ON_NEW_ACTIVITY_OPTIONS -> "ON_NEW_ACTIVITY_OPTIONS"
          ENTER_ANIMATION_COMPLETE -> "ENTER_ANIMATION_COMPLETE"
          LOCAL_VOICE_INTERACTION_STARTED -> "LOCAL_VOICE_INTERACTION_STARTED"
          ATTACH_AGENT -> "ATTACH_AGENT"
          APPLICATION_INFO_CHANGED -> "APPLICATION_INFO_CHANGED"
          RUN_ISOLATED_ENTRY_POINT -> "RUN_ISOLATED_ENTRY_POINT"
          EXECUTE_TRANSACTION -> "EXECUTE_TRANSACTION"
          RELAUNCH_ACTIVITY -> "RELAUNCH_ACTIVITY"
          PURGE_RESOURCES -> "PURGE_RESOURCES"
          ATTACH_STARTUP_AGENTS -> "ATTACH_STARTUP_AGENTS"
          else -> code.toString()
        }
  }

  /**
   * Type 2 gives "System message", while 4 or -1 give "4" and "-1".
   */
  @JvmStatic
  fun getMessageTypeName(type: Int): String {
    // The upper bound 3 is the last index of the four-entry MESSAGE_TYPE_NAMES. If a name is added
    // to the array, this bound must be raised too, or the new entry is never returned.
    return if (type >= 0 && type <= 3) MESSAGE_TYPE_NAMES[type] else type.toString()
  }

  val MESSAGE_TYPE_NAMES = arrayOf(
    "Aggregation message",
    "Time-consuming message",
    "System message",
    "Rolling message"
  )
  /**
   * The values are not contiguous and getMessageName matches them by exact equality, so each must
   * stay unique. If two share a value, the when returns the first matching name.
   */
  const val EXIT_APPLICATION = 111
  const val BIND_APPLICATION = 110
  const val RECEIVER = 113
  const val CREATE_SERVICE = 114
  const val SERVICE_ARGS = 115
  const val STOP_SERVICE = 116
  const val CONFIGURATION_CHANGED = 118
  const val CLEAN_UP_CONTEXT = 119
  const val GC_WHEN_IDLE = 120
  const val BIND_SERVICE = 121
  const val UNBIND_SERVICE = 122
  const val DUMP_SERVICE = 123
  const val LOW_MEMORY = 124
  const val PROFILER_CONTROL = 127
  const val CREATE_BACKUP_AGENT = 128
  const val DESTROY_BACKUP_AGENT = 129
  const val SUICIDE = 130
  const val REMOVE_PROVIDER = 131
  const val DISPATCH_PACKAGE_BROADCAST = 133
  const val SCHEDULE_CRASH = 134
  const val DUMP_HEAP = 135
  const val DUMP_ACTIVITY = 136
  const val SET_CORE_SETTINGS = 138
  const val UPDATE_PACKAGE_COMPATIBILITY_INFO = 139
  const val DUMP_PROVIDER = 141
  const val UNSTABLE_PROVIDER_DIED = 142
  const val REQUEST_ASSIST_CONTEXT_EXTRAS = 143
  const val TRANSLUCENT_CONVERSION_COMPLETE = 144
  const val INSTALL_PROVIDER = 145
  const val ON_NEW_ACTIVITY_OPTIONS = 146
  const val ENTER_ANIMATION_COMPLETE = 149
  const val LOCAL_VOICE_INTERACTION_STARTED = 154
  const val ATTACH_AGENT = 155
  const val APPLICATION_INFO_CHANGED = 156
  const val RUN_ISOLATED_ENTRY_POINT = 158
  const val EXECUTE_TRANSACTION = 159
  const val RELAUNCH_ACTIVITY = 160
  const val PURGE_RESOURCES = 161
  const val ATTACH_STARTUP_AGENTS = 162
}
