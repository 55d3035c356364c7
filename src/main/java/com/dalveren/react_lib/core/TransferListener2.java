package com.dalveren.react_lib.core;

/** Answer of the live chat's pop-up dialog (ActionCallback2.showDialog). */
public interface TransferListener2 {
    void onConfirm();

    void onCancel();
}
