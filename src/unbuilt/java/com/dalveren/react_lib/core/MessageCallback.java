/*
 * Receives three events: an open notice, each incoming Message2, and errors.
 */
package com.dalveren.react_lib.core;

public interface MessageCallback {

    void onOpen();

    void onMessage(Message2 message);

    void onError(Exception error);

}
