package com.dalveren.react_lib.core;

/**
 * Adds raw byte delivery to the ResultCallback6 contract.
 */
public interface BytesCallback<T> extends ResultCallback6<T>{


    void onDataReceived(int type, String subType, byte[] data);
}
