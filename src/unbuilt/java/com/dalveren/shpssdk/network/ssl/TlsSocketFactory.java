/*
 * Decorates another SSLSocketFactory. Each createSocket overload creates the socket through the
 * delegate and then passes it through enableTls. enableTls may replace the socket's enabled
 * protocol list before the socket is returned. The cipher-suite queries are forwarded unchanged.
 */
package com.dalveren.shpssdk.network.ssl;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SystemInfo2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    private static final String TLS_PROTOCOL = XorHexCodec.decodeXor("21392401475847", "uuwwvvuwv");
    private static final String[] ENABLED_PROTOCOLS = {XorHexCodec.decodeXor("22392403445844", "vuwuuvvuu")};

    /**
     * Receives every call; this class only changes the protocols of the sockets the delegate
     * returns.
     */
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    // Switches the socket's protocols when the preferred one is supported but not yet enabled
    private Socket enableTls(Socket socket) {
        // Example: enabled {A, B} lacks TLS_PROTOCOL while supported includes it, so the whole
        // list becomes the single entry in ENABLED_PROTOCOLS; if TLS_PROTOCOL is already enabled,
        // the list is left as it is.
        boolean enableTls = false;
        // Non-SSL sockets are returned untouched.
        if (socket instanceof SSLSocket) {
            String[] enabledProtocols = ((SSLSocket) socket).getEnabledProtocols();

            // A null or empty enabled list counts as missing the protocol.
            if (enabledProtocols == null || enabledProtocols.length <= 0) {
                enableTls = true;
            } else {
                List<String> protocols = SystemInfo2.arrayToList(enabledProtocols);
                enableTls = !protocols.contains(TLS_PROTOCOL);
            }

            if (enableTls) {
                String[] supportedProtocols = ((SSLSocket) socket).getSupportedProtocols();
                // When the protocol is unsupported, the socket keeps its existing list and no
                // error is raised.
                if (supportedProtocols != null && supportedProtocols.length > 0) {
                    List<String> supporteds = SystemInfo2.arrayToList(supportedProtocols);
                    if (supporteds.contains(TLS_PROTOCOL)) {
                        ((SSLSocket) socket).setEnabledProtocols(ENABLED_PROTOCOLS);
                    }
                }
            }
        }
        return socket;
    }


    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        Socket socket = delegate.createSocket(s, i);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i2) throws IOException {
        Socket socket = delegate.createSocket(s, i, inetAddress, i2);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket socket = delegate.createSocket(inetAddress, i, inetAddress2, i2);
        return enableTls(socket);
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // Layers TLS over an existing socket; the autoClose flag b is passed through to the
        // delegate.
        Socket sock = delegate.createSocket(socket, s, i, b);
        return enableTls(sock);
    }
}
