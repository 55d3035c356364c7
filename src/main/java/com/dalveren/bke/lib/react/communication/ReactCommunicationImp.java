/*
 * Serves the React-process side of ReactCommunication, and ReactRemoteCommunicateManager passes it
 * to RemoteProxyFactory.createProxy as the implementation class. Each call reads state from
 * ReactStateManager or acts on the current process, and answers through the given MessageListener
 * instead of a return value.
 */
package com.dalveren.bke.lib.react.communication;

import android.os.Process;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;
import com.dalveren.react_lib.core.MessageListener;

public class ReactCommunicationImp implements ReactCommunication{

    public ReactCommunicationImp() {
    }

    @Override
    public void hasLivingReactPage(MessageListener remoteCallBack) {

        boolean mHasLivingReactPage = ReactStateManager.get().hasLivingReactPage();

        RemoteMessage reactMessage1 = new RemoteMessage();
        // The boolean goes under HAS_LIVING_REACT_PAGE, the key the manager reads back from the
        // reply.
        reactMessage1.extras.putBoolean(ReactSDKConstant.HAS_LIVING_REACT_PAGE,mHasLivingReactPage);
        remoteCallBack.onMessage(reactMessage1);
    }

    @Override
    public void killReactProcess() {

        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void registerAllReactPageExitListener(MessageListener remoteCallBack) {
        ReactStateManager.get().addOnReactStateChangeListener(isAliveInstance -> {
            // Only a change to not alive fires the callback, with an empty RemoteMessage; changes
            // to alive are ignored.
            if (!isAliveInstance){
                remoteCallBack.onMessage(new RemoteMessage());
            }
        });
    }
}
