/*
 * Wraps a single connector.connect(address, port) call in a Runnable so an executor or thread can
 * run it. Its three final fields are set once in the constructor.
 */
package com.dalveren.react_lib.core;

import java.net.InetAddress;

public class AddressConnectTask implements Runnable {

  public final AddressConnector connector;

  public final InetAddress address;

  public final int port;

  public AddressConnectTask(AddressConnector connector, InetAddress address, int port) {
    this.connector = connector;
    this.address = address;
    this.port = port;
  }

  @Override
  public void run() {
    connector.connect(address, port);
  }
}
