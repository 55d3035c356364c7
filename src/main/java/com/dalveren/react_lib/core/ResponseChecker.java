/*
 * Contract for checking HTTP responses by label and status code, validity at a timestamp and a
 * session id; its two key strings come from StringCipher.
 */
package com.dalveren.react_lib.core;

import com.dalveren.shpssdk.network.util.HttpResponse;

public interface ResponseChecker {
    String configKey = StringCipher.decode("46", "vwvwwvvvw");
    String storageKey = StringCipher.decode("06001416100605", "uuwuuuvvu");

    int HTTP_OK = 200;

    boolean isValidAt(long timestamp);

    boolean handleResponse(String label, int code, HttpResponse response);

    String getSessionId();
}
