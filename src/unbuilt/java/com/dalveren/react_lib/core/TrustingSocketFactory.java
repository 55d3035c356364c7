/*
 * SSLSocketFactory backed by an SSLContext that SslUtil creates. The context is initialized with
 * one custom X509TrustManager and no key managers: ContextTrustManager for a Context, or
 * LegacyKeyStore built from a stream and password. Every socket it creates, whether from host and
 * port or layered over an existing socket, passes through configureSocket, where SslUtil applies
 * protocol and cipher-suite settings. Static accessors create one shared instance lazily.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

@Deprecated
public class TrustingSocketFactory extends SSLSocketFactory {
    public static final X509HostnameVerifier BROWSER_COMPATIBLE_HOSTNAME_VERIFIER = new BrowserCompatHostnameVerifier();
    public static final X509HostnameVerifier STRICT_HOSTNAME_VERIFIER = new StrictHostnameVerifier();
    /**
     * Volatile so that a thread reading a non-null instance without the lock sees a fully
     * constructed factory.
     */
    public static volatile TrustingSocketFactory instance = null;
    public Context context;
    public SSLContext sslContext = null;

    @Deprecated
    public static TrustingSocketFactory getInstance(Context context) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        if (instance == null) {
            synchronized (TrustingSocketFactory.class) {
                // The first caller's context wins; later calls return the same instance whatever
                // they pass.
                if (instance == null) {
                    instance = new TrustingSocketFactory(context, null);
                }
            }
        }
        return instance;
    }

    @Deprecated
    public static TrustingSocketFactory getInstanceWithRandom(Context context, SecureRandom secureRandom) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        if (instance == null) {
            synchronized (TrustingSocketFactory.class) {
                // secureRandom is only used if this call is the one that creates the instance;
                // otherwise it is ignored.
                if (instance == null) {
                    instance = new TrustingSocketFactory(context, secureRandom);
                }
            }
        }
        return instance;
    }

    public TrustingSocketFactory(Context context, SecureRandom secureRandom) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException, IllegalAccessException {
        this.context = context;
        this.sslContext = SslUtil.createSslContext();
        // A null key manager array means no client certificate is offered; a null SecureRandom
        // lets the SSLContext use its default source.
        this.sslContext.init(null, new X509TrustManager[]{new ContextTrustManager(this.context)}, secureRandom);
    }

    @Deprecated
    public TrustingSocketFactory(InputStream socketSource, String password) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        this.sslContext = SslUtil.createSslContext();
        // The context field stays null in this constructor; trust decisions come from
        // LegacyKeyStore built over the stream and password.
        this.sslContext.init(null, new X509TrustManager[]{new LegacyKeyStore(socketSource, password)}, null);
    }

    @Deprecated
    public TrustingSocketFactory(InputStream socketSource, String password, SecureRandom secureRandom) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
        this.sslContext = SslUtil.createSslContext();
        this.sslContext.init(null, new X509TrustManager[]{new LegacyKeyStore(socketSource, password)}, secureRandom);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket sslSocket = this.sslContext.getSocketFactory().createSocket(host, port);
        // The instanceof check guards the casts in configureSocket.
        if (sslSocket instanceof SSLSocket) {
            configureSocket(sslSocket);
        }
        return sslSocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // The address is turned into a literal host string, so this goes through the same path as
        // the String overload.
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        Socket sslSocket = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (sslSocket instanceof SSLSocket) {
            configureSocket(sslSocket);
        }
        return sslSocket;
    }

    public final void configureSocket(Socket socket) {
        // Both calls cast to SSLSocket, so callers must check the type first, as each createSocket
        // path here does.
        SslUtil.applyProtocols((SSLSocket) socket);
        SslUtil.applyCipherSuites((SSLSocket) socket);
    }
}
