package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** GALocation.getLocation's params. */
data class LocationRequest2(@SerializedName("needPermission") val needPermission: Boolean?)
