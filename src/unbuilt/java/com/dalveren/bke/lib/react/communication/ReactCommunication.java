package com.dalveren.bke.lib.react.communication;

import com.dalveren.react_lib.core.RemoteCallback;

/**
 * Queries answer through a RemoteCallback instead of a return value.
 */
public interface ReactCommunication {

    void hasLivingReactPage(RemoteCallback listener);

    void killReactProcess();

    void registerAllReactPageExitListener(RemoteCallback listener);

}
