/*
 * Converts SpecConfig to and from a JSON object with the keys sdk_enable, disable_tasks,
 * config_keep_time and task_config, using Gson's streaming reader and writer. Reading collects
 * each known key into a nullable local, then fills a new SpecConfig. Absent, null or wrongly typed
 * values therefore fall back to the defaults of a fresh SpecConfig. The task_config map is handed
 * to Gson's own adapter for HashMap<String, ReportConfig>, which is fetched lazily on first use.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.react_lib.core.ReportConfig
import com.dalveren.react_lib.core.SpecConfig
import java.util.HashMap

class SpecConfigTypeAdapter(private val gson: Gson) : TypeAdapter<SpecConfig>() {
    /**
     * Resolved on the first read or write rather than at construction; the anonymous TypeToken
     * subclass keeps the generic map type for Gson.
     */
    private val hashMapStringBaseModuleConfigTypeAdapter: TypeAdapter<HashMap<String, ReportConfig>> by lazy {
        gson.getAdapter(object : TypeToken<HashMap<String, ReportConfig>>() {})
    }

    override fun read(reader: JsonReader): SpecConfig? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        reader.beginObject()
        var sdkEnable: Boolean? = null
        var disableTasks: Long? = null
        var configKeepTime: Long? = null
        var taskConfig: HashMap<String, ReportConfig>? = null
        while (reader.hasNext()) {
            // values of an unexpected type are skipped, explicit nulls keep the default
            when (reader.nextName()) {
                "sdk_enable" -> when (reader.peek()) {
                    JsonToken.BOOLEAN -> sdkEnable = reader.nextBoolean()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "disable_tasks" -> when (reader.peek()) {
                    // nextLong throws NumberFormatException for a number it cannot hold exactly as
                    // a long, such as 2.5, rather than skipping it.
                    JsonToken.NUMBER -> disableTasks = reader.nextLong()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "config_keep_time" -> when (reader.peek()) {
                    JsonToken.NUMBER -> configKeepTime = reader.nextLong()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "task_config" -> when (reader.peek()) {
                    JsonToken.BEGIN_OBJECT -> taskConfig = hashMapStringBaseModuleConfigTypeAdapter.read(reader)
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Example: {"disable_tasks": 3, "sdk_enable": "yes"} gives disableTasks 3, while
        // sdkEnable, configKeepTime and taskConfig take the values this fresh instance holds.
        val default = SpecConfig()
        return SpecConfig().also {
            it.sdkEnable = sdkEnable ?: default.sdkEnable
            it.disableTasks = disableTasks ?: default.disableTasks
            it.configKeepTime = configKeepTime ?: default.configKeepTime
            it.taskConfig = taskConfig ?: default.taskConfig
        }
    }

    override fun write(writer: JsonWriter, obj: SpecConfig?) {
        if (obj == null) {
            writer.nullValue()
            return
        }

        // Writes all four keys on each call, whereas read accepts any subset of them in any order.
        writer.beginObject()
        writer.name("sdk_enable").value(obj.sdkEnable)
        writer.name("disable_tasks").value(obj.disableTasks)
        writer.name("config_keep_time").value(obj.configKeepTime)
        writer.name("task_config")
        hashMapStringBaseModuleConfigTypeAdapter.write(writer, obj.taskConfig)
        writer.endObject()
    }
}
