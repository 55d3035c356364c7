package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory that picks, per service method, the factory registered for an annotation the
 * method carries (e.g. @Xml -> XML converter). Methods without such an annotation are left to the
 * next factory.
 */
public final class ConverterBuilder extends Converter.Factory {

    private final Map<Class<? extends Annotation>, Converter.Factory> factories;

    ConverterBuilder(Map<Class<? extends Annotation>, Converter.Factory> factories) {
        this.factories = factories;
    }

    private Converter.Factory find(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            Converter.Factory factory = factories.get(annotation.annotationType());
            if (factory != null) {
                return factory;
            }
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter.Factory factory = find(annotations);
        return factory == null ? null : factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter.Factory factory = find(methodAnnotations);
        return factory == null ? null : factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    public static final class Builder {
        private final Map<Class<? extends Annotation>, Converter.Factory> factories = new LinkedHashMap<>();

        public Builder add(Class<? extends Annotation> annotation, Converter.Factory factory) {
            factories.put(annotation, factory);
            return this;
        }

        public ConverterBuilder build() {
            return new ConverterBuilder(new LinkedHashMap<>(factories));
        }
    }
}
