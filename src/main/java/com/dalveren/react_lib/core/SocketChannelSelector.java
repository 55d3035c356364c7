/*
 * Registers a channel for reads on its own selector and keeps an absolute deadline in
 * milliseconds. A static wait fails with SocketTimeoutException when nothing is ready by that
 * deadline. Packet logging is static and shared: it hex-dumps to standard error when the dnsjava
 * verbosemsg option is on, and forwards to the single listener set by setLogger.
 */
package com.dalveren.react_lib.core;
import org.xbill.DNS.Options;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public class SocketChannelSelector {
    public static PacketListener listener;

    public SelectionKey key;
    public long deadline;

    /**
     * On any failure the new selector and the channel are both closed before rethrowing, so the
     * caller must not reuse the channel.
     */
    public SocketChannelSelector(SelectableChannel channel, long deadline) throws IOException {
        this.deadline = deadline;
        Selector selector = null;
        try {
            selector = Selector.open();
            channel.configureBlocking(false);
            this.key = channel.register(selector, SelectionKey.OP_READ);
        } catch (Throwable th) {
            if (selector != null) {
                selector.close();
            }
            channel.close();
            throw th;
        }
    }

    /**
     * A positive timeout waits that long, exactly 0 polls once, and a past deadline selects
     * nothing and throws at once.
     */
    public static void awaitSelect(SelectionKey selectionKey, long deadline) throws IOException {
        long currentTime = System.currentTimeMillis();
        long timeout = deadline - currentTime;
        int selected = 0;
        if (timeout > 0) {
            selected = selectionKey.selector().select(timeout);
        } else if (timeout == 0) {
            selected = selectionKey.selector().selectNow();
        }
        if (selected == 0) {
            throw new SocketTimeoutException();
        }
    }

    public static void logPacket(String prefix, SocketAddress localAddress, SocketAddress remoteAddress, byte[] data) {
        if (Options.check("verbosemsg")) {
            System.err.println(HexDump.hexDump(prefix, data));
        }
        PacketListener packetListener = listener;
        if (packetListener != null) {
            packetListener.onPacket(prefix, localAddress, remoteAddress, data);
        }
    }

    public static void setLogger(PacketListener packetListener) {
        listener = packetListener;
    }

    public void close() throws IOException {
        this.key.selector().close();
        this.key.channel().close();
    }
}
