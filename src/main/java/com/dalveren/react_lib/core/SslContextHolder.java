package com.dalveren.react_lib.core;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * The app's TLS material: the client key manager (two-way auth), the default trust manager and
 * per-host trust managers, the hosts that use them and the IPs DNS gave for those hosts. The SSL
 * context and trust manager it hands out pick the host's manager by the peer host.
 */
public final class SslContextHolder {
    private static final SslContextHolder INSTANCE = new SslContextHolder();
    private final Map<String, X509TrustManager> hostTrustManagers = new ConcurrentHashMap<>();
    private final Set<String> trustedIps = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private volatile Set<String> sslHosts = new HashSet<>();
    private volatile X509KeyManager keyManager;
    private volatile X509TrustManager trustManager;

    public static SslContextHolder getInstance() {
        return INSTANCE;
    }

    public void setKeyManager(X509KeyManager keyManager) { this.keyManager = keyManager; }
    public void setTrustManager(X509TrustManager trustManager) { this.trustManager = trustManager; }
    public void putHostTrustManager(String host, X509TrustManager manager) { if (host != null && manager != null) hostTrustManagers.put(host, manager); }
    public void addTrustedIp(String ip) { if (ip != null) trustedIps.add(ip); }
    public void setSslHosts(Set<String> hosts) { sslHosts = hosts == null ? new HashSet<>() : hosts; }
    /** The hosts that need the client certificate (two-way auth). */
    public boolean isTwoWayAuthHost(String host) { return host != null && sslHosts.contains(host); }

    private X509TrustManager managerFor(String peerHost) {
        X509TrustManager manager = peerHost == null ? null : hostTrustManagers.get(peerHost);
        return manager != null ? manager : trustManager;
    }

    private void checkServer(X509Certificate[] chain, String authType, String peerHost) throws CertificateException {
        X509TrustManager manager = managerFor(peerHost);
        if (manager == null) throw new CertificateException("no trust manager installed");
        manager.checkServerTrusted(chain, authType);
    }

    /** Delegates to the peer host's trust manager, else the default one. */
    public X509TrustManager getTrustManager() {
        return new X509ExtendedTrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException { checkClientTrusted(chain, authType); }
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException { checkClientTrusted(chain, authType); }
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                X509TrustManager manager = managerFor(null);
                if (manager == null) throw new CertificateException("no trust manager installed");
                manager.checkClientTrusted(chain, authType);
            }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                checkServer(chain, authType, socket == null || socket.getInetAddress() == null ? null : socket.getInetAddress().getHostName());
            }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                checkServer(chain, authType, engine == null ? null : engine.getPeerHost());
            }
            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { checkServer(chain, authType, null); }
            @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
    }

    /** A TLS context with the client key (when loaded) and getTrustManager(). */
    public SSLContext getSslContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            X509KeyManager key = keyManager;
            context.init(key == null ? null : new KeyManager[] {key}, new TrustManager[] {getTrustManager()}, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException("cannot build the SSL context", e);
        }
    }
}
