/*
 * Holds one shared plain Gson and one pretty-printing Gson, each supplied by the caller or built
 * on first get and then cached for later calls.
 */
package com.dalveren.react_lib.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    private var gson: Gson? = null
    private var prettyPrint: Gson? = null

    @JvmStatic
    fun setGsonProvider(gsonProvider: () -> Gson) {
        // Only the first provider counts: once a Gson is stored, later providers are not invoked,
        // whereas setGson always replaces the stored instance.
        if (gson == null) {
            gson = gsonProvider()
        }
    }

    @JvmStatic
    fun setGson(gson: Gson) {
        this.gson = gson
    }

    @JvmStatic
    fun getGson(): Gson {
        return gson ?: Gson().also { gson = it }
    }

    @JvmStatic
    fun setPrettyGsonProvider(gsonProvider: () -> Gson) {
        if (prettyPrint == null) {
            prettyPrint = gsonProvider()
        }
    }

    @JvmStatic
    fun setPrettyGson(gson: Gson) {
        prettyPrint = gson
    }

    @JvmStatic
    fun getPrettyGson(): Gson {
        return prettyPrint ?: GsonBuilder().setPrettyPrinting().create()
            .also { prettyPrint = it }
    }
}
