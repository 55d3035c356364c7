/*
 * Callbacks for a call session: the result of a network check, events carrying a ResultCode with
 * an optional message and data, and member list changes for a room id. Parameters marked
 * @CanBeNull may arrive as null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.internetcall.Event;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface VoiceListener {
    void onDetectNetWorkComplete(boolean result, @CanBeNull String errMsg);

    void onEvent(@NotNull Event event, @NotNull ResultCode resultCode, @CanBeNull String msg, @CanBeNull Object data);

    void onMemberChange(@NotNull String roomID, @NotNull List<MemberInfo> memberInfoList);
}
