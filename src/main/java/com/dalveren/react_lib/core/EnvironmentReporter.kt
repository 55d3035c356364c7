/*
 * Contract for reporting country, environment, user, app version and device id together.
 */
package com.dalveren.react_lib.core

interface EnvironmentReporter {
  fun reportEnvironment(
    country: String,
    envType: String,
    userId: Long,
    appVersion: String,
    deviceId: String
  )
}
