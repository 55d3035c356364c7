/*
 * Stores string key/value pairs through a PrefsMap, built in init over the given SharedPreferences
 * under the fixed store name LIVE_CHAT_DATA; get, put and clear delegate to it directly.
 */
package com.dalveren.react_lib.core

import android.content.SharedPreferences

class LiveChatStorage(pref: SharedPreferences) {
  private val storeName: String = "LIVE_CHAT_DATA"

  private var storage: PrefsMap<String, String>

  fun get(key: String): String? {
    return storage.get(key)
  }

  fun put(key: String, value: String) {
    storage.put(key, value)
  }

  fun clear() {
    storage.clear()
  }

  init {
    storage = PrefsMap(pref, storeName, String::class.java, String::class.java)
  }
}
