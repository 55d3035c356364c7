/*
 * Gson-mapped config holding the is_sampled flag, which stays false when that field is absent.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class SwitchConfig {
    @SerializedName("is_sampled")
    var isSampled = false
}
