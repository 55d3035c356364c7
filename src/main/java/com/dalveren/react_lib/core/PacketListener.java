/*
 * Receives one packet's payload along with its device name and its source and destination socket
 * addresses.
 */
package com.dalveren.react_lib.core;

import java.net.SocketAddress;

public interface PacketListener {

    void onPacket(String ethernetDevice,
                  SocketAddress src,
                  SocketAddress dst,
                  byte[] payload);

}
