/*
 * Assembles the OkHttp client configuration for a base URL and TLS settings. buildClient first
 * initialises network defaults. It then combines a default event listener with either the
 * monitoring SDK's listener factory or a fallback listener, and registers a fixed chain of
 * interceptors, a Gson instance and DNS. The two static listener methods serve as
 * EventListener.Factory method references.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.bke.digitalbank.util.ConvertUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.EventListener;

public class HttpClientFactory3 {
    public static final String DECODED_VALUE = NativeCipher.applyKey("37021C1B11391301341A19131E12", "uwuwuwvuw");

    public static OkHttpClientConfig buildClient(
            Context context,
            String baseUrl,
            SSLContext sslContext,
            HostnameVerifier hostnameVerifier,
            X509TrustManager manager
    ) {
        // Runs first, ahead of the NetworkDefaults.isCacheEnabled read further down.
        NetworkDefaults.initDefaults();
        EventListener.Factory oldLoogerFactory = HttpClientFactory3::newEventListener;
        EventListener.Factory eventListenerFactory = ApmConfig.getInstance().isHttpMonitorEnabled() ?
                ApmSdkManager.getInstance().getEventListenerFactory() :
                HttpClientFactory3::newAltEventListener;

        // Both factories go into one composite, with the default factory first. The monitoring
        // flag is read here and again for the extra interceptor.
        CompositeEventListenerFactory factory = new CompositeEventListenerFactory(Arrays.asList(
                oldLoogerFactory,
                eventListenerFactory
        ));
        return new OkHttpClientConfig.Builder(context)
                .setBaseUrl(baseUrl)
                .setSslContext(sslContext)
                .setHostnameVerifier(hostnameVerifier)
                .setTrustManager(manager)
                .setGson(ConvertUtils.buildGson())
                .setRetryEnabled(AppProxy.getInstance().isProductionMode())
                .setCacheEnabled(NetworkDefaults.isCacheEnabled())
                // interceptors
                .addNetworkInterceptor(new HttpSignInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RsaKeyVersionInterceptor())
                .addInterceptor(HttpLogHelper.createInterceptor())
                .addInterceptor(new HttpErrorCodeInterceptor())
                .addInterceptor(new TwoWayAuthInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addExtraInterceptor(ExtraInterceptors.createInterceptor())
                .addExtraInterceptor(ApmConfig.getInstance().isHttpMonitorEnabled() ?
                        ApmSdkManager.getInstance().getHttpInterceptor() : null)
                // event listener
                .setEventListenerFactory(factory)
                .setDns(CerHelper.createDns())
                .build();
    }

    /**
     * The call argument is ignored, and each call gets a new listener instance.
     */
    public static EventListener newEventListener(Call call) {
        return new DefaultEventListener();
    }

    public static EventListener newAltEventListener(Call call) {
        return new NetworkMonitorListener();
    }
}
