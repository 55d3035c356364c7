package com.dalveren.react_lib.core;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** SNTP client (RFC 4330): asks one server for the time and keeps the offset of the device clock. */
public class NtpClient {
    private static final long NTP_EPOCH_OFFSET_MS = 2208988800000L;
    private long timeDifference;

    /** Limits are in milliseconds; a reply beyond any of them is refused. */
    public void requestTime(String host, float rootDelayMax, float rootDispersionMax, float serverResponseDelayMax,
                            int timeout) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            byte[] buf = new byte[48];
            buf[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            long requestTicks = System.nanoTime();
            writeTimestamp(buf, 40, requestTime);
            socket.send(new DatagramPacket(buf, buf.length, InetAddress.getByName(host), 123));
            DatagramPacket reply = new DatagramPacket(buf, buf.length);
            socket.receive(reply);
            long elapsed = (System.nanoTime() - requestTicks) / 1_000_000L;
            int mode = buf[0] & 0x7;
            int stratum = buf[1] & 0xff;
            if ((mode != 4 && mode != 5) || stratum < 1 || stratum > 15) {
                throw new IOException("untrusted NTP reply: mode " + mode + ", stratum " + stratum);
            }
            double rootDelay = read32(buf, 4) * 1000.0 / 65536.0;
            double rootDispersion = read32(buf, 8) * 1000.0 / 65536.0;
            long receive = readTimestamp(buf, 32);
            long transmit = readTimestamp(buf, 40);
            long serverDelay = elapsed - (transmit - receive);
            if (rootDelay > rootDelayMax || rootDispersion > rootDispersionMax || Math.abs(serverDelay) > serverResponseDelayMax) {
                throw new IOException("NTP reply out of limits: delay " + rootDelay + ", dispersion " + rootDispersion + ", response " + serverDelay);
            }
            timeDifference = ((receive - requestTime) + (transmit - (requestTime + elapsed))) / 2;
        }
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    private static long read32(byte[] b, int off) {
        return ((b[off] & 0xffL) << 24) | ((b[off + 1] & 0xffL) << 16) | ((b[off + 2] & 0xffL) << 8) | (b[off + 3] & 0xffL);
    }

    private static long readTimestamp(byte[] b, int off) {
        return read32(b, off) * 1000L - NTP_EPOCH_OFFSET_MS + (read32(b, off + 4) * 1000L >>> 32);
    }

    private static void writeTimestamp(byte[] b, int off, long time) {
        long ms = time + NTP_EPOCH_OFFSET_MS;
        long seconds = ms / 1000L;
        long fraction = (ms % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (seconds >> (24 - 8 * i));
            b[off + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
