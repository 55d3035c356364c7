/*
 * Base of every stored tracking action: subclasses give a numeric type and a string payload, from
 * rebuilds a subclass from those stored values, and log or syncLog hand the action to the shared
 * EventLogger.
 */
package com.dalveren.shopeetracker.model;

import android.text.TextUtils;

import com.dalveren.react_lib.core.ActionDataUserAction;
import com.dalveren.react_lib.core.PerformanceUserAction;
import com.dalveren.react_lib.core.ReactUserAction;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.eventhandler.EventLogger;

public abstract class UserAction {
    private long id;

    public UserAction(long id) {
        this.id = id;
    }

    public abstract int getType();

    public abstract String getActionData();

    /**
     * Type 2 yields UserActionV3, types 3 to 5 the react_lib classes, and every other value,
     * including 0, falls back to RNUserAction.
     */
    public static UserAction from(long id, int type, String actionData) {
        switch (type) {
            case 2:
                return new UserActionV3(id, actionData);
            case 3:
                return new PerformanceUserAction(id, actionData);
            case 4:
                return new ReactUserAction(id, actionData);
            case 5:
                return new ActionDataUserAction(id, actionData);
            default:
                return new RNUserAction(id, actionData);
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Drops the action silently when its payload is null or empty, or when the tracker is not yet
     * initialized.
     */
    public void log() {
        if (TextUtils.isEmpty(getActionData()) || !ShopeeTracker.isInitialized()) {
            return;
        }
        EventLogger.INSTANCE.logAction(this);
    }

    /**
     * Same guards as log, but the action goes through syncLogAction instead.
     */
    public void syncLog() {
        if (TextUtils.isEmpty(getActionData()) || !ShopeeTracker.isInitialized()) {
            return;
        }
        EventLogger.INSTANCE.syncLogAction(this);
    }
}
