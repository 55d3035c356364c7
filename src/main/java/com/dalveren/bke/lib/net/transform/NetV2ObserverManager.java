/*
 * Lazily created singleton holding at most one NetV2Observer. Registering replaces the previous
 * observer, and all three methods synchronize on the instance.
 */
package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

@Deprecated
public class NetV2ObserverManager {
    private NetV2Observer netObserver;

    public static NetV2ObserverManager getInstance() { return Holder.instance; }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class Holder {
        private static NetV2ObserverManager instance = new NetV2ObserverManager();
    }

    public synchronized void notifyObserver(BaseV2Resp netError){
        // When no observer is registered or the response is null, the call does nothing.
        if (netObserver != null && netError != null){
            netObserver.notifyErrorNet(netError);
        }
    }

    public synchronized void registerObserver(NetV2Observer observer){
        this.netObserver = observer;
    }

    public synchronized void unRegisterObserver(){
        this.netObserver = null;
    }

    private NetV2ObserverManager() {

    }
}
