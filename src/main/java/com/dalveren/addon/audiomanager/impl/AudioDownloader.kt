package com.dalveren.addon.audiomanager.impl

import com.dalveren.react_lib.core.StringListener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Downloads call audio into memory; the listener hears onRemoved(url) when it is ready, onAdded(url) when it failed. */
class AudioDownloader {
    private val client = OkHttpClient()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val calls = ConcurrentHashMap<String, Call>()

    fun download(url: String, callback: StringListener) {
        if (files.containsKey(url)) return callback.onRemoved(url)
        val call = client.newCall(Request.Builder().url(url).build())
        calls[url] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(url)
                callback.onAdded(url)
            }

            override fun onResponse(call: Call, response: Response) {
                calls.remove(url)
                val bytes = response.use { if (it.isSuccessful) it.body?.bytes() else null }
                if (bytes == null) return callback.onAdded(url)
                files[url] = bytes
                callback.onRemoved(url)
            }
        })
    }

    fun getStream(url: String): ByteArray? = files[url]

    fun stop() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }
}
