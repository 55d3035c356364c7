package com.dalveren.sz.chatbot.network.executor;

/** The chat server's answer envelope: code 0 = success, msg, data. */
public class NetworkData<T> {
    public int code;
    public String msg;
    public T data;

    public boolean hasError() {
        return code != 0;
    }
}
