/*
 * Lazily created singleton that reaches ReactCommunication in the React service process through
 * RemoteProxyFactory, and turns its MessageListener replies into the simpler
 * ReactPageLivingListener and OnAllReactPageExitListener callbacks. Each public call first runs
 * ensureCommunication, which rebuilds both client and proxy when the client is missing or
 * disconnected or the proxy is null. hasLivingReactPage, killReactProcess and
 * setOnReactStateChangeListener run on a worker thread; preload runs on the caller's thread.
 */
package com.dalveren.bke.lib.react.communication;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.react_lib.core.RemoteProxyFactory;
import com.dalveren.react_lib.core.RemoteServiceClient;
import com.dalveren.react_lib.core.ThreadUtils2;

public class ReactRemoteCommunicateManager {


    /**
     * Volatile so the double-checked locking in get() never hands out a partly built instance.
     */
    private volatile static ReactRemoteCommunicateManager instance;
    private RemoteServiceClient easyClient;
    private ReactCommunication reactCommunication;
    private volatile OnAllReactPageExitListener allPageExitListener;
    /**
     * The proxy that last received the exit callback, compared under exitListenerLock so each
     * proxy gets exactly one registration.
     */
    private ReactCommunication exitListenerRegisteredOn;
    private final Object exitListenerLock = new Object();

    public interface ReactPageLivingListener {
        void onGetReactPageLiveComplete(boolean hasLivingReactPage);
    }

    public interface OnAllReactPageExitListener {
        void onAllReactPageExited();
    }

    private ReactRemoteCommunicateManager() {
    }

    public static ReactRemoteCommunicateManager get() {
        if (instance == null) {
            synchronized (ReactRemoteCommunicateManager.class) {
                if (instance == null) {
                    instance = new ReactRemoteCommunicateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 建立连接，连接断开或代理缺失时重新创建
     */
    private synchronized void ensureCommunication() {
        if (easyClient == null || easyClient.isDisconnected() || reactCommunication == null) {

            easyClient = RemoteProxyFactory.createRemote(ReactSDKEnvironment.get().getContext(), ReactSDKEnvironment.get().getReactInterface().getReactService());
            reactCommunication = RemoteProxyFactory.createProxy(ReactSDKEnvironment.get().getContext(), easyClient, ReactCommunication.class, ReactCommunicationImp.class);
        }
    }

    public void hasLivingReactPage(final ReactPageLivingListener listener) {
        if (listener != null) {

            ThreadUtils2.runOnWorker(() -> {

                ensureCommunication();
                if (reactCommunication != null) {

                    // The reply is unpacked with the same key ReactCommunicationImp writes, so a
                    // reply missing that key reads as false.
                    reactCommunication.hasLivingReactPage(remoteMessage ->
                            listener.onGetReactPageLiveComplete(remoteMessage.extras.getBoolean(ReactSDKConstant.HAS_LIVING_REACT_PAGE)));
                }
            });
        }
    }

    /**
     * kill掉RN进程
     */
    public void killReactProcess() {

        ThreadUtils2.runOnWorker(() -> {

            ensureCommunication();
            if (reactCommunication != null) {

                reactCommunication.killReactProcess();
            }
        });
    }

    /**
     * 预加载进程
     */
    public void preload() {

        ensureCommunication();
    }

    public void setOnReactStateChangeListener(OnAllReactPageExitListener listener) {

        // Stored before the worker runs, so a later call only swaps which listener the already
        // registered remote callback forwards to.
        allPageExitListener = listener;
        ThreadUtils2.runOnWorker(() -> {

            ensureCommunication();
            synchronized (exitListenerLock) {
                ReactCommunication communication = reactCommunication;
                // A proxy that already carries the callback is skipped; after a reconnect creates
                // a new proxy, the callback is registered on it again.
                if (communication != null && communication != exitListenerRegisteredOn) {

                    exitListenerRegisteredOn = communication;
                    communication.registerAllReactPageExitListener(remoteMessage -> {
                        OnAllReactPageExitListener current = allPageExitListener;
                        if (current != null) {
                            current.onAllReactPageExited();
                        }
                    });
                }
            }
        });
    }

}
