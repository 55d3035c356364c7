/*
 * Plain holder for a host and port; Gson maps the fields to the keys "port" and "host", and the
 * no-argument constructor supplies defaults.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ServerAddress {

  public ServerAddress(int port, String host) {
    this.port = port;
    this.host = host;
  }

  public ServerAddress() {
    this.port = 0;
    this.host = "";
  }

  @SerializedName("port")
  public int port;
  @SerializedName("host")
  public String host;
}
