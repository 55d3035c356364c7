/*
 * Builds and owns a shared OkHttp client and a per-base-URL cache of NetService objects created
 * through RetrofitProvider3. init constructs a NetManager from an OkHttpClientConfig and stores it
 * behind a static InstanceProvider, which getInstance later returns. The constructor applies
 * config headers and a default Gson, optionally initialises CronetManager, builds the client with
 * the default interceptor chain, and caches the service for config.baseUrl. Network-type queries
 * and listeners go through a NetworkCallbackImpl that is registered with ConnectivityManager,
 * either at startup when redirectEnabled is set or lazily on first use.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.lib.integrate.interceptors.CronetBridgeInterceptor;
import com.dalveren.lib.integrate.interceptors.CronetInterceptor;
import com.dalveren.lib.integrate.interceptors.CronetNetworkDelegateInterceptor;
import com.dalveren.lib.integrate.listeners.ICronetEventListener;
import com.dalveren.lib.integrate.listeners.ICronetQuicMetricsListener;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.CertificatePinner;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class NetManager {
    public static final String TAG = "NetManager";

    public final static int TIMEOUT_MS = 30000;
    public final static int CACHE_SIZE = 26214400;
    public final static Gson GSON = new Gson();

    public final OkHttpClientConfig config;


    public ValueLookup serviceFactory;
    public OkHttpClient client = null;
    public NetworkCallbackImpl networkCallback = null;
    /**
     * Null until init runs; each init call replaces it with a new manager.
     */
    public static InstanceProvider<NetManager> sInstance;
    /**
     * Keyed by base URL; getService adds entries on demand and nothing here removes them.
     */
    public HashMap<String, NetService> serviceMap;
    public ResourceCodec callback;
    public Action netCallback;

    public NetManager(OkHttpClientConfig config) {
        this.config = config;

        serviceMap = new HashMap<>();

        if (config.headers != null) {
            RequestHeaders.getInstance().putAllExtraHeaders(config.headers);
        }

        initGson();
        // Cronet setup runs before buildClient because createBuilder reads
        // CronetManager.isEnabled() to decide whether the Cronet interceptors join the chain.
        if (config.errorHandler != null && config.errorHandler.isEnabled()) {
            setCronetConfig(config.errorHandler);
        }

        //创建OKhttpclient
        client = buildClient(config);

        //创建Service接口的实现类
        final RetrofitProvider3 impl = new RetrofitProvider3(this, client);
        // serviceFactory must be assigned before cacheDefaultService, which calls it for
        // config.baseUrl.
        serviceFactory = impl;

        //先缓存Service
        cacheDefaultService();

        //仅在有需要的业务方开启
        if (config.redirectEnabled) {
            registerNetworkCallback();
        }

    }

    public static void init(OkHttpClientConfig config) {
        sInstance = InstanceProvider.of(new NetManager(config));
    }

    public static NetManager getInstance() {
        if (sInstance == null) {
            // Fails fast rather than returning null when init has not been called.
            throw new AssertionError("Must call NetManager.init() to initialize");
        }

        return sInstance.get();
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }


    //缓存默认Service
    public final void cacheDefaultService() {
        cacheDefaultService(serviceFactory.get(config.baseUrl));
    }


    public void cacheDefaultService(NetService service) {
        serviceMap.put(config.baseUrl, service);
    }

    public void cacheService(String baseUrl, NetService service) {
        serviceMap.put(baseUrl, service);
    }

    /**
     * Lazily creates a service for an unseen base URL and caches it, so later calls with the same
     * URL return the same instance.
     */
    public NetService getService(String baseUrl) {
        NetService service = serviceMap.get(baseUrl);
        if (service == null) {
            service = serviceFactory.get(baseUrl);
            cacheService(baseUrl, service);
        }
        return service;
    }

    //创建OKHTTPclient
    public OkHttpClient.Builder createBuilder(OkHttpClientConfig config, boolean useDefault) {
        // A builder supplied in the config is configured in place and returned, not copied, so its
        // existing settings are kept and the interceptors below are appended to it.
        OkHttpClient.Builder builder = config.clientBuilder;
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)//默认连接时间30s
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .proxySelector(new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                        try {
                            return ProxySelector.getDefault().select(uri);
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e(TAG, "proxy select error", e);
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
                        ProxySelector.getDefault().connectFailed(uri, socketAddress, e);
                    }
                })
        ;

        // OkHttp runs application interceptors in the order they are added, so the host whitelist
        // check runs before the default, business and encryption interceptors.
        builder.addInterceptor(new HostWhitelistInterceptor());

        if (useDefault) {
            builder.addInterceptor(HttpRequestInterceptor.getInstance());
            builder.addInterceptor(SignInterceptor.getInstance());//签名interceptor
            //默认2次  1秒
            HttpRetryInterceptor.getInstance().setMaxRetries(2);
            HttpRetryInterceptor.getInstance().setRetryDelayMs(1000);
            builder.addInterceptor(HttpRetryInterceptor.getInstance());
            builder.addInterceptor(new TraceInterceptor());
        }

        // Business interceptors may not include the library's own encrypt or decrypt interceptors;
        // those are skipped with a warning, and the library adds its own below only when
        // cacheEnabled is set.
        for (Interceptor interceptor : config.interceptors) {
            if (interceptor instanceof HttpRequestEncryptInterceptor || interceptor instanceof HttpResponseDecryptInterceptor) {
                AdapterCore.getLogHandler().w(TAG, "business not need to add HttpRequestEncryptInterceptor or HttpResponseDecryptInterceptor.");
            } else {
                builder.addInterceptor(interceptor);
            }
        }

        // Added after the business application interceptors, so in the chain request encryption
        // runs after them.
        if (config.cacheEnabled) {
            builder.addInterceptor(new HttpRequestEncryptInterceptor());
        }

        // Entries of config.networkInterceptors are added with addInterceptor, so they run in the
        // application chain after the encryption step.
        for (Interceptor interceptor : config.networkInterceptors) {
            if (interceptor instanceof HttpRequestEncryptInterceptor || interceptor instanceof HttpResponseDecryptInterceptor) {
                AdapterCore.getLogHandler().w(TAG, "business not need to add HttpRequestEncryptInterceptor or HttpResponseDecryptInterceptor.");
            } else {
                builder.addInterceptor(interceptor);
            }
        }
        // With Cronet enabled, each extra interceptor is also wrapped in
        // CronetNetworkDelegateInterceptor. A wrapped decrypt step follows when cacheEnabled is
        // set, and CronetInterceptor closes the application chain.
        if (CronetManager.isEnabled()){
            builder.addInterceptor(new CronetBridgeInterceptor());
            for (Interceptor interceptor : config.extraInterceptors) {
                if (interceptor instanceof HttpRequestEncryptInterceptor || interceptor instanceof HttpResponseDecryptInterceptor) {
                    AdapterCore.getLogHandler().w(TAG, "business not need to add HttpRequestEncryptInterceptor or HttpResponseDecryptInterceptor.");
                } else {
                    builder.addInterceptor(new CronetNetworkDelegateInterceptor(interceptor));
                }
            }
            if (config.cacheEnabled) {
                builder.addInterceptor(new CronetNetworkDelegateInterceptor(new HttpResponseDecryptInterceptor()));
            }
            builder.addInterceptor(new CronetInterceptor());
        }

        // The same extra interceptors are then added as network interceptors. Response decryption
        // follows them, and MetricsInterceptor is the last network interceptor.
        for (Interceptor interceptor : config.extraInterceptors) {
            if (interceptor instanceof HttpRequestEncryptInterceptor || interceptor instanceof HttpResponseDecryptInterceptor) {
                AdapterCore.getLogHandler().w(TAG, "business not need to add HttpRequestEncryptInterceptor or HttpResponseDecryptInterceptor.");
            } else {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        if (config.cacheEnabled) {
            builder.addNetworkInterceptor(new HttpResponseDecryptInterceptor());//解密
        }

        builder.addNetworkInterceptor(new MetricsInterceptor());


        SSLContext sslContext = config.sslContext;
        // Custom TLS is applied only when the SSL context, trust manager and hostname verifier are
        // all present; with any one missing, OkHttp's defaults stay.
        if (sslContext != null && config.trustManager != null
                && config.hostnameVerifier != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), config.trustManager);
            builder.hostnameVerifier(config.hostnameVerifier);
        }
        CertificatePinner certificatePinner = config.certificatePinner;
        if (certificatePinner != null) {
            builder.certificatePinner(certificatePinner);
        }
        EventListener.Factory eventListenerFactory = config.eventListenerFactory;
        if (eventListenerFactory != null) {
            builder.eventListenerFactory(eventListenerFactory);
        } else {
            // A missing event listener factory is logged as an error but does not stop the build.
            AdapterCore.getLogHandler().e(TAG, "netConfig.factory is null");
        }

        Dns dns = config.dns;
        if (dns != null){
            builder.dns(dns);
        }

        return builder;
    }

    public int getNetType() {
        if (networkCallback == null) {
            registerNetworkCallback();
        }
        return networkCallback != null ? networkCallback.getNetworkType() : -1;
    }

    public final void initGson() {
        // Keeps a caller-provided Gson; otherwise a lenient one is stored back into the shared
        // config object.
        if (config.gson == null) {
            config.gson = new GsonBuilder()
                    .setLenient()
                    .create();
        }
    }

    //监听网络变化的回调方法  如果没注册->注册
    public void addListener(NetworkCallbackImpl.NetworkListener listener) {
        if (networkCallback == null) {
            registerNetworkCallback();
        }

        if (networkCallback != null) {
            networkCallback.addListener(listener);
        }
    }

    public void evictCache() {
        AdapterCore.getLogHandler().d(TAG, "call evictCache");

        try {
            // cache() is null when the client has no disk cache, and then nothing is evicted.
            if (client.cache() != null) {
                client.cache().evictAll();
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "call evictCache IOException:", e);
        }
    }


    public void setCronetConfig(HostConfigSource errorHandler) {//初始化 Cronet
        CronetManager.init(errorHandler);
    }

    public void registerCronetListener(ICronetEventListener listener) {
        if (listener == null) {
            AdapterCore.getLogHandler().w(TAG, "registerCronetListener: listener is null, return.");
            return;
        }
        CronetManager.registerCronetListener(listener);
    }

    public void registerQuicMetricsListener(ICronetQuicMetricsListener listener){
        if (listener == null) {
            AdapterCore.getLogHandler().w(TAG, "registerQuicMetricsListener: listener is null, return.");
            return;
        }
        CronetManager.registerQuicMetricsListener(listener);
    }

    public void setCronetEnabled(boolean enable) {
        CronetManager.setEnabled(enable);
    }

    public boolean isCronetEnabled() {
        return CronetManager.isEnabled();
    }

    public boolean isCronetSupported() {
        return CronetManager.isInitialized();
    }

    public final void registerNetworkCallback() {
        AdapterCore.getLogHandler().d(TAG, "call registerNetworkCallback");
        // The callback object is created before registration is attempted. After a failed
        // registration, networkCallback is still non-null, so the lazy checks in getNetType and
        // addListener will not try to register again.
        if (networkCallback == null) {
            networkCallback = new NetworkCallbackImpl();
        }

        try {
            //监听网络变化
            NetworkRequest request = new NetworkRequest
                    .Builder()
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager) AppProxy.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(request, networkCallback);
            } else {
                AdapterCore.getLogHandler().e(TAG, "get ConnectivityManager is null");
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "registerNetworkCallback get Exception:", e);
        }

    }

    /**
     * Unlike getNetType, this never registers a callback and returns -1 when none exists.
     */
    public int updateNetType() {
        int netType;
        if (networkCallback == null) {
            AdapterCore.getLogHandler().e(TAG, "updateNetType was interrupted by mNetworkCallback is null");
            return -1;
        }

        netType = networkCallback.getNetworkType();
        // A stored type of zero or below triggers the manual check, and its result is returned as
        // is.
        if (netType <= 0) {
            // 手动检测一次
            netType = networkCallback.getNetType();
        }

        return netType;
    }

    public Action getNetCallback() {
        return netCallback;
    }

    public void setNetCallback(Action onNetworkChanged) {
        this.netCallback = onNetworkChanged;
    }

    public ResourceCodec getCallback() {
        return callback;
    }

    public void setCallback(ResourceCodec responseParser) {
        this.callback = responseParser;
    }

    /**
     * Updates HostWhitelistInterceptor through a static setter, not through this manager's client.
     */
    public void setHosts(HashSet<String> hosts) {
        HostWhitelistInterceptor.setHosts(hosts);
    }

    public NetService getDefaultService() {
        return getService(config.baseUrl);
    }

    public OkHttpClient.Builder createDefaultBuilder(OkHttpClientConfig config) {
        return createBuilder(config, true);
    }


    /**
     * With useDefault false, the request, signing, retry and trace interceptors are left out; the
     * single-argument overload always includes them.
     */
    public OkHttpClient buildClient(OkHttpClientConfig config, boolean useDefault) {
        return createBuilder(config, useDefault).build();
    }

    public OkHttpClient buildClient(OkHttpClientConfig config) {
        return createDefaultBuilder(config).build();
    }
}
