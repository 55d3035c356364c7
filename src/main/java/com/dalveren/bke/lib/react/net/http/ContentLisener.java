/*
 * Callback contract for one request's lifecycle: start, success data, failure text and finish.
 */
package com.dalveren.bke.lib.react.net.http;

public interface ContentLisener {
    void onStart();

    void onSuccess(String data);

    void onFinish();

    void onFail(String error);
}
