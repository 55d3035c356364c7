package com.dalveren.shopeetracker.model;

/** A stored action of the legacy types 0 and 1 (or an unknown type), kept as its raw data. */
public class RNUserAction extends UserAction {
    private final String actionData;

    public RNUserAction(long id, String actionData) {
        super(id);
        this.actionData = actionData;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getActionData() {
        return actionData;
    }
}
