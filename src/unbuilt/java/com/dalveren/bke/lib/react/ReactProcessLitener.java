/*
 * Logs each event the service client reports through v.ˊ under one tag: incoming messages with
 * their type, plus connect and disconnect callbacks, while keeping no state of its own.
 */
package com.dalveren.bke.lib.react;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Message;

import com.dalveren.bke.lib.log.v;
import com.dalveren.security.stringguard.a_2;

public class ReactProcessLitener implements ReactHelper.ReactClientListener {

    private static final String TAG = a_2.ˊ("2412171403270518161304053B1E0312191004","vwvwwwwwu");

    @Override
    public void handleMessage(Message msgFromService) {
        // Stays empty when the message carries no data Bundle, so the log line is still written;
        // Bundle.getString returns null when the key is absent.
        String messageType = "";
        Bundle extras = msgFromService.getData();
        if (extras != null) {
            messageType = extras.getString(a_2.ˊ("051204071A190610281C120E","wwwwuwuuw"));
        }
        // String concatenation turns a null type into the text "null" rather than throwing.
        v.ˊ(TAG,a_2.ˊ("3B19191F02190710125611120256051007001F15125604130605191805124C","vvwvvvuuv") + messageType + a_2.ˊ("563A1204041612139ACAED","vwwwwwuvu") +msgFromService.toString());
    }

    @Override
    public void onConnecte(ComponentName name) {
        v.ˊ(TAG,a_2.ˊ("3A19191E011907131357141E191156060314141512040657","wvwwuvuvw"));
    }

    @Override
    public void onDisconnected(ComponentName name) {
        v.ˊ(TAG,a_2.ˊ("38181B1C011A04121255151C1B1155321E0516181B1B101602121254","uwuuuuvwv"));
    }
}
