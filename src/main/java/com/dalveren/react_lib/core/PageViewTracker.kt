/*
 * Adds stored page extras to outgoing tracking JSON. A view event gets them once under
 * view_common, and the next auto_view event gets them under auto_pv_common and clears the state.
 * Extras and the reported flag are shared singleton state, so setExtras must run before the events
 * it should enrich.
 */
package com.dalveren.react_lib.core

import android.os.Bundle
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.utils.GsonUtils

object PageViewTracker {
  private var extras = Bundle()
  private var viewReported = false

  /**
   * Also clears the view flag, so a new page can report its view again.
   */
  fun setExtras(data: Bundle) {
    reset()
    extras = data
  }


  fun handleOperation(trackingData: JsonObject) {
    try {
      if (extras.isEmpty) {
        return
      }

      val operation = trackingData.get("operation")?.asString ?: return

      if (operation == "view") {
        reportView(trackingData)
      }
      if (operation == "auto_view") {
        reportAutoView(trackingData)
      }
     } catch (e: Exception) {
      com.dalveren.shopeetracker.utils.Logger.error(e)
      reset()
    }
  }

  fun reportView(trackingData: JsonObject) {
    if (viewReported) {
      return
    }
    mergeInto(trackingData, "view_common")
    viewReported = true
  }

  fun reportAutoView(trackingData: JsonObject) {
    if (!viewReported) {
      return
    }
    mergeInto(trackingData, "auto_pv_common")
    reset()
  }

  fun mergeInto(trackingData: JsonObject, targetKey: String) {
    val data = trackingData.getAsJsonObject("data")
    val extras = buildExtras()
    if (data == null) {
      JsonObject().run {
        add(targetKey, extras)
        trackingData.add("data", this)
      }
    } else {
      if (data.get(targetKey) == null) {
        data.add(targetKey, extras)
      } else {
        // Existing keys stay, but extras overwrite keys with the same name; e.g. {a:1} merged with
        // {a:2,b:3} gives {a:2,b:3}.
        val discover = data.get(targetKey).asJsonObject
        extras.keySet().forEach { key ->
          discover.add(key, extras.get(key))
        }
      }
    }
  }

  fun reset() {
    extras = Bundle()
    viewReported = false
  }

  fun buildExtras(): JsonObject {
    val jsonExtra = JsonObject()
    extras.keySet().forEach { key ->
      jsonExtra.add(key, GsonUtils.gson.toJsonTree(extras.get(key)))
    }
    return jsonExtra
  }
}
