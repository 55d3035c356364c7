/*
 * Builds one Retrofit instance from the network manager's configured base URL and Gson and the
 * given OkHttp client. It then hands out NetService wrappers that create API interfaces from that
 * instance, or from a copy pointed at another base URL when one is asked for.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.annotation.Xml;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitProvider3 implements ValueLookup{
    public final String baseUrl;
    public Retrofit retrofit;

    public RetrofitProvider3(NetManager okHttpClientFactory, OkHttpClient client) {
        this.baseUrl = okHttpClientFactory.config.baseUrl;
        // Retrofit asks converter factories in the order they are added, so the response converter
        // and the Xml-keyed converter get the first chance, ahead of the two Gson-based ones.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(new ConverterBuilder.Builder().add(Xml.class, SimpleXmlConverterFactory.create()).build())
                .addConverterFactory(new ConfigConverterFactory(okHttpClientFactory.config.gson))
                .addConverterFactory(GsonConverterFactory.create(okHttpClientFactory.config.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        retrofit = builder.build();
    }

    @Override
    public NetService get(String baseUrl) {
        // An empty or null URL, or one equal to the configured base, reuses the shared instance.
        // Any other URL gets a fresh Retrofit from newBuilder on every call, which keeps the
        // client, converters and call adapter but swaps the base URL.
        if (TextUtils.isEmpty(baseUrl) || this.baseUrl.equals(baseUrl)) {
            return new RetrofitApi(retrofit);
        } else {
            Retrofit tempRetrofit = retrofit.newBuilder().baseUrl(baseUrl).build();
            return new RetrofitApi(tempRetrofit);
        }
    }

    public class RetrofitApi implements NetService {

        public final Retrofit retrofit;

        public RetrofitApi(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @Override
        public <S> S create(Class<S> clzz) {
            return retrofit.create(clzz);
        }

    }
}
