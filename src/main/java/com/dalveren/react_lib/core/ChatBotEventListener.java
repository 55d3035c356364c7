package com.dalveren.react_lib.core;

/** What the chat-bot presenter shows on the floating bubble (ChatBotView). */
public interface ChatBotEventListener {
    void hideContent();

    void showErrorMsg(String msg);

    void dismiss();

    void openRatingPage(String chatKey);

    void showJoin(String message);

    void showQueueInfo(long queuePosition, long maxNum);

    void openCloseTip();

    void showQueuePosition(int position, long maxNum);

    void showMsgNum(long msgNum);
}
