/*
 * Contract for handing out IO, network and work executor services plus a main-thread Handler.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider3 {
  ExecutorService getIoExecutor();

  ExecutorService getNetworkExecutor();

  ExecutorService getWorkExecutor();

  Handler getMainHandler();
}
