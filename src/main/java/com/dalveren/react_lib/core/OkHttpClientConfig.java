/*
 * Collects settings for building an HTTP client: base URL, TLS pieces, headers, JSON mapper, DNS,
 * interceptors and flags. Callers fill a Builder with chained setters, then call build(), which
 * checks the base URL and passes the Builder to the OkHttpClientConfig constructor. The
 * constructor reads each value back through the Builder's static getters, so the config holds the
 * same objects the Builder held, not copies. allowHttp is the only Builder instance setting that
 * build() consults and the config does not store.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The fields are public and non-final, so any holder can change them after build().
 */
public final class OkHttpClientConfig {
  public String baseUrl;
  public X509TrustManager trustManager;
  public HostnameVerifier hostnameVerifier;
  public Map<String, String> headers;
  public SSLContext sslContext;
  public Gson gson;
  public boolean retryEnabled;
  public boolean redirectEnabled;
  public List<Interceptor> interceptors;
  public List<Interceptor> networkInterceptors;

  public List<Interceptor> extraInterceptors;
  public OkHttpClient.Builder clientBuilder;
  public EventListener.Factory eventListenerFactory;
  public Dns dns;
  public Context context;
  public boolean cacheEnabled;
  public HostConfigSource errorHandler;
  public CertificatePinner certificatePinner;

  /**
   * Expects a Builder that has already passed build()'s checks; calling this constructor directly
   * skips the baseUrl and scheme validation. The three interceptor lists and the headers map are
   * the Builder's own instances, so adding to the Builder after construction also changes this
   * config.
   */
  public OkHttpClientConfig(OkHttpClientConfig.Builder builder) {
    this.baseUrl = Builder.getBaseUrl(builder);
    this.gson = Builder.getGson(builder);
    this.retryEnabled = Builder.isRetryEnabled(builder);
    this.redirectEnabled = Builder.isRedirectEnabled(builder);
    this.headers = Builder.getHeaders(builder);
    this.sslContext = Builder.getSslContext(builder);
    this.trustManager = Builder.getTrustManager(builder);
    this.hostnameVerifier = Builder.getHostnameVerifier(builder);
    this.context = Builder.getContext(builder);
    this.certificatePinner = Builder.getCertificatePinner(builder);
    this.interceptors = Builder.getInterceptors(builder);
    this.networkInterceptors = Builder.getNetworkInterceptors(builder);
    this.extraInterceptors = Builder.getExtraInterceptors(builder);
    this.clientBuilder = Builder.getClientBuilder(builder);
    this.eventListenerFactory = Builder.getEventListenerFactory(builder);
    this.dns = Builder.getDns(builder);
    this.cacheEnabled = Builder.isCacheEnabled(builder);
    this.errorHandler = Builder.getErrorHandler(builder);
  }


  /**
   * Setters return this for chaining and may be called in any order; validation happens only in
   * build().
   */
  public static class Builder {
    public static final String TAG = "NetConfig.Builder";
    /**
     * The same text that build() puts in front of the rejected URL in its exception and warning.
     */
    public static final String HTTP_NOT_ALLOWED_MESSAGE =
        "not allowed http scheme any more, please use https scheme";

    public HostConfigSource errorHandler;
    public Context context;
    public String baseUrl;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public Map<String, String> headers;
    public SSLContext sslContext;
    public Gson gson;
    public Dns dns;
    public EventListener.Factory eventListenerFactory;
    public CertificatePinner certificatePinner;
    /**
     * Defaults: retries off, redirects on, plain http rejected, and cache off because the boolean
     * is left unset.
     */
    public boolean retryEnabled = false;
    public boolean redirectEnabled = true;
    public boolean allowHttp = false;
    public boolean cacheEnabled;
    public OkHttpClient.Builder clientBuilder;
    /**
     * The lists start empty and non-null, so the add methods can append without checking the list
     * first, and they keep the order in which interceptors were added.
     */
    public List<Interceptor> interceptors = new ArrayList();
    public List<Interceptor> networkInterceptors = new ArrayList();
    public List<Interceptor> extraInterceptors = new ArrayList();

    /**
     * The context is optional; the no-argument constructor leaves it null, and build() does not
     * check it.
     */
    public Builder(Context context) {
      this.context = context;
    }

    public Builder() {
    }

    public Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder setSslContext(SSLContext sslContext) {
      this.sslContext = sslContext;
      return this;
    }

    public Builder setTrustManager(X509TrustManager trustManager) {
      this.trustManager = trustManager;
      return this;
    }

    public Builder setCertificatePinner(CertificatePinner certificatePinner) {
      this.certificatePinner = certificatePinner;
      return this;
    }

    public Builder setErrorHandler(HostConfigSource errorHandler) {
      this.errorHandler = errorHandler;
      return this;
    }

    /**
     * Null interceptors are dropped, so the list never holds null; the same interceptor added
     * twice is kept twice.
     */
    public Builder addInterceptor(Interceptor interceptor) {
      if (interceptor != null) {
        this.interceptors.add(interceptor);
      }

      return this;
    }

    public Builder addNetworkInterceptor(Interceptor interceptor) {
      if (interceptor != null) {
        this.networkInterceptors.add(interceptor);
      }

      return this;
    }

    public Builder setDns(Dns dns) {
      this.dns = dns;
      return this;
    }

    public Builder setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
    }

    public Builder setClientBuilder(OkHttpClient.Builder clientBuilder) {
      this.clientBuilder = clientBuilder;
      return this;
    }

    /**
     * Unlike the other setters, this ignores a null argument and keeps the previous factory, so a
     * factory cannot be cleared once set.
     */
    public Builder setEventListenerFactory(EventListener.Factory eventListenerFactory) {
      if (eventListenerFactory != null) {
        this.eventListenerFactory = eventListenerFactory;
      }

      return this;
    }

    public Builder setGson(Gson gson) {
      this.gson = gson;
      return this;
    }

    /**
     * Stores the caller's map itself, so later edits to that map show through in the built config.
     */
    public Builder setHeaders(Map<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public Builder addExtraInterceptor(Interceptor interceptor) {
      if (interceptor != null) {
        this.extraInterceptors.add(interceptor);
      }

      return this;
    }

    public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
      this.hostnameVerifier = hostnameVerifier;
      return this;
    }

    public Builder setRetryEnabled(boolean retryEnabled) {
      this.retryEnabled = retryEnabled;
      return this;
    }

    public Builder setRedirectEnabled(boolean redirectEnabled) {
      this.redirectEnabled = redirectEnabled;
      return this;
    }

    public Builder setAllowHttp(boolean allowHttp) {
      this.allowHttp = allowHttp;
      return this;
    }

    public OkHttpClientConfig build() {
      // TextUtils.isEmpty treats both null and "" as empty, so an unset base URL fails here before
      // any scheme check.
      if (TextUtils.isEmpty(this.baseUrl)) {
        throw new IllegalArgumentException("baseUrl can't be empty");
      } else {
        if (this.baseUrl.startsWith("http://")) {
          if (!this.allowHttp) {
            throw new IllegalArgumentException("not allowed http scheme any more, please use https scheme " + this.baseUrl);
          }

          // Logged under the same text as TAG, so permitted http use still leaves a trace.
          AdapterCore.getLogHandler().w("NetConfig.Builder", "not allowed http scheme any more, please use https scheme " + this.baseUrl);
        }

        // Passes this Builder itself; the new config reads its fields through the static getters
        // below.
        return new OkHttpClientConfig(this);
      }
    }

    /**
     * Static accessors used by the OkHttpClientConfig constructor; each returns the Builder's
     * field as is, with no default and no copy.
     */
    public static String getBaseUrl(Builder builder) {
      return builder.baseUrl;
    }

    public static X509TrustManager getTrustManager(Builder builder) {
      return builder.trustManager;
    }

    public static HostnameVerifier getHostnameVerifier(Builder builder) {
      return builder.hostnameVerifier;
    }

    public static Map<String, String> getHeaders(Builder builder) {
      return builder.headers;
    }

    public static SSLContext getSslContext(Builder builder) {
      return builder.sslContext;
    }

    public static Gson getGson(Builder builder) {
      return builder.gson;
    }

    public static boolean isRetryEnabled(Builder builder) {
      return builder.retryEnabled;
    }

    public static boolean isRedirectEnabled(Builder builder) {
      return builder.redirectEnabled;
    }

    public static List<Interceptor> getInterceptors(Builder builder) {
      return builder.interceptors;
    }

    public static List<Interceptor> getNetworkInterceptors(Builder builder) {
      return builder.networkInterceptors;
    }

    public static List<Interceptor> getExtraInterceptors(Builder builder) {
      return builder.extraInterceptors;
    }

    public static OkHttpClient.Builder getClientBuilder(Builder builder) {
      return builder.clientBuilder;
    }

    public static Dns getDns(Builder builder) {
      return builder.dns;
    }

    public static EventListener.Factory getEventListenerFactory(Builder builder) {
      return builder.eventListenerFactory;
    }

    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public static boolean isCacheEnabled(Builder builder) {
      return builder.cacheEnabled;
    }

    public static HostConfigSource getErrorHandler(Builder builder) {
      return builder.errorHandler;
    }

    public static CertificatePinner getCertificatePinner(Builder builder) {
      return builder.certificatePinner;
    }
  }
}
