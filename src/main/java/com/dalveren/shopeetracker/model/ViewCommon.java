/*
 * Immutable view-context data that Gson writes under snake_case keys: whether the view is the
 * initial one, whether it was reached by going back, and a history id.
 */
package com.dalveren.shopeetracker.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class ViewCommon {
    @SerializedName("is_initial")
    private final boolean isInitial;

    @SerializedName("is_back")
    private final boolean isBack;

    @SerializedName("history_id")
    private final String historyId;

    public ViewCommon(boolean isInitial, boolean isBack, @NotNull String historyId) {
        this.isInitial = isInitial;
        this.isBack = isBack;
        this.historyId = historyId;
    }
}
