/*
 * Wrapper whose single field maps to the JSON key "user" through Gson's SerializedName.
 */
package com.dalveren.bke.digitalbank.container.user;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.react_lib.core.TypeMarker7;

@TypeMarker7
public class UserInfoDataBean {
    @SerializedName("user")
    public User user;
}
