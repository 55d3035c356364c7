package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.bimodel.TrackingEvent;
import com.dalveren.shopeetracker.utils.GsonUtils;

/** A v3 event (type 2); the user path recorder rewrites its action before it is stored. */
public class UserActionV3 extends UserAction {
    public String action;

    public UserActionV3(long id, String action) {
        super(id);
        this.action = action;
    }

    public static UserActionV3 create(TrackingEvent event) {
        return new UserActionV3(0L, GsonUtils.toJson(event, false));
    }

    public static UserActionV3 create(String action) {
        return new UserActionV3(0L, action);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getActionData() {
        return action;
    }
}
