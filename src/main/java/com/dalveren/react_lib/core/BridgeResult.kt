/*
 * Carries a result code, a payload and an error message, which Gson writes as error, data and
 * errorMessage. The constructor is private, so every instance comes from a companion factory. Code
 * 0 marks success. Failures without a payload use one shared empty placeholder.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class BridgeResult<T : CoreBaseHelper> private constructor(
    @SerializedName("error")
    val code: Int,
    @SerializedName("data")
    val data: CoreBaseHelper,
    @SerializedName("errorMessage")
    val errorMessage: String,
) : CoreBaseHelper() {

    companion object {
        /**
         * One instance, reused by every factory that has no data to return.
         */
        private val EMPTY: CoreBaseHelper = object : CoreBaseHelper() {}

        fun empty(): BridgeResult<CoreBaseHelper> = BridgeResult<CoreBaseHelper>(0, EMPTY, "")

        fun success(data: CoreBaseHelper): BridgeResult<CoreBaseHelper> {
            return BridgeResult<CoreBaseHelper>(0, data, "")
        }

        /**
         * Code 1 is the default failure code, also used by failureWithMessage.
         */
        fun failure(): BridgeResult<CoreBaseHelper> = BridgeResult<CoreBaseHelper>(1, EMPTY, "")

        fun ofCode(error: Int, data: CoreBaseHelper): BridgeResult<CoreBaseHelper> {
            return BridgeResult<CoreBaseHelper>(error, data, "")
        }

        fun ofCodeWithMessage(
            error: Int, data: CoreBaseHelper, errorMessage: String
        ): BridgeResult<CoreBaseHelper> {
            return BridgeResult<CoreBaseHelper>(error, data, errorMessage)
        }

        fun failureWithCode(error: Int, errorMessage: String): BridgeResult<CoreBaseHelper> {
            return BridgeResult<CoreBaseHelper>(error, EMPTY, errorMessage)
        }

        fun failureWithMessage(errorMessage: String): BridgeResult<CoreBaseHelper> {
            return BridgeResult<CoreBaseHelper>(1, EMPTY, errorMessage)
        }
    }
}
