/*
 * Wraps a tracking event as a JSON string payload of type 2, either serialized from a
 * TrackingEvent or taken as ready-made text.
 */
package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.bimodel.TrackingEvent;
import com.dalveren.shopeetracker.utils.GsonUtils;

public class UserActionV2 extends UserAction {

    private final String action;

    /**
     * Serializes with null fields left out, and starts with id 0.
     */
    private UserActionV2(TrackingEvent action) {
        super(0L);
        this.action = GsonUtils.toJson(action, false);
    }

    public static UserActionV2 create(TrackingEvent action) {
        return new UserActionV2(action);
    }

    public static UserActionV2 create(String action) {
        return new UserActionV2(0L, action);
    }

    /**
     * Used with a known id, such as one read back from storage; the string is kept unchanged.
     */
    public UserActionV2(long id, String action) {
        super(id);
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
