/*
 * Receives either a success string or an error code with its message.
 */
package com.dalveren.shpssdk.tracking;

public interface ResultListener {

    void onSuccess(String data);

    void onError(int code, String error);

}
