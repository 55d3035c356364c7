package com.dalveren.react_lib.core;

/**
 * Adds raw byte delivery to the ResponseCallback contract.
 */
public interface BytesCallback<T> extends ResponseCallback<T>{


    void onDataReceived(int type, String subType, byte[] data);
}
