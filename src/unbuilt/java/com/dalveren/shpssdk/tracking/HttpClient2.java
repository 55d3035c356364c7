/*
 * Holds the shared network setup: an optional HTTP proxy, one task executor and an SslHelper that
 * supplies the socket factory. newRequest and newCall each wrap this client and a request in a new
 * UploadCallImpl, which can reach that setup through the getters. Proxy and SSL settings are plain
 * mutable fields replaced by the setters and configureKeyManagers, and the SSL setters return this
 * for chaining. isNetworkAvailable is static and checks connectivity through the context held by
 * RiskTokenManager.
 */
package com.dalveren.shpssdk.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.shpssdk.net.upload.task.UploadCall;
import com.dalveren.shpssdk.net.upload.task.UploadCallImpl;
import com.dalveren.shpssdk.network.ssl.SslHelper;
import com.dalveren.shpssdk.network.util.TaskExecutor;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.RiskTokenManager;
import com.dalveren.shpssdk.tracking.http.HttpRequest;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;

final
public class HttpClient2 {

    private Proxy proxy;

    private final TaskExecutor executor = new TaskExecutor();
    private final SslHelper sslConfigurator = new SslHelper();

    public static boolean isNetworkAvailable() {
        Context ctx = RiskTokenManager.getInstance().getContext();
        if (ctx != null) {
            try {
                // The service name is decoded at run time. Any failure, such as a missing manager,
                // is caught, printed and yields false.
                ConnectivityManager mgr = (ConnectivityManager)ctx.getSystemService(XorHexCodec.decodeXor("151818191214031C011F030F", "vwvwwwwuw"));
                NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
                // No active network, or one that reports unavailable, gives false.
                return activeInfo != null && activeInfo.isAvailable();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only the URL is set, so every other request field keeps the builder's defaults.
     */
    private HttpRequest buildRequest(String url) {
        return new HttpRequest.HttpRequestBuilder()
                .url(url)
                .build();
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslConfigurator.getSocketFactory();
    }

    /**
     * @param host 代理地址
     * @param port 代理端口
     */
    public void setProxyAddress(String host, int port) {
        // Replaces any earlier proxy. InetSocketAddress tries to resolve the host here and rejects
        // ports outside 0 to 65535.
        this.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    public Proxy getProxy() {
        return proxy;
    }

    public UploadCall newRequest(String url) {
        return new UploadCallImpl(this, buildRequest(url));
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Passes the certificate map and key managers to SslHelper for a pinned context.
     */
    public HttpClient2 configureKeyManagers(HashMap<String, String> certificates, KeyManager[] keyManagers) {
        this.sslConfigurator.initPinnedContext(certificates, keyManagers);
        return this;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }

    public UploadCall newCall(HttpRequest request) {
        return new UploadCallImpl(this, request);
    }

    public HttpClient2 setSslSocketFactory(SSLSocketFactory factory) {
        sslConfigurator.setSocketFactory(factory);
        return this;
    }
}
