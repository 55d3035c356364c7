/*
 * Event info whose InfoV3 constructor gets empty strings, "auto_view", 0 and the data, plus an id
 * that Gson writes as auto_view_id.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;
import com.dalveren.shopeetracker.model.InfoV3;

public class AutoViewInfo extends InfoV3 {
    @SerializedName("auto_view_id")
    public String autoViewId;
    public AutoViewInfo(String autoViewId, Object data) {
        super("", "", "", "auto_view", 0, data);
        this.autoViewId = autoViewId;
    }
}
