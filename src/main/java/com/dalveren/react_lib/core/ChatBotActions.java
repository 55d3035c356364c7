package com.dalveren.react_lib.core;

/** What the chat bubble's (chatcore) presenter asks its view to show or open. */
public interface ChatBotActions {
    void showErrorMsg(String errorMsg);

    void endChatBot();

    void openRnPage(String jsonData);

    void openRatingPage(String chatBotSessionId, String endBy);

    void openChatPage(String chatKey, String chatBotSessionId, String endBy, String prevChatBotSessionId, String entry,
            String func, boolean withResolved, boolean needEndChat, String fileNav, boolean ratingChangeable, String url);

    void showJoining(String joinName);

    void showQueueInfo(long waitingNum, long seconds);

    void showQueuePosition(int position, long waitingNum);

    void showMessageCount(long messageNum);

    void hideMessage();
}
