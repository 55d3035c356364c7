/*
 * Converts a ConfigMonitorExtraInfo to and from JSON with Gson's streaming API. read keeps each
 * known key only when its token has the expected type: numbers for the offset and channel, a
 * string token, an array of longs and a boolean. Every key that is missing, null or mistyped falls
 * back to a freshly constructed default instance. write emits all five keys in the same order,
 * delegating the id list to a Gson list adapter.
 */
package com.dalveren.apm.base.api.configmonitor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.react_lib.core.ConfigMonitorExtraInfo
import com.dalveren.react_lib.core.Nullable2

class ConfigMonitorExtraInfoTypeAdapter(val gson: Gson) : TypeAdapter<ConfigMonitorExtraInfo>() {

    /**
     * Fetched from the supplied Gson on first use and reused; it converts "log_ids" in both
     * directions.
     */
    private val arrayListLongTypeAdapter by lazy {
        gson.getAdapter(object : TypeToken<ArrayList<Long>>() {})
    }

    @Nullable2
    override fun read(reader: JsonReader): ConfigMonitorExtraInfo? {
        // A JSON null yields a null result, after consuming the token so the reader stays aligned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        (reader.beginObject())
        // Each slot stays null unless a value of the expected token type arrives, and null selects
        // the default below.
        var p0: Long? = null
        var p1: String? = null
        var p2: Int? = null
        var p3: ArrayList<Long>? = null
        var p4: Boolean? = null

        while (reader.hasNext()) {
            val _name = reader.nextName()
            when (_name) {
                "time_offset" -> {
                    when (reader.peek()) {
                        // Only NUMBER tokens are read, so "time_offset": "120" is skipped. A
                        // number that is not a whole long, such as 1.5, makes nextLong throw
                        // NumberFormatException.
                        JsonToken.NUMBER -> p0 = reader.nextLong()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "push_token" -> {
                    when (reader.peek()) {
                        JsonToken.STRING -> p1 = reader.nextString()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "push_channel" -> {
                    when (reader.peek()) {
                        // nextInt likewise throws for fractional numbers or values outside the Int
                        // range.
                        JsonToken.NUMBER -> p2 = reader.nextInt()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "log_ids" -> {
                    when (reader.peek()) {
                        // Element conversion is left to Gson's adapter for ArrayList<Long>.
                        JsonToken.BEGIN_ARRAY -> p3 = arrayListLongTypeAdapter.read(reader)
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "apm_crash_enable" -> {
                    when (reader.peek()) {
                        // Only a real JSON boolean counts, so the string "true" is skipped and the
                        // default is kept.
                        JsonToken.BOOLEAN -> p4 = reader.nextBoolean()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                else -> {
                    // Unrecognised keys are skipped with their whole value.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // This throwaway instance only supplies defaults for keys that were not read.
        val tmpThis = ConfigMonitorExtraInfo()
        val _instance = ConfigMonitorExtraInfo()
        _instance.timeOffset = p0 ?: tmpThis.timeOffset
        _instance.pushToken = p1 ?: tmpThis.pushToken
        _instance.pushChannel = p2 ?: tmpThis.pushChannel
        _instance.logIds = p3 ?: tmpThis.logIds
        _instance.apmCrashEnable = p4 ?: tmpThis.apmCrashEnable

        return _instance
    }

    override fun write(writer: JsonWriter, @Nullable2 `object`: ConfigMonitorExtraInfo?) {
        if (`object` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("time_offset")
        // Keys are written unconditionally, so a write followed by a read round-trips each field
        // whose value has the expected type.
        writer.value(`object`.timeOffset)

        writer.name("push_token")
        writer.value(`object`.pushToken)

        writer.name("push_channel")
        writer.value(`object`.pushChannel)

        writer.name("log_ids")
        arrayListLongTypeAdapter.write(writer, `object`.logIds)

        writer.name("apm_crash_enable")
        writer.value(`object`.apmCrashEnable)
        (writer.endObject())
    }
}
