/*
 * Gson-mapped holder for chat account fields; each property is bound to its snake_case or short
 * JSON key through its SerializedName annotation.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ChatAccountParams(
  @SerializedName("cid") val mCid: String,
  @SerializedName("account_type") val mAccountType: Int,
  @SerializedName("user_id") val mUserId: String,
  @SerializedName("user_name") val mUserName: String,
  @SerializedName("phone") val mPhone: String,
  @SerializedName("email") val mEmail: String,
  @SerializedName("max_ttl") val mMaxTtl: Int,
  @SerializedName("sdk_param") val sdk_param: String
)
