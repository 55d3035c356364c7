/*
 * Request body with one field, which Gson serialises under the JSON name userId.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class UserIdRequest {

    @SerializedName("userId")
    public String userId;

    public UserIdRequest(String userId) {
        this.userId = userId;
    }
}
