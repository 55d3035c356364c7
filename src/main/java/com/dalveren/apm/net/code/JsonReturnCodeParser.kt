/*
 * Extracts a return code and a message from a JSON response body into ResponseBody2 by matching
 * top-level field names against configurable key lists, ignoring case. A lazily built Gson sends
 * ResponseBody2 to ReturnCodeAdapter, and parse turns any failure into null.
 */
package com.dalveren.apm.net.code

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ResponseBody2

class JsonReturnCodeParser(
    private val codeKey: List<String>,
    private val msgKey: List<String>
) {
  /**
   * Built on the first parse, with the adapter capturing this parser's key lists.
   */
  private val gsonLazy = LazyFactory.create {
    GsonBuilder()
        .registerTypeAdapter(ResponseBody2::class.java,
            ReturnCodeAdapter(codeKey, msgKey))
        .create()
  }

  private val gson: Gson
    get() = gsonLazy.value

  class ReturnCodeAdapter(
      private val codeKey: List<String>,
      private val msgKey: List<String>
  ) : TypeAdapter<ResponseBody2>() {

    /**
     * The first field matching a code key gives the code, and the first field matching a msg key
     * gives the message. Later matches and all other fields, nested ones included, are skipped.
     * Example: {"Code":0,"code":5,"message":"ok"} with codeKey ["code"] and msgKey ["message"]
     * yields code 0 and msg "ok". A key that is absent leaves its value null.
     */
    override fun read(input: JsonReader): ResponseBody2 {
      var code: Int? = null
      var msg: String? = null

      input.beginObject()
      while (input.hasNext()) {
        val fieldName = input.nextName()

        // The code check comes first, so a name that appears in both lists is read as the code.
        if (code == null && codeKey.any { it.equals(fieldName, ignoreCase = true) }) {
          // A value that cannot be read as an int makes nextInt throw, and parse then returns
          // null.
          code = input.nextInt()
        } else if (msg == null && msgKey.any { it.equals(fieldName, ignoreCase = true) }) {
          msg = input.nextString()
        } else {
          // field is not a code or message key, or that value was already read
          input.skipValue()
        }
      }
      input.endObject()

      return ResponseBody2(code, msg)
    }

    override fun write(out: JsonWriter, value: ResponseBody2?) {
    }
  }

  /**
   * Any Throwable, including malformed JSON or a body that is not an object, is logged and yields
   * null.
   */
  fun parse(respBody: String): ResponseBody2? {
    return try {
      gson.fromJson(respBody, ResponseBody2::class.java)
    } catch (e: Throwable) {
      ApmLogger.info(TAG, "[parse] fail: ${e.message}")
      null
    }
  }

  companion object {
    const val TAG = "DefaultReturnCodeParser"
  }
}
