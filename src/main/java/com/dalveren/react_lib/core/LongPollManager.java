package com.dalveren.react_lib.core;

/**
 * Limits of the long-poll requests, set from the high config (banking_longpoll_config): one for
 * normal responses, one for error responses.
 */
public class LongPollManager {

    public static final LongPollManager instance = new LongPollManager();

    public static LongPollManager getInstance() {
        return instance;
    }

    public volatile int normalRequestLimit = 1000;
    public volatile int errorRequestLimit = 3000;

    public void setNormalRequestLimit(int limit) {
        this.normalRequestLimit = limit;
    }

    public void setErrorRequestLimit(int limit) {
        this.errorRequestLimit = limit;
    }
}
