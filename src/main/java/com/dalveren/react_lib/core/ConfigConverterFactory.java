package com.dalveren.react_lib.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads config responses (BaseConfigResp types) with the network layer's Gson, leniently, so a
 * config body the strict reader would reject still loads. Other types go to the next converter.
 */
public class ConfigConverterFactory extends Converter.Factory {

    private final Gson gson;

    public ConfigConverterFactory(Gson gson) {
        this.gson = gson == null ? new Gson() : gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken<?> token = TypeToken.get(type);
        if (!BaseConfigResp.class.isAssignableFrom(token.getRawType())) {
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(token);
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonReader reader = gson.newJsonReader(body.charStream());
                reader.setLenient(true);
                return adapter.read(reader);
            } finally {
                body.close();
            }
        };
    }
}
