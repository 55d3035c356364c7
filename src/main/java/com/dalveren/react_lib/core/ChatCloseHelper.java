package com.dalveren.react_lib.core;

/** The chat page closed: the bubble, force-hidden while the page was open (ChatBotView), may show again. */
public final class ChatCloseHelper {
    public static void onClose() {
        ChatBotManager2.getInstance().setForceHidden(false);
    }
}
