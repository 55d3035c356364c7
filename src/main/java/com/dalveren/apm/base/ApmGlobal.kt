/*
 * Keeps the shared Application, whose context is read lazily, so application must be set before
 * appContext is first read.
 */
package com.dalveren.apm.base

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.extension.LazyFactory

object ApmGlobal {
  lateinit var application: Application
  val appContext: Context by LazyFactory.create {
    application.applicationContext
  }

  var isInitialized = false
}
