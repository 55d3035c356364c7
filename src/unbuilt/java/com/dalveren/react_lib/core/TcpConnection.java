/*
 * Socket client, plain or TLS: connect resolves the host, opens a keep-alive socket with a
 * five-second timeout and stores its streams; send writes a request's payload bytes and flushes;
 * disconnect closes the socket. connect must run first, since the streams are set only there.
 * Failures become AirPayException codes: 10003 already connected, 10002 unknown host, 10000 other
 * connect errors, 10001 send errors.
 */
package com.dalveren.react_lib.core;

import com.dalveren.base.exception.AirPayException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public class TcpConnection implements Connection2 {

    public static final int CONNECT_TIMEOUT_MS = 5 * 1000;
    public Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public volatile String host;
    public volatile int port;
    /**
     * Raw IP bytes of the host, set on each connect.
     */
    public byte[] address;
    public volatile boolean useSsl;

    public TcpConnection(String host, int port, boolean useSsl) {
        this.host = host;
        this.port = port;
        this.useSsl = useSsl;
    }

    @Override
    public void disconnect() {
        // Reads the field once, so the null check and the close act on the same socket.
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
                // Cleared only when close succeeds; after an IOException the field keeps the old
                // socket.
                socket = null;
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void connect() throws AirPayException {

        // A second connect on a live socket fails with code 10003 instead of replacing it.
        if (isConnected()) {
            throw new AirPayException(10003, "tcp is connected !");
        }

        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            address = inetAddress.getAddress();

            if (useSsl) {

                socket = SslSocketFactoryProvider.getSocketFactory().createSocket();
                if (socket != null) {
                    socket.setKeepAlive(true);
                    // Connecting to the resolved address avoids a second name lookup and keeps the host name.
                    socket.connect(
                            new InetSocketAddress(inetAddress, port),
                            CONNECT_TIMEOUT_MS);
                    // Only an SSLSocket gets the handshake and host name check below.
                    if (socket instanceof SSLSocket) {
                        SSLSocket sslSocket = (SSLSocket) socket;
                        // Starts the handshake now so the peer certificate can be checked before
                        // any data is sent.
                        sslSocket.startHandshake();
                        // Compares the host string against the session's certificate; on a
                        // mismatch the socket is closed, and the IOException catch turns the error
                        // into code 10000.
                        if (!HttpsURLConnection.getDefaultHostnameVerifier()
                                .verify(host, sslSocket.getSession())) {
                            sslSocket.close();
                            throw new SSLPeerUnverifiedException("host name does not match certificate");
                        }
                    }
                }
            } else {

                socket = new Socket();
                socket.setKeepAlive(true);
                // Uses the numeric address string, so the name is not looked up again.
                socket.connect(
                        new InetSocketAddress(inetAddress.getHostAddress(), port),
                        CONNECT_TIMEOUT_MS);
            }

            // Streams are cached for send and getInputStream.
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (UnknownHostException e) {
            throw new AirPayException(10002, e);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AirPayException(10000, e);
        }
    }

    @Override
    public void send(Request2 request) throws AirPayException {
        try {
            byte[] data = request.getPayloadBytes();
            outputStream.write(data, 0, data.length);
            outputStream.flush();
        } catch (Throwable e) {
            throw new AirPayException(10001, e);
        }
    }

    public boolean isConnected() {
        try {
            // True only for a socket that has connected and has not been closed since.
            return socket != null && socket.isConnected() && !socket.isClosed();
        } catch (Exception e) {
            // An error during the check is logged and treated as not connected.
            LogUtils.logException(e);
            return false;
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public int getPort() {
        return port;
    }
}
