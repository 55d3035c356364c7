/*
 * Status returned by each InternetCall operation; extraInfo defaults to null.
 */
package com.dalveren.internetcall.model

data class ResultCode(val errorCode: Int, val extraInfo: String? = null)
