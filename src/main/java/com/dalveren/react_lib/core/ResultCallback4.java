/*
 * Declares a callback that receives one of three things: a result tagged with an integer flag, an
 * error code with its text, or a plain message.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback4 {
    void onResult(Object result, @ResultFlags int flag);

    void onError(int errorCode, String error);

    void onMessage(String message);

    @interface ResultFlags{
        int FLAG_1 = 1;
        int FLAG_2 = 2;
        int FLAG_4 = 4;
        int FLAG_8 = 8;
        int FLAG_9 = 9;
        int FLAG_10 = 10;
        int FLAG_11 = 11;
        int FLAG_16 = 16;
    }
}
