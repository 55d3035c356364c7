package com.dalveren.internetcall.listener;

import com.dalveren.internetcall.Event;
import com.dalveren.internetcall.model.ResultCode;
import com.dalveren.internetcall.model.param.MemberChange;
import com.dalveren.react_lib.core.NotNull;
import com.dalveren.react_lib.core.Nullable2;

import java.util.List;

/**
 * For joinChannelSingleMode the outcome arrives through onEvent's result, not through the method's
 * return value. Both message arguments may be null.
 */
public interface InternetCallListener {

    /**
     * 事件回调
     *
     * @param event         事件
     * @param result        一些错误的信息，详见 ResultCode
     * @param eventMessage  Event 的详细信息
     * @param otherEventMessage   其他Event 的详细信息
     */
    void onEvent(@NotNull Event event, @NotNull ResultCode result, @Nullable2 String eventMessage, @Nullable2 Object otherEventMessage);

    /**
     * 网络质量检测完成回调, 详细参见 DetectNetworkQualityParam
     */
    void onDetectNetWorkComplete(boolean degradationRate, @Nullable2 String notify);

    /**
     * channel 成员变化回调
     *
     * @param channelId              channel id
     * @param simpleMemberChangeList 成员变化列表
     */
    void onMemberChange(@NotNull String channelId, @NotNull List<MemberChange> simpleMemberChangeList);

}
