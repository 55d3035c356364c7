/*
 * Wraps an error code, a payload and an error message in a JSON model serialized under the names
 * "error", "data" and "errorMessage". The constructor is private, so code builds instances only
 * through the companion factories. Success factories use code 0, while failure() and
 * failureWithMessage use code 1. Factories that take no payload fill in the shared EMPTY object,
 * and those that take no message pass an empty string.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * If response has an field 'errorMessage'
 */
class ApiResponse2<T : JsonModel> private constructor(
    @SerializedName("error")
    private val errorCode: Int,
    @SerializedName("data")
    private val data: JsonModel,
    @SerializedName("errorMessage")
    private val errorMessage: String
) : JsonModel() {

    fun getErrorMessage(): String = errorMessage

    fun getData(): JsonModel = data

    fun getErrorCode(): Int = errorCode

    companion object {
        /**
         * Every factory without a payload shares this single anonymous instance rather than
         * creating a new one.
         */
        private val EMPTY = object : JsonModel() {}

        fun successWithEmpty(): ApiResponse2<JsonModel> = ApiResponse2(0, EMPTY, "")

        fun success(data: JsonModel): ApiResponse2<JsonModel> = ApiResponse2(0, data, "")

        /**
         * Code 1 marks a generic failure, whereas the errorWith factories let the caller choose
         * the code.
         */
        fun failure(): ApiResponse2<JsonModel> = ApiResponse2(1, EMPTY, "")

        fun errorWithData(errorCode: Int, data: JsonModel): ApiResponse2<JsonModel> = ApiResponse2(errorCode, data, "")

        fun errorWithDataAndMessage(errorCode: Int, data: JsonModel, errorMessage: String): ApiResponse2<JsonModel> = ApiResponse2(errorCode, data, errorMessage)

        fun errorWithMessage(errorCode: Int, errorMessage: String): ApiResponse2<JsonModel> = ApiResponse2(errorCode, EMPTY, errorMessage)

        fun failureWithMessage(errorMessage: String): ApiResponse2<JsonModel> = ApiResponse2(1, EMPTY, errorMessage)
    }

}
