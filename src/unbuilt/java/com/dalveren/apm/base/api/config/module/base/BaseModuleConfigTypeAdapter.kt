/*
 * Converts a BaseModuleConfig to and from JSON with Gson's streaming reader and writer. read
 * collects each known key into a nullable local, keeping a value only when its JSON token has the
 * expected type. It then builds a new instance in which every key that was missing, null or of the
 * wrong type falls back to the value a freshly constructed BaseModuleConfig holds. write always
 * emits all six keys. It writes the four settings as strings, which read accepts back.
 */
package com.dalveren.apm.base.api.config.module.base

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.dalveren.react_lib.core.BaseModuleConfig
import com.dalveren.react_lib.core.Nullable2

class BaseModuleConfigTypeAdapter(val gson: Gson) : TypeAdapter<BaseModuleConfig>() {

    /**
     * Built from the supplied Gson on first use and then reused; it parses and writes the "other"
     * string-to-string map.
     */
    private val hashMapStringStringTypeAdapter by lazy {
        gson.getAdapter(object : TypeToken<HashMap<String, String>>() {})
    }

    @Nullable2
    override fun read(reader: JsonReader): BaseModuleConfig? {
        // A JSON null for the whole value gives a null config, not a default one. The null token
        // is still consumed so the reader stays positioned for the caller.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        (reader.beginObject())
        // Each slot stays null unless its key carries a value of the accepted type, and null later
        // means "use the default".
        var p0: String? = null
        var p1: String? = null
        var p2: String? = null
        var p3: String? = null
        var p4: MutableList<String>? = null
        var p5: HashMap<String, String>? = null

        while (reader.hasNext()) {
            val _name = reader.nextName()
            when (_name) {
                "repeat_interval" -> {
                    when (reader.peek()) {
                        // Only a JSON string is accepted, so "threshold": 5 is skipped because it
                        // peeks as NUMBER, and the field keeps its default.
                        JsonToken.STRING -> p0 = reader.nextString()
                        // If a key repeats, a later null or mistyped value does not clear an
                        // earlier string, while a later string overwrites it.
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "threshold" -> {
                    when (reader.peek()) {
                        JsonToken.STRING -> p1 = reader.nextString()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "report_sampling_rate" -> {
                    when (reader.peek()) {
                        JsonToken.STRING -> p2 = reader.nextString()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "report_max_times" -> {
                    when (reader.peek()) {
                        JsonToken.STRING -> p3 = reader.nextString()
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                "filter" -> {
                    when (reader.peek()) {
                        JsonToken.BEGIN_ARRAY -> {
                            // A fresh list is made for each "filter" array, so a repeated "filter"
                            // key replaces the earlier list instead of appending to it.
                            p4 = ArrayList()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                val elem0: String
                                // Elements that are not strings are dropped, not stored, so ["a",
                                // null, 3, "b"] yields [a, b].
                                when (reader.peek()) {
                                    JsonToken.STRING -> elem0 = reader.nextString()
                                    JsonToken.NULL -> {
                                        reader.nextNull()
                                        continue
                                    }
                                    else -> {
                                        reader.skipValue()
                                        continue
                                    }
                                }
                                p4.add(elem0)
                            }
                            reader.endArray()
                        }
                        JsonToken.NULL -> {
                            reader.nextNull()
                        }
                        else -> reader.skipValue()
                    }
                }
                "other" -> {
                    when (reader.peek()) {
                        // The object is parsed by Gson's map adapter, so how it handles non-string
                        // values is decided there.
                        JsonToken.BEGIN_OBJECT -> p5 = hashMapStringStringTypeAdapter.read(reader)
                        JsonToken.NULL -> reader.nextNull()
                        else -> reader.skipValue()
                    }
                }
                else -> {
                    // Unknown keys and their whole values, nested or not, are skipped so parsing
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The separate default instance exists only to supply fallback values for fields absent
        // from the JSON.
        val tmpThis = BaseModuleConfig()
        val _instance = BaseModuleConfig()
        _instance.repeatInterval = p0 ?: tmpThis.repeatInterval
        _instance.threshold = p1 ?: tmpThis.threshold
        _instance.reportSamplingRate = p2 ?: tmpThis.reportSamplingRate
        _instance.reportMaxTimes = p3 ?: tmpThis.reportMaxTimes
        // An empty JSON array still produces a non-null empty list, so it overrides the default
        // filter.
        _instance.filter = p4 ?: tmpThis.filter
        _instance.other = p5 ?: tmpThis.other

        return _instance
    }

    override fun write(writer: JsonWriter, @Nullable2 `object`: BaseModuleConfig?) {
        if (`object` == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("repeat_interval")
        // The setting is written as a JSON string value, the one token type read keeps for this
        // key.
        writer.value(`object`.repeatInterval)

        writer.name("threshold")
        writer.value(`object`.threshold)

        writer.name("report_sampling_rate")
        writer.value(`object`.reportSamplingRate)

        writer.name("report_max_times")
        writer.value(`object`.reportMaxTimes)

        writer.name("filter")
        run {
            writer.beginArray()
            // Every filter entry is written as a string element, so the array can be read back by
            // the loop in read.
            `object`.filter.forEach {
                writer.value(it)
            }
            writer.endArray()
        }

        writer.name("other")
        // The map adapter writes the "other" object, mirroring how read delegates this key.
        hashMapStringStringTypeAdapter.write(writer, `object`.other)
        (writer.endObject())
    }
}
