/*
 * Gson-mapped wrapper for a single string read from the sdk_param key.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class SdkParams(@SerializedName("sdk_param") val sdk_param: String)
