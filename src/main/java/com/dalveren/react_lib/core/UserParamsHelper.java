/*
 * Builds a new mutable map with one "uid" entry holding the current user id from AdapterCore's
 * user handler.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

public class UserParamsHelper {
    public static HashMap<String, Object> getUserParams() {
        HashMap<String, Object> params = new HashMap<>();
        String uid = AdapterCore.getUserHandler().getUserId();
        params.put("uid", uid);
        return params;
    }
}
