/*
 * Abstract listener whose onMessage is final and does nothing; subclasses supply only accepts.
 */
package com.dalveren.react_lib.core;

import com.dalveren.easyrpc.RemoteMessage;

public abstract class RemoteMessageHandler implements RemoteMessageListener {

    abstract public boolean accepts(RemoteMessage message);

    @Override
    public final void onMessage(RemoteMessage message) {
    }

}
