package com.dalveren.react_lib.core;

/**
 * The remote-process service that the web and React service classes extend; the messenger
 * dispatch is ServiceComponent's, which the remote client (RemoteServiceClient) binds to.
 */
public class RemoteService extends ServiceComponent {
}
