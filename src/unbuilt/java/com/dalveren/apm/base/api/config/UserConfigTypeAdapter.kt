/*
 * Converts ConfigSnapshot to and from a JSON object keyed sdk_enable, enable_tasks, task_config
 * and encryption_mode. read walks the object's names in whatever order they appear, buffering each
 * recognised value in a nullable local and skipping unknown names. It then copies those values
 * onto a new ConfigSnapshot, filling gaps from a default-constructed one. write emits the four
 * keys in a fixed order and hands the task map to Gson's adapter for HashMap<String,
 * ReportConfig>.
 */
package com.dalveren.apm.base.api.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.react_lib.core.ConfigSnapshot
import com.dalveren.react_lib.core.ReportConfig
import java.util.HashMap

class UserConfigTypeAdapter(private val gson: Gson) : TypeAdapter<ConfigSnapshot>() {
    /**
     * Lazily obtained from the supplied Gson, which must be able to build an adapter for
     * ReportConfig values; the same instance serves both read and write.
     */
    private val hashMapStringBaseModuleConfigTypeAdapter: TypeAdapter<HashMap<String, ReportConfig>> by lazy {
        gson.getAdapter(object : TypeToken<HashMap<String, ReportConfig>>() {})
    }

    override fun read(reader: JsonReader): ConfigSnapshot? {
        // A JSON null at the top level is consumed and yields null, so the caller gets no snapshot
        // rather than a default one.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        reader.beginObject()
        var sdkEnable: Boolean? = null
        var enableTasks: Long? = null
        var taskConfig: HashMap<String, ReportConfig>? = null
        var encryptionMode: Int? = null
        while (reader.hasNext()) {
            // values of an unexpected type are skipped, explicit nulls keep the default
            when (reader.nextName()) {
                "sdk_enable" -> when (reader.peek()) {
                    JsonToken.BOOLEAN -> sdkEnable = reader.nextBoolean()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "enable_tasks" -> when (reader.peek()) {
                    JsonToken.NUMBER -> enableTasks = reader.nextLong()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "task_config" -> when (reader.peek()) {
                    JsonToken.BEGIN_OBJECT -> taskConfig = hashMapStringBaseModuleConfigTypeAdapter.read(reader)
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                "encryption_mode" -> when (reader.peek()) {
                    // nextInt throws NumberFormatException when the number does not fit an Int
                    // exactly, for example 3000000000 or 1.5.
                    JsonToken.NUMBER -> encryptionMode = reader.nextInt()
                    JsonToken.NULL -> reader.nextNull()
                    else -> reader.skipValue()
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // For input {} every field takes this default's value; for {"encryption_mode": 2} only
        // encryptionMode becomes 2.
        val default = ConfigSnapshot()
        return ConfigSnapshot().also {
            it.sdkEnable = sdkEnable ?: default.sdkEnable
            it.enableTasks = enableTasks ?: default.enableTasks
            it.taskConfig = taskConfig ?: default.taskConfig
            it.encryptionMode = encryptionMode ?: default.encryptionMode
        }
    }

    override fun write(writer: JsonWriter, obj: ConfigSnapshot?) {
        if (obj == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("sdk_enable").value(obj.sdkEnable)
        writer.name("enable_tasks").value(obj.enableTasks)
        writer.name("task_config")
        hashMapStringBaseModuleConfigTypeAdapter.write(writer, obj.taskConfig)
        writer.name("encryption_mode").value(obj.encryptionMode)
        writer.endObject()
    }
}
