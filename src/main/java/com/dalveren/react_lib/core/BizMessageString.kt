/*
 * Gson-mapped holder whose single nullable field is read from the JSON key biz_content.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class BizMessageString(
  @SerializedName("biz_content")
  val bizContent: String?,
)
