/*
 * Gson factory that returns hand-written adapters for four config families, chosen by whether the
 * requested raw type is assignable to each base type. The branches are tested in order, so the
 * first match wins. Any other type gets null, so Gson moves on to its other factories.
 */
package com.dalveren.apm

object KsonTypeAdapterFactory : com.google.gson.TypeAdapterFactory {
  override fun <T : Any> create(gson: com.google.gson.Gson, typeToken: com.google.gson.reflect.TypeToken<T>): com.google.gson.TypeAdapter<T>? {
    val adapter = when {
      com.dalveren.react_lib.core.ApmConfig2::class.java.isAssignableFrom(typeToken.rawType) -> com.dalveren.apm.base.api.config.UserConfigTypeAdapter(gson)

      com.dalveren.react_lib.core.SpecConfig::class.java.isAssignableFrom(typeToken.rawType) -> com.dalveren.apm.base.api.config.SpecConfigTypeAdapter(gson)

      com.dalveren.react_lib.core.MonitorConfig::class.java.isAssignableFrom(typeToken.rawType) -> com.dalveren.apm.base.api.config.module.base.BaseModuleConfigTypeAdapter(gson)

      com.dalveren.react_lib.core.ConfigMonitorExtraInfo::class.java.isAssignableFrom(typeToken.rawType) -> com.dalveren.apm.base.api.configmonitor.ConfigMonitorExtraInfoTypeAdapter(gson)
      else -> null
    }
    @Suppress("UNCHECKED_CAST")
    return adapter as? com.google.gson.TypeAdapter<T>
  }
}
