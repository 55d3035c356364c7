/*
 * Immutable result of a permission request, serialized by Gson under the names given in its
 * SerializedName annotations. failure and success set the status and error pair to 0/1 and 1/0,
 * and both store the popup tap action as its enum ordinal. The constructor also builds a
 * PermissionResponseData from the same lists and tap action, so those values appear both at top
 * level and under "data".
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction;

import java.util.Collections;
import java.util.List;

public class PermissionResponse2 {
    @SerializedName("status")
    private final int status;

    @SerializedName("error")
    private final int error;

    @SerializedName("resultList")
    private final List<Boolean> resultList;

    @SerializedName("popupTapAction")
    private final int popupTapAction;

    @SerializedName("data")
    private final PermissionResponseData data;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("authorizationStatuses")
    private final List<Integer> authorizationStatuses;

    public PermissionResponse2(
        int status,
        int error,
        List<Boolean> resultList,
        String errorMessage,
        List<Integer> authorizationStatuses,
        int popupTapAction
    ) {
        this.status = status;
        this.error = error;
        this.resultList = resultList;
        this.popupTapAction = popupTapAction;
        this.data = new PermissionResponseData(resultList, authorizationStatuses, popupTapAction);
        this.errorMessage = errorMessage;
        this.authorizationStatuses = authorizationStatuses;
    }

    public static PermissionResponse2 failure(String reason) {
        // A failure carries empty lists, the reason as errorMessage and the ordinal of
        // PopupTapAction.NONE.
        return new PermissionResponse2(0, 1, Collections.emptyList(), reason, Collections.emptyList(), PopupTapAction.NONE.ordinal());
    }

    public static PermissionResponse2 success(
        List<Boolean> resultList,
        List<Integer> authorizationStatuses,
        PopupTapAction tapAction
    ) {
        // errorMessage is null on success; because only the ordinal is stored, reordering the
        // PopupTapAction constants changes the serialized number.
        return new PermissionResponse2(1, 0, resultList, null, authorizationStatuses, tapAction.ordinal());
    }
}
