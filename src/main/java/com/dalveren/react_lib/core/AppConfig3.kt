package com.dalveren.react_lib.core

import android.content.Context
import java.util.Locale

class AppConfig3(context: Context) {
  val businessType   = "banking"
  val environment    = "test"
  val countryCode    = "ID"
  val appId          = "example-client"
  var versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
  val buildType      = "test"
  val cdnUrl: String

  companion object {
    private const val CDN_TEST_URL = "https://cdn.example/static/cdn-test-"
  }

  init {
    // Example: countryCode "ID" gives a URL ending "cdn-test-id"; lowercasing uses the root
    // locale.
    cdnUrl = CDN_TEST_URL + countryCode.lowercase(Locale.ROOT)
  }
}
