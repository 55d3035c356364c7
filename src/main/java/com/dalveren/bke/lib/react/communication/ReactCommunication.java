package com.dalveren.bke.lib.react.communication;

import com.dalveren.react_lib.core.MessageListener;

/**
 * Queries answer through a MessageListener instead of a return value.
 */
public interface ReactCommunication {

    void hasLivingReactPage(MessageListener listener);

    void killReactProcess();

    void registerAllReactPageExitListener(MessageListener listener);

}
